/*
 * Parses a secure control response payload into a message. It reads a one-byte op code, maps it to
 * an OpCode, and then reads the fields for that op code at a running offset. Only CONFIRM_DATA is
 * supported: a 16-bit exchange id, a one-byte status, a length check, and then a
 * ConfirmDataSecureControlResponse. An unknown op code or status value raises UnpackingException.
 * A known op code that is not supported raises ConversionNotSupportedException.
 */
package app.ble.pack

import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT16
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8
import payload.BlePayload
import app.ble.request.ConfirmDataSecureControlResponse
import app.ble.request.ConfirmDataStatus
import app.ble.request.OpCode
import app.ble.request.SecureControlMessage
import app.ble.util.FlagUtils
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException

/**
 * Unpacker for [SecureControlMessage].
 */
class SecureControlResponseUnpacker : AbstractConverter<SecureControlMessage>() {

    @Throws(ConversionNotSupportedException::class, UnpackingException::class)
    public override fun unpack(payload: BlePayload): SecureControlMessage {
        var offset = 0
        val opCodeValue: Int = getIntValue(payload, FORMAT_UINT8, offset)
        offset += BlePayload.sizeOf(FORMAT_UINT8)

        // A value with no matching OpCode falls back to the null default. The elvis then turns
        // that null into an UnpackingException, so the when below only sees known op codes.
        val opCode: OpCode = FlagUtils.findByIntValue<OpCode>(opCodeValue, OpCode.values(), null)
            ?: throw UnpackingException("Unknown Op Code in SecureControlResponse: $opCodeValue")

        when (opCode) {
            OpCode.CONFIRM_DATA -> {
                val exchangeId: Int = getIntValue(payload, FORMAT_UINT16, offset)
                offset += BlePayload.sizeOf(FORMAT_UINT16)

                val statusValue: Int = getIntValue(payload, FORMAT_UINT8, offset)
                offset += BlePayload.sizeOf(FORMAT_UINT8)
                // Status values get the same treatment: if the value matches no ConfirmDataStatus,
                // the lookup yields null and UnpackingException is thrown.
                val status: ConfirmDataStatus =
                    FlagUtils.findByIntValue<ConfirmDataStatus>(statusValue, ConfirmDataStatus.values(), null)
                        ?: throw UnpackingException("Unknown ConfirmDataStatus value: $statusValue")

                // Called with the end of the last field read, which is offset 4 (op code 1,
                // exchange id 2, status 1). It runs before the response object is built.
                verifyPayloadLength(payload, offset)

                return ConfirmDataSecureControlResponse(exchangeId, status)
            }

            else -> throw ConversionNotSupportedException(
                "Unpacking of $opCode is not supported"
            )
        }
    }

    override fun getType() = SecureControlMessage::class.java
}
