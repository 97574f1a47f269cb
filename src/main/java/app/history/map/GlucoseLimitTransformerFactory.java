/*
 * Dagger factory whose getInstance returns one lazily created shared factory, while create and get
 * each build a new GlucoseLimitTransformer, which holds no instance state.
 */
package app.history.map;

import dagger.internal.Factory;

public final class GlucoseLimitTransformerFactory implements Factory<GlucoseLimitTransformer> {
    public static GlucoseLimitTransformerFactory getInstance() {
        return GlucoseLimitTransformerFactory.InstanceHolder.getInstance();
    }

    public static GlucoseLimitTransformer create() {
        return new GlucoseLimitTransformer();
    }

    @Override
    public GlucoseLimitTransformer get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final GlucoseLimitTransformerFactory INSTANCE = new GlucoseLimitTransformerFactory();

        static GlucoseLimitTransformerFactory getInstance() {
            return GlucoseLimitTransformerFactory.InstanceHolder.INSTANCE;
        }
    }
}
