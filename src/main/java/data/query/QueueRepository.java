package data.query;

import com.pririrex.minimed.data.repository.SeriesRepository;

import io.reactivex.Single;

import queue.QueuedSnapshot;

/**
 * Repository of queued snapshots that also exposes its own query factory and an element count.
 */
public interface QueueRepository extends SeriesRepository<QueuedSnapshot> {

    /**
     * @return a query factory associated with this repository
     * */
    InQueueRepository queryFactory();

    /**
     * @return the number of elements currently stored in this Queue
     * */
    Single<Long> count();

}
