/*
 * Builds the typed GATT characteristics and request exchanges for one insulin delivery service,
 * with every characteristic addressed by the shared SERVICE_UUID plus its own characteristic UUID.
 * Each characteristic provider wraps a raw characteristic from CharacteristicFactory in an
 * anonymous TypedGattCharacteristic. Most use createEncrypted with the GattEncryptor, while the
 * battery level and record access control point characteristics use plain create. The exchange
 * providers take those characteristic objects as inputs: the command and record-access exchanges
 * pair a control point characteristic with a data characteristic and get a Scheduler, and the
 * status reader exchange uses its control point alone. The class holds no state, so the
 * characteristics must be built before the exchanges that consume them.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids

import characteristic.CharacteristicFactory
import app.ble.characteristic.GattConnection
import app.ble.characteristic.TypedGattCharacteristic
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointExchange
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.RecordRequestExchange
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddCommandControlPoint
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddCommandControlPointResponseTransformer
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddRecordAccessControlPoint
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddRecordAccessControlPointResponseTransformer
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddStatusReaderControlPoint
import com.pririrex.minimed.data.pump.ble.exchange.ids.IddStatusReaderControlPointResponseTransformer
import com.pririrex.minimed.data.pump.ble.profile.client.battery.converters.BatteryLevelConverter
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddCommandConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddCommandDataConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddCommandResponseConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddFeaturesConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddHistoryRecordConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddRacpRequestConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddRacpResponseConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusChangeConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusReaderCommandConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.IddStatusReaderResponseConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommand
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandData
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandResponse
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddHistoryData
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpRequest
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpResponse
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChange
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderCommand
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderResponse
import converter2.VoidConverter
import app.encryption.GattEncryptor
import io.reactivex.Scheduler
import java.util.UUID

/**
 * Service UUID shared by every characteristic below. All characteristic UUIDs except the record
 * access control point one follow this same pattern and differ only in the leading group.
 * UUID.fromString parses it on every provider call, so a malformed value would throw
 * IllegalArgumentException at provision time.
 */
private const val SERVICE_UUID = "00000100-0000-1000-0000-009132591325"

/**
 * Every method builds its result only from its arguments and calls the factory again each time, so
 * two calls return two distinct wrapper objects.
 */
class InsulinDeliveryServiceModule {

