/*
 * Bundles the advertising settings, advertise data and scan response into one value object that is
 * compared and hashed across all three fields, so two instances built from equal parts count as
 * equal; StartAdvertisingRequest carries it as its payload.
 */
package advertising;

import java.util.Objects;

import app.advertise.AdvertiseDataProxy;
import app.advertise.AdvertiseSettingsProxy;

public class AdvertisingParameters {

    private AdvertiseSettingsProxy settings;
    private AdvertiseDataProxy advertiseData;
    private AdvertiseDataProxy scanResponse;

    public AdvertisingParameters(AdvertiseSettingsProxy settings, AdvertiseDataProxy advertiseData, AdvertiseDataProxy scanResponse) {
        this.settings = settings;
        this.advertiseData = advertiseData;
        this.scanResponse = scanResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals a plain one, even with the
        // same fields, and Objects.equals lets any field be null.
        if (o == null || getClass() != o.getClass()) return false;
        AdvertisingParameters that = (AdvertisingParameters) o;
        return Objects.equals(settings, that.settings) &&
                Objects.equals(advertiseData, that.advertiseData) &&
                Objects.equals(scanResponse, that.scanResponse);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                settings,
                advertiseData,
                scanResponse);
    }

    @Override
    public String toString() {
        return "StartAdvertisingRequestParameters{" +
                "settings=" + settings +
                ", advertiseData=" + advertiseData +
                ", scanResponse=" + scanResponse +
                '}';
    }
}
