package app.pump.certificate2;

import app.ble.util.ValueEnum;

/**
 * Op codes of the certificate management control point. RESPONSE is what the pump answers with;
 * the others are the requests the app sends.
 */
public enum CertificateOpCode implements ValueEnum<Integer> {
    RESPONSE(0x01),
    GET_CERTIFICATE(0x02),
    GET_ENROLLMENT(0x03),
    SET_ENROLLMENT(0x04),
    GET_CERTIFICATE_AUTHORITY(0x05),
    SET_CERTIFICATE_AUTHORITY(0x06),
    GET_REGISTRATION_AUTHORITY(0x07),
    SET_REGISTRATION_AUTHORITY(0x08),
    GET_FIRMWARE_AUTHORITY(0x09),
    SET_FIRMWARE_AUTHORITY(0x0A);

    private final int value;

    CertificateOpCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
