/*
 * Reads device information characteristics through eight callback readers and assembles them into
 * a DeviceInfo. getDeviceInfo starts with an empty builder and chains one read per field with
 * flatMap. Each with-helper maps a read's value into the builder, and the public read methods
 * supply those values: the string values are trimmed, while the system ID and PnP ID are passed
 * through unchanged. The reads run strictly one after another, because each flatMap subscribes to
 * the next read only when the previous one has emitted.
 */
package deviceinfo;

import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.PnpId;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.SystemId;

import deviceinfo.callbacks.FirmwareVersionCallback;
import deviceinfo.callbacks.HardwareRevisionCallback;
import deviceinfo.callbacks.ManufacturerCallback;
import deviceinfo.callbacks.ModelNameCallback;
import deviceinfo.callbacks.PairingKeyCallback;
import deviceinfo.callbacks.PnpIdCallback;
import deviceinfo.callbacks.SerialNumberCallback;
import deviceinfo.callbacks.SystemIdCallback;

import pump.deviceinfo.DeviceInfoSource;

import io.reactivex.Single;
import io.reactivex.SingleSource;

public class DeviceInfoReader implements DeviceInfoSource {

    private final ModelNameCallback firmwareReader;
    private final FirmwareVersionCallback softwareReader;

    private final ManufacturerCallback modelReader;
    private final SerialNumberCallback manufacturerReader;
    private final PairingKeyCallback hardwareReader;
    private final HardwareRevisionCallback serialReader;
    private final SystemIdCallback systemIdReader;
    private final PnpIdCallback pnpIdReader;

    /**
     * DeviceInfoReaderFactory.newInstance calls this package-private constructor and passes its
     * eight arguments in this same order.
     */
    DeviceInfoReader(ModelNameCallback firmwareReader,
            FirmwareVersionCallback softwareReader,
            ManufacturerCallback modelReader,
            SerialNumberCallback manufacturerReader,
            PairingKeyCallback hardwareReader,
            HardwareRevisionCallback serialReader,
            SystemIdCallback systemIdReader,
            PnpIdCallback pnpIdReader) {
        this.firmwareReader = firmwareReader;
        this.softwareReader = softwareReader;
        this.modelReader = modelReader;
        this.manufacturerReader = manufacturerReader;
        this.hardwareReader = hardwareReader;
        this.serialReader = serialReader;
        this.systemIdReader = systemIdReader;
        this.pnpIdReader = pnpIdReader;
    }

    // Reads each characteristic in turn into one builder.
    @Override
    public Single<DeviceInfo> getDeviceInfo() {
        // Field order is firmware, software, model, manufacturer, hardware, serial, system ID,
        // then PnP ID. For example, a firmware read that emits " A1 " stores "A1" before the
        // software read starts. If any read signals an error, for example the serial read, the
        // system ID and PnP ID reads are never subscribed, build is skipped, and the error reaches
        // the caller.
        return Single.<DeviceInfo.Builder>just(new DeviceInfo.Builder())
                .flatMap(b -> withFirmwareVersion(b))
                .flatMap(b -> withSoftwareVersion(b))
                .flatMap(b -> withModelNumber(b))
                .flatMap(b -> withManufacturerName(b))
                .flatMap(b -> withHardwareVersion(b))
                .flatMap(b -> withSerialNumber(b))
                .flatMap(b -> withSystemId(b))
                .flatMap(b -> withPnpId(b))
                .map(DeviceInfo.Builder::build);
    }

    /**
     * Each helper returns the read mapped through a builder setter. The setter's return value
     * becomes the builder that is handed to the next flatMap step.
     */
    private SingleSource<DeviceInfo.Builder> withFirmwareVersion(DeviceInfo.Builder builder) throws Exception {
        return readFirmwareVersion().map(builder::firmwareVersion);
    }

    private SingleSource<DeviceInfo.Builder> withSoftwareVersion(DeviceInfo.Builder builder) throws Exception {
        return readSoftwareVersion().map(builder::softwareVersion);
    }

    private SingleSource<DeviceInfo.Builder> withModelNumber(DeviceInfo.Builder builder) throws Exception {
        return readModelNumber().map(builder::modelNumber);
    }

    private SingleSource<DeviceInfo.Builder> withManufacturerName(DeviceInfo.Builder builder) throws Exception {
        return readManufacturerName().map(builder::manufacturerName);
    }

    private SingleSource<DeviceInfo.Builder> withHardwareVersion(DeviceInfo.Builder builder) throws Exception {
        return readHardwareVersion().map(builder::hardwareVersion);
    }

    private SingleSource<DeviceInfo.Builder> withSerialNumber(DeviceInfo.Builder builder) throws Exception {
        return readSerialNumber().map(builder::serialNumber);
    }

    private SingleSource<DeviceInfo.Builder> withSystemId(DeviceInfo.Builder builder) throws Exception {
        return readSystemId().map(builder::systemId);
    }

    private SingleSource<DeviceInfo.Builder> withPnpId(DeviceInfo.Builder b) throws Exception {
        return readPnpId().map(b::pnpId);
    }

    /**
     * String.trim removes leading and trailing whitespace, so " 2.1 " becomes "2.1", and a value
     * made only of spaces becomes an empty string.
     */
    public Single<String> readHardwareVersion() {
        return hardwareReader.rxRead().map(String::trim);
    }

    public Single<String> readManufacturerName() {
        return manufacturerReader.rxRead().map(String::trim);
    }

    public Single<String> readFirmwareVersion() {
        return firmwareReader.rxRead().map(String::trim);
    }

    public Single<String> readSoftwareVersion() {
        return softwareReader.rxRead().map(String::trim);
    }

    /**
     * The PnP ID and system ID reads have no mapping step and are emitted exactly as the callback
     * provides them.
     */
    public Single<PnpId> readPnpId() {
        return pnpIdReader.rxRead();
    }

    public Single<String> readModelNumber() {
        return modelReader.rxRead().map(String::trim);
    }

    public Single<String> readSerialNumber() {
        return serialReader.rxRead().map(String::trim);
    }

    public Single<SystemId> readSystemId() {
        return systemIdReader.rxRead();
    }

}
