/*
 * Holds one token of a tokenised expression, tagged by type. Fields are shared across kinds:
 * operator also stores a parameter index, and level is the bracket depth, left at -1 for operands
 * and parameters.
 */
package calculator;

public class ExpBlock {
	public final static int OPERAND = 0;
	public final static int OPERATOR = 1;
	public final static int FUNCTION = 2;
	public final static int PARAMETER = 3;
	public int type;
	/**
	 * Positive means this block binds tighter than eb. Deeper bracket level wins first, then
	 * operator precedence, and at equal level any function outranks any operator; e.g. MUL against
	 * SUB at the same level gives 2-1=1.
	 */
	int compareWith(ExpBlock eb) {
		if(level!=eb.level) {
			return level - eb.level;
		}
		switch(type) {
		case OPERATOR:
			if(eb.type==OPERATOR) {
				return Operator.getLevel(operator) - Operator.getLevel(eb.operator);
			}else {
				return -1;
			}
		case FUNCTION:
			if(eb.type == OPERATOR) {
				return 1;
			}else {
				return 0;
			}
		default:
			return 0;
		}
	}
	ExpBlock(int para) {
		type = PARAMETER;
		operator = para;
	}
	ExpBlock(double data) {
		type = OPERAND;
		operand = data;
	}
	ExpBlock(int level,int operator) {
		this.type=OPERATOR;
		this.level = level;
		this.operator = operator;
	}
	ExpBlock(int level,String func) {
		this.type=FUNCTION;
		this.level = level;
		this.func = func;
	}
	public int level = -1;
	/**
	 * Marks blocks already consumed by Expression.toPolish; toPolishExp clears it before each
	 * conversion.
	 */
	public boolean done = false;
	public double operand =0.0;
	public int operator = -1;
	public String func = null;
	public String toString() {
		switch(type) {
		case OPERAND:
			return String.valueOf(operand);
		case OPERATOR:
			return new Operator(operator).toString();
		case FUNCTION:
			return func;
		case PARAMETER:
			return "PARA"+operator;
		default:
			return "?";
		}
	}
}
