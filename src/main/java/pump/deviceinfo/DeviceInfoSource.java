package pump.deviceinfo;

import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;

import io.reactivex.c0_2;

/**
 * Supplies the device information. Callers receive it wrapped in c0_2 rather than directly.
 */
public interface DeviceInfoSource {

  c0_2<DeviceInfo> getDeviceInfo();
}
