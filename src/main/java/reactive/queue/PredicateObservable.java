package reactive.queue;

import io.reactivex.o_2;

/**
 * Implementers must provide test(item) in addition to everything o_2 requires.
 */
public interface PredicateObservable<T> extends o_2<T> {
	boolean test(T item);
}
