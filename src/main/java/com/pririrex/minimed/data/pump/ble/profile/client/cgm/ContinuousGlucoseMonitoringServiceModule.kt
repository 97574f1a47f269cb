/*
 * Builds each client characteristic of the CGM service, and the two control-point exchanges that
 * sit on top of them. Every characteristic provider asks CharacteristicFactory for a raw client on
 * SERVICE_UUID plus its own characteristic UUID. Some use createEncrypted with a GattEncryptor and
 * the rest use plain create. Each raw client is then wrapped in an anonymous
 * TypedGattCharacteristic that also implements the matching Char interface. The converters are
 * passed in the same order as the type arguments, and VoidConverter fills each Void slot. The two
 * exchange providers take characteristics that are already built, so the characteristic providers
 * must run first; the class itself keeps no state.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm

import app.ble.characteristic.GattConnection
import app.ble.characteristic.TypedGattCharacteristic
import app.encryption.GattEncryptor
import characteristic.CharacteristicFactory
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointExchange
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.RecordRequestExchange
import com.pririrex.minimed.data.pump.ble.exchange.cgm.CgmRecordAccessControlPoint
import com.pririrex.minimed.data.pump.ble.exchange.cgm.CgmRecordAccessControlPointResponseTransformer
import com.pririrex.minimed.data.pump.ble.exchange.cgm.CgmSpecificOperationControlPoint
import com.pririrex.minimed.data.pump.ble.exchange.cgm.CgmSpecificOperationControlPointResponseTransformer
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmFeatureConverter
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmMeasurementsConverter
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmRacpRequestConverter
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmRacpResponseConverter
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSessionRunTimeConverter
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSessionStartTimeConverter
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSocpRequestConverter
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmSocpResponseConverter
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmStatusConverter
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmTimeOfNextCalibrationRecommendedConverter
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters.CgmTimeOfSensorExpirationConverter
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmFeature
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurements
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpRequest
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpResponse
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionRunTime
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpRequest
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpResponse
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmStatus
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfSensorExpiration

import converter2.VoidConverter

import io.reactivex.Scheduler

import java.util.UUID

/**
 * The 16-bit value 0x181F on the Bluetooth base UUID, shared by every one of the nine
 * characteristics below; changing it moves all of them to another service.
 */
private const val SERVICE_UUID = "0000181F-0000-1000-8000-00805F9B34FB"

/**
 * Silences the static-analysis rule on function count, since the module has one provider per
 * characteristic and per exchange.
 */
@Suppress("TooManyFunctions")
class ContinuousGlucoseMonitoringServiceModule {

