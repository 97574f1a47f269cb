/*
 * Holds the title and body of one firmware-update notification, destructured by the mapper.
 */
package app.firmwareupdate

internal data class FirmwareNotificationContent(val title: String, val body: String) {
    override fun toString(): String = "Content(title=$title, body=$body)"
}
