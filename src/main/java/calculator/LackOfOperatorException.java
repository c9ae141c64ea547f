/*
 * Raised by PolishExpression.parse when evaluation ends with other than exactly one value on the
 * stack.
 */
package calculator;

public class LackOfOperatorException extends CalException {
	private static final long serialVersionUID = 0x0001L;
	public LackOfOperatorException(int stackIndex) {
		super(stackIndex,"There're not enough operator.");
	}
}
