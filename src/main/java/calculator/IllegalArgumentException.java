/*
 * Raised when a built-in function finds no Double argument on the stack; distinct from
 * java.lang.IllegalArgumentException.
 */
package calculator;

public class IllegalArgumentException extends CalException {
	private static final long serialVersionUID = 0x0001L;
	public IllegalArgumentException(int stackIndex) {
		super(stackIndex, "Illegal arguments.");
	}
}
