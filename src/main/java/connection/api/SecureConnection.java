package connection.api;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import pump.connection.PumpConnectionEvent2;

/**
 * The link to the pump: advertising, the GATT connection and the SAKE handshake. Implemented by
 * PumpConnectionApiImpl and, on the pump's stand-in, SimulatedPumpConnectionApi.
 */
public interface SecureConnection {

    /**
     * Connects a new pump: advertises for pairing until a pump joins.
     */
    Flowable<PumpConnectionEvent2> fetchResponse(String deviceId);

    /**
     * Reconnects the known pump at pumpAddress.
     */
    Flowable<PumpConnectionEvent2> sendRequest(String deviceId, String pumpAddress, Long sake2Passkey);

    /**
     * Closes the connection: GATT client, advertising and GATT server.
     */
    Completable closeConnection();

    /**
     * Disconnects from the pump, an assisted disconnect first.
     */
    Completable connect();

    /**
     * Hands the passkey the user entered and the public key to the pending pairing.
     */
    Completable sendPayload(String passkey, byte[] publicKey);
}
