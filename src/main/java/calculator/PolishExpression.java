/*
 * Holds a prefix-order list of Doubles, Parameters, Operators and Functions together with the
 * UserFunctionList needed to evaluate user functions. setParameters and clone build new lists over
 * the same element objects; parse consumes this list from its tail, evaluating on a second list
 * used as a stack.
 */
package calculator;

import dravario.common.Iterator;
import dravario.common.LinkedList;

public class PolishExpression extends LinkedList implements Cloneable {
	private final UserFunctionList ufl;
	public PolishExpression(UserFunctionList ufl) {
		this.ufl = ufl;
	}
	public UserFunctionList getUserFunctionList() {
		return ufl;
	}
	/**
	 * Returns a copy with each Parameter replaced by the para value at its index; an index beyond
	 * the array throws ArrayIndexOutOfBoundsException, and this list is left untouched.
	 */
	public PolishExpression setParameters(double[] para) {
		PolishExpression cs = new PolishExpression(ufl);
		for(Iterator it=this.iterator();it.hasNext();) {
			Object o = it.next();
			if(o instanceof Parameter) {
				cs.append(new Double(para[((Parameter)o).getIndex()]));
			}else {
				cs.append(o);
			}
		}
		return cs;
	}
	/**
	 * Destructive: the loop empties this list, which afterwards holds only the result, so a second
	 * call returns that same value; evaluate a clone or a setParameters copy to keep the
	 * expression.
	 */
	public double parse() throws UnknownException, LackOfOperatorException, LackOfOperandException, DividedByZeroException, IllegalArgumentException, FunctionUndefinedException {
		PolishExpression op_stack = new PolishExpression(ufl);
		while(this.size()>0) {
			//不可以按顺序查找 而是按逆序查找
			try {
				Object op = popTail();
				if(op instanceof Operator) {
					//是运算符号  出现参数明显是一种错误
					((Operator)op).parse(op_stack);
				}else if(op instanceof Function) {
					//是函数
					((Function)op).parse(op_stack,ufl);
				}else{
					//操作数直接放入 
					op_stack.append(op);
				}
			}catch(dravario.common.LinkedListException e) {
				throw new UnknownException(size()-1);
			}
		}
		// Exactly one value must remain: "2(3)" leaves two and an empty input none, both raising
		// LackOfOperatorException.
		if(op_stack.size()!=1) {
			//操作数的较少或者较多
			throw new LackOfOperatorException(3);
		}
		if(!(op_stack.getHead() instanceof Double)) {
			throw new UnknownException(size()-1);
		}
		// for next parse 
		append(op_stack.getTail());
		op_stack = null;
		return ((Double)getHead()).doubleValue();
	}
	/**
	 * Shallow copy: a new list holding the same element objects and the same UserFunctionList.
	 */
	public PolishExpression clone() {
		PolishExpression cs = new PolishExpression(ufl);
		for(Iterator it=this.iterator();it.hasNext();) {
			cs.append(it.next());
		}
		return cs;
	}
}
