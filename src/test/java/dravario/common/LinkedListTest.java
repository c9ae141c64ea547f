/*
 * Checks that removing the middle and last elements, then popping from both ends, keeps size and
 * tail right, and that popTail on an empty list throws LinkedListException.
 */
package dravario.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import org.junit.jupiter.api.Test;

class LinkedListTest {
	@Test
	void removeAndPopKeepHeadTailAndSize() throws Exception {
		LinkedList list = new LinkedList();
		Object a = "a", b = "b", c = "c", d = "d";
		list.append(a);
		list.append(b);
		list.append(c);
		list.append(d);
		assertTrue(list.remove(b));
		assertTrue(list.remove(d));
		assertFalse(list.remove("x"));
		assertEquals(2, list.size());
		// Removing d, the old tail, moves the tail back to c.
		assertEquals(c, list.getTail());
		list.append(d);
		assertEquals(d, list.popTail());
		assertEquals(a, list.popHead());
		assertEquals(c, list.popTail());
		// The list is now empty, so remove reports false.
		assertFalse(list.remove(c));
		try {
			list.popTail();
			fail("popTail on an empty list");
		} catch (LinkedListException e) {
		}
	}
}
