/*
 * Specializes the base DBFlow query factory for slice metrics by passing it the DTO class, the
 * `_id` column property and the converter. It also exposes the result as a SliceMetricCallback.
 */
package com.pririrex.minimed.data.repository.dbflow.slicemetric;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceMetric;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowQueryFactory;

import app.history.slice.SliceMetricCallback;

public class SliceMetricDBFlowQueryFactory extends BaseDBFlowQueryFactory<SliceMetricDto, SliceMetric>
        implements SliceMetricCallback {
    SliceMetricDBFlowQueryFactory(SliceMetricConverter converter) {
        super(SliceMetricDto.class, SliceMetricDto_Table._id, converter);
    }
}
