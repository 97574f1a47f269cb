package com.pririrex.minimed.data.pump.ble.converter;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.utilities.parsing.CrcCalculator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Locale;

/**
 * Class provides helper functions for converting values and handling E2E CRC.
 */
public final class TypeConversionUtilities {
  /**
   * No instances; every member is static.
   */
  private TypeConversionUtilities() {
    // private constructor, to prevent instantiation of utility class
  }

  /**
   * Calculates CRC value over given portion of payload data.
   *
   * @param payload         payload to calculate CRC over
   * @param protectedOffset start offset within covered portion of payload
   * @param protectedLength length of covered portion of payload
   * @return computed CRC value
   * @throws PackingException this exception is thrown in case that insufficient payload length
   */
  public static int calculateE2eCrc(BlePayload payload, int protectedOffset, int protectedLength)
    throws PackingException {
    byte[] rawPayloadBytes = payload.getValue();
    int protectedEndOffset = protectedOffset + protectedLength;

    // The covered range is protectedOffset up to protectedOffset + protectedLength, exclusive.
    // Arrays.copyOfRange would pad with zeros past the end, so an overrun must throw here instead.
    if (protectedEndOffset > rawPayloadBytes.length) {
      // Locale.ROOT keeps the numbers in the message independent of the device locale.
      throw new PackingException(
        String.format(
          Locale.ROOT,
          "Not sufficient payload length for calculating CRC: protectedOffset=%d, protectedLength=%d, payload length=%d",
          protectedOffset, protectedLength, rawPayloadBytes.length));
    }

    byte[] protectedPayload = Arrays.copyOfRange(rawPayloadBytes, protectedOffset, protectedEndOffset);
    return CrcCalculator.calculate(protectedPayload);
  }

  /**
   * Verify E2E CRC.
   *
   * @param payload            raw payload to extract values from
   * @param protectedOffset    start offset within covered portion of payload
   * @param protectedLength    length of covered portion of payload
   * @param crcPayloadByteSize CRC byte size in payload
   * @return payload offset after CRC
   * @throws UnpackingException thrown in case that insufficient payload length or extracted E2E CRC does not
   *                            match to computed CRC.
   */
  public static int verifyE2eCrc(BlePayload payload, int protectedOffset, int protectedLength, int crcPayloadByteSize)
    throws UnpackingException {
    byte[] rawPayloadBytes = payload.getValue();
    int protectedEndOffset = protectedOffset + protectedLength;

    // Unlike calculateE2eCrc, this also rejects a zero or negative protectedLength.
    if (protectedEndOffset > rawPayloadBytes.length || protectedLength <= 0) {
      throw new UnpackingException(
        "Not sufficient payload length for calculating CRC of " + protectedLength + " bytes.",
        protectedOffset,
        rawPayloadBytes);
    }

    Integer extractedCrc = payload.getIntValue(18, crcPayloadByteSize);
    int payloadOffset = BlePayload.sizeOf(18);

    // This must stay before the comparison below. That comparison unboxes extractedCrc and would
    // throw NullPointerException on null.
    if (extractedCrc == null) {
      throw new UnpackingException("Not sufficient payload length extracting E2E CRC.", protectedOffset, rawPayloadBytes);
    }

    byte[] protectedPayload = Arrays.copyOfRange(rawPayloadBytes, protectedOffset, protectedEndOffset);
    int calculatedCrc = CrcCalculator.calculate(protectedPayload);

    // The comparison is numeric, because the int operand unboxes the Integer.
    if (extractedCrc != calculatedCrc) {
      throw new UnpackingException(
        "E2E CRC mismatch, expected=0x" + Integer.toHexString(extractedCrc)
                  + ", computed=0x" + Integer.toHexString(calculatedCrc),
        protectedOffset,
        rawPayloadBytes);
    }

    return payloadOffset;
  }

  /**
   * 1 mg/dl is 0.001 g per 0.1 l, which is 0.00001 kg/l. Hence the factor 100000.
   */
  private static final BigDecimal MGDL_TO_KGL_RATIO = BigDecimal.valueOf(1E+5);
  private static final int ROUNDING_SCALE = 5;

  /**
   * Convert given value from mg/dl to kg/l
   *
   * @param mgdlValue value in mg/dl
   * @return value in kg/l
   */
  public static float convertMgDlToKgL(float mgdlValue) {
    // Plain float division, so 100 mg/dl gives roughly 0.001 kg/l with float rounding error.
    return mgdlValue / MGDL_TO_KGL_RATIO.floatValue();
  }

  /**
   * Convert given value from mg/dl to kg/l
   *
   * @param mgdlValue value in mg/dl
   * @return value in kg/l
   */
  public static BigDecimal convertMgDlToKgL(BigDecimal mgdlValue) {
    // Five decimals hold whole mg/dl steps. 100 mg/dl gives 0.00100, while 0.4 mg/dl rounds to
    // 0.00000.
    return mgdlValue.divide(MGDL_TO_KGL_RATIO, ROUNDING_SCALE, RoundingMode.HALF_UP);
  }

  /**
   * Convert given value from kg/l to mg/dl
   *
   * @param kglValue value in kg/l
   * @return value in mg/dl
   */
  public static float convertKgLToMgDl(float kglValue) {
    // Rounding to five decimals happens before scaling, so detail below 1 mg/dl is dropped. For
    // example, 0.0012345 kg/l becomes 0.00123, then 123 mg/dl.
    return BigDecimal.valueOf(kglValue).setScale(ROUNDING_SCALE, RoundingMode.HALF_UP)
      .multiply(MGDL_TO_KGL_RATIO).floatValue();
  }
}
