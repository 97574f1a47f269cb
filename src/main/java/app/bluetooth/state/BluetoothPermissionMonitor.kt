/*
 * Tracks whether the Bluetooth advertise and connect runtime permissions are granted and exposes
 * the result as a Boolean stream. The result of hasMissingPermissions() is pushed into a
 * BehaviorSubject once at construction and again each time any activity of the application
 * resumes. Subscribers get the latest value at once and after that only values that differ from
 * the last one.
 */
package app.bluetooth.state

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BluetoothPermissionMonitor(private val context: Context) : BluetoothPermissionChecker {

    /**
     * Both permissions exist only from API 31, so they are checked only at that level and above.
     */
    private companion object {
        val requiredPermissions = listOf(
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT,
        )
    }

    /**
     * Replays the last published value to each new subscriber, so observers need not wait for a
     * resume.
     */
    private val permissionSubject = BehaviorSubject.create<Boolean>()

    init {
        publishState()
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
                override fun onActivityStarted(activity: Activity) = Unit
                override fun onActivityStopped(activity: Activity) = Unit
                override fun onActivityPaused(activity: Activity) = Unit
                override fun onActivityDestroyed(activity: Activity) = Unit
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

                // Each resume re-reads the permissions, which picks up grants or revocations made
                // while no activity was in the foreground.
                override fun onActivityResumed(activity: Activity) {
                    publishState()
                }
            }
        )
    }

    override val missingPermissions: List<String>
        get() =
            if (Build.VERSION.SDK_INT >= 31) {
                requiredPermissions.filter {
                    ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED
                }
            } else {
                emptyList()
            }

    override fun observeMissingPermissions(): Observable<Boolean> {
        // Drops repeated resumes that publish the same value.
        return permissionSubject
            .distinctUntilChanged()
    }

    override fun hasMissingPermissions(): Boolean {
        return missingPermissions.isEmpty()
    }

    private fun publishState() {
        permissionSubject
            .onNext(hasMissingPermissions())
    }
}
