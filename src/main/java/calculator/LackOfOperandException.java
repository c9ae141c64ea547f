/*
 * Raised when a token or operator lacks a required operand, either while tokenizing or while
 * evaluating.
 */
package calculator;

public class LackOfOperandException extends CalException {
	private static final long serialVersionUID = 0x0001L;
	public LackOfOperandException(int stackIndex) {
		super(stackIndex,"There're not enough operands.");
	}
}
