/*
 * Slice record repository built on the shared series repository base, using the slice record
 * converter and query factory and exposing that query factory as the SliceRecordCallback the
 * history code uses.
 */
package com.pririrex.minimed.data.repository.dbflow.slicerecord;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowSeriesRepository;

import pump.history.SliceRecordCallback;
import pump.history.SliceRecordRepository;

public class SliceRecordDBFlowRepository extends BaseDBFlowSeriesRepository<SliceRecordDto, SliceRecord>
        implements SliceRecordRepository {

    SliceRecordDBFlowRepository(SliceRecordConverter converter,
                                SliceRecordDBFlowQueryFactory queryFactory) {
        super(SliceRecordDto.class, converter, queryFactory);
    }

    @Override
    public SliceRecordCallback queryFactory() {
        // The cast holds when the base returns the factory it was given at construction, a
        // SliceRecordDBFlowQueryFactory, which implements SliceRecordCallback.
        return (SliceRecordCallback) super.queryFactory();
    }
}
