package calculator;

/**
 * A function argument in a PolishExpression: setParameters puts the value at its index in its
 * place.
 */
public class Parameter {
	/**
	 * Position among the call's arguments, counted from zero as in para(0).
	 */
	private final int index;
	public Parameter(int index) {
		this.index = index;
	}
	public int getIndex() {
		return index;
	}
}
