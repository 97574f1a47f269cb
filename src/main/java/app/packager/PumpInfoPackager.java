/*
 * Adds pump identity to a periodic message: the pump serial number goes into the header and a
 * mapped device description into the payload. pack obtains the header and payload through
 * PeriodicAccessor, then waits synchronously on the device info source. When the source yields an
 * empty result, the header and payload are left without pump data.
 */
package app.packager;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.PeriodicHeader;
import com.pririrex.minimed.data.syvador.model.PeriodicPayload;

import periodic.PeriodicAccessor;

import device.info.MedicalDeviceInfoMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Packages information specific to the pump device.
 */
public class PumpInfoPackager extends BasePackager {

    private static final Logger LOG = LoggerFactory.getLogger("PumpInfoPackager");

    private final PumpDataSource deviceInfoSource;

    PumpInfoPackager(PumpDataSource deviceInfoSource) {
        this.deviceInfoSource = deviceInfoSource;
    }

    /**
     * Reads serialNumber straight from the DeviceInfo, while the payload gets the form produced by
     * MedicalDeviceInfoMapper.
     */
    private static void packPumpInfo(PeriodicHeader header, PeriodicPayload payload, DeviceInfo deviceInfo) {
        header.setDeviceSerialNumber(deviceInfo.serialNumber);

        payload.setPumpInfo(MedicalDeviceInfoMapper.toMedicalDeviceInformation(deviceInfo));
    }

    @Override
    public void pack(BleNgpPeriodic periodic) {
        LOG.debug("Collecting Pump information...");
        PeriodicPayload payload = PeriodicAccessor.ensurePayload(periodic);
        PeriodicHeader header = PeriodicAccessor.ensureHeader(periodic);

        // blockingGet holds the calling thread until the source emits, so pack must not run on a
        // thread that cannot block.
        deviceInfoSource.fetchDeviceInfos()
                .blockingGet()
                .ifPresent(di -> packPumpInfo(header, payload, di));

        LOG.debug("Collecting Pump information completed.");
    }
}
