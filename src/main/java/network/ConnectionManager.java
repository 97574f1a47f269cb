package network;

import androidx.core.util.Pair;

import gatt.request.TcpAction;

/**
 * The connection to the BLE-over-TCP peer that stands in for the phone's Bluetooth stack in tests
 * (ParametersForTesting.socketConfig).
 */
public interface ConnectionManager {
    /**
     * Sends a request and waits for its response: the response text and whether it is valid.
     */
    Pair<String, Boolean> sendMessage(String message, TcpAction action) throws InterruptedException;

    /**
     * Answers a request of the peer; no response is awaited.
     */
    void sendResponse(String response);

    void addListener(MessageListener listener);

    void removeListener(MessageListener listener);
}
