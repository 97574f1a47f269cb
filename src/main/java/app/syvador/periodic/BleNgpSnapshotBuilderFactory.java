package app.syvador.periodic;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;

import java.util.Base64;

import app.platform.Clock;
import app.platform.EnvironmentInfoProvider;

import ej.d_2;

import ik.a_2;

/**
 * Supplies BleNgpSnapshotBuilder instances from four fields of type a_2.
 */
public final class BleNgpSnapshotBuilderFactory implements d_2<BleNgpSnapshotBuilder> {
    private final a_2<PumpDataSource> dataProvider;
    private final a_2<Clock> clock;
    private final a_2<EnvironmentInfoProvider> uidProvider;
    private final a_2<Base64.Encoder> encoder;

    public BleNgpSnapshotBuilderFactory(
            a_2<PumpDataSource> dataProvider,
            a_2<Clock> clock,
            a_2<EnvironmentInfoProvider> uidProvider,
            a_2<Base64.Encoder> encoder) {
        this.dataProvider = dataProvider;
        this.clock = clock;
        this.uidProvider = uidProvider;
        this.encoder = encoder;
    }

    public static BleNgpSnapshotBuilderFactory create(
            a_2<PumpDataSource> dataProvider,
            a_2<Clock> clock,
            a_2<EnvironmentInfoProvider> uidProvider,
            a_2<Base64.Encoder> encoder) {
        return new BleNgpSnapshotBuilderFactory(dataProvider, clock, uidProvider, encoder);
    }

    /**
     * Builds a builder directly from ready values, without the factory's fields.
     */
    public static BleNgpSnapshotBuilder createInstance(
            PumpDataSource dataProvider,
            Clock clock,
            EnvironmentInfoProvider uidProvider,
            Base64.Encoder encoder) {
        return new BleNgpSnapshotBuilder(dataProvider, clock, uidProvider, encoder);
    }

    /**
     * Creates a new builder on every call, using what each field's get returns at that moment.
     */
    @Override
    public BleNgpSnapshotBuilder get() {
        return createInstance(
                dataProvider.get(),
                clock.get(),
                uidProvider.get(),
                encoder.get());
    }
}
