package com.pririrex.minimed.data.utilities.parsing;

import java.util.zip.CRC32;

/**
 * CRC values used on the wire.
 * <p>
 * {@link #calculate(byte[])} is the E2E-CRC of the Bluetooth CGM and IDS profiles: CRC-CCITT,
 * generator polynomial x^16 + x^12 + x^5 + 1, seed 0xFFFF, bits taken least significant first.
 * {@link #computeCrc(byte[])} is the CRC-32 that closes a history-and-trace transfer block.
 */
public final class CrcCalculator {
  private static final int E2E_CRC_SEED = 0xFFFF;
  /**
   * 0x1021 with its bits reversed, for the least-significant-bit-first form.
   */
  private static final int CCITT_POLYNOMIAL_REFLECTED = 0x8408;

  private CrcCalculator() {
    // private constructor, to prevent instantiation of utility class
  }

  /**
   * Calculates the 16-bit E2E-CRC over the given bytes.
   *
   * @param data bytes covered by the CRC
   * @return CRC value, 0..0xFFFF
   */
  public static int calculate(byte[] data) {
    int crc = E2E_CRC_SEED;
    for (byte b : data) {
      crc ^= b & 0xFF;
      for (int bit = 0; bit < 8; bit++) {
        crc = (crc & 1) != 0 ? (crc >>> 1) ^ CCITT_POLYNOMIAL_REFLECTED : crc >>> 1;
      }
    }
    return crc & 0xFFFF;
  }

  /**
   * Calculates the CRC-32 over the given bytes, as a signed int as the payload reader returns it.
   *
   * @param data bytes covered by the CRC
   * @return CRC value
   */
  public static int computeCrc(byte[] data) {
    CRC32 crc32 = new CRC32();
    crc32.update(data, 0, data.length);
    return (int) crc32.getValue();
  }
}
