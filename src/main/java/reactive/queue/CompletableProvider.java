package reactive.queue;

import io.reactivex.Observable;

/**
 * Lets an implementer hand out its content as an Observable.
 */
public interface CompletableProvider<T> {
	Observable<T> completable();
}
