/*
 * Checks parsing and evaluation end to end: eval compiles a string against an empty
 * UserFunctionList and evaluates it, and error returns the class of whatever that throws, or null
 * when it succeeds.
 */
package calculator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ExpressionTest {
	UserFunctionList ufl = new UserFunctionList();

	double eval(String exp) throws Exception {
		return new Expression(exp).toPolishExp(ufl).parse();
	}

	/** The class of what evaluating exp throws. */
	Class<?> error(String exp) {
		try {
			eval(exp);
			return null;
		} catch (Exception ex) {
			return ex.getClass();
		}
	}

	@Test
	void precedenceParenthesesUnaryMinusAndFunctions() throws Exception {
		assertEquals(14.0, eval("2*(3+4)"));
		assertEquals(5.0, eval("10-3-2"));
		assertEquals(2.0, eval("12/3/2"));
		// Unary minus binds looser than ^, so -2^2 is -(2^2) = -4.
		assertEquals(-4.0, eval("-2^2"));
		assertEquals(-6.0, eval("2*-3"));
		assertEquals(1.5e3, eval("1.5e3"));
		assertEquals(1.0, eval("sin(0)+cos(0)"));
		assertEquals(-2.0, eval("int(-2.7)"));
		assertEquals(Math.PI * 2, eval("2*pi"));
		assertEquals(2.0, eval("log(100)"));
		// Two operands with no operator between them fail.
		assertEquals(LackOfOperandException.class, error("2 sin(0)"));
		assertEquals(FunctionUndefinedException.class, error("g(1)"));
		assertEquals(0, new Function(Function.RND).getParaCount(ufl));
	}
}
