/*
 * Declares a single security check and a stream of the security statuses listed in the nested
 * enum.
 */
package app.di.store

import io.reactivex.Flowable

interface MobileSecurityManager {

    fun isSecure(): Boolean

    fun observeSecurityStatus(): Flowable<SecurityStatus>

    enum class SecurityStatus {
        SUPPORTED,
        SECURE_SCREEN_LOCK_DISABLED,
        DEVELOPER_OPTIONS_ENABLED,
        ROOTED
    }
}
