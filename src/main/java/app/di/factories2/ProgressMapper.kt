/*
 * Converts an InstalledPackageState into a TransferProgress made of whole percent and remaining
 * minutes.
 */
package app.di.factories2

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageState
import kotlin.math.ceil
import kotlin.math.roundToInt

class ProgressMapper {

    fun apply(progress: InstalledPackageState): TransferProgress {
        // Falls back to a fixed estimate when the remaining time is unknown.
        val remainingMinutes =
            progress.remainingSeconds()?.asMinutes()?.roundToInt() ?: DEFAULT_REMAINING_MINUTES
        return TransferProgress(progress.percent().roundToInt(), remainingMinutes)
    }

    /**
     * Seconds are rounded up to whole minutes: 61 s gives ceil(1.02) = 2, 60 s gives 1, and 0 s
     * gives 0.
     */
    private fun Int.asMinutes() = ceil(this / 60f)

    companion object {
        private const val DEFAULT_REMAINING_MINUTES = 90
    }
}
