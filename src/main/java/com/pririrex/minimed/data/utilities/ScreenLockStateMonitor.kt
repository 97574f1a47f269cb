/*
 * Publishes whether a device screen lock is configured, and refreshes the value each time the app
 * comes to the foreground. Testing parameters can replace the real keyguard check with a simulated
 * value.
 */
package com.pririrex.minimed.data.utilities

import android.app.KeyguardManager
import com.pririrex.minimed.data.ParametersForTesting
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

/**
 * Screen lock state monitor.
 */
class ScreenLockStateMonitor(
        private val keyguardManager: KeyguardManager,
        private val parametersForTesting: ParametersForTesting,
        appForegroundStateProvider: AppForegroundStateProvider
) {

    private val screenLockSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Read anew on each access. isDeviceSecure reports that a secure lock is set up, not that the
     * screen is locked right now.
     */
    private val isScreenLocked
        get() = if (parametersForTesting.performScreenLockCheck) {
            keyguardManager.isDeviceSecure
        } else {
            parametersForTesting.simulateScreenLock
        }

    init {
        appForegroundStateProvider.addListener(object : AppForegroundStateProvider.ForegroundStateListener {
            override fun onForeground(screenUnlocked: Boolean) {
                updateScreenLockState()
            }
        })
    }

    /**
     * Update and return screen lock state.
     *
     * @return `true` if a screen lock is set.
     */
    fun updateScreenLockState(): Boolean {
        val isScreenLocked = isScreenLocked
        screenLockSubject.onNext(isScreenLocked)
        return isScreenLocked
    }

    /**
     * The starting value is read when this method is called, and later updates follow it.
     * distinctUntilChanged drops repeats, so a foreground refresh with an unchanged value emits
     * nothing.
     */
    fun observeScreenLocked(): Observable<Boolean> {
        return screenLockSubject
                .serialize()
                .startWith(isScreenLocked).distinctUntilChanged()
    }
}
