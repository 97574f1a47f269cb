package com.pririrex.minimed.data.repository.dbflow.slicemetric;

import ej.d_2;

import ik.a_2;

/**
 * Each get() builds a new repository. The two providers are asked separately, so the converter
 * given to the repository need not be the same instance as the one held by the query factory.
 */
public final class SliceMetricDBFlowRepository_Factory
        implements d_2<SliceMetricDBFlowRepository> {
    private final a_2<SliceMetricConverter> converterProvider;

    private final a_2<SliceMetricDBFlowQueryFactory> queryFactoryProvider;

    public SliceMetricDBFlowRepository_Factory(a_2<SliceMetricConverter> converterProvider,
                                               a_2<SliceMetricDBFlowQueryFactory> queryFactoryProvider) {
        this.converterProvider = converterProvider;
        this.queryFactoryProvider = queryFactoryProvider;
    }

    @Override
    public SliceMetricDBFlowRepository get() {
        return newInstance(converterProvider.get(), queryFactoryProvider.get());
    }

    public static SliceMetricDBFlowRepository_Factory create(
            a_2<SliceMetricConverter> converterProvider,
            a_2<SliceMetricDBFlowQueryFactory> queryFactoryProvider) {
        return new SliceMetricDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
    }

    public static SliceMetricDBFlowRepository newInstance(
            SliceMetricConverter converter,
            SliceMetricDBFlowQueryFactory queryFactory) {
        return new SliceMetricDBFlowRepository(converter, queryFactory);
    }
}
