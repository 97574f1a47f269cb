package com.pririrex.minimed.data.repository.dbflow.snapshotqueue;

import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowSeriesRepository;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;

import io.reactivex.c0_2;
import io.reactivex.j_2;

import query.QueueQueryFactory;
import data.query.QueueRepository;

import queue.QueuedSnapshot;

public class SnapshotQueueDBFlowRepository extends BaseDBFlowSeriesRepository<QueuedSnapshotDto, QueuedSnapshot>
        implements QueueRepository {

    SnapshotQueueDBFlowRepository(QueuedSnapshotConverter entityConverter, SnapshotQueueDBFlowQueryFactory queryFactory) {
        super(QueuedSnapshotDto.class, entityConverter, queryFactory);
    }

    @Override
    public QueueQueryFactory queryFactory() {
        // The cast holds because the only constructor accepts a SnapshotQueueDBFlowQueryFactory,
        // which implements QueueQueryFactory.
        return (QueueQueryFactory) super.queryFactory();
    }

    @Override
    public j_2<QueueRepository> listen() {
        // The raw cast changes only the static type; no check is made on what is emitted.
        return (j_2<QueueRepository>) (j_2) super.listen();
    }

    @Override
    public c0_2<Long> count() {
        // The COUNT query sits inside the lambda, so calling count() alone does not touch the
        // table; it counts every queued row each time the lambda runs.
        return c0_2.E(() ->
                new Select(Method.count())
                        .from(QueuedSnapshotDto.class)
                        .count());
    }
}
