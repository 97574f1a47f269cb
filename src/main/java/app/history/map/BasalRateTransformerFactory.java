/*
 * Dagger factory that hands out one lazily created shared factory through a holder class and
 * builds a new BasalRateTransformer on every get or create call.
 */
package app.history.map;

import dagger.internal.Factory;

public final class BasalRateTransformerFactory implements Factory<BasalRateTransformer> {
    public static BasalRateTransformerFactory getInstance() {
        return BasalRateTransformerFactory.InstanceHolder.getInstance();
    }

    public static BasalRateTransformer create() {
        return new BasalRateTransformer();
    }

    @Override
    public BasalRateTransformer get() {
        return create();
    }

    /**
     * The holder class is loaded on the first getInstance call, and INSTANCE is created once at
     * that point.
     */
    private static final class InstanceHolder {
        private static final BasalRateTransformerFactory INSTANCE = new BasalRateTransformerFactory();

        static BasalRateTransformerFactory getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
