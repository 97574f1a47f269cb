/*
 * Series repository for the snapshot queue that narrows the base repository's query factory,
 * change stream and count to the queue types. The query factory it exposes supplies the
 * head-of-queue query.
 */
package com.pririrex.minimed.data.repository.dbflow.snapshotqueue;

import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowSeriesRepository;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import io.reactivex.Single;
import io.reactivex.Flowable;

import data.query.InQueueRepository;
import data.query.QueueRepository;

import queue.QueuedSnapshot;

public class SnapshotQueueDBFlowRepository extends BaseDBFlowSeriesRepository<QueuedSnapshotDto, QueuedSnapshot>
        implements QueueRepository {

    SnapshotQueueDBFlowRepository(QueuedSnapshotConverter entityConverter, SnapshotQueueDBFlowQueryFactory queryFactory) {
        super(QueuedSnapshotDto.class, entityConverter, queryFactory);
    }

    @Override
    public InQueueRepository queryFactory() {
        // The cast holds because the only constructor accepts a SnapshotQueueDBFlowQueryFactory,
        // which implements InQueueRepository.
        return (InQueueRepository) super.queryFactory();
    }

    @Override
    public Flowable<QueueRepository> listen() {
        // Generics do not allow a direct cast between Flowable type arguments, so it goes through
        // the raw type; the cast is unchecked, so emitted items are not verified until a
        // subscriber uses them as QueueRepository.
        return (Flowable<QueueRepository>) (Flowable) super.listen();
    }

    @Override
    public Single<Long> count() {
        // fromCallable defers the COUNT query until subscription and reruns it for each
        // subscriber, so the result reflects the table at that moment.
        return Single.fromCallable(() ->
                new Select(Method.count())
                        .from(QueuedSnapshotDto.class)
                        .count());
    }
}
