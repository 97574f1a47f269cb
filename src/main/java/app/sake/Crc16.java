package app.sake;

public class Crc16 {

    // CRC-16 with polynomial 0x1021 and initial value 0xFFFF, processed MSB first.
    public static int compute(byte[] payload) {
        int crc = 0xFFFF;

        for (byte b : payload) {
            for (int i = 0; i < 8; i++) {
                // Empty input returns 0xFFFF. The shift leaves bits above 15 set, so the final
                // mask is required.
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) crc ^= 0x1021;
            }
        }

        return crc & 0xffff;
    }
}
