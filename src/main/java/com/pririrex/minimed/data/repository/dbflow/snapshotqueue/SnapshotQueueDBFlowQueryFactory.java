/*
 * Builds lazy DBFlow read queries over the snapshot queue table, ordered by ascending _id so the
 * lowest id is the queue head. Each query wraps an RXSQLite list query, flattens the list into a
 * Flowable and maps every row through the converter into a QueuedSnapshot.
 */
package com.pririrex.minimed.data.repository.dbflow.snapshotqueue;

import com.pririrex.minimed.data.repository.SeriesRepository;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowQueryFactory;
import com.pririrex.minimed.data.repository.dbflow.DBFlowQuery;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import io.reactivex.Flowable;

import data.query.InQueueRepository;

import queue.QueuedSnapshot;

public class SnapshotQueueDBFlowQueryFactory extends BaseDBFlowQueryFactory<QueuedSnapshotDto, QueuedSnapshot>
        implements InQueueRepository {

    public SnapshotQueueDBFlowQueryFactory(QueuedSnapshotConverter entityConverter) {
        // Uses _id as the key column, the same column that sets the queue order below.
        super(QueuedSnapshotDto.class, QueuedSnapshotDto_Table._id, entityConverter);
    }

    @Override
    public SeriesRepository.Query<QueuedSnapshot> queryFirstInQueue() {
        return new DBFlowQuery<QueuedSnapshot>() {
            @Override
            public Flowable<QueuedSnapshot> apply() {
                // Ascending _id with limit 1 picks the lowest-id row; on an empty table the list
                // is empty and flatMapPublisher completes the Flowable without emitting, so
                // subscribers get no item rather than an error.
                return RXSQLite.rx(new Select()
                        .from(dtoClass)
                        .orderBy(QueuedSnapshotDto_Table._id, true)
                        .limit(1))
                        .queryList()
                        .flatMapPublisher(Flowable::fromIterable)
                        .map(converter::fromDto);
            }
        };
    }

    /**
     * Same ordering as queryFirstInQueue without the limit, so its first item is that head. It is
     * not part of InQueueRepository, so callers need this concrete type.
     */
    public SeriesRepository.Query<QueuedSnapshot> queryOrderedByQueuePosition() {
        return new DBFlowQuery<QueuedSnapshot>() {
            @Override
            public Flowable<QueuedSnapshot> apply() {
                // Every row is loaded into one list before any item is emitted, so a long queue is
                // held in memory at once.
                return RXSQLite.rx(new Select()
                        .from(dtoClass)
                        .orderBy(QueuedSnapshotDto_Table._id, true))
                        .queryList()
                        .flatMapPublisher(Flowable::fromIterable)
                        .map(converter::fromDto);
            }
        };
    }
}
