/*
 * Groups getters for pump data, pump history, pump time, time-in-range data, device id, BLE
 * status, feature flags and the SakeKeysConfigurator; AppComponent extends it, so code holding the
 * component reaches these sources without knowing how they are built.
 */
package app.component2;

import app.ble.BleStatusProvider;
import app.device.DeviceIdSource;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider;
import com.pririrex.minimed.bl.notification.FeatureFlags;
import drarotro.SakeKeysConfigurator;

public interface DataAccess {
    TimeInRangeDataProvider getTimeInRangeProvider();

    DeviceIdSource getDeviceIdSource();

    PumpTimeSource getPumpTimeSource();

    FeatureFlags getFeatureFlagSource();

    BleStatusProvider getBleStatusProvider();

    SakeKeysConfigurator getSakeKeysConfigurator();

    PumpHistorySource getPumpHistorySource();

    PumpDataSource getPumpSource();
}
