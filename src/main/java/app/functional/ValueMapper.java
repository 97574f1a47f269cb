package app.functional;

/**
 * Like {@link java.util.function.Function}.
 *
 * @param <T> type which is taken as input
 * @param <R> output type
 */
@FunctionalInterface
public interface ValueMapper<T, R> {

    /**
     * Applies this function to the given argument.
     *
     * @param t the input value
     * @return the computed value
     */
    R apply(T t);
}
