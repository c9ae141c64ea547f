/*
 * Evaluates the text field against the function list and shows " = result" in black, or " = ?" in
 * gray.
 */
package melrilin;

import calculator.Expression;
import calculator.UserFunctionList;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**显示实时计算结果的执行
 * @see Runnable
 *
 */
class ResultTip implements Runnable{
	private final JTextField text;
	private final JLabel label;
	private final UserFunctionList ufl;
	
	/**
	 * 实时计算线程的构造函数
	 * @param text 文本框(要计算的表达式)
	 * @param label 提示label
	 * @param ufl 用户自定义函数列表
	 */
	ResultTip(JTextField text,JLabel label,UserFunctionList ufl){
		this.text=text;
		this.label=label;
		this.ufl=ufl;
	}
	public void run(){
		try{
			double rst=new Expression(text.getText()).toPolishExp(ufl).parse();
			label.setText(" = "+rst);
			label.setForeground(Color.BLACK);
		}catch (Exception e){
			label.setText(" = ?");
			label.setForeground(Color.GRAY);
		}
	}
}
