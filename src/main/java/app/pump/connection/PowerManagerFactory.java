package app.pump.connection;

import android.content.Context;
import android.os.PowerManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PowerManagerFactory implements Factory<PowerManager> {
    private final Provider<Context> context;

    public PowerManagerFactory(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public PowerManager get() {
        return Preconditions.checkNotNullFromProvides(ConnectModule.providePowerManager(context.get()));
    }

    public static PowerManagerFactory create(Provider<Context> context) {
        return new PowerManagerFactory(context);
    }
}
