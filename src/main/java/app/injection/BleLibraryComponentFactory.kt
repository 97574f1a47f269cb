/*
 * Builds the BLE library component on the shared scheduler and adds three UUID-pair predicates to
 * its GATT logger before returning it. The object holds no state, so each call builds a new
 * component.
 */
package app.injection

import android.app.Application
import app.bluetooth.gatt.BluetoothGattCharacteristicProxy
import ble.di.BleApiComponent
import ble.di.BleComponent
import ble.di.BleModule
import ble.format.BleLogFormat
import io.reactivex.Scheduler
import app.ble.common.BluetoothGattLogger

internal object BleLibraryComponentFactory {
    /**
     * Adds one predicate for each UUID pair. Each predicate takes a characteristic proxy and
     * leaves the match itself to BleLogFormat.matchesUuids.
     */
    private fun addGattLoggerFilters(gattLogger: BluetoothGattLogger) {
        gattLogger.addFilter({ matchesPrimaryServiceUuids(it) })
        gattLogger.addFilter({ matchesSecondaryServiceUuids(it) })
        gattLogger.addFilter({ matchesTertiaryServiceUuids(it) })
    }

    private fun matchesPrimaryServiceUuids(gatt: BluetoothGattCharacteristicProxy) = BleLogFormat.matchesUuids(gatt,"00000600-0000-1000-0000-009132591325",
        "00000602-0000-1000-0000-009132591325"
    )

    private fun matchesSecondaryServiceUuids(gatt: BluetoothGattCharacteristicProxy) = BleLogFormat.matchesUuids(gatt, "00000700-0000-1000-0000-009132591325",
        "00000702-0000-1000-0000-009132591325")

    private fun matchesTertiaryServiceUuids(gatt: BluetoothGattCharacteristicProxy) = BleLogFormat.matchesUuids(gatt,"00000300-0000-1000-0000-009132591325",
        "00000350-0000-1000-0000-009132591325")

    /**
     * useFakeBle goes straight into BleModule. The filters are attached after build, on the logger
     * instance owned by the component that is returned.
     */
    fun createBleLibraryComponent(
        application: Application,
        commonBleCommunicationScheduler: Scheduler,
        useFakeBle: Boolean
    ): BleApiComponent {
        val result = BleComponent.builder()
            .module(BleModule(application, useFakeBle))
            .scheduler(commonBleCommunicationScheduler)
            .build()

        val gattLogger = result.gattLogger
        addGattLoggerFilters(gattLogger)

        return result
    }
}
