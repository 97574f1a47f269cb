/*
 * Supplies a persistent device identifier. On first subscription it reads a stored DeviceId from
 * the repository; if there is none, it generates a random one and stores it. The lookup chain is
 * built once in the constructor and cached, so all later subscribers share its one outcome.
 */
package app.device;

import com.pririrex.minimed.ngpsdk.connect.deviceid.DeviceId;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Maybe;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

import storage.Repository;

public class MobileDeviceIdSource implements DeviceIdSource {
    private final Repository store;
    private final Single<DeviceId> deviceIdObservable;

    public MobileDeviceIdSource(Repository store) {
        this.store = store;
        this.deviceIdObservable = registerDeviceId();
    }

    private static Maybe<DeviceId> createDeviceIdObservable() {
        return Maybe.fromCallable(MobileDeviceIdSource::generateDeviceId);
    }

    private static DeviceId generateDeviceId() throws Exception {
        Random random = new SecureRandom();
        int randomSerial;
        // Only odd serial numbers are used.
        do {
            // nextInt(1_000_000) gives 0 to 999999. The loop rejects even draws, so the result is
            // odd, from 1 to 999999, usually after about two tries.
            randomSerial = random.nextInt(1_000_000);
        } while (randomSerial % 2 == 0);

        // Locale.ROOT keeps ASCII digits and %06d pads to six places, so 4321 becomes "Mobile
        // 004321".
        return new DeviceId(String.format(Locale.ROOT, "Mobile %06d", randomSerial));
    }

    private SingleSource<DeviceId> addDeviceId(DeviceId deviceId) throws Exception {
        return this.store.add(deviceId);
    }

    private static String toValue(DeviceId deviceId) throws Exception {
        return deviceId.getValue();
    }

    private Single<DeviceId> registerDeviceId() {
        // toSingle fails if neither the lookup nor the generation step emits a value, and cache
        // replays that error to every later subscriber.
        return this.store.get(DeviceId.class)
                .switchIfEmpty(createDeviceIdObservable()
                        .flatMapSingleElement(this::addDeviceId))
                .toSingle()
                .cache();
    }

    @Override
    public Single<String> observeValue() {
        return this.deviceIdObservable.map(MobileDeviceIdSource::toValue);
    }
}
