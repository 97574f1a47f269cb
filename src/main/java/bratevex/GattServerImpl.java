/*
 * Implements the GATT server over a message connection. Outgoing calls are serialized to strings
 * and sent through the ConnectionManager. Inbound strings arrive through the MessageListener
 * callbacks; the Gson deserializer parses them, and handlers resolve characteristics and
 * descriptors in the GattRegistry before forwarding them to the GattEventListener. The registry is
 * the shared state: addService fills it, the handlers and getService read it, and clearServices
 * empties it. The constructor subscribes to the transport and close unsubscribes.
 */
package bratevex;


import gatt.ServiceDefinition;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import app.bluetooth.gatt.GattEventListener;

import app.ble.gatt.GattServer;

import encoding.ByteArrayEncoder;
import mapping.GattRegistry;

import ble.model.BluetoothGattCharacteristicModel;
import ble.model.GattDescriptorModel;

import network.ConnectionManager;
import network.MessageListener;

import gatt.request.GsonMessageDeserializer;
import gatt.request.GsonMessageSerializer;
import gatt.request.MessageDeserializer;
import gatt.request.MessageSerializer;
import gatt.request.TcpAction;

import ble.gatt.request.GattServerConnectionStateChangedRequestParameters;
import ble.gatt.request.ReadGattCharacteristicRequestParameters;
import ble.gatt.request.ReadGattDescriptorRequestParameters;
import ble.gatt.request.WriteGattCharacteristicRequestParameters;
import ble.gatt.request.WriteGattDescriptorRequestParameters;

import response.NotificationSentParameters;

import java.util.List;
import java.util.UUID;

public class GattServerImpl implements GattServer, MessageListener {
    /**
     * Receives each inbound request once its device and attribute have been resolved.
     */
    private final GattEventListener callback;
    /**
     * Created here and private, so it is filled only by addService and emptied only by
     * clearServices. It maps incoming characteristic and descriptor models back to proxies.
     */
    private final GattRegistry registry;
    /**
     * Used only for outgoing messages; inbound parsing uses the GsonMessageDeserializer singleton.
     */
    private final MessageSerializer messages;
    private final ConnectionManager transport;

    /**
     * Registration happens here, so inbound messages can reach this instance until close removes
     * the listener.
     */
    public GattServerImpl(ConnectionManager transport, GattEventListener callback) {
        this.callback = callback;
        this.transport = transport;
        this.registry = new GattRegistry();
        transport.addListener(this);
        this.messages = new GsonMessageSerializer();
    }

    private void handleServiceAdded(String input, MessageDeserializer deserialize) {
        deserialize.parseGattServiceAdded(input).getStatus();
        throw null;
    }

    /**
     * Sends untagged, through the transport's sendResponse, and declares no InterruptedException.
     */
    private void send(String message) {
        transport.sendResponse(message);
    }

    /**
     * Sends the message tagged with the given action, through sendMessage. InterruptedException
     * passes through to the caller.
     */
    private void dispatch(String message, TcpAction responseId) throws InterruptedException {
        transport.sendMessage(message, responseId);
    }

    @Override
    public boolean sendNotification(ServiceDefinition device, BluetoothGattCharacteristicProxy characteristic, boolean confirm) throws InterruptedException {
        // The device, characteristic and confirm flag go into one serialized message.
        String message = messages.serializeCharacteristicChanged(device, characteristic, confirm);
        dispatch(message, TcpAction.NOTIFICATION_WAS_SENT);
        // Returns true whenever dispatch returns normally. The delivery status arrives later as
        // NOTIFICATION_WAS_SENT in onResponseReceived.
        return true;

    }

    @Override
    public void onMessageReceived(String input) {
        // Each message is parsed twice: here only for its action id, then in full by the chosen
        // handler.
        MessageDeserializer deserializer = GsonMessageDeserializer.getInstance();
        TcpAction action = deserializer.parseResponseId(input);

        // Only the five listed actions are handled and any other is ignored. A null action makes
        // the switch throw NullPointerException.
        switch (action) {
            case WRITE_GATT_CHARACTERISTIC:
                handleWriteCharacteristic(input, deserializer);
                break;
            case GATT_SERVER_CONNECTION_STATE:
                handleConnectionState(input, deserializer);
                break;
            case READ_GATT_CHARACTERISTIC:
                handleReadCharacteristic(input, deserializer);
                break;
            case READ_GATT_DESCRIPTOR:
                handleReadDescriptor(input, deserializer);
                break;
            case WRITE_GATT_DESCRIPTOR:
                handleWriteDescriptor(input, deserializer);
                break;
        }
    }

    private void handleConnectionState(String message, MessageDeserializer deserialize) {
        GattServerConnectionStateChangedRequestParameters model = deserialize.parseGattServerConnectionStateChangedRequest(message);
        model.getActionId().createRequest(transport);

        send(messages.serializeGattServerState());

        model.getStatus().getCode().intValue();
        model.getActionParameters();
        throw null;
    }

    private void handleReadCharacteristic(String message, MessageDeserializer mDeserializer) {
        ReadGattCharacteristicRequestParameters mModel = mDeserializer.parseReadGattCharacteristicRequest(message);
        // The device is rebuilt from the message model together with the transport, so later
        // replies can go back over the same connection.
        ServiceDefinition device = mModel.getDevice().createRequest(transport);
        BluetoothGattCharacteristicModel characteristicModel = mModel.getCharacteristic();
        BluetoothGattCharacteristicProxy characteristic = registry.getCharacteristic(characteristicModel);
        // Forwards the request id and offset so a reply through sendResponse can be matched to
        // this request.
        callback.onCharacteristicWrite(device, mModel.getRequestId(), mModel.getOffset(), characteristic);
    }

