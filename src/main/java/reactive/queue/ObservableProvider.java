package reactive.queue;

import io.reactivex.j_2;

/**
 * Lets an implementer hand out its content as a j_2.
 */
public interface ObservableProvider<T> {
	j_2<T> observable();
}