    /**
     * The three type arguments of TypedGattCharacteristic line up by position with the three
     * converters that follow the raw characteristic. Here BatteryLevel sits in the first and third
     * slots, so batteryLevelConverter is passed twice and VoidConverter fills the Void middle
     * slot. The same positional pairing, with VoidConverter wherever the type is Void, holds for
     * every characteristic in this class.
     */
    fun provideGstBatteryLevelChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        batteryLevelConverter: BatteryLevelConverter,
        voidConverter: VoidConverter
    ): GstBatteryLevelChar {
        // Non-encrypted characteristic
        return object : TypedGattCharacteristic<BatteryLevel, Void, BatteryLevel>(
            characteristicFactory.create(bleGattClientInternals,
                UUID.fromString(SERVICE_UUID),
                UUID.fromString("00000400-0000-1000-0000-009132591325")),
            batteryLevelConverter, voidConverter, batteryLevelConverter), GstBatteryLevelChar {
        }
    }

    /**
     * Only the first slot carries a type, PumpAnnunciation, so the two later slots use
     * VoidConverter. The GattEncryptor goes to createEncrypted together with the connection and
     * both UUIDs, so encryption is chosen when the raw characteristic is created, not in the typed
     * wrapper.
     */
    fun provideIddAnnunciationStatusChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        pumpAnnunciationConverter: PumpAnnunciationConverter,
        voidConverter: VoidConverter,
        encryptionProvider: GattEncryptor
    ): IddAnnunciationStatusChar {
        // These lines indicate that the channel is encrypted
        return object : TypedGattCharacteristic<PumpAnnunciation, Void, Void>(
            characteristicFactory.createEncrypted(
                bleGattClientInternals,
                UUID.fromString(SERVICE_UUID),
                UUID.fromString("00000103-0000-1000-0000-009132591325"),
                encryptionProvider
            ),
            pumpAnnunciationConverter, voidConverter, voidConverter), IddAnnunciationStatusChar {
        }
    }

    /**
     * Joins the command control point characteristic and the command data characteristic into one
     * exchange. Its type arguments must match the second and third slot types of
     * IddCommandControlPointChar and the third slot type of IddCommandDataChar, so changing a
     * converter type there means changing these arguments too.
     */
    fun provideIddCommandControlPoint(
        characteristic: IddCommandControlPointChar,
        dataCharacteristic: IddCommandDataChar,
        responseTransformer: IddCommandControlPointResponseTransformer,
        scheduler: Scheduler
    ): IddCommandControlPoint {
        // Arguments go in this order: control point characteristic, data characteristic, response
        // transformer, a name string, then the scheduler, which is forwarded unchanged. The record
        // access exchange below uses the same order.
        return object : RecordRequestExchange<IddCommand, IddCommandResponse, IddCommandData>(
            characteristic, dataCharacteristic, responseTransformer, "IddCommandControlPoint",
            scheduler), IddCommandControlPoint {
        }
    }

    /**
     * The first slot is Void, the second is IddCommand with iddCommandConverter, and the third is
     * IddCommandResponse with iddCommandResponseConverter. These match the request and response
     * types of the command exchange.
     */
    fun provideIddCommandControlPointChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        iddCommandConverter: IddCommandConverter,
        iddCommandResponseConverter: IddCommandResponseConverter,
        encryptionProvider: GattEncryptor
    ): IddCommandControlPointChar {
        return object : TypedGattCharacteristic<Void, IddCommand, IddCommandResponse>(
            characteristicFactory.createEncrypted(
                bleGattClientInternals,
                UUID.fromString(SERVICE_UUID),
                UUID.fromString("00000106-0000-1000-0000-009132591325"),
                encryptionProvider
            ),
            voidConverter, iddCommandConverter, iddCommandResponseConverter), IddCommandControlPointChar {
        }
    }

    /**
     * Data characteristic feeding the command exchange. Only the third slot is typed,
     * IddCommandData, which is also the third type argument of that exchange.
     */
    fun provideIddCommandDataChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        iddCommandDataConverter: IddCommandDataConverter,
        encryptionProvider: GattEncryptor
    ): IddCommandDataChar {
        return object : TypedGattCharacteristic<Void, Void, IddCommandData>(
            characteristicFactory.createEncrypted(
                bleGattClientInternals,
                UUID.fromString(SERVICE_UUID),
                UUID.fromString("00000107-0000-1000-0000-009132591325"),
                encryptionProvider
            ),
            voidConverter, voidConverter, iddCommandDataConverter), IddCommandDataChar {
        }
    }

    /**
     * Same slot layout as the annunciation and status characteristics: the first slot is typed
     * (IddFeatures) and the other two are Void.
     */
    fun provideIddFeaturesChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        iddFeaturesConverter: IddFeaturesConverter,
        voidConverter: VoidConverter,
        encryptionProvider: GattEncryptor
    ): IddFeaturesChar {
        return object : TypedGattCharacteristic<IddFeatures, Void, Void>(
            characteristicFactory.createEncrypted(
                bleGattClientInternals,
                UUID.fromString(SERVICE_UUID),
                UUID.fromString("00000104-0000-1000-0000-009132591325"),
                encryptionProvider
            ),
            iddFeaturesConverter, voidConverter, voidConverter), IddFeaturesChar {
        }
    }

    /**
     * Supplies the data side of the record access exchange. Only the third slot is typed,
     * IddHistoryData, and it is parsed by an IddHistoryRecordConverter even though the parameter
     * is called iddHistoryDataConverter.
     */
    fun provideIddHistoryDataChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        iddHistoryDataConverter: IddHistoryRecordConverter,
        encryptionProvider: GattEncryptor
    ): IddHistoryDataChar {
        return object : TypedGattCharacteristic<Void, Void, IddHistoryData>(
            characteristicFactory.createEncrypted(
                bleGattClientInternals,
                UUID.fromString(SERVICE_UUID),
                UUID.fromString("00000108-0000-1000-0000-009132591325"),
                encryptionProvider
            ),
            voidConverter, voidConverter, iddHistoryDataConverter), IddHistoryDataChar {
        }
    }

    /**
     * Pairs the record access control point characteristic with the history data characteristic.
     * History records therefore arrive through an encrypted characteristic, while requests and
     * responses go through one created without encryption.
     */
    fun provideIddRecordAccessControlPoint(
        characteristic: IddRecordAccessControlPointChar,
        dataCharacteristic: IddHistoryDataChar,
        responseTransformer: IddRecordAccessControlPointResponseTransformer,
        scheduler: Scheduler
    ): IddRecordAccessControlPoint {
        // The type arguments must match the second and third slot types of
        // IddRecordAccessControlPointChar and the third slot type of IddHistoryDataChar.
        return object : RecordRequestExchange<IddRacpRequest, IddRacpResponse, IddHistoryData>(
            characteristic, dataCharacteristic, responseTransformer, "IddRecordAccessControlPoint",
            scheduler), IddRecordAccessControlPoint {
        }
    }

    /**
     * Unlike every other characteristic here, its UUID does not follow the SERVICE_UUID pattern.
     * It also takes no GattEncryptor parameter, which fits its use of plain create. The second
     * slot is IddRacpRequest and the third is IddRacpResponse.
     */
    fun provideIddRecordAccessControlPointChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        iddRacpRequestConverter: IddRacpRequestConverter,
        iddRacpResponseConverter: IddRacpResponseConverter
    ): IddRecordAccessControlPointChar {
        // Non-encrypted characteristic
        return object : TypedGattCharacteristic<Void, IddRacpRequest, IddRacpResponse>(
            characteristicFactory.create(bleGattClientInternals,
                UUID.fromString(SERVICE_UUID),
                UUID.fromString("00002A52-0000-1000-8000-00805F9B34FB")),
            voidConverter, iddRacpRequestConverter, iddRacpResponseConverter),
            IddRecordAccessControlPointChar {
        }
    }

    /**
     * The first and third slots are both IddStatusChange and share iddStatusChangeConverter, the
     * same layout as the battery level characteristic.
     */
    fun provideIddStatusChangedChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        iddStatusChangeConverter: IddStatusChangeConverter,
        voidConverter: VoidConverter,
        encryptionProvider: GattEncryptor
    ): IddStatusChangedChar {
        return object :
            TypedGattCharacteristic<IddStatusChange, Void, IddStatusChange>(
                characteristicFactory.createEncrypted(
                    bleGattClientInternals,
                    UUID.fromString(SERVICE_UUID),
                    UUID.fromString("00000101-0000-1000-0000-009132591325"),
                    encryptionProvider
                ),
                iddStatusChangeConverter, voidConverter, iddStatusChangeConverter),
            IddStatusChangedChar {
        }
    }

    /**
     * Only the first slot is typed: IddStatus, read through iddStatusConverter, with the other two
     * slots Void.
     */
    fun provideIddStatusChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        iddStatusConverter: IddStatusConverter,
        voidConverter: VoidConverter,
        encryptionProvider: GattEncryptor
    ): IddStatusChar {
        return object :
            TypedGattCharacteristic<IddStatus, Void, Void>(characteristicFactory.createEncrypted(
                bleGattClientInternals,
                UUID.fromString(SERVICE_UUID),
                UUID.fromString("00000102-0000-1000-0000-009132591325"),
                encryptionProvider
            ),
                iddStatusConverter, voidConverter, voidConverter), IddStatusChar {
        }
    }

    /**
     * Unlike the other two exchanges, this one takes no data characteristic and no scheduler, so
     * everything passes through the status reader control point characteristic alone. Its type
     * arguments must match that characteristic's second and third slot types.
     */
    fun provideIddStatusReaderControlPoint(
        characteristic: IddStatusReaderControlPointChar,
        responseTransformer: IddStatusReaderControlPointResponseTransformer
    ): IddStatusReaderControlPoint {
        return object : ControlPointExchange<IddStatusReaderCommand, IddStatusReaderResponse>(
            characteristic, responseTransformer, "IddStatusReaderControlPoint"),
            IddStatusReaderControlPoint {
        }
    }

    /**
     * Control point for the status reader. The second slot is IddStatusReaderCommand and the third
     * is IddStatusReaderResponse, the pair consumed by the status reader exchange.
     */
    fun provideIddStatusReaderControlPointChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        iddStatusReaderCommandConverter: IddStatusReaderCommandConverter,
        iddStatusReaderResponseConverter: IddStatusReaderResponseConverter,
        encryptionProvider: GattEncryptor
    ): IddStatusReaderControlPointChar {
        return object : TypedGattCharacteristic<Void, IddStatusReaderCommand, IddStatusReaderResponse>(
            characteristicFactory.createEncrypted(
                bleGattClientInternals,
                UUID.fromString(SERVICE_UUID),
                UUID.fromString("00000105-0000-1000-0000-009132591325"),
                encryptionProvider
            ),
            voidConverter, iddStatusReaderCommandConverter, iddStatusReaderResponseConverter),
            IddStatusReaderControlPointChar {
        }
    }

}
