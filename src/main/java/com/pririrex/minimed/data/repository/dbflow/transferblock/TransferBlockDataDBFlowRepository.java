/*
 * Series repository for cached transfer blocks that exposes its query factory as the range-query
 * callback type.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblock;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockData;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowSeriesRepository;

import history.transfer.TransferBlockCallback;
import history.transfer.TransferBlockRepository;

public class TransferBlockDataDBFlowRepository
        extends BaseDBFlowSeriesRepository<TransferBlockDataDto, TransferBlockData> implements TransferBlockRepository {

    TransferBlockDataDBFlowRepository(TransferBlockDataConverter entityConverter,
                                      TransferBlockDataDBFlowQueryFactory queryFactory) {
        super(TransferBlockDataDto.class, entityConverter, queryFactory);
    }

    @Override
    public TransferBlockCallback queryFactory() {
        // The cast relies on the base returning the factory passed in, which the only constructor
        // types as TransferBlockDataDBFlowQueryFactory, a TransferBlockCallback.
        return (TransferBlockCallback) super.queryFactory();
    }
}