    /**
     * Builds the encrypted measurement characteristic (0x2AA7). Unlike the read-only data
     * characteristics, its model sits in the third slot. This matches the CgmMeasurements record
     * type that provideCgmRecordAccessControlPoint expects from its data characteristic.
     */
    fun provideCgmMeasurementChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        cgmMeasurementsConverter: CgmMeasurementsConverter,
        voidConverter: VoidConverter,
        encryptionProvider: GattEncryptor
    ): CgmMeasurementChar {
        // createEncrypted takes the GattEncryptor as a fourth argument; the plain create used by
        // other providers takes only the connection, the service UUID and the characteristic UUID.
        val characteristicClient = characteristicFactory.createEncrypted(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("00002AA7-0000-1000-8000-00805F9B34FB"),
            encryptionProvider
        )
        // Void, Void, CgmMeasurements pairs with voidConverter, voidConverter,
        // cgmMeasurementsConverter in that order; swapping any two would give a converter the
        // wrong slot.
        return object : TypedGattCharacteristic<Void, Void, CgmMeasurements>(
            characteristicClient,
            voidConverter,
            voidConverter,
            cgmMeasurementsConverter
        ), CgmMeasurementChar {}
    }

    /**
     * Encrypted session start time characteristic (0x2AAA), with the model in the first slot and
     * Void in the other two.
     */
    fun provideCgmSessionStartTimeChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        cgmSessionStartTimeConverter: CgmSessionStartTimeConverter,
        voidConverter: VoidConverter,
        encryptionProvider: GattEncryptor
    ): CgmSessionStartTimeChar {
        val characteristicClient = characteristicFactory.createEncrypted(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("00002AAA-0000-1000-8000-00805F9B34FB"),
            encryptionProvider
        )
        return object : TypedGattCharacteristic<CgmSessionStartTime, Void, Void>(
            characteristicClient,
            cgmSessionStartTimeConverter,
            voidConverter,
            voidConverter
        ), CgmSessionStartTimeChar {}
    }

    /**
     * Session run time characteristic (0x2AAB), built with plain create, so it needs no
     * GattEncryptor parameter.
     */
    fun provideCgmSessionRunTimeChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        cgmSessionRunTimeConverter: CgmSessionRunTimeConverter,
        voidConverter: VoidConverter
    ): CgmSessionRunTimeChar {
        val characteristicClient = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("00002AAB-0000-1000-8000-00805F9B34FB")
        )
        return object : TypedGattCharacteristic<CgmSessionRunTime, Void, Void>(
            characteristicClient,
            cgmSessionRunTimeConverter,
            voidConverter,
            voidConverter
        ), CgmSessionRunTimeChar {}
    }

    /**
     * Unencrypted feature characteristic (0x2AA8), with CgmFeature in the first slot.
     */
    fun provideCgmFeatureChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        cgmFeatureConverter: CgmFeatureConverter,
        voidConverter: VoidConverter
    ): CgmFeatureChar {
        val characteristicClient = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("00002AA8-0000-1000-8000-00805F9B34FB")
        )
        return object : TypedGattCharacteristic<CgmFeature, Void, Void>(
            characteristicClient,
            cgmFeatureConverter,
            voidConverter,
            voidConverter
        ), CgmFeatureChar {}
    }

    /**
     * Encrypted status characteristic (0x2AA9), with the same slot layout as session start time.
     */
    fun provideCgmStatusChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        cgmStatusConverter: CgmStatusConverter,
        voidConverter: VoidConverter,
        encryptionProvider: GattEncryptor
    ): CgmStatusChar {
        val characteristicClient = characteristicFactory.createEncrypted(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("00002AA9-0000-1000-8000-00805F9B34FB"),
            encryptionProvider
        )
        return object : TypedGattCharacteristic<CgmStatus, Void, Void>(
            characteristicClient,
            cgmStatusConverter,
            voidConverter,
            voidConverter
        ), CgmStatusChar {}
    }

    /**
     * Unencrypted next-calibration-time characteristic on a vendor UUID that is not in the
     * Bluetooth base UUID form.
     */
    fun provideCgmTimeOfNextCalibrationRecommendedChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        cgmTimeOfNextCalibrationRecommendedConverter: CgmTimeOfNextCalibrationRecommendedConverter,
        voidConverter: VoidConverter
    ): CgmTimeOfNextCalibrationRecommendedChar {
        // This literal equals CgmTimeOfNextCalibrationRecommendedChar.CHAR_UUID but is written out
        // again here, so the two must be kept in step by hand.
        val characteristicClient = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("00000204-0000-1000-0000-009132591325")
        )
        return object : TypedGattCharacteristic<CgmTimeOfNextCalibrationRecommended, Void, Void>(
            characteristicClient,
            cgmTimeOfNextCalibrationRecommendedConverter,
            voidConverter,
            voidConverter
        ), CgmTimeOfNextCalibrationRecommendedChar {}
    }

    /**
     * Unencrypted sensor expiration time characteristic on a vendor UUID, with the same slot
     * layout as the other read-only data characteristics.
     */
    fun provideCgmTimeOfSensorExpirationChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        cgmTimeOfSensorExpirationConverter: CgmTimeOfSensorExpirationConverter,
        voidConverter: VoidConverter
    ): CgmTimeOfSensorExpirationChar {
        val characteristicClient = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("0000202-0000-1000-0000-009132591325")
        )
        return object : TypedGattCharacteristic<CgmTimeOfSensorExpiration, Void, Void>(
            characteristicClient,
            cgmTimeOfSensorExpirationConverter,
            voidConverter,
            voidConverter
        ), CgmTimeOfSensorExpirationChar {}
    }

    /**
     * Unencrypted Record Access Control Point (0x2A52). cgmRacpRequestConverter fills the second
     * slot, cgmRacpResponseConverter fills the third, and Void fills the first.
     */
    fun provideRacpChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        voidConverter: VoidConverter,
        cgmRacpRequestConverter: CgmRacpRequestConverter,
        cgmRacpResponseConverter: CgmRacpResponseConverter
    ): CgmRacpChar {
        val characteristicClient = characteristicFactory.create(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("00002A52-0000-1000-8000-00805F9B34FB")
        )
        // This is the request/response layout that provideCgmRecordAccessControlPoint needs from
        // the CgmRacpChar it receives.
        return object : TypedGattCharacteristic<Void, CgmRacpRequest, CgmRacpResponse>(
            characteristicClient,
            voidConverter,
            cgmRacpRequestConverter,
            cgmRacpResponseConverter
        ), CgmRacpChar {}
    }

    /**
     * Encrypted Specific Operation Control Point (0x2AAC), with the same Void, request, response
     * layout as RACP but using the SOCP models.
     */
    fun provideSocpChar(
        bleGattClientInternals: GattConnection,
        characteristicFactory: CharacteristicFactory,
        cgmSocpRequestConverter: CgmSocpRequestConverter,
        cgmSocpResponseConverter: CgmSocpResponseConverter,
        voidConverter: VoidConverter,
        encryptionProvider: GattEncryptor
    ): CgmSocpChar {
        val characteristicClient = characteristicFactory.createEncrypted(
            bleGattClientInternals,
            UUID.fromString(SERVICE_UUID),
            UUID.fromString("00002AAC-0000-1000-8000-00805F9B34FB"),
            encryptionProvider
        )
        // The second and third type arguments match the CgmSocpRequest and CgmSocpResponse that
        // provideCgmSpecificOperationControlPoint uses.
        return object : TypedGattCharacteristic<Void, CgmSocpRequest, CgmSocpResponse>(
            characteristicClient,
            voidConverter,
            cgmSocpRequestConverter,
            cgmSocpResponseConverter
        ), CgmSocpChar {}
    }

    /**
     * Joins the RACP characteristic and the measurement characteristic into one exchange typed by
     * request, response and record type. It is the only provider here that takes a Scheduler.
     */
    fun provideCgmRecordAccessControlPoint(
        characteristic: CgmRacpChar,
        dataCharacteristic: CgmMeasurementChar,
        responseTransformer: CgmRecordAccessControlPointResponseTransformer,
        scheduler: Scheduler
    ): CgmRecordAccessControlPoint {
        // The fixed string is this exchange's name label; the transformer comes before it and the
        // scheduler after it.
        return object : RecordRequestExchange<CgmRacpRequest, CgmRacpResponse, CgmMeasurements>(
            characteristic,
            dataCharacteristic,
            responseTransformer,
            "CgmRecordAccessControlPoint",
            scheduler
        ), CgmRecordAccessControlPoint {}
    }

    /**
     * Wraps the SOCP characteristic in a ControlPointExchange. Unlike the RACP exchange, it has no
     * data characteristic and no Scheduler.
     */
    fun provideCgmSpecificOperationControlPoint(
        characteristic: CgmSocpChar,
        responseTransformer: CgmSpecificOperationControlPointResponseTransformer
    ): CgmSpecificOperationControlPoint {
        return object : ControlPointExchange<CgmSocpRequest, CgmSocpResponse>(
            characteristic,
            responseTransformer,
            "CgmSpecificOperationControlPoint"
        ), CgmSpecificOperationControlPoint {}
    }
}
