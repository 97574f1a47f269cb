/*
 * Converts a max auto-basal-rate change between a BLE payload and its model as two consecutive
 * format-52 fields, old value first, then new. unpack reads them at offsets 0 and sizeOf(52) and
 * checks the total length. pack splits each float into a mantissa and an exponent through
 * Float32Value and writes them in the same order.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history

import payload.BlePayload
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MaxAutoBasalRateChangedData
import com.pririrex.minimed.data.utilities.parsing.Float32Value

/** Converter for [MaxAutoBasalRateChangedData] to/from [BlePayload]. */
open class MaxAutoBasalRateChangedDataConverter : AbstractConverter<MaxAutoBasalRateChangedData>() {

  override fun getType() = MaxAutoBasalRateChangedData::class.java

  override fun unpack(payload: BlePayload): MaxAutoBasalRateChangedData {
    var index = 0
    val oldAmount = getFloatValue(payload, 52, index)
    index += BlePayload.sizeOf(52)
    val newAmount = getFloatValue(payload, 52, index)
    index += BlePayload.sizeOf(52)
    verifyPayloadLength(payload, index)
    // The constructor takes the old value first, which matches the byte order.
    return MaxAutoBasalRateChangedData(oldAmount, newAmount)
  }

  override fun pack(value: MaxAutoBasalRateChangedData): BlePayload {
    var index = 0
    // Float32Value splits the rate into the mantissa and exponent that putFloat encodes.
    val oldAmountFloat32 = Float32Value(value.oldRate)
    val builder = BlePayload.Builder()
    builder.putFloat(
        oldAmountFloat32.mantissa, oldAmountFloat32.exponent, 52, index)
    // The new value is written right after the old one; nothing follows it, so index is not
    // advanced again.
    index += BlePayload.sizeOf(52)
    val newAmountFloat32 = Float32Value(value.newRate)
    builder.putFloat(
        newAmountFloat32.mantissa, newAmountFloat32.exponent, 52, index)
    return builder.build()
  }
}
