package calculator;

import dravario.common.Iterator;
import dravario.common.LinkedList;

/**用户自定义函数列表
 * @see dravario.common.LinkedList
 *
 */
public class UserFunctionList extends LinkedList {
	/**上一次运行函数的结果*/
	private double lastAns=0;

	/**获得上一次函数运行的结果
	 * @return 上一次函数的结果
	 */
	public double getLastAnswer() {
		return lastAns;
	}

	/**设置lastAns
	 * @param value lastAns
	 */
	public void setLastAnswer(double value) {
		this.lastAns = value;
	}
	
	/**查找并返回用户自定义函数
	 * @param name 要查找的函数名
	 * @return UserFunction(用户自定义函数)
	 * @throws FunctionUndefinedException
	 */
	public UserFunction getFunction(String name) throws FunctionUndefinedException{
		// Lookup is case-insensitive and returns the first match, so an earlier function with the
		// same name hides later ones.
		for (Iterator it=this.iterator();it.hasNext();){
			UserFunction f=(UserFunction)it.next();
			if (f.getName().equalsIgnoreCase(name)){
				return f;
			}
		}
		// Thrown when no name matches, including on an empty list.
		throw new FunctionUndefinedException();
	}

}
