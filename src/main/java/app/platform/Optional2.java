package app.platform;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * A value that may be absent; unlike null it can travel through Rx streams.
 */
public final class Optional2<T> {
    private static final Optional2<?> EMPTY = new Optional2<>(null);

    private final T value;

    private Optional2(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional2<T> empty() {
        return (Optional2<T>) EMPTY;
    }

    public static <T> Optional2<T> of(T value) {
        return new Optional2<>(Objects.requireNonNull(value));
    }

    public static <T> Optional2<T> ofNullable(T value) {
        return value == null ? empty() : new Optional2<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Optional2 && Objects.equals(value, ((Optional2<?>) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return value == null ? "Optional2.empty" : "Optional2[" + value + "]";
    }
}
