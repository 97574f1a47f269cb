/*
 * Joins two flags with OR in the last zip of isCompleted, so false and true give true.
 */
package app.di.repository

import io.reactivex.functions.BiFunction

internal object CompletedOrNoActionReceived : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(
        isInstallUpdateConfirmedAndCompleted: Boolean,
        isNoActionReceived: Boolean
    ): Boolean {
        return isInstallUpdateConfirmedAndCompleted || isNoActionReceived
    }
}
