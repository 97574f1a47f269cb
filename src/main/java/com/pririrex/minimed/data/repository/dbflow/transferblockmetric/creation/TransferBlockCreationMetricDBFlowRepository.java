/*
 * Series repository for creation metrics, built from the converter and the query factory. The base
 * class receives both along with the row class. queryFactory forwards to the base implementation
 * so the SeriesRepository contract can return it.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockCreationMetric;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowSeriesRepository;

import com.pririrex.minimed.data.repository.SeriesRepository.QueryFactory;
import com.pririrex.minimed.data.repository.SeriesRepository;

public class TransferBlockCreationMetricDBFlowRepository
        extends BaseDBFlowSeriesRepository<TransferBlockCreationMetricDto, TransferBlockCreationMetric>
        implements SeriesRepository<TransferBlockCreationMetric> {

    /**
     * The constructor is package-private, so callers get repositories through the factory in this
     * package.
     */
    TransferBlockCreationMetricDBFlowRepository(
            TransferBlockCreationMetricConverter converter,
            TransferBlockCreationMetricDBFlowQueryFactory queryFactory) {
        super(TransferBlockCreationMetricDto.class, converter, queryFactory);
    }

    @Override
    public QueryFactory<TransferBlockCreationMetric> queryFactory() {
        return super.queryFactory();
    }
}
