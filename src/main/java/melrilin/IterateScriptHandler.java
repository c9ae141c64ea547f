/*
 * Converts the command once against the shared function list, then evaluates it cnt times and
 * prints each result or Error. A cnt of zero or less prints only the completion line.
 */
package melrilin;

import calculator.Expression;
import calculator.PolishExpression;

/**Iterate脚本命令的运行线程
 * @see Runnable
 *
 */
class IterateScriptHandler implements Runnable{
	final FrmMain frmMain;
	final int cnt;
	final String cmd;
	
	/**创建线程对象
	 * @param frmMain 主窗口的引用
	 * @param cmd 表达式命令
	 * @param cnt 迭代次数
	 */
	IterateScriptHandler(FrmMain frmMain,String cmd,int cnt){
		this.frmMain=frmMain;
		this.cnt=cnt;
		this.cmd=cmd;
	}
	public void run(){
		try{
			Expression exp=new Expression(cmd);
			// A failure here ends the run with Expression error.
			PolishExpression pexp=exp.toPolishExp(frmMain.ufl);
			for (int i=1;i<=cnt;i++){
				try{
					// Each pass evaluates a clone, so every pass starts from the same converted
					// expression.
					frmMain.outputText("(Iterate "+String.format("%3d",i)+")\t"+pexp.clone().parse());
				}catch(Exception ex){
					frmMain.outputText("(Iterate "+String.format("%3d",i)+")\tError.");
				}
			}
			frmMain.outputText("Iterate complete.");
		}catch(Exception ex){
			frmMain.outputText("Expression error.");
		}

	}
}
