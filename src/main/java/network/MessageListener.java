package network;

/**
 * Receives what the BLE-over-TCP peer sends: requests and notifications it starts, and responses
 * to messages sent with {@link ConnectionManager#sendMessage}.
 */
public interface MessageListener {
    void onMessageReceived(String message);

    void onResponseReceived(String response);
}
