package melrilin;

import calculator.ExpBlock;
import calculator.Expression;
import calculator.PolishExpression;
import calculator.UserFunction;

import dravario.common.Iterator;

/**For脚本命令的运行线程
 * @see Runnable
 *
 */
class ForScriptHandler implements Runnable{
	FrmMain frmMain;
	String iname;
	double from;
	double to;
	double step;
	String exp;
	
	/**创建线程对象
	 * @param frmMain 主窗口对象的引用
	 * @param iname 迭代变量(临时用户自定义函数)的名称
	 * @param from 迭代起始值
	 * @param to 迭代终止值
	 * @param step 迭代跨度
	 * @param exp 被迭代的表达式
	 */
	ForScriptHandler(FrmMain frmMain,String iname,double from,double to,double step,String exp){
		this.frmMain=frmMain;
		this.iname=iname;
		this.from=from;
		this.to=to;
		this.step=step;
		this.exp=exp;
	}
	public void run(){
		UserFunction uf=null;
		try {
			// The loop variable is a zero-parameter function whose body holds one number; each
			// pass swaps that number.
			PolishExpression ufp=new PolishExpression(frmMain.ufl);
			ufp.append(from);
			uf=new UserFunction("_i_",0,ufp);
			// The temporary function is added to the shared list so the expression can resolve
			// "_i_"; the finally block removes it even on error.
			frmMain.ufl.append(uf);
			Expression expression=new Expression(exp);	//表达式的重构(将名为iname的迭代变量替换成临时函数_i_)
			for (Iterator it=expression.iterator();it.hasNext();){
				ExpBlock eb=(ExpBlock)it.next();
				// Only function blocks named like the loop variable are renamed, case-insensitively,
				// to match the lookup rule.
				if (eb.type==ExpBlock.FUNCTION && eb.func.equalsIgnoreCase(iname)){
					eb.func="_i_";
				}
			}
			PolishExpression pexp=expression.toPolishExp(frmMain.ufl);
				// The upper bound is exclusive; each value is computed from the pass count, so no
				// error accumulates (0 to 1 with step 0.1 runs 10 times); a step of zero or less
				// never ends when from<to.
				for (int n=0;from+n*step<to;n++){
				double i=from+n*step;
				uf.getExp().popHead();
				uf.getExp().append(i);
				try{
					// Cloning keeps pexp intact so it can be evaluated again on each pass.
					frmMain.outputText("(For "+String.format("%.2f",i) +")\t"+pexp.clone().parse());
				}catch(Exception ex){
					frmMain.outputText("(For "+String.format("%.2f",i) +")\tError.");
				}
			}
			frmMain.outputText("For complete.");
		}catch(Exception ex){
			frmMain.outputText("Expression error.");
		}finally{
			if (uf!=null) frmMain.ufl.remove(uf);
		}
	}
}
