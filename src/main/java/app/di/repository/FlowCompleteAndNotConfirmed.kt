/*
 * True only for a true first flag and a false second flag, e.g. true and true give false.
 */
package app.di.repository

import io.reactivex.functions.BiFunction

internal object FlowCompleteAndNotConfirmed : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(isFlowComplete: Boolean, isUpdateNotConfirmed: Boolean): Boolean {
        return isFlowComplete && !isUpdateNotConfirmed
    }
}
