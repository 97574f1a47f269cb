/*
 * Turns a meal history record into a payload holding one float field and back. The food amount
 * sits at the start of the payload, and both methods use format code 50 for it so that pack and
 * unpack stay symmetric.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.MealData;
import com.pririrex.minimed.data.utilities.parsing.Sfloat;

/**
 * Converts {@link MealData} from/to byte[].
 */
public class MealDataConverter extends AbstractConverter<MealData> {

    @Override
    public Class<? extends MealData> getType() {
        return MealData.class;
  }

  @Override
  public BlePayload pack(MealData entity) throws PackingException {
        // The Sfloat's own mantissa and exponent are written as they are, at offset 0, with no
        // rescaling.
        return new BlePayload.Builder()
                .putFloat(entity.foodAmount.getMantissa(), 
                		entity.foodAmount.getExponent(),
        				50, 0)
        		.build();
  }

  @Override
  public MealData unpack(BlePayload payload) throws UnpackingException {
	  int currentBitOffset = 0;

      // foodAmount
      final float foodAmount = getFloatValue(payload, 50, currentBitOffset);
      currentBitOffset += BlePayload.sizeOf(50);

      // This runs only after the single field is read, so it receives the full consumed size.
      verifyPayloadLength(payload, currentBitOffset);

      // The decoded float is wrapped back into an Sfloat for the model.
      return new MealData(new Sfloat(foodAmount));
  }
}
