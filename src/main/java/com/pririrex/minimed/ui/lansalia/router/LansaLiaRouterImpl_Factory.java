/*
 * Supplies LansaLiaRouterImpl to Dagger through its no-argument constructor, so each router uses
 * the default step table. create() returns one shared factory from a holder class loaded on first
 * use, while get() builds a new router on every call.
 */
package com.pririrex.minimed.ui.lansalia.router;

import dagger.internal.Factory;

public final class LansaLiaRouterImpl_Factory implements Factory<LansaLiaRouterImpl> {
    @Override
    public LansaLiaRouterImpl get() {
        return newInstance();
    }

    public static LansaLiaRouterImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static LansaLiaRouterImpl newInstance() {
        return new LansaLiaRouterImpl();
    }

    private static final class InstanceHolder {
        private static final LansaLiaRouterImpl_Factory INSTANCE = new LansaLiaRouterImpl_Factory();

        static LansaLiaRouterImpl_Factory getInstance() {
            return INSTANCE;
        }
    }
}
