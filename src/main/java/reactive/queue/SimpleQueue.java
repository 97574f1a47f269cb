/*
 * Minimal queue contract: offer adds an item, poll removes one and may throw, plus isEmpty and
 * clear.
 */
package reactive.queue;

public interface SimpleQueue<T> {

	boolean offer(T item);

	T poll() throws Exception;

	boolean isEmpty();

	void clear();
}
