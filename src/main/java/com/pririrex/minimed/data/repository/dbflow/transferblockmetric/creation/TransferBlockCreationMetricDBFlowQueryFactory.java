/*
 * Ties the shared DBFlow query-factory base to the creation-metric table. It hands the base the
 * row class, the table's _id column property and the converter, so query results come back as
 * metric models rather than rows.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockCreationMetric;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowQueryFactory;

import com.pririrex.minimed.data.repository.SeriesRepository.QueryFactory;

public class TransferBlockCreationMetricDBFlowQueryFactory extends
        BaseDBFlowQueryFactory<TransferBlockCreationMetricDto, TransferBlockCreationMetric>
        implements QueryFactory<TransferBlockCreationMetric> {

    /**
     * The constructor is package-private, so instances come from the factory class in this
     * package.
     */
    TransferBlockCreationMetricDBFlowQueryFactory(TransferBlockCreationMetricConverter converter) {
        super(TransferBlockCreationMetricDto.class, TransferBlockCreationMetricDto_Table._id, converter);
    }
}
