package data.query;

import com.pririrex.minimed.data.repository.SeriesRepository;

import queue.QueuedSnapshot;

/**
 * Query factory for queued snapshots that adds a query for the head of the queue.
 */
public interface InQueueRepository extends SeriesRepository.QueryFactory<QueuedSnapshot> {

    /**
     * @return a Query that retrieves the first element in queue
     * */
    SeriesRepository.Query<QueuedSnapshot> queryFirstInQueue();
}
