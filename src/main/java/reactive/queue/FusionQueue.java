/*
 * A SimpleQueue that can also agree on a fusion mode, passed and returned as an int.
 */
package reactive.queue;

public interface FusionQueue<T> extends SimpleQueue<T> {
	int requestFusion(int mode);
}
