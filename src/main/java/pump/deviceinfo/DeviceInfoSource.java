package pump.deviceinfo;

import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;

import io.reactivex.Single;

/**
 * Supplies the device information. Callers receive it wrapped in Single rather than directly.
 */
public interface DeviceInfoSource {

  Single<DeviceInfo> getDeviceInfo();
}
