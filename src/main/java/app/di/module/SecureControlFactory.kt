/*
 * Builds a secure control channel in two steps. First, an encrypted GATT characteristic client is
 * wrapped in a typed characteristic that packs requests and unpacks responses. Second, a control
 * point exchanges requests over a UuidServiceCommand, such as the one
 * createSecureControlCharacteristic returns. Both factory methods create new objects on each call.
 */
package app.di.module

import app.ble.characteristic.GattConnection
import app.ble.characteristic.GattCharacteristicClient
import app.ble.characteristic.TypedGattCharacteristic
import characteristic.CharacteristicFactory
import app.ble.pack.RequestPacker
import app.ble.pack.SecureControlResponseUnpacker
import app.ble.request.ControlPointRequest
import app.ble.request.SecureControlMessage
import app.service.UuidServiceCommand
import app.controlpoint.ExchangeControlPoint
import app.controlpoint.SecureControlPoint
import app.encryption.GattEncryptor
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.ControlPointExchange
import converter2.VoidConverter
import java.util.UUID

class SecureControlFactory {

    fun createSecureControlCharacteristic(
        gattCharacteristicFactory: CharacteristicFactory,
        gattEncryptionProvider: GattEncryptor,
        bleGattClient: GattConnection,
        voidConverter: VoidConverter,
        requestConverter: RequestPacker,
        responseConverter: SecureControlResponseUnpacker
    ): UuidServiceCommand {
        // Combines the characteristic UUID below with UuidServiceCommand.uuid on the given
        // connection and attaches gattEncryptionProvider to the created client.
        val gattCharacteristicClient = gattCharacteristicFactory.createEncrypted(
            bleGattClient,
            secureControlUuid,
            UuidServiceCommand.uuid,
            gattEncryptionProvider
        )
        return SecureControlCharacteristicImpl(
            voidConverter,
            requestConverter,
            responseConverter,
            gattCharacteristicClient
        )
    }

    fun createSecureControlPoint(
        secureControlChar: UuidServiceCommand,
        responseTransformer: ExchangeControlPoint
    ): SecureControlPoint {
        return SecureControlPointImpl(secureControlChar, responseTransformer)
    }

    companion object {

        /**
         * Fixed UUID identifying the secure control characteristic when the encrypted client is
         * created.
         */
        val secureControlUuid: UUID = UUID.fromString("00000100-0000-1000-0000-009132591325")
    }

    /**
     * Adds no behaviour of its own; it binds the generic typed characteristic to Void,
     * ControlPointRequest and SecureControlMessage and exposes the result as UuidServiceCommand.
     */
    class SecureControlCharacteristicImpl(
        inputConverter: VoidConverter,
        requestConverter: RequestPacker,
        responseUnpacker: SecureControlResponseUnpacker,
        characteristic: GattCharacteristicClient
    ) : TypedGattCharacteristic<Void, ControlPointRequest, SecureControlMessage>(
        characteristic, inputConverter, requestConverter, responseUnpacker
    ), UuidServiceCommand

    /**
     * Likewise only fixes the type parameters and passes a label string to the exchange, exposing
     * the result as SecureControlPoint.
     */
    class SecureControlPointImpl(
        secureControlChar: UuidServiceCommand,
        responseTransformer: ExchangeControlPoint
    ) : ControlPointExchange<ControlPointRequest, SecureControlMessage>(
        secureControlChar,
        responseTransformer,
        "SecureControlPoint"
    ), SecureControlPoint

}
