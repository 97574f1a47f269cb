package app.functional;

/**
 * Like {@link java.util.function.Predicate}.
 * @param <T> predicate input type
 */
@FunctionalInterface
public interface ValuePredicate<T>  {

	/**
	 * Determines if the input satisfies the predicate
	 * @param input input value
	 * @return true if the predicate is true
	 */
	boolean test(T input);
}
