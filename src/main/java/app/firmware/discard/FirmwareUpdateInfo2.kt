/*
 * Holds the offered and installed package versions and whether prerequisites are needed.
 */
package app.firmware.discard

data class FirmwareUpdateInfo2(
        val newPackageVersion: String,
        val currentPackageVersion: String,
        val needPrerequisites: Boolean
)
