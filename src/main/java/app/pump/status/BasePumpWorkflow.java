package app.pump.status;

import com.pririrex.minimed.data.repository.TypedRepository;

import fk.a_2;

import io.reactivex.c0_2;
import io.reactivex.c_2;
import io.reactivex.g0_2;
import io.reactivex.j_2;

/**
 * Shared repository storage and retrieval logging for pump workflows. Subclasses supply the
 * logger.
 */
abstract class BasePumpWorkflow {
    final TypedRepository repository;

    BasePumpWorkflow(final TypedRepository repository) {
        this.repository = repository;
    }

    abstract wl.c_2 getLogger();

    <T> j_2<T> saveValue(final j_2<T> observable, final Class<T> clazz) {
        return observable
                .flatMapSingle(this::persist)
                .doOnNext(this::logRetrieved)
                .doOnError(throwable -> logRetrieveError(clazz, throwable));
    }

    /**
     * Persists the given value in the repository.
     */
    private g0_2 persist(final Object value) throws Exception {
        return repository.add(value).U(a_2.c());
    }

    private void logRetrieveError(final Class<?> clazz, final Throwable throwable) throws Exception {
        warnRetrieveError(throwable, clazz);
    }

    private void warnRetrieveError(final Throwable throwable, final Class<?> clazz) {
        getLogger().warn("Error while retrieving {}: {}.", clazz.getSimpleName(), throwable.getMessage(), throwable);
    }

    <T> c0_2<T> saveAsyncValue(final c0_2<T> singleProducer, final Class<T> clazz) {
        return singleProducer
                .y(this::persistSingle)
                .u(this::logRetrieved)
                .s(throwable -> logAsyncRetrieveError(clazz, throwable));
    }

    /**
     * Persists the given value in the repository.
     */
    private g0_2 persistSingle(final Object value) throws Exception {
        return repository.add(value).U(a_2.c());
    }

    private void logAsyncRetrieveError(final Class<?> clazz, final Throwable throwable) throws Exception {
        warnRetrieveError(throwable, clazz);
    }

    /**
     * Deletes all stored instances of the given class.
     */
    <T> c_2 deleteAll(final Class<T> clazz) {
        return repository.delete(clazz).V(a_2.c());
    }

    /**
     * Uses the runtime class name, so a subclass value is logged under its own name rather than
     * the requested class.
     */
    private <T> void logRetrieved(final T value) {
        getLogger().info("Retrieved {} pump data: {}.", value.getClass().getSimpleName(), value);
    }
}
