package app.pump.connection;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ConnectModule module;

    public ContextFactory(ConnectModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNullFromProvides(module.getContext());
    }

    public static ContextFactory create(ConnectModule module) {
        return new ContextFactory(module);
    }
}
