/*
 * Query factory for cached slice records that gives the history code a SliceRecordCallback, and it
 * turns record index ranges into queries on the _id column of SliceRecordDto.
 */
package com.pririrex.minimed.data.repository.dbflow.slicerecord;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowQueryFactory;
import com.pririrex.minimed.data.repository.dbflow.DBFlowQuery;

import pump.history.SliceRecordCallback;

public class SliceRecordDBFlowQueryFactory
        extends BaseDBFlowQueryFactory<SliceRecordDto, SliceRecord> implements SliceRecordCallback {
    SliceRecordDBFlowQueryFactory(SliceRecordConverter converter) {
        super(SliceRecordDto.class, SliceRecordDto_Table._id, converter);
    }

    @Override
    public DBFlowQuery<SliceRecord> queryRange(long fromIndex, long toIndex) {
        // Both bounds are shifted up by one to match the stored ids, which the converter sets to
        // the record id plus one; for example, indices 0 to 9 query rows with _id 1 to 10.
        return super.queryRangeQuery(fromIndex + 1, toIndex + 1);
    }
}
