package com.pririrex.minimed.data.utilities

import android.content.Context
import android.database.ContentObserver
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import java.io.File

/**
 * The device checks MobileSecurityManagerImpl runs: developer options and root.
 */
object MobileSecurityUtil {

    private val SU_PATHS = listOf(
        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    )

    @JvmStatic
    fun isDeveloperOptionsEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0

    /**
     * A build signed with test keys or an su binary in one of the usual places counts as rooted.
     */
    @JvmStatic
    fun isRootedPhoneDetected(context: Context): Boolean =
        Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }

    /**
     * Emits the current state at once, then again whenever the setting changes.
     */
    @JvmStatic
    fun observeDeveloperOptionsEnabledState(context: Context): Flowable<Boolean> =
        Flowable.create<Boolean>({ emitter ->
            val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    emitter.onNext(isDeveloperOptionsEnabled(context))
                }
            }
            context.contentResolver.registerContentObserver(
                Settings.Global.getUriFor(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED), false, observer
            )
            emitter.setCancellable { context.contentResolver.unregisterContentObserver(observer) }
            emitter.onNext(isDeveloperOptionsEnabled(context))
        }, BackpressureStrategy.LATEST).distinctUntilChanged()
}
