package app.pump.certificate2;

import app.ble.util.ValueEnum;

/**
 * Result codes carried by a certificate management RESPONSE.
 */
public enum CertificateResponseCode implements ValueEnum<Integer> {
    SUCCESS(0x01),
    OPERATION_NOT_SUPPORTED(0x02),
    INVALID_OPERAND(0x03),
    OPERATION_NOT_COMPLETED(0x04);

    private final int value;

    CertificateResponseCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
