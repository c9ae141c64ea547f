package melrilin;

import calculator.CalException;
import calculator.Expression;
import calculator.UserFunctionList;

import java.awt.BorderLayout;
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

/**主窗口: 输入框, 实时结果, 输出区
 *
 */
class FrmMain extends JFrame{
	private static final long serialVersionUID = 1L;
	/**用户自定义函数列表(与各线程共享)*/
	final UserFunctionList ufl;
	final JTextField txtInput=new JTextField();
	final JLabel lblResult=new JLabel(" = ?");
	final JTextArea txtOutput=new JTextArea(12,40);
	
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
		// Each change of the text starts a new ResultTip thread.
		txtInput.getDocument().addDocumentListener(new DocumentListener(){
			public void insertUpdate(DocumentEvent e){
				new Thread(new ResultTip(txtInput,lblResult,FrmMain.this.ufl)).start();
			}
			public void removeUpdate(DocumentEvent e){
				insertUpdate(e);
			}
			public void changedUpdate(DocumentEvent e){
				insertUpdate(e);
			}
		});
		txtInput.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				execute(txtInput.getText());
				txtInput.selectAll();
			}
		});
		pack();
	}
	
	/**执行输入的一行
	 * @param line 表达式
	 */
	void execute(String line){
		try{
			double rst=new Expression(line).toPolishExp(ufl).parse();
			ufl.setLastAnswer(rst);
			outputText(line+" = "+rst);
		}catch(CalException ex){
			outputText(ex.getMessage());
		}catch(Exception ex){
			outputText("Expression error.");
		}
	}
	
	/**在输出区追加一行(可从任意线程调用)
	 * @param text 要输出的文本
	 */
	void outputText(String text){
		txtOutput.append(text+"\n");
	}
}
