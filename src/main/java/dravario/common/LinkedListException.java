/*
 * Checked exception that LinkedList throws when popping an empty list.
 */
package dravario.common;

/**包含了链表发生异常的信息
 *
 */
public class LinkedListException extends Exception {
	private static final long serialVersionUID = 1L;
	public LinkedListException(String arg0) {
		super(arg0);
	}
}
