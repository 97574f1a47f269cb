package com.pririrex.minimed.data.repository.dbflow.slicemetric;

import ej.d_2;

import ik.a_2;

/**
 * Each get() builds a new query factory around the converter the provider returns at that time.
 * Nothing is kept between calls.
 */
public final class SliceMetricDBFlowQueryFactory_Factory
        implements d_2<SliceMetricDBFlowQueryFactory> {
    private final a_2<SliceMetricConverter> converterProvider;

    public SliceMetricDBFlowQueryFactory_Factory(a_2<SliceMetricConverter> converterProvider) {
        this.converterProvider = converterProvider;
    }

    @Override
    public SliceMetricDBFlowQueryFactory get() {
        return newInstance(converterProvider.get());
    }

    public static SliceMetricDBFlowQueryFactory_Factory create(
            a_2<SliceMetricConverter> converterProvider) {
        return new SliceMetricDBFlowQueryFactory_Factory(converterProvider);
    }

    public static SliceMetricDBFlowQueryFactory newInstance(
            SliceMetricConverter converter) {
        return new SliceMetricDBFlowQueryFactory(converter);
    }
}
