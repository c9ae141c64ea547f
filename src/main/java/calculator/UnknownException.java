/*
 * Raised when a token, block type or stack state matches none of the expected cases.
 */
package calculator;

public class UnknownException extends CalException {
	private static final long serialVersionUID = 0x0001L;
	public UnknownException(int stackIndex) {
		super(stackIndex,"Unknown error.");
	}
}
