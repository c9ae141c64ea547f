package calculator;

import dravario.common.LinkedListException;

/**用户自定义函数
 *
 */
public class UserFunction {
	/**函数名*/
	private final String name;
	/**参数数量*/
	private final int paraCnt;
	/**函数表达式*/
	private final PolishExpression exp;
	/**参数栈**/
	private final double[] para;
	
	/**创建用户自定义函数
	 * @param name 函数名
	 * @param paraCnt 参数数量
	 * @param exp 字符串形式的函数表达式
	 * @param ufl 用户自定义函数列表
	 * @throws UnknownException
	 * @throws LackOfOperandException
	 */
	public UserFunction(String name,int paraCnt,String exp,UserFunctionList ufl) throws UnknownException, LackOfOperandException{
		this.name=name;
		this.paraCnt=paraCnt;
		Expression e=new Expression(exp);
		this.exp=e.toPolishExp(ufl);
		para=new double[paraCnt];
	}
	
	/**创建用户自定义函数
	 * @param name 函数名
	 * @param paraCnt 参数数量
	 * @param exp PolishExpression对象形式的函数表达式
	 */
	public UserFunction(String name,int paraCnt,PolishExpression exp){
		this.name=name;
		this.paraCnt=paraCnt;
		this.exp=exp;
		para=new double[paraCnt];
	}
	
	/**执行函数,结果追加到return_cs的尾部
	 * @param return_cs 数表达式关联的运行中PolishExpression对象
	 * @throws UnknownException
	 * @throws LackOfOperatorException
	 * @throws LackOfOperandException
	 * @throws DividedByZeroException
	 * @throws IllegalArgumentException
	 * @throws FunctionUndefinedException
	 */
	public void parse(PolishExpression return_cs) throws UnknownException, LackOfOperatorException, LackOfOperandException, DividedByZeroException, IllegalArgumentException, FunctionUndefinedException{
		try{
			// Arguments are popped from the tail, so para[0] receives the last operand pushed and
			// para[paraCnt-1] the first; the order is reversed relative to the call.
			for (int i=0;i<paraCnt;i++){
				Object n=return_cs.popTail();
				if (n instanceof Double){
					para[i]=(Double)n;
				}else{
					// A non-Double on the stack (an operator or function token) where an argument
					// is expected counts as a missing operand.
					throw new LackOfOperandException(return_cs.size()-1);
				}
			}
			// The shared para array is reused on every call, so nested or concurrent calls to the
			// same function overwrite each other's arguments.
			PolishExpression tmp_cs=exp.setParameters(para);
			tmp_cs.parse();
			// Only the final value of the body is pushed back, so one call consumes paraCnt
			// operands and leaves one result.
			return_cs.append(tmp_cs.popTail());
		}catch (LinkedListException e){
			throw new LackOfOperandException(return_cs.size()-1);
		}
	}
	
	/**
	 * @return 函数名
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return 参数数量
	 */
	public int getParaCnt() {
		return paraCnt;
	}

	/**
	 * @return PolishExpression对象形式的函数表达式
	 */
	public PolishExpression getExp() {
		return exp;
	}


	
}
