package melrilin;

import calculator.CalException;
import calculator.Expression;
import calculator.FunctionUndefinedException;
import calculator.UserFunction;
import calculator.UserFunctionList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultCaret;

/**主窗口: 输入框, 实时结果, 输出区, 函数图像
 *
 */
class FrmMain extends JFrame{
	private static final long serialVersionUID = 1L;
	/**用户自定义函数列表(与各线程共享)*/
	final UserFunctionList ufl;
	final JTextField txtInput=new JTextField();
	final JLabel lblResult=new JLabel(" = ?");
	final JTextArea txtOutput=new JTextArea(12,40);
	/**函数图像的绘图板(200x200)*/
	final JPanel pnlGraph=new JPanel();
	
	/**创建主窗口
	 * @param ufl 用户自定义函数列表
	 */
	FrmMain(UserFunctionList ufl){
		super("Calculator");
		this.ufl=ufl;
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel pnlInput=new JPanel(new BorderLayout());
		pnlInput.add(txtInput,BorderLayout.CENTER);
		pnlInput.add(lblResult,BorderLayout.EAST);
		// A fixed width keeps the field still while the result changes.
		lblResult.setPreferredSize(new Dimension(200,txtInput.getPreferredSize().height));
		txtOutput.setEditable(false);
		// Lines appended by the script threads scroll the area too.
		((DefaultCaret)txtOutput.getCaret()).setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
		getContentPane().add(pnlInput,BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(txtOutput),BorderLayout.CENTER);
		// FunctionGraphicsPainter paints a 200x200 area; the FlowLayout holder keeps that size.
		pnlGraph.setPreferredSize(new Dimension(200,200));
		pnlGraph.setBackground(Color.WHITE);
		JPanel pnlGraphHolder=new JPanel();
		pnlGraphHolder.add(pnlGraph);
		getContentPane().add(pnlGraphHolder,BorderLayout.EAST);
		// Each change of the text starts a new ResultTip thread.
		txtInput.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent e){
				new Thread(new ResultTip(txtInput,lblResult,FrmMain.this.ufl)).start();
			}
			public void removeUpdate(DocumentEvent e){
				// Removals and attribute changes re-evaluate the text the same way.
				insertUpdate(e);
			}
			public void changedUpdate(DocumentEvent e){
				insertUpdate(e);
			}
		});
		txtInput.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				execute(txtInput.getText());
				// Selecting all lets the next typed line replace this one.
				txtInput.selectAll();
			}
		});
		pack();
	}
	
	/**执行输入的一行: 命令(def, for, iterate, draw)或表达式
	 * @param line 输入的一行
	 */
	void execute(String line){
		// Limit 2 leaves the command word in f[0]; an empty line yields [""] and is evaluated as
		// an expression.
		String[] f=line.trim().split("\\s+",2);
		// Set while the fields of a command are read, so a failure there prints its form.
		String usage=null;
		try{
			if (f[0].equals("def")){
				usage="Usage: def NAME COUNT BODY";
				// Limit 4 keeps the body whole, spaces and all; a missing field throws and prints
				// the usage.
				f=line.trim().split("\\s+",4);
				String name=f[1],body=f[3];
				int cnt=Integer.parseInt(f[2]);
				// From here on, a body that fails to compile prints "Expression error." instead of
				// the usage.
				usage=null;
				// The body is compiled first, so one that fails defines nothing.
				UserFunction uf=new UserFunction(name,cnt,body,ufl);
				// getFunction returns the first match, so an earlier definition must go.
				try{
					ufl.remove(ufl.getFunction(name));
				}catch(FunctionUndefinedException ex){
				}
				ufl.append(uf);
				outputText("Function "+name+" defined.");
			}else if (f[0].equals("for")){
				usage="Usage: for NAME FROM TO STEP EXPRESSION";
				// A missing field or a malformed number throws here, before any thread starts, and
				// prints the usage.
				f=line.trim().split("\\s+",6);
				new Thread(new ForScriptHandler(this,f[1],Double.parseDouble(f[2]),Double.parseDouble(f[3]),Double.parseDouble(f[4]),f[5])).start();
			}else if (f[0].equals("iterate")){
				usage="Usage: iterate COUNT EXPRESSION";
				f=line.trim().split("\\s+",3);
				// COUNT is parsed here, so a non-number prints the usage.
				new Thread(new IterateScriptHandler(this,f[2],Integer.parseInt(f[1]))).start();
			}else if (f[0].equals("draw")){
				usage="Usage: draw EXPRESSION";
				// "draw" alone has no f[1], which throws while the usage is set.
				String exp=f[1];
				usage=null;
				// x is para(0) of the expression.
				new Thread(new FunctionGraphicsPainter(pnlGraph,new Expression(exp).toPolishExp(ufl))).start();
			}else{
				try{
					double rst=new Expression(line).toPolishExp(ufl).parse();
					// Only a successful result becomes the last answer; failed lines keep the
					// previous one.
					ufl.setLastAnswer(rst);
					outputText(line+" = "+rst);
				}catch(CalException ex){
					outputText(ex.getMessage());
				}
			}
		}catch(Exception ex){
			outputText(usage!=null?usage:"Expression error.");
		}
	}
	
	/**在输出区追加一行(可从任意线程调用)
	 * @param text 要输出的文本
	 */
	void outputText(String text){
		txtOutput.append(text+"\n");
	}
}
