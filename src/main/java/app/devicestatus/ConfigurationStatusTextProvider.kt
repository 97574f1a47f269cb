/*
 * Maps each device configuration status to the header, message and optional button label for it,
 * reading localized strings from the given context. The when is used as an expression, so it must
 * cover every status and always returns a value. SUPPORTED gets empty texts, and only some
 * statuses add a control label.
 */
package app.devicestatus

import android.content.Context
import android.os.Build
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor.ConfigurationStatus

/**
 * Provider of texts for each device configuration status
 */
class ConfigurationStatusTextProvider {

    /**
     * control stays null for statuses built without a button label, namely the unsupported OS,
     * unsupported device and connection error cases.
     */
    data class ConfigurationStatusTexts(
            val header: String,
            val message: String,
            val control: String? = null
    )

    /*ktlint-disable max-line-length */
    fun getStatusTexts(context: Context, configurationStatus: ConfigurationStatus): ConfigurationStatusTexts {
        return when (configurationStatus) {
            // Empty header and message with a null control, so callers get no text to show for
            // this status.
            ConfigurationStatus.SUPPORTED ->
                ConfigurationStatusTexts("", "")

            ConfigurationStatus.UNTESTED_SOFTWARE -> {
                val header = context.getString(R.string.BC_UNSTESTED_SOFTWARE_VERSION)
                // The running Android release string, for example 14, is formatted into the
                // message's placeholder.
                val message = context.getString(R.string.BC_NOT_TESTED_ANDROID_VERSION, Build.VERSION.RELEASE)
                val control = context.getString(R.string.BC_BUTTON_OK)
                ConfigurationStatusTexts(header, message, control)
            }

            ConfigurationStatus.UNTESTED_DEVICE -> {
                val header = context.getString(R.string.BC_UNSTESTED_MOBILE)
                val message = context.getString(R.string.BC_NOT_TESTED_MOBILE_DEVICE)
                val control = context.getString(R.string.BC_BUTTON_OK)
                ConfigurationStatusTexts(header, message, control)
            }

            ConfigurationStatus.UNSUPPORTED_OS -> {
                // The literal "Android" fills the OS-name placeholder in both title and message,
                // and the message also gets the release string as its second argument.
                val header = context.getString(R.string.BC_TITLE_UNSUPPORTED_OS_VERSION, "Android")
                val message = context.getString(R.string.BC_MESSAGE_UNSUPPORTED_OS_VERSION, "Android", Build.VERSION.RELEASE)
                ConfigurationStatusTexts(header, message)
            }

            ConfigurationStatus.UNSUPPORTED_DEVICE -> {
                val header = context.getString(R.string.BC_TITLE_UNSUPPORTED_DEVICE, "Android")
                val message = context.getString(R.string.BC_MESSAGE_UNSUPPORTED_DEVICE)
                ConfigurationStatusTexts(header, message)
            }

            ConfigurationStatus.CONNECTION_ERROR -> {
                val header = context.getString(R.string.BC_TITLE_NO_INTERNET_CONNECTION)
                val message = context.getString(R.string.BC_MESSAGE_NO_INTERNET_CONNECTION)
                ConfigurationStatusTexts(header, message)
            }

            // This and the two statuses below each supply a third string, the control label,
            // alongside the header and message.
            ConfigurationStatus.SECURE_SCREEN_LOCK_DISABLED -> {
                val header = context.getString(R.string.BC_TITLE_SECURE_SCREEN_LOCK_NEEDED)
                val message = context.getString(R.string.BC_MESSAGE_SECURE_SCREEN_LOCK_NEEDED)
                val control = context.getString(R.string.BC_BUTTON_SET_UP_SCREEN_LOCK)
                ConfigurationStatusTexts(header, message, control)
            }

            ConfigurationStatus.DEVELOPER_OPTIONS_ENABLED -> {
                val header = context.getString(R.string.BC_TITLE_DEVELOPER_OPTIONS_ENABLED)
                val message = context.getString(R.string.BC_MESSAGE_DEVELOPER_OPTIONS_ENABLED)
                val control = context.getString(R.string.BC_BUTTON_SETTINGS)
                ConfigurationStatusTexts(header, message, control)
            }

            ConfigurationStatus.ROOTED -> {
                val header = context.getString(R.string.BC_TITLE_PHONE_ROOTED)
                val message = context.getString(R.string.BC_MESSAGE_PHONE_ROOTED)
                val control = context.getString(R.string.BC_BUTTON_JAILBREAK_DETECTED)
                ConfigurationStatusTexts(header, message, control)
            }
        }
    }

    companion object
}