    private void handleReadDescriptor(String input, MessageDeserializer deserialize) {
        ReadGattDescriptorRequestParameters model1 = deserialize.parseReadGattDescriptorRequest(input);
        GattDescriptorModel descriptorModel = model1.getDescriptor();
        BluetoothGattDescriptorProxy descriptor = registry.getDescriptor(descriptorModel);
        ServiceDefinition device = model1.getDevice().createRequest(transport);
        // Same resolution as for characteristics, but the descriptor is looked up first and the
        // device second.
        callback.onDescriptorWrite(device, model1.getRequestId(), model1.getOffset(), descriptor);
    }

    private void handleWriteDescriptor(String message, MessageDeserializer deserializer) {
        WriteGattDescriptorRequestParameters model = deserializer.parseWriteGattDescriptorRequest(message);

        GattDescriptorModel gattDescriptorModel = model.getDescriptor();
        BluetoothGattDescriptorProxy descriptor = registry.getDescriptor(gattDescriptorModel);
        ServiceDefinition device = model.getDevice().createRequest(transport);

        // The encoded value is converted to bytes before being handed on, together with the
        // prepared-write and response-needed flags.
        byte[] value = ByteArrayEncoder.toByteArray(model.getValue());
        callback.onDescriptorRead(device, model.getRequestId(), descriptor, model.getPreparedWrite(), model.getResponseNeeded(), model.getOffset(), value);
    }

    @Override
    public void onResponseReceived(String input) {
        MessageDeserializer deserialize = GsonMessageDeserializer.getInstance();
        // Responses are keyed by parseRequestActionId, not parseResponseId.
        TcpAction actionId = deserialize.parseRequestActionId(input);

        // Only GATT_SERVICE_ADDED and NOTIFICATION_WAS_SENT are acted on; other actions are
        // ignored.
        switch (actionId) {
            case GATT_SERVICE_ADDED:
                handleServiceAdded(input, deserialize);
                break;
            case NOTIFICATION_WAS_SENT:
                handleNotificationSent(input, deserialize);
                break;
        }
    }

    private void handleNotificationSent(String input, MessageDeserializer deserialize) {
        NotificationSentParameters parameters = deserialize.parseNotificationSent(input);
        ServiceDefinition device = parameters.getDevice().createRequest(transport);
        // Passes the status code of the earlier notification to the listener along with its
        // device.
        callback.onReliableWriteCompleted(device, parameters.getStatus().getCode());
    }

    private void handleWriteCharacteristic(String input, MessageDeserializer messages) {
        WriteGattCharacteristicRequestParameters model = messages.parseWriteGattCharacteristicRequest(input);
        ServiceDefinition device = model.getDevice().createRequest(transport);
        // The value is decoded before the characteristic is looked up. The characteristic, flags,
        // offset and bytes then go to the listener in one call.
        byte[] value = ByteArrayEncoder.toByteArray(model.getValue());

        BluetoothGattCharacteristicProxy characteristic = registry.getCharacteristic(model.getCharacteristic());
        callback.onCharacteristicRead(device, model.getRequestId(), characteristic, model.getPreparedWrite(), model.getResponseNeeded(), model.getOffset(), value);
    }

    @Override
    public BluetoothGattServiceProxy getService(UUID uuid) {
        // Answers from the local registry only, so it finds only services added since the last
        // clearServices.
        return registry.getService(uuid);
    }

    @Override
    public void close() {
        // close declares no checked exception, so an interruption during the send restores the
        // thread's interrupt flag instead of propagating.
        String message = messages.serializeClose();
        try {
            dispatch(message, TcpAction.GATT_CLOSED);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            // Runs whether the send succeeded, was interrupted or threw, so the transport stops
            // calling this instance in every case.
            transport.removeListener(this);
        }

    }

    @Override
    public boolean addService(BluetoothGattServiceProxy service) throws InterruptedException {
        // The service is registered before it is sent, so it stays in the registry even if
        // dispatch is interrupted.
        this.registry.add(service);
        String message = messages.serializeService(service);
        dispatch(message, TcpAction.GATT_SERVICE_ADDED);
        // Returns true whenever dispatch returns; the outcome of adding arrives as
        // GATT_SERVICE_ADDED in onResponseReceived.
        return true;
    }

    @Override
    public boolean sendResponse(ServiceDefinition device, int requestId, int status, int offset, byte[] value) {
        // Sent untagged through send, and the method always returns true.
        String message = messages.serializeNotification(device, requestId, status, offset, value);
        send(message);
        return true;
    }

    @Override
    public void clearServices() {
        String message = messages.serializeGattServiceAdded();
        try {
            // An interruption restores the interrupt flag instead of propagating, as in close.
            dispatch(message, TcpAction.GATT_SERVICES_CLEARED);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            // In the finally block, so local lookups stop finding services even if the send is
            // interrupted.
            this.registry.clear();
        }


    }

    @Override
    public List<ServiceDefinition> getConnectedDevices() {
        // Always throws UnsupportedOperationException, so connected devices cannot be listed
        // through this class.
        throw new UnsupportedOperationException();
    }
}
