/*
 * A Dagger factory that holds one Provider per constructor argument of BleNgpSnapshotBuilder. On
 * each get() call it resolves all four providers and builds a new builder.
 */
package app.syvador.periodic;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import java.util.Base64;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies BleNgpSnapshotBuilder instances from four fields of type Provider.
 */
public final class BleNgpSnapshotBuilderFactory implements Factory<BleNgpSnapshotBuilder> {
    private final Provider<PumpDataSource> dataProvider;
    private final Provider<Clock> clock;
    private final Provider<EnvironmentInfoProvider> uidProvider;
    private final Provider<Base64.Encoder> encoder;

    public BleNgpSnapshotBuilderFactory(
            Provider<PumpDataSource> dataProvider,
            Provider<Clock> clock,
            Provider<EnvironmentInfoProvider> uidProvider,
            Provider<Base64.Encoder> encoder) {
        this.dataProvider = dataProvider;
        this.clock = clock;
        this.uidProvider = uidProvider;
        this.encoder = encoder;
    }

    /**
     * Static entry point equivalent to calling the constructor with the same four providers.
     */
    public static BleNgpSnapshotBuilderFactory create(
            Provider<PumpDataSource> dataProvider,
            Provider<Clock> clock,
            Provider<EnvironmentInfoProvider> uidProvider,
            Provider<Base64.Encoder> encoder) {
        return new BleNgpSnapshotBuilderFactory(dataProvider, clock, uidProvider, encoder);
    }

    /**
     * Builds directly from already-resolved dependencies. get() also goes through this method.
     */
    public static BleNgpSnapshotBuilder createInstance(
            PumpDataSource dataProvider,
            Clock clock,
            EnvironmentInfoProvider uidProvider,
            Base64.Encoder encoder) {
        return new BleNgpSnapshotBuilder(dataProvider, clock, uidProvider, encoder);
    }

    @Override
    public BleNgpSnapshotBuilder get() {
        // Providers are resolved on every call, not at construction, so each get() yields a
        // distinct builder with whatever the providers return at that moment.
        return createInstance(
                dataProvider.get(),
                clock.get(),
                uidProvider.get(),
                encoder.get());
    }
}
