package app.pump.certificate2;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamingCharacteristic;

/**
 * Streaming characteristic that carries the certificate data.
 */
public interface CertificateManagementCharacteristic extends GattStreamingCharacteristic {
}
