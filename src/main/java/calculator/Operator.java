/*
 * Defines the operator codes, their binding strength and their text, and evaluates one operator
 * against the value stack during PolishExpression.parse. Because the Polish list is read from its
 * tail, the first value popped is the left operand and the second the right, so n1 - n2 and n1 /
 * n2 keep the written order. COM is never emitted by Expression.toPolish, so evaluation reaching
 * it throws UnknownException.
 */
package calculator;

public class Operator {
	public final static int ADD = 0;
	public final static int SUB = 1;
	public final static int MUL = 2;
	public final static int DIV = 3;
	public final static int POW = 4;
	public final static int NAG = 5;
	public final static int COM = 6;
	/**
	 * E.g. in "1+2*3" MUL at 2 outranks ADD at 1; COM at 0 is looser than every operator, and
	 * unknown codes give -1.
	 */
	public static int getLevel(int operator) {
		//数值越大优先级越高
		switch(operator) {
		case ADD:
			return 1;
		case SUB:
			return 1;
		case MUL:
			return 2;
		case DIV:
			return 2;
		case POW:
			return 4;
		case NAG:
			return 3;
		case COM:
			return 0;
		default:
			return -1;
		}
	}
	private final int operator;

	public Operator(int op) {
		// Codes outside ADD..COM are rejected with java.lang.IllegalArgumentException, spelled in
		// full because this package defines its own class of that name.
		if(op < ADD || op > COM) {
			throw new java.lang.IllegalArgumentException("Unknown operator.");
		}
		operator = op;
	}

	/**
	 * Comma counts as an operator here, but Expression tests for it before any call to this, so it
	 * always becomes COM.
	 */
	public static boolean isOperator(char ch) {
		if ((ch=='+') || (ch=='-') || (ch=='*') || (ch=='/') || (ch=='^') || (ch==','))
			return true;
		else
			return false;
	}

	public String toString() {
		switch(operator) {
		case ADD:
			return "+";
		case SUB:
			return "-";
		case MUL:
			return "*";
		case DIV:
			return "/";
		case POW:
			return "^";
		// NAG prints like SUB, so toString output alone cannot tell them apart.
		case NAG:
			return "-";
		case COM:
			return ",";
		default:
			return "?";
		}
	}

	public void parse(PolishExpression return_cs) throws UnknownException, LackOfOperandException, DividedByZeroException {
		Object n1;
		Object n2;
		switch(operator) {
		case ADD:
			//必须为Double
			try{
				// Left operand popped first; both must be Double, and the LackOfOperandException
				// thrown inside the try is not caught by the LinkedListException handler.
				n1 = return_cs.popTail();
				n2 = return_cs.popTail();
				if(!(n1 instanceof Double) || !(n2 instanceof Double)) {
					throw new LackOfOperandException(return_cs.size()-1);
				}
				return_cs.append(new Double(	((Double)n1).doubleValue() + ((Double)n2).doubleValue()	)	);
			}catch(dravario.common.LinkedListException e) {
				throw new LackOfOperandException(return_cs.size()-1);
			}
			break;
		// If the second pop fails, or the value below is not a Double, the top value is negated
		// instead and anything popped is pushed back in its place, e.g. a lone 5 becomes -5.
		case SUB:
			try{
				n1 = return_cs.popTail();
			}catch(dravario.common.LinkedListException e) {
				throw new LackOfOperandException(return_cs.size()-1);
			}
			try{
				n2 = return_cs.popTail();
				if((n1 instanceof Double) && (n2 instanceof Double)) {
					return_cs.append(new Double(	((Double)n1).doubleValue() - ((Double)n2).doubleValue()	)	);
				}else if((n1 instanceof Double) && !(n2 instanceof Double)) {
					return_cs.append(n2);
					return_cs.append(new Double(-((Double)n1).doubleValue()));
				}else {
					throw new LackOfOperandException(return_cs.size()-1);
				}
				
			}catch(dravario.common.LinkedListException e) {
				if(n1 instanceof Double) {
					return_cs.append(new Double(-((Double)n1).doubleValue()));
				}else {
					throw new LackOfOperandException(return_cs.size()-1);
				}
			}
			
			break;
		case MUL:
			try{
				n1 = return_cs.popTail();
				n2 = return_cs.popTail();
				if(!(n1 instanceof Double) || !(n2 instanceof Double)) {
					throw new LackOfOperandException(return_cs.size()-1);
				}
				return_cs.append(new Double(	((Double)n1).doubleValue() * ((Double)n2).doubleValue()	)	);
			}catch(dravario.common.LinkedListException e) {
				throw new LackOfOperandException(return_cs.size()-1);
			}
			break;
		case DIV:
			try{
				n1 = return_cs.popTail();
				n2 = return_cs.popTail();
				if(!(n1 instanceof Double) || !(n2 instanceof Double)) {
					throw new LackOfOperandException(return_cs.size()-1);
				}
				// Only the right operand is tested, before dividing, so "1/0" raises
				// DividedByZeroException instead of producing infinity.
				if(((Double)n2).compareTo(new Double(0.0))==0) {
					throw new DividedByZeroException(return_cs.size()-1);
				}
				return_cs.append(new Double(	((Double)n1).doubleValue() / ((Double)n2).doubleValue()	)	);
			}catch(dravario.common.LinkedListException e) {
				throw new LackOfOperandException(return_cs.size()-1);
			}
			break;
		case POW:
			try{
				n1 = return_cs.popTail();
				n2 = return_cs.popTail();
				if(!(n1 instanceof Double) || !(n2 instanceof Double)) {
					throw new LackOfOperandException(return_cs.size()-1);
				}
				// Math.pow(left, right): "2^3" pops 2 then 3 and pushes 8.0.
				return_cs.append(new Double(Math.pow(		((Double)n1).doubleValue() ,((Double)n2).doubleValue()	)	)	);
			}catch(dravario.common.LinkedListException e) {
				throw new LackOfOperandException(return_cs.size()-1);
			}
			break;
		case NAG:
			try{
				n1 = return_cs.popTail();
				if(!(n1 instanceof Double)) {
					throw new LackOfOperandException(return_cs.size()-1);
				}
				// NAG takes a single Double and pushes its negation.
				return_cs.append(new Double(	-((Double)n1).doubleValue() 	)	);
			}catch(dravario.common.LinkedListException e) {
				throw new LackOfOperandException(return_cs.size()-1);
			}
			break;
		default:
			//正常不应该出现这个错误 因为在生成波兰表达式的时候就ok了
			throw new UnknownException(return_cs.size()-1);
		}
	}

	/**
	 * Arity: 2 for binary operators, 1 for NAG, and 0 for COM, which falls to the default.
	 */
	public int getOperandCount() {
		//需要两个操作数 对于NAG只需要一个操作数
		switch(operator) {
		case ADD:
		case SUB:
		case MUL:
		case DIV:
		case POW:
			return 2;
		case NAG:
			return 1;
		default:
			//Unknown
			return 0;
		}
	}
	
}
