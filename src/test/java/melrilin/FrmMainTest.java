package melrilin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import calculator.UserFunctionList;

import java.awt.Color;
import java.awt.EventQueue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the window as Main builds it: text typed into the field, then Enter.
 */
class FrmMainTest {
	UserFunctionList ufl;
	FrmMain frm;

	@BeforeEach
	void open() throws Exception {
		ufl = new UserFunctionList();
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				frm = new FrmMain(ufl);
			}
		});
	}

	/** Types text into the input field on the event thread; Enter when enter is set. */
	void type(final String text, final boolean enter) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				frm.txtInput.setText(text);
				if (enter) frm.txtInput.postActionEvent();
			}
		});
	}

	String[] output() {
		return frm.txtOutput.getText().split("\n");
	}

	/** Waits up to five seconds for the output to hold text. */
	String[] waitFor(String text) throws Exception {
		for (int i = 0; i < 100 && !frm.txtOutput.getText().contains(text); i++) Thread.sleep(50);
		return output();
	}

	@Test
	void calculatesAndKeepsAnswer() throws Exception {
		type("1+2*3", true);
		type("ans*2", true);
		assertEquals("1+2*3 = 7.0", output()[0]);
		assertEquals("ans*2 = 14.0", output()[1]);
	}

	@Test
	void errorsPrintALineAndKeepTheAnswer() throws Exception {
		type("1/0", true);
		type("", true);
		type("1e", true);
		assertEquals("Divided by zero.", output()[0]);
		assertEquals("There're not enough operator.", output()[1]);
		assertEquals("Expression error.", output()[2]);
		assertEquals(0.0, ufl.getLastAnswer());
	}

	@Test
	void liveResultFollowsTheText() throws Exception {
		type("1+2*3", false);
		for (int i = 0; i < 100 && !frm.lblResult.getText().equals(" = 7.0"); i++) Thread.sleep(50);
		assertEquals(" = 7.0", frm.lblResult.getText());
		assertEquals(Color.BLACK, frm.lblResult.getForeground());
		type("1+", false);
		for (int i = 0; i < 100 && !frm.lblResult.getText().equals(" = ?"); i++) Thread.sleep(50);
		Thread.sleep(200);
		assertEquals(" = ?", frm.lblResult.getText());
		assertEquals(Color.GRAY, frm.lblResult.getForeground());
	}
}
