package reactive.queue;

import io.reactivex.Flowable;

/**
 * Lets an implementer hand out its content as a Flowable.
 */
public interface ObservableProvider<T> {
	Flowable<T> observable();
}
