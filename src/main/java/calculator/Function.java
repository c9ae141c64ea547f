/*
 * Represents a named function in a Polish expression and evaluates it against the value stack
 * built by PolishExpression.parse. Names are matched case-insensitively against the built-in
 * constants, and any other name is looked up in the UserFunctionList, which also supplies the
 * previous answer. One-argument built-ins pop a single Double from the stack tail and push the
 * result; pi, rnd and ans pop nothing and push one value.
 */
package calculator;

public class Function {
	public static final String ABS		= "abs";
	public static final String SIN		= "sin";
	public static final String COS		= "cos";
	public static final String LN		= "ln";
	public static final String LOG		= "log";
	public static final String EXP		= "exp";
	public static final String PI		= "pi";
	public static final String PARA		= "para";
	public static final String STEP		= "step";
	public static final String RND		= "rnd";
	public static final String INT		= "int";
	public static final String ANS		= "ans";
	
	private final String funcName;
	public String toString() {
		return funcName;
	}
	public Function(String name) {
		this.funcName = name;
	}
	public String getName() {
		return funcName;
	}
	/**
	 * Errors here use this package's own IllegalArgumentException, not java.lang's; the index is
	 * the stack size minus one after the pop, so -1 once the stack is empty.
	 */
	public void parse(PolishExpression return_cs,UserFunctionList ufl) throws IllegalArgumentException, FunctionUndefinedException, UnknownException, LackOfOperatorException, LackOfOperandException, DividedByZeroException {
		Object n1;
		if(funcName.equalsIgnoreCase(ABS)) {
			try{
				n1 = return_cs.popTail();
				// Anything but a Double on the stack, such as a Parameter left unsubstituted, is
				// rejected.
				if(!(n1 instanceof Double)) {
					throw new IllegalArgumentException(return_cs.size()-1);
				}
				return_cs.append(new Double( Math.abs(    ((Double)n1).doubleValue() )));
			}catch(dravario.common.LinkedListException e) {
				throw new IllegalArgumentException(return_cs.size()-1);
			}
			
		}else if(funcName.equalsIgnoreCase(SIN)) {
			try{
				n1 = return_cs.popTail();
				if(!(n1 instanceof Double)) {
					throw new IllegalArgumentException(return_cs.size()-1);
				}
				return_cs.append(new Double(Math.sin(    ((Double)n1).doubleValue() )));
			}catch(dravario.common.LinkedListException e) {
				throw new IllegalArgumentException(return_cs.size()-1);
			}
			
		}else if(funcName.equalsIgnoreCase(COS)) {
			try{
				n1 = return_cs.popTail();
				if(!(n1 instanceof Double)) {
					throw new IllegalArgumentException(return_cs.size()-1);
				}
				return_cs.append(new Double(Math.cos(    ((Double)n1).doubleValue() )));
			}catch(dravario.common.LinkedListException e) {
				throw new IllegalArgumentException(return_cs.size()-1);
			}
			
		}else if(funcName.equalsIgnoreCase(LN)) {
			try{
				n1 = return_cs.popTail();
				if(!(n1 instanceof Double)) {
					throw new IllegalArgumentException(return_cs.size()-1);
				}
				// Math.log is the natural logarithm; zero gives -Infinity and negative input NaN
				// rather than an error.
				return_cs.append(new Double(Math.log(    ((Double)n1).doubleValue() )));
			}catch(dravario.common.LinkedListException e) {
				throw new IllegalArgumentException(return_cs.size()-1);
			}
			
		}else if(funcName.equalsIgnoreCase(LOG)) {
			try{
				n1 = return_cs.popTail();
				if(!(n1 instanceof Double)) {
					throw new IllegalArgumentException(return_cs.size()-1);
				}
				// Base-10 logarithm, with the same -Infinity and NaN results as ln.
				return_cs.append(new Double(Math.log10(    ((Double)n1).doubleValue() )));
			}catch(dravario.common.LinkedListException e) {
				throw new IllegalArgumentException(return_cs.size()-1);
			}
			
		}else if(funcName.equalsIgnoreCase(EXP)) {
			try{
				n1 = return_cs.popTail();
				if(!(n1 instanceof Double)) {
					throw new IllegalArgumentException(return_cs.size()-1);
				}
				return_cs.append(new Double(Math.exp(    ((Double)n1).doubleValue() )));
			}catch(dravario.common.LinkedListException e) {
				throw new IllegalArgumentException(return_cs.size()-1);
			}
			
		}else if(funcName.equalsIgnoreCase(STEP)) {
			try{
				n1 = return_cs.popTail();
				if(!(n1 instanceof Double)) {
					throw new IllegalArgumentException(return_cs.size()-1);
				}
				// Only values strictly above zero give 1.0, so step(0) is 0.0.
				return_cs.append(new Double(    ( ((Double)n1).doubleValue()>0.0? 1.0 : 0.0   )));
			}catch(dravario.common.LinkedListException e) {
				throw new IllegalArgumentException(return_cs.size()-1);
			}
			
		}else if(funcName.equalsIgnoreCase(INT)) {
			try{
				n1 = return_cs.popTail();
				if(!(n1 instanceof Double)) {
					throw new IllegalArgumentException(return_cs.size()-1);
				}
				// intValue truncates toward zero, so -2.7 gives -2; NaN gives 0 and values beyond
				// int range clamp to Integer.MAX_VALUE or MIN_VALUE.
				return_cs.append(new Double(    ((Double)n1).intValue()   ));
			}catch(dravario.common.LinkedListException e) {
				throw new IllegalArgumentException(return_cs.size()-1);
			}
		}else if(funcName.equalsIgnoreCase(Function.PARA)) {
			//正常是不会出现这种错误的
			throw new UnknownException(return_cs.size()-1);
		}else if(funcName.equalsIgnoreCase(PI)) {
			// Zero-argument names push a value without popping, so "pi*2" works as an ordinary
			// operand.
			return_cs.append(new Double(Math.PI));
		}else if(funcName.equalsIgnoreCase(RND)) {
			return_cs.append(new Double(Math.random()));
		}else if(funcName.equalsIgnoreCase(ANS)) {
			// ans reads the answer held by the UserFunctionList; nothing in this class stores it.
			return_cs.append(new Double(ufl.getLastAnswer()));
		}else{
			//Only User function left
			UserFunction f = ufl.getFunction(funcName);
			f.parse(return_cs);
		}
	}
	/**
	 * Arity by name: 1 for the unary built-ins, 0 for pi, rnd and ans, otherwise what the user
	 * function reports; para is not listed, so it goes to the user-function lookup.
	 */
	public int getParaCount(UserFunctionList ufl) throws FunctionUndefinedException {
		if(funcName.equalsIgnoreCase(ABS)||
			funcName.equalsIgnoreCase(SIN)||
			funcName.equalsIgnoreCase(EXP)||
			funcName.equalsIgnoreCase(LOG)||
			funcName.equalsIgnoreCase(LN)||
			funcName.equalsIgnoreCase(COS)||
			funcName.equalsIgnoreCase(STEP)||
			funcName.equalsIgnoreCase(INT)) {
			return 1;
		}else if(funcName.equalsIgnoreCase(Function.PI)||
					funcName.equalsIgnoreCase(Function.RND)||
					funcName.equalsIgnoreCase(Function.ANS)) {
			return 0;
		}else{
			UserFunction f = ufl.getFunction(funcName);
			return f.getParaCnt();
		}
	}
}
