/*
 * List node holding one item and its successor; null ends the chain.
 */
package dravario.common;

/**链表节点类
 * @see dravario.common.LinkedList
 *
 */
class LinkedListNode{
	public Object data;
	public LinkedListNode next;
	public LinkedListNode(Object data){
		this.data=data;
		this.next=null;
	}
}
