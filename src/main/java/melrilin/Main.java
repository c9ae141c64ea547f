/*
 * Makes one shared function list and shows the main window on the Swing event thread.
 */
package melrilin;

import calculator.UserFunctionList;

import java.awt.EventQueue;

public class Main {

	public static void main(String[] args) {
		final UserFunctionList ufl=new UserFunctionList();
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				FrmMain frmMain=new FrmMain(ufl);
				frmMain.setVisible(true);
			}
		});
	}

}
