/*
 * Formats remaining minutes into the localized FOTA message, passing the number as a string.
 */
package app.di.factory

import android.content.Context
import com.pririrex.diabetes.minimedmobile.us.R

class TimeRemainingTitleProvider(private val context: Context) {

    fun formatMinutesRemaining(minutesRemaining: Int): CharSequence {
        return context.getString(R.string.FOTA_MESSAGE_ABOUT_MINUTES_REMAINING, minutesRemaining.toString())
    }
}
