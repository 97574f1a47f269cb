/*
 * Dagger factory that builds a SliceMetricDBFlowQueryFactory from a converter taken from its
 * provider.
 */
package com.pririrex.minimed.data.repository.dbflow.slicemetric;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliceMetricDBFlowQueryFactory_Factory
        implements Factory<SliceMetricDBFlowQueryFactory> {
    private final Provider<SliceMetricConverter> converterProvider;

    public SliceMetricDBFlowQueryFactory_Factory(Provider<SliceMetricConverter> converterProvider) {
        this.converterProvider = converterProvider;
    }

    @Override
    public SliceMetricDBFlowQueryFactory get() {
        // Each get asks the provider for a converter and returns a new query factory. Whether the
        // converter is shared between calls depends only on how its provider is scoped.
        return newInstance(converterProvider.get());
    }

    public static SliceMetricDBFlowQueryFactory_Factory create(
            Provider<SliceMetricConverter> converterProvider) {
        return new SliceMetricDBFlowQueryFactory_Factory(converterProvider);
    }

    public static SliceMetricDBFlowQueryFactory newInstance(
            SliceMetricConverter converter) {
        return new SliceMetricDBFlowQueryFactory(converter);
    }
}
