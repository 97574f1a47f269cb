package com.pririrex.minimed.ngpsdk.securesession.api

/**
 * Listens to secure session state changes.
 */
interface SecureSessionListener {
    /**
     * Notify that the secure session has been started.
     */
    fun onStarted()

    /**
     * Notify whether the secure session is active or inactive.
     */
    fun onActiveChanged(active: Boolean)

    /**
     * Notify that the secure session has been stopped.
     */
    fun onStopped()
}
