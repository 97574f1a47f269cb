package app.platform;

import java.util.NoSuchElementException;
import java.util.Objects;

import app.functional.ValueSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

/** A value that may be absent. */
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

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public <X extends Throwable> T orElseThrow(ValueSupplier<? extends X> exceptionSupplier) throws X {
        if (value == null) {
            throw exceptionSupplier.get();
        }
        return value;
    }

    public <U> Optional2<U> map(Function<? super T, ? extends U> mapper) {
        return value == null ? empty() : ofNullable(mapper.apply(value));
    }

    /**
     * Runs the action when no value is held; returns this optional, so ifPresent can follow.
     */
    public Optional2<T> ifEmpty(Runnable action) {
        if (value == null) {
            action.run();
        }
        return this;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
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
