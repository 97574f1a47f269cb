/*
 * Series repository of HistoryData records that adds a HistoryQueries factory for building queries
 * and a Flowable that emits the repository itself to listeners.
 */
package app.history;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.repository.SeriesRepository;

import io.reactivex.Flowable;

public interface HistoryDataRepository extends SeriesRepository<HistoryData> {
    /**
     * @return A query factory
     */
    HistoryQueries queryFactory();

    Flowable<HistoryDataRepository> listen();
}
