/*
 * Converts a max-bolus-amount change between a BLE payload and its model as two consecutive
 * format-52 fields, old amount first, then new. unpack reads them at offsets 0 and sizeOf(52) and
 * checks the total length. pack splits each amount into a mantissa and an exponent through
 * Float32Value and writes them in the same order.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history

import payload.BlePayload
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MaxBolusAmountChangedData
import com.pririrex.minimed.data.utilities.parsing.Float32Value

/** Converter for [MaxBolusAmountChangedData] to/from [BlePayload]. */
open class MaxBolusAmountChangedDataConverter : AbstractConverter<MaxBolusAmountChangedData>() {

  override fun getType() = MaxBolusAmountChangedData::class.java

  override fun unpack(payload: BlePayload): MaxBolusAmountChangedData {
    var index = 0
    val oldAmount = getFloatValue(payload, 52, index)
    index += BlePayload.sizeOf(52)
    val newAmount = getFloatValue(payload, 52, index)
    index += BlePayload.sizeOf(52)
    verifyPayloadLength(payload, index)
    // The constructor takes the old amount first, which matches the byte order.
    return MaxBolusAmountChangedData(oldAmount, newAmount)
  }

  override fun pack(value: MaxBolusAmountChangedData): BlePayload {
    var index = 0
    val builder = BlePayload.Builder()
    // Float32Value splits the amount into the mantissa and exponent that putFloat encodes.
    val oldAmountFloat32 = Float32Value(value.oldAmount)
    builder.putFloat(
        oldAmountFloat32.mantissa, oldAmountFloat32.exponent, 52, index)
      // The new amount starts right after the old one; it is the last field, so index is not
      // advanced after it.
      index += BlePayload.sizeOf(52)
    val newAmountFloat32 = Float32Value(value.newAmount)
    builder.putFloat(
        newAmountFloat32.mantissa, newAmountFloat32.exponent, 52, index)
    return builder.build()
  }
}
