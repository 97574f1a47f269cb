package com.pririrex.minimed.data.repository.dbflow;

import com.pririrex.minimed.data.repository.EntityConverter;
import com.pririrex.minimed.data.repository.SeriesRepository;
import com.pririrex.minimed.data.repository.exception.DeleteException;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Abstract implementation of a {@link SeriesRepository} for a given representation model {@code
 * <M>}. All the querying capabilities and repository methods are mapped as well as the {@link
 * #listen()} functionality, it mainly translates the results from the representation to the domain
 * and vice-versa.
 *
 * <p>Derived implementations for their respective domain model should provide an instance of
 * {@link EntityConverter} for the representation model of the repository and domain objects.
 *
 * @param <M> The underlying DbFlow representation model.
 */
public class BaseDBFlowSeriesRepository<M extends BaseRXModel, T extends SeriesRepository.Identifiable>
        implements SeriesRepository<T> {

    /** A signal about any table change. */
    private final io.reactivex.subjects.Subject<Boolean> tableChangeSubject = io.reactivex.subjects.PublishSubject.<Boolean>create().toSerialized();
    /** The representation model. */
    private final Class<M> dtoClass;
    /** The converter. */
    protected final EntityConverter<T, M> converter;

    /** The query factory. */
    private final SeriesRepository.QueryFactory<T> queryFactory;

    /**
     * Creates a new {@link SeriesRepository}.
     *
     * @param dtoClass The representation model.
     * @param converter The converter.
     * @param queryFactory The query factory for a basic {@link #queryAll()}.
     */
    protected BaseDBFlowSeriesRepository(
            Class<M> dtoClass, EntityConverter<T, M> converter,
            SeriesRepository.QueryFactory<T> queryFactory) {
        this.dtoClass = dtoClass;
        this.converter = converter;
        this.queryFactory = queryFactory;
    }

    /**
     * Bridges the callback-based async transaction to a Completable; outcomes arriving after
     * disposal are dropped rather than emitted.
     */
    private Completable rxExecuteTransaction(ITransaction transaction) {
        return Completable.create(emitter -> {
            Transaction executeTransaction =
                    FlowManager.getDatabaseForTable(dtoClass)
                            .beginTransactionAsync(transaction)
                            .success(transaction1 -> {
                                if (!emitter.isDisposed()) {
                                    emitter.onComplete();
                                }
                            })
                            .error((transaction12, error) -> {
                                if (!emitter.isDisposed()) {
                                    emitter.onError(error);
                                }
                            })
                            .build();

            executeTransaction.execute();

            // Disposal cancels the transaction; if the subscriber has already disposed, RxJava
            // runs this cancellable at once.
            emitter.setCancellable(executeTransaction::cancel);
        });
    }

    @Override
    public Single<Long> add(T object) {
        // The change signal fires only after a successful insert; a failed insert emits nothing to
        // listeners.
        return converter
                .fromBo(object)
                .insert()
                .doOnSuccess(insertedId -> tableChangeSubject.onNext(true));
    }

    /**
     * Updates if DTO object exists by updating it, otherwise will insert as part of {@link
     * #rxExecuteTransaction(ITransaction)}.
     */
    @Override
    public Completable addAll(Collection<T> objects) {
        // Everything runs in one transaction. An id above 0 is updated first and inserted if no
        // row was updated; an id of 0 or below always inserts. Example: id 7 with no row 7 is
        // inserted.
        return rxExecuteTransaction(
                        new ProcessModelTransaction.Builder<>(
                                        (T o, DatabaseWrapper databaseWrapper) -> {
                                            M dbModel = converter.fromBo(o);

                                            Single<?> action =
                                                    o.getId() > 0
                                                            ? dbModel
                                                                    .update()
                                                                    .flatMap(
                                                                            updated ->
                                                                                    updated
                                                                                            ? Single
                                                                                                    .just(
                                                                                                            o
                                                                                                                    .getId())
                                                                                            : dbModel
                                                                                                    .insert())
                                                            : dbModel.insert();
                                            // Blocks the transaction's thread until this object's
                                            // write finishes, so objects are written one at a time
                                            // in collection order.
                                            action.blockingGet();
                                        })
                                .addAll(objects)
                                .build())
                .doOnComplete(() -> tableChangeSubject.onNext(true));
    }

    @Override
    public Completable clear() {
        // Delete.table runs synchronously on subscription; the change signal follows only if it
        // does not throw.
        return Completable.fromAction(() -> Delete.table(dtoClass))
                .doOnComplete(() -> tableChangeSubject.onNext(true));
    }

    /** The object is removed only if an exact object exists at the corresponding id. */
    @Override
    public Completable delete(T object) {
        // A false delete result means no matching row; it becomes a DeleteException, and listeners
        // get no change signal.
        return converter
                .fromBo(object)
                .delete()
                .flatMapCompletable(
                        isDeleted ->
                                isDeleted
                                        ? Completable.complete()
                                        : Completable.error(
                                                new DeleteException(
                                                        "There is no item to delete: " + object)))
                .doOnComplete(() -> tableChangeSubject.onNext(true));
    }

    /**
     * The object is removed only if an exact object exists at the corresponding id, ie will ignore
     * all non-existing elements of the {@code objects}.
     */
    @Override
    public Completable deleteAll(Collection<T> objects) {
        // Conversion happens eagerly at call time; a converter failure throws here instead of
        // arriving as an error signal.
        List<M> dbObjects = new ArrayList<>();
        for (T object : objects) {
            dbObjects.add(converter.fromBo(object));
        }
        return rxExecuteTransaction(
                        FastStoreModelTransaction.deleteBuilder(
                                        FlowManager.getModelAdapter(dtoClass))
                                .addAll(dbObjects)
                                .build())
                .doOnComplete(() -> tableChangeSubject.onNext(true));
    }

    /** The flowable of this repository. Can be exposed for external listening. */
    public Flowable<? extends SeriesRepository<T>> listen() {
        // Listeners receive this repository, not the changed rows, and must query again. MISSING
        // does no buffering or dropping, so a slow consumer can hit MissingBackpressureException.
        return tableChangeSubject.hide().map(changed -> this).toFlowable(BackpressureStrategy.MISSING);
    }

    @Override
    public Flowable<T> query(SeriesRepository.Query<T> query) {
        // Any other Query subclass is rejected by a synchronous throw, not through the returned
        // Flowable.
        if (!(query instanceof DBFlowQuery)) {
            throw new IllegalArgumentException("Query have to be instance of " + DBFlowQuery.class
                    + ", use queryFactory() to retrieve a query");
        }
        return ((DBFlowQuery<T>) query).apply();
    }

    @Override
    public Flowable<T> queryAll() {
        // The injected factory's queryAll() must return a DBFlowQuery, or this call throws.
        return query(queryFactory().queryAll());
    }

    /**
     * Provides a factory that creates a {@link SeriesRepository.Query query} for data of this
     * repository.
     *
     * @return Non {@code null} factory.
     */
    public SeriesRepository.QueryFactory<T> queryFactory() {
        return queryFactory;
    }
}
