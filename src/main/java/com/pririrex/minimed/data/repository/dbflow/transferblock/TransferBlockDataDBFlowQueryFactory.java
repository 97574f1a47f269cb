/*
 * Query factory for cached transfer blocks that translates sequence-number ranges into the row id
 * ranges used by the table's _id key.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblock;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockData;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowQueryFactory;
import com.pririrex.minimed.data.repository.dbflow.DBFlowQuery;

import history.transfer.TransferBlockCallback;

public class TransferBlockDataDBFlowQueryFactory
        extends BaseDBFlowQueryFactory<TransferBlockDataDto, TransferBlockData> implements TransferBlockCallback {

    TransferBlockDataDBFlowQueryFactory(TransferBlockDataConverter entityConverter) {
        super(TransferBlockDataDto.class, TransferBlockDataDto_Table._id, entityConverter);
    }

    // Sequence numbers are shifted by one to match the stored row ids.
    @Override
    public DBFlowQuery<TransferBlockData> queryRange(final long start, final long end) {
        // For example queryRange(0, 9) asks the base range query for ids 1 to 10, matching the
        // converter's id = sequence + 1 rule.
        return super.queryRangeQuery(start + 1, end + 1);
    }
}
