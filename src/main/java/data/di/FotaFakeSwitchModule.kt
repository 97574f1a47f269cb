/*
 * Dagger bindings that choose the PermissionProvider implementation from the flag given when the
 * module is constructed, and bind BluetoothPermissionChecker to a BluetoothPermissionMonitor built
 * on the injected Context.
 */
package data.di

import android.content.Context
import app.bluetooth.state.BluetoothPermissionChecker
import app.bluetooth.state.BluetoothPermissionMonitor
import dagger.Lazy
import dagger.Module
import dagger.Provides
import permissions.BluetoothPermissionProvider
import permissions.EmptyPermissionProvider
import permissions.PermissionProvider

@Module
class FotaFakeSwitchModule(private val useFakes: Boolean) {

    /**
     * Both candidates are Lazy, so only the chosen one is ever created.
     */
    @Provides
    fun selectImpl(realImpl: Lazy<BluetoothPermissionProvider>,
                   fakeImpl: Lazy<EmptyPermissionProvider>
    ): PermissionProvider {
        return if (useFakes) fakeImpl.get() else realImpl.get()
    }

    @Provides
    fun createDelegate(context: Context): BluetoothPermissionChecker {
        return BluetoothPermissionMonitor(context)
    }
}
