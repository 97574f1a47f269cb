package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation

import app.association.BluetoothAddress
import app.log.LoggerFactory
import app.version2.InterfaceVersion
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo
import compatibility.PumpCompatibilityChecker
import org.slf4j.Logger

/**
 * The DefaultPumpCompatibilityChecker implementation determines if a pump is compatible based on the interface version
 * advertised from the pump PNP information, compared against a list of given versions.
 *
 * @param compatibleVersions the versions that are compatible for an active connection
 * @param sake2CompatibleVersions the versions that are compatible in combination with the SAKE2 security profile
 */
class DefaultPumpCompatibilityChecker(
    private val compatibleVersions: Collection<InterfaceVersion>,
    private val sake2CompatibleVersions: Collection<InterfaceVersion>
) : PumpCompatibilityChecker {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger("DefaultPumpCompatibilityChecker")
    }

    private fun matchesAnyVersion(version: InterfaceVersion) =
        compatibleVersions.any { InterfaceVersion.isCompatible(it, version) }

    override fun isCompatible(deviceInfo: DeviceInfo): Boolean {
        val version = InterfaceVersion.fromInt(deviceInfo.pnpId.productVersion)
        logger.debug("Pump interface version {} obtained from PnpId product version {}", version, deviceInfo.pnpId.productVersion)
        // An invalid version is rejected before the list is checked, so no entry in
        // compatibleVersions can make an invalid version compatible.
        return version.isValid() && matchesAnyVersion(version)
    }

    override fun isSake2ProductId(productId: String?): Boolean {
        return try {
            val bluetoothAddress = BluetoothAddress.parseAddress(productId)
            // Only the OUI part of the parsed address is compared; the rest of the address plays
            // no part.
            bluetoothAddress.oui == 0x23F7
        } catch (e: IllegalArgumentException) {
            // A productId the parser rejects with IllegalArgumentException counts as not SAKE 2.0
            // instead of failing the caller.
            false
        }
    }

    override fun isSake2Compatible(deviceInfo: DeviceInfo): Boolean {
        val version = InterfaceVersion.fromInt(deviceInfo.pnpId.productVersion)

        // An invalid version is never SAKE 2.0 compatible
        version.isValid() || return false

        // Checked against its own list, independent of the compatibleVersions used by
        // isCompatible.
        return sake2CompatibleVersions.any { InterfaceVersion.isCompatible(it, version) }
    }
}
