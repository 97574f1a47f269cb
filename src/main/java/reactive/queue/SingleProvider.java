package reactive.queue;

import io.reactivex.q_2;

/**
 * Lets an implementer hand out its content as a q_2.
 */
public interface SingleProvider<T> {
	q_2<T> single();
}
