/*
 * Dagger factory for an Android Handler. Each get() runs SakeModule.createHandler, which starts a
 * new HandlerThread, so two get() calls yield handlers on two different threads.
 */
package app.pairing.session;

import android.os.Handler;

import dagger.internal.Factory;

public final class HandlerFactory implements Factory<Handler> {
    public static HandlerFactory getInstance() {
        return HandlerHolder.getInstance();
    }

    public static Handler provideHandler() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SakeModule.createHandler());
    }

    @Override
    public Handler get() {
        return provideHandler();
    }

    private static final class HandlerHolder {
        private static final HandlerFactory INSTANCE = new HandlerFactory();

        static HandlerFactory getInstance() {
            return INSTANCE;
        }
    }
}
