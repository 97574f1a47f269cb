package app.functional;

/**
 * Like {@link java.util.function.Supplier}.
 * @param <T> type of the supplied value
 */
@FunctionalInterface
public interface ValueSupplier<T> {

	/**
	 * @return the supplied value
	 */
	T get();
}
