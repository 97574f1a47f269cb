package app.pump.certificate2;

import app.ble.characteristic.CharacteristicApi;

/**
 * Certificate management control point: takes a {@link CertificateManagementRequest} and yields a
 * {@link CertificateManagementResponse}.
 */
public interface CertificateManagementCommand extends
        CharacteristicApi<Void, CertificateManagementRequest, CertificateManagementResponse> {
}
