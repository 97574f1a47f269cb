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

import io.reactivex.c0_2;
import io.reactivex.g0_2;

/**
 * Assembles a DeviceInfo from eight separate reads. String values are trimmed, while PnpId and
 * SystemId are passed on as read.
 */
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
     * Package-private, so it is built through DeviceInfoReaderFactory, whose newInstance passes
     * the eight readers in this parameter order.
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
    public c0_2<DeviceInfo> getDeviceInfo() {
        // One builder is carried through every step and built once at the end. The order of the
        // steps sets the order in which reads are issued.
        return c0_2.<DeviceInfo.Builder>G(new DeviceInfo.Builder())
                .y(b -> withFirmwareVersion(b))
                .y(b -> withSoftwareVersion(b))
                .y(b -> withModelNumber(b))
                .y(b -> withManufacturerName(b))
                .y(b -> withHardwareVersion(b))
                .y(b -> withSerialNumber(b))
                .y(b -> withSystemId(b))
                .y(b -> withPnpId(b))
                .H(DeviceInfo.Builder::build);
    }

    /**
     * Each helper sets one builder field from its read and passes the setter's result on to the
     * next step.
     */
    private g0_2<DeviceInfo.Builder> withFirmwareVersion(DeviceInfo.Builder builder) throws Exception {
        return readFirmwareVersion().H(builder::firmwareVersion);
    }

    private g0_2<DeviceInfo.Builder> withSoftwareVersion(DeviceInfo.Builder builder) throws Exception {
        return readSoftwareVersion().H(builder::softwareVersion);
    }

    private g0_2<DeviceInfo.Builder> withModelNumber(DeviceInfo.Builder builder) throws Exception {
        return readModelNumber().H(builder::modelNumber);
    }

    private g0_2<DeviceInfo.Builder> withManufacturerName(DeviceInfo.Builder builder) throws Exception {
        return readManufacturerName().H(builder::manufacturerName);
    }

    private g0_2<DeviceInfo.Builder> withHardwareVersion(DeviceInfo.Builder builder) throws Exception {
        return readHardwareVersion().H(builder::hardwareVersion);
    }

    private g0_2<DeviceInfo.Builder> withSerialNumber(DeviceInfo.Builder builder) throws Exception {
        return readSerialNumber().H(builder::serialNumber);
    }

    private g0_2<DeviceInfo.Builder> withSystemId(DeviceInfo.Builder builder) throws Exception {
        return readSystemId().H(builder::systemId);
    }

    private g0_2<DeviceInfo.Builder> withPnpId(DeviceInfo.Builder b) throws Exception {
        return readPnpId().H(b::pnpId);
    }

    /**
     * Trimming strips characters up to U+0020 from both ends, including NUL padding; for example "
     * 3.1\0" becomes "3.1".
     */
    public c0_2<String> readHardwareVersion() {
        return hardwareReader.rxRead().H(String::trim);
    }

    public c0_2<String> readManufacturerName() {
        return manufacturerReader.rxRead().H(String::trim);
    }

    public c0_2<String> readFirmwareVersion() {
        return firmwareReader.rxRead().H(String::trim);
    }

    public c0_2<String> readSoftwareVersion() {
        return softwareReader.rxRead().H(String::trim);
    }

    /**
     * Returned as read, because only the string values are trimmed.
     */
    public c0_2<PnpId> readPnpId() {
        return pnpIdReader.rxRead();
    }

    public c0_2<String> readModelNumber() {
        return modelReader.rxRead().H(String::trim);
    }

    public c0_2<String> readSerialNumber() {
        return serialReader.rxRead().H(String::trim);
    }

    public c0_2<SystemId> readSystemId() {
        return systemIdReader.rxRead();
    }

}
