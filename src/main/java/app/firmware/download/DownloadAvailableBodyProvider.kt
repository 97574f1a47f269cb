/*
 * Builds the styled body text that announces a downloadable pump update, with the firmware version
 * filled in.
 */
package app.firmware.download

import android.content.Context
import androidx.core.text.parseAsHtml
import androidx.core.text.toHtml
import android.text.SpannedString
import com.pririrex.diabetes.minimedmobile.us.R

class DownloadAvailableBodyProvider(private val context: Context) {

    /**
     * Converts to HTML and back so String.format can fill the placeholder without losing the
     * resource's styling.
     */
    fun buildDownloadAvailableBody(firmwareVersion: String): CharSequence {
        return String.format(
            SpannedString(context.getText(R.string.FOTA_LABEL_PUMP_UPDATE_DOWNLOAD_AVAILABLE)).toHtml(),
            firmwareVersion
        ).parseAsHtml()
    }
}
