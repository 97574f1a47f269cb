/*
 * Exposes the DBFlow series repository for HistoryDataDto rows as a HistoryDataRepository,
 * narrowing the inherited listen() and queryFactory() results to the history types.
 */
package com.pririrex.minimed.data.repository.dbflow.history;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowSeriesRepository;

import app.history.HistoryDataRepository;
import app.history.HistoryQueries;

import io.reactivex.Flowable;

public class HistoryDataDBFlowRepository extends BaseDBFlowSeriesRepository<HistoryDataDto, HistoryData> implements HistoryDataRepository {

    /**
     * Package-private, so code outside this package gets instances through the injection factory.
     */
    HistoryDataDBFlowRepository(HistoryDataConverter converter, HistoryDataDBFlowQueryFactory queryFactory) {
        super(HistoryDataDto.class, converter, queryFactory);
    }

    @Override
    public Flowable<HistoryDataRepository> listen() {
        // The cast goes through the raw Flowable to re-type the stream; it adds no runtime check
        // on the emitted items.
        return (Flowable<HistoryDataRepository>) (Flowable) super.listen();
    }

    @Override
    public HistoryQueries queryFactory() {
        // The cast holds when the base returns the query factory given to the constructor, a
        // HistoryDataDBFlowQueryFactory, which implements HistoryQueries.
        return (HistoryQueries) super.queryFactory();
    }
}
