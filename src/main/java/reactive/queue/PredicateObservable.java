package reactive.queue;

import io.reactivex.FlowableSubscriber;

/**
 * Implementers must provide test(item) in addition to everything FlowableSubscriber requires.
 */
public interface PredicateObservable<T> extends FlowableSubscriber<T> {
	boolean test(T item);
}
