/*
 * Dagger factory that builds a SliceMetricDBFlowRepository from a converter and a query factory,
 * each taken from its own provider.
 */
package com.pririrex.minimed.data.repository.dbflow.slicemetric;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliceMetricDBFlowRepository_Factory
        implements Factory<SliceMetricDBFlowRepository> {
    private final Provider<SliceMetricConverter> converterProvider;

    private final Provider<SliceMetricDBFlowQueryFactory> queryFactoryProvider;

    public SliceMetricDBFlowRepository_Factory(Provider<SliceMetricConverter> converterProvider,
                                               Provider<SliceMetricDBFlowQueryFactory> queryFactoryProvider) {
        this.converterProvider = converterProvider;
        this.queryFactoryProvider = queryFactoryProvider;
    }

    @Override
    public SliceMetricDBFlowRepository get() {
        // The converter and the query factory are fetched separately, so the repository and the
        // converter inside its query factory can be different instances unless the converter
        // binding is scoped. SliceMetricConverter has no fields, so two separate instances convert
        // the same way.
        return newInstance(converterProvider.get(), queryFactoryProvider.get());
    }

    public static SliceMetricDBFlowRepository_Factory create(
            Provider<SliceMetricConverter> converterProvider,
            Provider<SliceMetricDBFlowQueryFactory> queryFactoryProvider) {
        return new SliceMetricDBFlowRepository_Factory(converterProvider, queryFactoryProvider);
    }

    public static SliceMetricDBFlowRepository newInstance(
            SliceMetricConverter converter,
            SliceMetricDBFlowQueryFactory queryFactory) {
        return new SliceMetricDBFlowRepository(converter, queryFactory);
    }
}
