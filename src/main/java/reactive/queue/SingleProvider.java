package reactive.queue;

import io.reactivex.Maybe;

/**
 * Lets an implementer hand out its content as a Maybe.
 */
public interface SingleProvider<T> {
	Maybe<T> single();
}
