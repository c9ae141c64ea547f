/*
 * Singly linked list of non-null objects that keeps head and tail pointers and a length count in
 * step. Items are added at the tail and can be popped from either end, so it works as a stack or a
 * queue. insert and remove match items by identity, not equals.
 */
package dravario.common;

/**链表类
 * @see dravario.common.LinkedListNode
 * @see dravario.common.LinkedListException
 * @see dravario.common.Iterator
 *
 */
public class LinkedList{
	private LinkedListNode head;
	private LinkedListNode tail;
	private int length=0;
	
	/**创建空链表**/
	public LinkedList(){
		this.tail=null;
		this.head=null;
	}
	
	/**添加数据到链表尾部**/
	public void append(Object data){
		if (data==null) throw new IllegalArgumentException("Can't append null pointer to LinkedList.");
		// An empty list has a null tail, so the first node becomes both head and tail.
		if (tail==null){
			head=tail=new LinkedListNode(data);
		}else{
			tail.next=new LinkedListNode(data);
			tail=tail.next;
		}
		length++;
	}
	/**插入数据至指定位置
	 * @param data 要插入的数据
	 * @param before 下一个数据(若该数据不存在，将插到链表尾部)
	 */
	public void insert(Object data,Object before){
		if (data==null) throw new IllegalArgumentException("Can't append null pointer to LinkedList.");
		LinkedListNode node=head;
		LinkedListNode after=null;
		// Walk to the node holding exactly before, with after one node behind; no match appends,
		// and a match at the head makes the new node the head.
		while ((node!=null) && (node.data!=before)){
			after=node;
			node=node.next;
		}
		if (node==null){
			append(data);
		}else if (after==null){
			after=new LinkedListNode(data);
			after.next=head;
			head=after;
			length++;
		}else{
			after.next=new LinkedListNode(data);
			after.next.next=node;
			length++;
		}
	}
	/**删除并返回链表尾部的数据**/
	public Object popTail () throws LinkedListException{
	LinkedListNode node=head;
	if (node==null){
		throw new LinkedListException("Stack overflow.");
	}else{
		// A lone node must clear both ends, or tail would keep the removed node.
		if (node.next==null){
			tail=null;
			head=null;
			length=0;
			return node.data;
		}
		// Links run one way, so walk from head to the node before the tail; for a,b,c this stops
		// at b and returns c.
		while (node.next.next!=null){
			node=node.next;
		}
		LinkedListNode rst=tail;
		tail=node;
		tail.next=null;
		length--;
		return rst.data;
	}
}
	/**删除并返回链表头部的数据**/
	public Object popHead() throws LinkedListException{
		LinkedListNode rst=head;
		if (head==null){
			throw new LinkedListException("Stack overflow.");
		}else if (length==1){
			tail=null;
			head=null;
			length=0;
			return rst.data;
		}else{
			length--;
			head=head.next;
			return rst.data;
		}
	}
	/**删除指定的数据**/
	public boolean remove(Object data){
		LinkedListNode node=head;
		LinkedListNode after=null;
		while ((node!=null) && (node.data!=data)){
			after=node;
			node=node.next;
		}
		// An empty list also lands here, since node and head are both null; popHead then throws
		// and false is returned.
		if (node==head) try {
			popHead();
			return true;
		} catch (LinkedListException e) {
			return false;
		}
		else if (node==tail) try {
			popTail();
			return true;
		} catch (LinkedListException e) {
			return false;
		}
		else if (node==null) return false;
		else{
			length--;
			after.next=node.next;
			return true;
		}
	}
	
	/**
	 * 删除指定位置的数据
	 * @param index 要删除的数据的位置
	 * @return 是否成功
	 */
	public boolean remove(int index){
		// An index out of range throws from get; the first node holding that same object is
		// removed, which can be earlier than index.
		Object ptr=get(index);
		if (ptr!=null)
			return remove(ptr);
		else 
			return false;
	}
	/**删除链表内所有数据**/
	public void removeAll(){
		length=0;
		tail=null;
		head=null;
	}
	/**链表大小**/
	public int size(){
		return length;
	}
	/**返回链表尾部的数据**/
	public Object getTail(){
		// Needs a non-empty list.
		return tail.data;
	}
	/**返回链表首部的数据**/
	public Object getHead(){
		return head.data;
	}
	
	/**
	 * 获取index位置的数据(该方法时间开销较大，应仅在必要时使用)
	 * @param index 要获取的数据的位置
	 * @return 对应index位置的数据
	 * @throws IndexOutOfBoundsException 当index<0或超出链表范围时
	 */
	public Object get(int index) throws IndexOutOfBoundsException{
		// Valid indexes are 0 to length-1; reaching one walks index links from head.
		if (index<0 || index>length-1)
			throw new IndexOutOfBoundsException();
		LinkedListNode cp=head;
		for (int i=0;i<index;i++){
			cp=cp.next;
		}
		return cp.data;
	}
	
	/**返回链表的字符串表形式**/
	public String toString(){
		StringBuffer str=new StringBuffer("Linked List ["+String.valueOf(length)+"]:");
		LinkedListNode node=head;
		while (node!=null){
			str.append(String.valueOf(node.data)+" ");
			node=node.next;
		}
		return new String(str);
	}
	
	
	/**链表迭代器类(实现了Iterator接口)
	 * @see dravario.common.Iterator
	 *
	 */
	private class Itr implements Iterator{
		LinkedListNode p=null;
		LinkedListNode cp;
		Itr(){
			cp=head;
		}
		
		public boolean hasNext() {
			if (cp==null) return false;
			else return true;
		}

		/**
		 * Call only after hasNext returned true.
		 */
		public Object next() {
			Object o=cp.data;
			p=cp;
			cp=cp.next;
			return o; 
		}

	}
	public Iterator iterator(){
		return new Itr();
	}
	protected LinkedListNode getHeadNode(){
		return head;
	}
	protected LinkedListNode getTailNode(){
		return tail;
	}
}
