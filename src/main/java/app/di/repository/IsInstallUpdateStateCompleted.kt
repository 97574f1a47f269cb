/*
 * Maps an install update state to its isCompleted flag, which is the first input of isCompleted's
 * zip.
 */
package app.di.repository

import com.pririrex.minimed.fota.bl.installupdate.InstallUpdateState
import io.reactivex.functions.Function

internal object IsInstallUpdateStateCompleted : Function<InstallUpdateState, Boolean> {
    override fun apply(state: InstallUpdateState): Boolean {
        return state.isCompleted
    }
}
