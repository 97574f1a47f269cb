package app.advertising;

import app.advertise.AdvertiseDataProxy;
import app.advertise.AdvertiseCallbackProxy;
import app.advertise.AdvertiseSettingsProxy;
import app.advertise.AdvertiserProxy;

import network.ConnectionManager;

import gatt.request.GsonMessageSerializer;
import gatt.request.MessageSerializer;
import gatt.request.TcpAction;

/**
 * Relays advertising start and stop to the ConnectionManager as TcpAction status messages, and
 * keeps the callback of the current run.
 */
public class AdvertisingListener implements AdvertiserProxy {
    private final MessageSerializer messages;
    private ConnectionManager sender;

    private AdvertiseCallbackProxy callback;

    public AdvertisingListener(ConnectionManager sender) {
        this.sender = sender;
        this.messages = new GsonMessageSerializer();
    }

    private void sendStatus(String message, TcpAction status) {
        try {
            sender.sendMessage(message, status);
        } catch (InterruptedException e) {
            // An interrupted send is ignored.
        }
    }

    @Override
    public void stopAdvertising(AdvertiseCallbackProxy callback) {
        // The callback argument is not used; stopping only drops the stored callback.
        this.callback = null;
        sendStatus(messages.serializeMtu(), TcpAction.ADVERTISING_STOPPED);
    }

    @Override
    public void startAdvertising(AdvertiseSettingsProxy advertiseSettings, AdvertiseDataProxy advertiseData, AdvertiseDataProxy scanResponse, AdvertiseCallbackProxy callback) {
        // The callback must be non-null. It is stored first and then called after the send, even
        // when the send was interrupted.
        this.callback = callback;
        sendStatus(messages.serializeWriteRequest(advertiseSettings, advertiseData, scanResponse), TcpAction.ADVERTISING_STARTED);
        this.callback.onStartSuccess(advertiseSettings);
    }
}
