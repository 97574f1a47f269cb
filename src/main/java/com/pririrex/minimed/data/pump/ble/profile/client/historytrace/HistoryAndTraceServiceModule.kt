/*
 * Builds four typed clients for the characteristics of one vendor GATT service, and every method
 * takes the same two steps. First the factory makes a generic client from the connection, the
 * shared service UUID and one characteristic UUID. Then an anonymous TypedGattCharacteristic wraps
 * that client with three converters and takes on a marker interface. The module has no fields, so
 * the methods share no state, and each call returns a new wrapper object. Any link to a particular
 * device comes only from the GattConnection passed in.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace

import app.ble.characteristic.GattConnection
import app.ble.characteristic.TypedGattCharacteristic
import characteristic.CharacteristicFactory
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RmcpSecureRepositoryRequestConverter
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RtmcpCommandConverter
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.RtmcpResponseConverter
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.SliceRacpCommandConverter
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.SliceRacpResponseConverter
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters.SliceRecordConverter
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpCommand
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpResponse
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpSecureRepositoryRequest
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpCommand
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpResponse
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord
import converter2.VoidConverter
import java.util.UUID

class HistoryAndTraceServiceModule {

    companion object {

        /**
         * The companion constant is public, so other code can match this service. Its suffix is
         * not the Bluetooth base 0000-1000-8000-00805F9B34FB. Three of the characteristic UUIDs
         * below (0360, 0370 and 0350) reuse this same suffix.
         */
        const val SERVICE_UUID = "00000300-0000-1000-0000-009132591325"
    }

    /**
     * This control point is typed Void in the first slot, RtmcpCommand in the second and
     * RtmcpResponse in the third. The three converters must be passed in that same slot order,
     * because the wrapper matches them to the type arguments by position.
     */
    fun provideRepositoryAndTransferManagementControlPointChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        rtmcpCommandConverter: RtmcpCommandConverter,
        rtmcpResponseConverter: RtmcpResponseConverter
    ): RepositoryAndTransferManagementControlPointChar {
        val genericCharacteristicClient = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("00000360-0000-1000-0000-009132591325")
        )

        // The empty object body adds no behaviour. The object exists only so that the generic
        // wrapper can also be returned as RepositoryAndTransferManagementControlPointChar.
        return object :
            TypedGattCharacteristic<Void, RtmcpCommand, RtmcpResponse>(
                genericCharacteristicClient,
                voidConverter,
                rtmcpCommandConverter,
                rtmcpResponseConverter
            ), RepositoryAndTransferManagementControlPointChar {}
    }

    /**
     * This follows the same pattern as the plain control point but uses the 0370 characteristic
     * and an RtmcpSecureRepositoryRequest in the second slot. It reuses RtmcpResponseConverter, so
     * both control points decode to the same RtmcpResponse type.
     */
    fun provideRepositoryManagementControlPointSeChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        rtmSecureRepositoryRequestConverter: RmcpSecureRepositoryRequestConverter,
        rtmcpResponseConverter: RtmcpResponseConverter
    ): RepositoryManagementControlPointSeChar {
        val genericCharacteristicClient = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("00000370-0000-1000-0000-009132591325")
        )

        return object :
            TypedGattCharacteristic<Void, RtmcpSecureRepositoryRequest, RtmcpResponse>(
                genericCharacteristicClient,
                voidConverter,
                rtmSecureRepositoryRequestConverter,
                rtmcpResponseConverter
            ), RepositoryManagementControlPointSeChar {}
    }

    fun provideSliceRecordAccessControlPointChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        sliceRacpCommandConverter: SliceRacpCommandConverter,
        sliceRacpResponseConverter: SliceRacpResponseConverter
    ): SliceRecordAccessControlPointChar {
        // This characteristic UUID is written on the Bluetooth base form (the 16-bit 0x2A52), yet
        // it is paired with the vendor service UUID. The factory receives both, so the
        // characteristic is looked up under this vendor service.
        val genericCharacteristicClient = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("00002A52-0000-1000-8000-00805F9B34FB")
        )

        return object :
            TypedGattCharacteristic<Void, SliceRacpCommand, SliceRacpResponse>(
                genericCharacteristicClient,
                voidConverter,
                sliceRacpCommandConverter,
                sliceRacpResponseConverter
            ), SliceRecordAccessControlPointChar {}
    }

    fun provideSliceRecordChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        sliceRecordConverter: SliceRecordConverter
    ): SliceRecordChar {
        val genericCharacteristicClient = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("00000350-0000-1000-0000-009132591325")
        )

        // The single VoidConverter instance fills both the first and second slots, so
        // SliceRecordConverter is the only converter here for a non-Void type.
        return object :
            TypedGattCharacteristic<Void, Void, SliceRecord>(
                genericCharacteristicClient,
                voidConverter,
                voidConverter,
                sliceRecordConverter
            ), SliceRecordChar {}
    }
}
