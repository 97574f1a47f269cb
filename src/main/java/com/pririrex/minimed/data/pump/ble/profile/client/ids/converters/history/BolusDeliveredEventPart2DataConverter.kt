/*
 * Decodes the second part of a bolus-delivered history event from a BLE payload, reading fields in
 * a fixed order and moving an offset forward by each field's size. A leading flags field comes
 * first, then one mandatory value. The set flags decide which of three optional fields follow, and
 * each field that is present is merged into the immutable result by copy. An unknown
 * activation-type or end-reason code aborts with UnpackingException. Only unpacking is implemented
 * here.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history

import app.ble.util.FlagUtils
import payload.BlePayload
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusActivationType
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BolusDeliveredEventPart2Data

/** Converter (unpacking-only) for [BolusDeliveredEventPart2Data]. */
class BolusDeliveredEventPart2DataConverter :
    AbstractConverter<BolusDeliveredEventPart2Data>() {

  override fun getType() = BolusDeliveredEventPart2Data::class.java

  override fun unpack(payload: BlePayload): BolusDeliveredEventPart2Data {
    var index = 0
    // The first field is an integer bitmask; filterByIntMask keeps only the Flag entries whose
    // bits are set, and those flags gate every optional read below.
    val flags = FlagUtils.filterByIntMask(getIntValue(payload, 17, index), BolusDeliveredEventPart2Data.Flag.values())
    index += BlePayload.sizeOf(17)
    // The second field is read whatever the flags say, so the result object exists before any
    // optional field is examined.
    var insulin = BolusDeliveredEventPart2Data(flags, getIntValue(payload, 20, index))
    index += BlePayload.sizeOf(20)

    // These checks must keep this order, because each present field moves index on and the next
    // read starts where the previous one ended; reordering them would misread every later field.
    if (flags.contains(BolusDeliveredEventPart2Data.Flag.BOLUS_ACTIVATION_TYPE_PRESENT)) {
        val activationTypeValue = getIntValue(payload, 17, index)
        index += BlePayload.sizeOf(17)
        val activationType = FlagUtils.findByIntValue(activationTypeValue, BolusActivationType.values(), null)
        // findByIntValue is given null as its fallback, so a code matching no BolusActivationType
        // value, such as 0x10, ends up here and throws rather than leaving the field unset.
        if (activationType == null) {
            throw UnpackingException("Unsupported bolus activation type : 0x%02x".format(activationTypeValue))
        } else {
            insulin = insulin.copy(bolusActivationType = activationType)
        }
    }
    if (flags.contains(BolusDeliveredEventPart2Data.Flag.BOLUS_END_REASON_PRESENT)) {
        val endReasonValue = getIntValue(payload, 17, index)
        index += BlePayload.sizeOf(17)
        val endReason = FlagUtils.findByIntValue(endReasonValue, BolusDeliveredEventPart2Data.BolusEndReason.values(), null)
        if (endReason == null) {
            throw UnpackingException("Unsupported bolus end reason : 0x%02x".format(endReasonValue))
        } else {
            insulin = insulin.copy(bolusEndReason = endReason)
        }
    }
    // This field uses format 18, so index advances by sizeOf(18) rather than sizeOf(17).
    if (flags.contains(BolusDeliveredEventPart2Data.Flag.ANNUNCIATION_INSTANCE_ID_PRESENT)) {
        val annunciationInstanceId = getIntValue(payload, 18, index)
        index += BlePayload.sizeOf(18)
        insulin = insulin.copy(annunciationInstanceId = annunciationInstanceId)
    }
    // index now holds the total bytes read; with only the end-reason flag set, for example, it is
    // sizeOf(17) + sizeOf(20) + sizeOf(17).
    verifyPayloadLength(payload, index)

    return insulin
  }
}
