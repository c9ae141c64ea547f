package dravario.common;

/**链表迭代器接口
 * @see dravario.common.LinkedList
 *
 */
public interface Iterator{
	/**
	 * Reports whether next() can still return an element.
	 */
	public boolean hasNext();
	public Object next();
}
