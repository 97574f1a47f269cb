/*
 * Shared base for the pump workflows: it stores values read from the pump in the TypedRepository
 * and logs each outcome through the subclass's getLogger. saveValue handles streams and
 * saveAsyncValue handles single results. Both persist each value with repository.add on the io
 * scheduler, log the value the repository hands back, and log failures with the class name while
 * still passing the error downstream. deleteAll clears every stored instance of a class.
 */
package app.pump.status;

import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.SingleSource;
import io.reactivex.Flowable;

abstract class BasePumpWorkflow {
    final TypedRepository repository;

    BasePumpWorkflow(final TypedRepository repository) {
        this.repository = repository;
    }

    abstract org.slf4j.Logger getLogger();

    <T> Flowable<T> saveValue(final Flowable<T> observable, final Class<T> clazz) {
        // flatMapSingle runs the saves concurrently on the io scheduler. Stored values may
        // therefore come out in the order their saves finish rather than the order they arrived.
        return observable
                .flatMapSingle(this::persist)
                .doOnNext(this::logRetrieved)
                .doOnError(throwable -> logRetrieveError(clazz, throwable));
    }

    /**
     * Persists the given value in the repository.
     */
    private <T> SingleSource<T> persist(final T value) throws Exception {
        return repository.add(value).subscribeOn(Schedulers.io());
    }

    private void logRetrieveError(final Class<?> clazz, final Throwable throwable) throws Exception {
        warnRetrieveError(throwable, clazz);
    }

    private void warnRetrieveError(final Throwable throwable, final Class<?> clazz) {
        // There are two placeholders and three arguments, so SLF4J treats the trailing throwable
        // as the exception and logs its stack trace.
        getLogger().warn("Error while retrieving {}: {}.", clazz.getSimpleName(), throwable.getMessage(), throwable);
    }

    <T> Single<T> saveAsyncValue(final Single<T> singleProducer, final Class<T> clazz) {
        return singleProducer
                .flatMap(this::persistSingle)
                .doOnSuccess(this::logRetrieved)
                .doOnError(throwable -> logAsyncRetrieveError(clazz, throwable));
    }

    /**
     * Persists the given value in the repository.
     */
    private <T> SingleSource<T> persistSingle(final T value) throws Exception {
        return repository.add(value).subscribeOn(Schedulers.io());
    }

    private void logAsyncRetrieveError(final Class<?> clazz, final Throwable throwable) throws Exception {
        warnRetrieveError(throwable, clazz);
    }

    /**
     * Deletes all stored instances of the given class.
     */
    <T> Completable deleteAll(final Class<T> clazz) {
        return repository.delete(clazz).subscribeOn(Schedulers.io());
    }

    private <T> void logRetrieved(final T value) {
        getLogger().info("Retrieved {} pump data: {}.", value.getClass().getSimpleName(), value);
    }
}
