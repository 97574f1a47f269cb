/*
 * Copies a DeviceInfo's manufacturer, model and revision strings one-to-one into a
 * MedicalDeviceInformation through chained setters. It also turns the structured system id and PnP
 * product version into text.
 */
package device.info;

import app.version2.InterfaceVersion;

import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.data.syvador.model.MedicalDeviceInformation;

import java.util.Locale;

/**
 * Maps a {@link DeviceInfo} to the API representation of a medical device information (see {@link MedicalDeviceInformation}).
 *
 */
public final class MedicalDeviceInfoMapper {

    /**
     * The major part is zero-padded to two digits and the minor and subMinor parts are not, so 1,
     * 2 and 3 give 01.2.3. Locale.US keeps the digits ASCII.
     */
    private static String formatPnpVersion(DeviceInfo deviceInfoElement) {
        InterfaceVersion interfaceVersion = InterfaceVersion.fromInt(deviceInfoElement.pnpId.productVersion);
        return String.format(Locale.US, "%1$02d.%2$d.%3$d", interfaceVersion.major, interfaceVersion.minor, interfaceVersion.subMinor);
    }

    /**
     * The manufacturer and organization ids are joined by a single space.
     */
    private static String formatSystemId(DeviceInfo DeviceInfoElement) {
        return DeviceInfoElement.systemId.getManufacturerId() + " " + DeviceInfoElement.systemId.getOrganizationId();
    }

    public static MedicalDeviceInformation toMedicalDeviceInformation(DeviceInfo DeviceInfoElement) {
        return new MedicalDeviceInformation()
                .manufacturer(DeviceInfoElement.manufacturerName)
                .modelNumber(DeviceInfoElement.modelNumber)
                .hardwareRevision(DeviceInfoElement.hardwareRevision)
                .firmwareRevision(DeviceInfoElement.firmwareRevision)
                .softwareRevision(DeviceInfoElement.softwareRevision)
                .systemId(formatSystemId(DeviceInfoElement))
                .pnpId(formatPnpVersion(DeviceInfoElement));
    }
}
