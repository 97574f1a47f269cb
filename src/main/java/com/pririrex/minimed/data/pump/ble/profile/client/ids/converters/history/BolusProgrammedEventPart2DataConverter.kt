/*
 * Decodes the second part of a bolus-programmed history event. A leading flags field decides which
 * optional fields follow: delay time, template number and activation type, in that order. index
 * advances by each field's size as it is read. Two more flags carry no bytes of their own and
 * become booleans on the result. An unknown activation code raises UnpackingException.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history

import app.ble.util.FlagUtils
import payload.BlePayload
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusActivationType
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.BolusProgrammedEventPart2Data

/** Converter (unpacking-only) for [BolusProgrammedEventPart2Data]. */
class BolusProgrammedEventPart2DataConverter : AbstractConverter<BolusProgrammedEventPart2Data>() {

  override fun getType() = BolusProgrammedEventPart2Data::class.java

  override fun unpack(payload: BlePayload): BolusProgrammedEventPart2Data {
    var index = 0
    val flags = FlagUtils.filterByIntMask(getIntValue(payload, 17, index), BolusProgrammedEventPart2Data.Flag.values())
    index += BlePayload.sizeOf(17)
    // Starts from the flags alone; each optional field that is present replaces its default
    // through copy.
    var insulin = BolusProgrammedEventPart2Data(flags)

    // The order of these checks mirrors the byte layout, so a field is reached only after every
    // earlier field that is present.
    if (flags.contains(BolusProgrammedEventPart2Data.Flag.BOLUS_DELAY_TIME_PRESENT)) {
      val bolusDelayTime = getIntValue(payload, 18, index)
      index += BlePayload.sizeOf(18)
      insulin = insulin.copy(bolusDelayTime = bolusDelayTime)
    }
    if (flags.contains(BolusProgrammedEventPart2Data.Flag.BOLUS_TEMPLATE_NUMBER_PRESENT)) {
      val bolusTemplateNumber = getIntValue(payload, 17, index)
      index += BlePayload.sizeOf(17)
      insulin = insulin.copy(bolusTemplateNumber = bolusTemplateNumber)
    }

    if (flags.contains(BolusProgrammedEventPart2Data.Flag.BOLUS_ACTIVATION_TYPE_PRESENT)) {
      val activationTypeValue = getIntValue(payload, 17, index)
      index += BlePayload.sizeOf(17)
      val activationType = FlagUtils.findByIntValue(activationTypeValue, BolusActivationType.values(), null)

      // A code outside the five BolusActivationType values, such as 0x00, throws instead of being
      // stored.
      if (activationType == null) {
            throw UnpackingException("Unsupported bolus activation type : 0x%02x".format(activationTypeValue))
      } else {
            insulin = insulin.copy(bolusActivationType = activationType)
      }
    }
    // The delivery-reason values come straight from the bitmask, so they use no payload bytes and
    // index stays put; both may be true at once.
    insulin = insulin.copy(isDeliveryReasonCorrection = flags.contains(BolusProgrammedEventPart2Data.Flag.BOLUS_DELIVERY_REASON_CORRECTION))
    insulin = insulin.copy(isDeliveryReasonMeal = flags.contains(BolusProgrammedEventPart2Data.Flag.BOLUS_DELIVERY_REASON_MEAL))
    // With only the template-number flag set, for example, index is 2 × sizeOf(17) here.
    verifyPayloadLength(payload, index)

    return insulin
  }
}
