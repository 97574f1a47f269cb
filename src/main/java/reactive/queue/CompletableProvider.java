package reactive.queue;

import io.reactivex.x_2;

/**
 * Lets an implementer hand out its content as an x_2.
 */
public interface CompletableProvider<T> {
	x_2<T> completable();
}
