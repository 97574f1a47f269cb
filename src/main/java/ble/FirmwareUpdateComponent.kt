/*
 * Declares a dependency component for firmware updates over BLE. The Builder collects the storage
 * repository, BLE connection-state and MTU providers, and various controller and factory
 * dependencies, and build() turns them into a component. That component hands out the update
 * procedures, manager, session, state and event source. Several getter names do not match the
 * types they return, so callers should go by the return type.
 */
package ble

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider

import app.di.controller.FirmwareUpdateEvents
import app.di.controller.FirmwareUpdateInstaller
import app.di.controller.FirmwareUpdateManager
import app.di.controller.FotaSession
import app.di.controller.EvreBexStatus
import app.di.controller.RxTransformers
import app.di.controller.StateProvider
import app.firmware.discard.CheckEligibilityProcedure
import app.firmware.discard.ConfirmUpdateProcedure
import app.firmware.discard.DiscardPackageProcedure
import app.firmware.discard.ObtainCommandProcedure
import app.firmware.discard.TransferPackageProcedure
import app.firmware.model.FirmwareUpdateState
import app.firmware.update.FirmwareUpdateExchangeFactory
import firmwareupdate.FirmwareUpdateProvidersModule
import ble.di.BleApiComponent
import pump.packaging.BridarexApiProvider
import storage.Repository

/**
 * Each getter returns an instance of its declared type, whatever the getter name suggests.
 */
interface FirmwareUpdateComponent {
    /**
     * Returns the DiscardPackageProcedure.
     */
    fun getConnectionProvider(): DiscardPackageProcedure
    fun getDeviceProvider(): FotaSession
    fun getHistoryProvider(): ConfirmUpdateProcedure
    fun getAlertProvider(): CheckEligibilityProcedure
    /**
     * Returns the FirmwareUpdateManager.
     */
    fun getPumpStatusProvider(): FirmwareUpdateManager
    fun getBleSession(): TransferPackageProcedure
    fun getPumpSettings(): FirmwareUpdateState
    /**
     * Returns the ObtainCommandProcedure.
     */
    fun getTimeRepository(): ObtainCommandProcedure

    fun getDataRepository(): FirmwareUpdateEvents

    /**
     * Every setter returns the Builder, so calls can be chained before build().
     */
    interface Builder {
        fun setStorageModule(storageModule: Repository): Builder
        fun setConnectionStateProvider(connectionStateProvider: ConnectionStateProvider): Builder
        fun setMtuSizeProvider(mtuSizeProvider: ConnectionMtuSizeProvider): Builder
        /**
         * Takes a BleApiComponent despite the parameter being called a module.
         */
        fun setNetworkModule(bleApiComponent: BleApiComponent): Builder
        fun setDeviceModule(deviceModule: RxTransformers): Builder
        fun setAccessModule(accessModule: StateProvider): Builder
        fun setSessionModule(sessionModule: EvreBexStatus): Builder
        fun setExchangeModule(exchangeModule: FirmwareUpdateExchangeFactory): Builder
        fun setStreamingModule(streamingModule: FirmwareUpdateInstaller): Builder
        fun setAlertModule(alertModule: BridarexApiProvider): Builder
        fun setHistoryModule(historyModule: FirmwareUpdateProvidersModule): Builder

        /**
         * Creates the component from the values set on this builder.
         */
        fun build(): FirmwareUpdateComponent
    }
}
