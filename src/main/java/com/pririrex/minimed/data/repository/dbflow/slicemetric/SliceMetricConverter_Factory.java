/*
 * Dagger factory for SliceMetricConverter. The factory itself is a single shared instance, while
 * each get builds a new converter.
 */
package com.pririrex.minimed.data.repository.dbflow.slicemetric;

import dagger.internal.Factory;

public final class SliceMetricConverter_Factory implements Factory<SliceMetricConverter> {
    @Override
    public SliceMetricConverter get() {
        return newInstance();
    }

    public static SliceMetricConverter_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static SliceMetricConverter newInstance() {
        return new SliceMetricConverter();
    }

    /**
     * This holder class is initialized on the first create call, and class initialization yields
     * exactly one factory even when threads race.
     */
    private static final class InstanceHolder {
        private static final SliceMetricConverter_Factory INSTANCE = new SliceMetricConverter_Factory();

        static SliceMetricConverter_Factory getInstance() {
            return INSTANCE;
        }
    }
}
