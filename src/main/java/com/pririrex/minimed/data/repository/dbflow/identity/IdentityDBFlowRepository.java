/*
 * Stores one JSON-serialized object per key in the IdentityRecord table and exposes reads, writes
 * and change streams as RxJava types. Keys come from the uuid of the class's @Identity annotation,
 * or from the class name in addByClassName. add, delete and clear each push a signal into a shared
 * subject once their database work is done. listen rereads the record on each signal and hands it
 * to the event transformer together with the value seen at subscription. Gson converts between
 * objects and the stored text.
 */
package com.pririrex.minimed.data.repository.dbflow.identity;

import com.google.gson.Gson;
import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.repository.KeyedReader;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.repository.dbflow.util.RepositoryEventTypeDeterminantTransformer;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Function;

public class IdentityDBFlowRepository implements TypedRepository, KeyedReader {

    private static final Class<IdentityRecord> TABLE = IdentityRecord.class;

    private final Gson gson;
    /**
     * Serialized so that signals from different threads reach subscribers one at a time. As a
     * PublishSubject it replays nothing, so subscribers see only signals sent after they
     * subscribe.
     */
    private final io.reactivex.subjects.Subject<Boolean> tableChangeSubject = io.reactivex.subjects.PublishSubject.<Boolean>create().toSerialized();

    public IdentityDBFlowRepository(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> Single<T> add(T data) {
        // The annotation check runs as soon as add is called, so a class without @Identity throws
        // IllegalArgumentException right away instead of returning a failed Single; get, delete
        // and listen behave the same way.
        String uid = getIdentitySafely(data.getClass(), "add").uuid();
        return add(data, uid);
    }

    public <T> Single<T> addByClassName(T data) {
        // Uses the fully qualified class name as the key, so the class needs no @Identity
        // annotation; these keys also appear in uuids().
        String uid = data.getClass().getName();
        return add(data, uid);
    }


    public Completable clear() {
        // Deletes every row and then signals listeners once.
        return Completable.fromAction(() -> Delete.table(TABLE))
                .andThen(Completable.fromAction(() -> tableChangeSubject.onNext(true)));
    }

    @Override
    public Completable delete(Class<?> clazz) {
        Identity identity = getIdentitySafely(clazz, "delete");
        // The change signal is sent even when no record matched the key and nothing was deleted.
        return RXSQLite.rx(SQLite.select()
                        .from(TABLE)
                        .where(IdentityRecord_Table.clazz.eq(identity.uuid())))
                .querySingle()
                .flatMapCompletable(identityRecord -> identityRecord.delete().ignoreElement())
                // No stored record still completes; other errors are passed on
                .onErrorResumeNext(throwable -> throwable instanceof NoSuchElementException
                        ? Completable.complete()
                        : Completable.error(throwable))
                .andThen(Completable.fromAction(() -> tableChangeSubject.onNext(true)));
    }

    @Override
    public <T> Maybe<T> get(Class<T> clazz) {
        String uid = getIdentitySafely(clazz, "get").uuid();
        return get(uid, clazz);
    }

    @Override
    public <T> Flowable<RepositoryEvent<T>> listen(Class<T> clazz) {

        String uid = getIdentitySafely(clazz, "listen").uuid();

        // The current value is wrapped in an AtomicReference because Flowables cannot carry null;
        // when no record exists, the reference holds null. On each table change signal, the select
        // for this key is rebuilt and passed to the transformer along with that starting value.
        return get(clazz)
                .toFlowable()
                .map(AtomicReference::new)
                .defaultIfEmpty(new AtomicReference<>(null))
                .flatMap(previous -> observeTableChanges()
                        .map(x -> SQLite.select()
                                .from(TABLE)
                                .where(IdentityRecord_Table.clazz.eq(uid))
                        )
                        .compose(new RepositoryEventTypeDeterminantTransformer<>(
                                uid,
                                clazz,
                                identityRecord -> deserialize(identityRecord.value, clazz),
                                previous.get()))
                );
    }

    public Observable<String> uuids() {
        // Emits the key of every stored record, one per item, and then completes.
        return RXSQLite.rx(SQLite.select().from(TABLE))
                .queryList()
                .flatMapPublisher(Flowable::fromIterable)
                .map(identityRecord -> identityRecord.clazz)
                .toObservable();
    }

    private <T> Single<T> add(T data, String uuid) {

        String serialiedData = serialize(data);
        IdentityRecord record = new IdentityRecord(uuid, serialiedData);

        // Because of the table's conflict rule, the insert replaces any record with the same key.
        // The record is then read back and deserialized, so the caller receives the stored form,
        // and only after that is the change signal sent. If the read-back finds nothing, the
        // Single fails with NoSuchElementException.
        return record.insert()
                .flatMapMaybe(x -> RXSQLite.rx(SQLite.select().from(TABLE).where(IdentityRecord_Table.clazz.eq(uuid))).querySingle())
                .map(identityRecordToTypeFunction((Class<T>) data.getClass()))
                .flatMapSingle(o -> Completable.fromAction(() -> tableChangeSubject.onNext(true)).andThen(Single.just(o)));
    }

    @Override
    public <T> Maybe<T> get(String uid, Class<T> clazz) {

        // querySingle yields an empty Maybe when no row matches the key.
        return RXSQLite.rx(SQLite.select().from(TABLE).where(IdentityRecord_Table.clazz.eq(uid))).querySingle()
                .map(identityRecord -> identityRecord.value)
                .flatMap(json -> {
                    T result = deserialize(json, clazz);
                    // Gson can return null, and RxJava cannot emit null, so that case becomes an
                    // empty Maybe.
                    if (result == null) {
                        return Maybe.empty();
                    } else {
                        return Maybe.just(result);
                    }
                });
    }

    private <T> String serialize(T data) {
        return gson.toJson(data);
    }

    private <T> T deserialize(String data, Class<T> clazz) {
        return gson.fromJson(data, clazz);
    }

    private <T> Identity getIdentitySafely(Class<T> clazz, String methodName) {

        Identity identity = clazz.getAnnotation(Identity.class);
        if(identity == null){
            throw new IllegalArgumentException(methodName + "() @Identity annotation is missing for the: " + clazz.getName());
        }

        return identity;
    }

    private <T> Function<IdentityRecord, T> identityRecordToTypeFunction(Class<T> clazz) {
        return identityRecord -> deserialize(identityRecord.value, clazz);
    }

    private Flowable<Boolean> observeTableChanges() {
        // hide keeps callers from casting the stream back to the subject and emitting into it.
        // MISSING applies no buffering or dropping to the signals.
        return tableChangeSubject
                .hide()
                .toFlowable(BackpressureStrategy.MISSING);
    }
}
