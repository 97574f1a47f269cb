/*
 * Maps a check-for-update summary to true only when it equals AVAILABLE_ALREADY_INSTALLED, and
 * every other summary value maps to false.
 */
package app.di.repository

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckForUpdateSummary
import io.reactivex.functions.Function

internal object IsAvailableAlreadyInstalled : Function<CheckForUpdateSummary, Boolean> {
    override fun apply(summary: CheckForUpdateSummary): Boolean {
        return summary == CheckForUpdateSummary.AVAILABLE_ALREADY_INSTALLED
    }
}
