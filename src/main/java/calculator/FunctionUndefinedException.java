/*
 * Signals a call to an undefined function; unlike the other errors it always records index 0.
 */
package calculator;

public class FunctionUndefinedException extends CalException {
	private static final long serialVersionUID = 0x0001L;
	public FunctionUndefinedException() {
		super(0,"Call to undefined function.");
	}
}
