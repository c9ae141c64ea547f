/*
 * Base checked exception for calculator errors: a fixed message plus an index, which is a
 * character position when thrown by the tokenizer and stack size minus one during evaluation.
 */
package calculator;

public class CalException extends Exception {
	private static final long serialVersionUID = 0x0001L;
	private final int stackIndex;
	public CalException(int stackIndex, String message) {
		super(message);
		this.stackIndex = stackIndex;
	}
	public int getStackErrorIndex() {
		return stackIndex;
	}

}
