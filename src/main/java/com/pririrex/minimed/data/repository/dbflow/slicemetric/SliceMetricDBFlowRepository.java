/*
 * Persists SliceMetric objects as SliceMetricDto rows by wiring the converter and slice-metric
 * query factory into the base series repository. It also narrows queryFactory to the
 * SliceMetricCallback type that SliceMetricRepository callers use.
 */
package com.pririrex.minimed.data.repository.dbflow.slicemetric;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceMetric;
import com.pririrex.minimed.data.repository.dbflow.BaseDBFlowSeriesRepository;

import app.history.slice.SliceMetricCallback;
import app.history.slice.SliceMetricRepository;

public class SliceMetricDBFlowRepository extends BaseDBFlowSeriesRepository<SliceMetricDto, SliceMetric>
        implements SliceMetricRepository {

    SliceMetricDBFlowRepository(
            SliceMetricConverter converter,
            SliceMetricDBFlowQueryFactory queryFactory) {
        super(SliceMetricDto.class,converter,queryFactory);
    }

    @Override
    public SliceMetricCallback queryFactory() {
        // The constructor accepts only a SliceMetricDBFlowQueryFactory, which implements
        // SliceMetricCallback, so this cast succeeds as long as the base returns the object it was
        // given.
        return (SliceMetricCallback) super.queryFactory();
    }
}
