/*
 * Series repository for read-timing records, built from the converter and the query factory and
 * offered through TransferBlockReadRepository.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockReadMetric;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowSeriesRepository;

import app.history.transfer.TransferBlockReadListener;
import app.history.transfer.TransferBlockReadRepository;

public class TransferBlockReadMetricDBFlowRepository
        extends BaseDBFlowSeriesRepository<TransferBlockReadMetricDto, TransferBlockReadMetric>
        implements TransferBlockReadRepository {

    TransferBlockReadMetricDBFlowRepository(TransferBlockReadMetricConverter converter,
                                            TransferBlockReadMetricDBFlowQueryFactory queryFactory) {
        super(TransferBlockReadMetricDto.class, converter, queryFactory);
    }

    /**
     * Narrows the base query factory to TransferBlockReadListener; the cast holds as long as the
     * base returns the query factory passed to the constructor, whose class implements that
     * interface.
     */
    @Override
    public TransferBlockReadListener queryFactory() {
        return (TransferBlockReadListener) super.queryFactory();
    }
}
