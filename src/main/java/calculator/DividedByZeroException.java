/*
 * Raised by division when the right-hand operand compares equal to zero.
 */
package calculator;

public class DividedByZeroException extends CalException {
	private static final long serialVersionUID = 0x0001L;
	public DividedByZeroException(int stackIndex) {
		super(stackIndex,"Divided by zero.");
	}
}
