package app.functional;

/**
 * Like {@link java.util.function.Consumer}.
 * @param <T> type which is consumed
 */
@FunctionalInterface
public interface ValueConsumer<T> {

	/**
	 * Performs this operation on the given argument.
	 *
	 * @param input the input argument
	 */
	void accept(T input);
}
