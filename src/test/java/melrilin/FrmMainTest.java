/*
 * Exercises FrmMain through its input field: each test builds a fresh window with its own
 * UserFunctionList, sets text, optionally fires Enter, then reads the output area, the result
 * label, the function list or screen pixels. for and iterate print from background threads, so
 * those tests poll with waitFor.
 */
package melrilin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import calculator.UserFunctionList;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;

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
		// Swing components belong on the event thread; invokeAndWait returns only after frm is
		// set, so no test sees it null.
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
				// postActionEvent runs the field's ActionListener at once on this thread, so a
				// plain expression or def has printed its line before type returns.
				if (enter) frm.txtInput.postActionEvent();
			}
		});
	}

	String[] output() {
		// split drops the trailing empty string after the last \n, so there is one entry per
		// printed line.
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
		// ans is the answer stored by the previous line, 7, so this gives 14.
		type("ans*2", true);
		assertEquals("1+2*3 = 7.0", output()[0]);
		assertEquals("ans*2 = 14.0", output()[1]);
	}

	@Test
	void errorsPrintALineAndKeepTheAnswer() throws Exception {
		type("1/0", true);
		type("", true);
		type("1e", true);
		type("para", true);
		type("para(0)-", true);
		assertEquals("Divided by zero.", output()[0]);
		assertEquals("There're not enough operator.", output()[1]);
		assertEquals("Expression error.", output()[2]);
		assertEquals("There're not enough operands.", output()[3]);
		assertEquals("There're not enough operands.", output()[4]);
		// None of these lines stores an answer, so it keeps its starting 0.
		assertEquals(0.0, ufl.getLastAnswer());
	}

	/** Waits up to five seconds for the live result to show text in color. */
	void assertTip(String text, Color color) throws Exception {
		for (int i = 0; i < 100 && !(frm.lblResult.getText().equals(text) && frm.lblResult.getForeground().equals(color)); i++) Thread.sleep(50);
		assertEquals(text, frm.lblResult.getText());
		assertEquals(color, frm.lblResult.getForeground());
	}

	@Test
	void liveResultFollowsTheText() throws Exception {
		type("1+2*3", false);
		assertTip(" = 7.0", Color.BLACK);
		type("1+", false);
		assertTip(" = ?", Color.GRAY);
	}

	@Test
	void defineAndRedefineAFunction() throws Exception {
		type("def f 2 para(0)-para(1)", true);
		type("f(5,2)", true);
		type("def f 2 para(0)+para(1)", true);
		type("f(5,2)", true);
		// This splits into name g, count 1 and body "2 sin(para(0))", which does not compile, so g
		// is never added and only f remains.
		type("def g 1 2 sin(para(0))", true);
		assertEquals("f(5,2) = 3.0", output()[1]);
		assertEquals("f(5,2) = 7.0", output()[3]);
		assertEquals("Expression error.", output()[4]);
		assertEquals(1, ufl.size());
	}

	@Test
	void forRunsOverAUserFunctionAndCleansUp() throws Exception {
		type("def sq 1 para(0)^2", true);
		type("for x 1 4 1 sq(x)", true);
		String[] out = waitFor("For complete.");
		assertEquals("(For 1.00)\t1.0", out[1]);
		assertEquals("(For 2.00)\t4.0", out[2]);
		assertEquals("(For 3.00)\t9.0", out[3]);
		assertEquals("For complete.", out[4]);
		// After the run the list holds sq alone.
		assertEquals(1, ufl.size());
	}

	@Test
	void forStopsBelowTheBound() throws Exception {
		// From 0 in steps of 0.1 this prints ten values, 0.00 to 0.90, then For complete., so 11
		// lines with 0.90 at index 9.
		type("for i 0 1 0.1 i*10", true);
		String[] out = waitFor("For complete.");
		assertEquals(11, out.length);
		assertEquals("(For 0.90)\t9.0", out[9]);
	}

	@Test
	void iterateEvaluatesEachPass() throws Exception {
		type("iterate 3 rnd", true);
		String[] out = waitFor("Iterate complete.");
		// Three pass lines plus Iterate complete.; rnd lies in [0, 1).
		assertEquals(4, out.length);
		for (int i = 0; i < 3; i++) {
			assertTrue(out[i].startsWith("(Iterate   " + (i + 1) + ")\t"));
			double v = Double.parseDouble(out[i].split("\t")[1]);
			assertTrue(v >= 0 && v < 1);
		}
	}

	@Test
	void wrongFormsPrintTheirUsage() throws Exception {
		// Each form fails while its fields are read, x as a count or too few fields, so its usage
		// prints rather than Expression error.
		type("iterate x rnd", true);
		type("for i 0 1", true);
		type("def f", true);
		assertEquals("Usage: iterate COUNT EXPRESSION", output()[0]);
		assertEquals("Usage: for NAME FROM TO STEP EXPRESSION", output()[1]);
		assertEquals("Usage: def NAME COUNT BODY", output()[2]);
	}

	@Test
	void drawPaintsTheCurveFromItsFirstSample() throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				frm.setVisible(true);
			}
		});
		// Pixels are read from the screen, so the frame must be shown and settled first.
		Robot robot = new Robot();
		robot.waitForIdle();
		Thread.sleep(500);
		type("draw 2", true);
		Point p = frm.pnlGraph.getLocationOnScreen();
		// y=2 is row 60; the old stray segment from the centre crossed column 50 at row 80.
		for (int i = 0; i < 100 && !Color.RED.equals(robot.getPixelColor(p.x + 50, p.y + 60)); i++) Thread.sleep(50);
		assertEquals(Color.RED, robot.getPixelColor(p.x + 50, p.y + 60));
		assertFalse(Color.RED.equals(robot.getPixelColor(p.x + 50, p.y + 80)));
		frm.dispose();
	}
}
