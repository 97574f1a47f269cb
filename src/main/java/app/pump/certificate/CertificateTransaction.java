/*
 * Narrows the BLE GATT stream client transaction to CertificateManagementRequest and
 * CertificateManagementResponse, adding no members of its own.
 */
package app.pump.certificate;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.BleGattStreamClientTransaction;

import app.pump.certificate2.CertificateManagementRequest;
import app.pump.certificate2.CertificateManagementResponse;

public interface CertificateTransaction extends
      BleGattStreamClientTransaction<CertificateManagementRequest, CertificateManagementResponse> {
}
