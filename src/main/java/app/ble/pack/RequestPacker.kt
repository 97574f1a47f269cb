/*
 * Packs a control point request into a BLE payload. It writes a one-byte op code and then the
 * fields for that op code, each at a running offset. Only SEND_DATA is supported: it adds a 16-bit
 * exchange id and then the key bytes. Any other op code throws ConversionNotSupportedException.
 */
package app.ble.pack

import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT16
import android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8
import payload.BlePayload
import app.ble.request.ControlPointRequest
import app.ble.request.OpCode
import app.ble.request.SendDataSecureControlRequest
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException

/**
 * Packer of [ControlPointRequest].
 */
class RequestPacker : AbstractConverter<ControlPointRequest>() {

    @Throws(ConversionNotSupportedException::class)
    override fun pack(request: ControlPointRequest): BlePayload {
        val builder = BlePayload.Builder()

        var offset = 0
        builder.putInt(request.type.value, FORMAT_UINT8, offset)
        // The offset grows by each field's size, so the next field starts right after it. The op
        // code fills offset 0.
        offset += BlePayload.sizeOf(FORMAT_UINT8)

        when (val opCode = request.type) {
            OpCode.SEND_DATA -> {
                // This cast assumes every SEND_DATA request is a SendDataSecureControlRequest. Any
                // other class fails here with a ClassCastException.
                request as SendDataSecureControlRequest
                builder.putInt(request.exchangeId, FORMAT_UINT16, offset)
                offset += BlePayload.sizeOf(FORMAT_UINT16)
                // The key bytes follow the one-byte op code and the two-byte exchange id, so they
                // start at offset 3.
                builder.putBytes(request.keyData, offset)
            }

            else -> throw ConversionNotSupportedException(
                "Packing of $opCode request is not supported"
            )
        }

        return builder.build()
    }

    override fun getType() = ControlPointRequest::class.java
}
