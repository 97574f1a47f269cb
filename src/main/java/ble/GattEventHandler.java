/*
 * Connects a GATT client session to a TCP message channel. Outgoing session calls are serialized
 * to JSON and sent with a TcpAction tag, and incoming JSON is routed to handlers by its action id.
 * Each handler that carries a GATT object parses the payload, finds the matching proxy in the
 * GattRegistry, overwrites its value with the decoded bytes, and passes it with the status code to
 * the BleEventListener. The handler adds itself as a listener on the ConnectionManager in its
 * constructor and removes itself in close.
 */
package ble;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import ble.response.GattClientConnectionStateResponseParameters;
import mapping.GattRegistry;
import encoding.ByteArrayEncoder;
import app.gatt.ConnectionStateChangedParameters;
import gatt.ServiceDefinition;
import gatt.request.GsonMessageDeserializer;
import gatt.request.GsonMessageSerializer;
import gatt.request.MessageDeserializer;
import gatt.request.MessageSerializer;
import gatt.request.TcpAction;
import ble.model.BluetoothGattCharacteristicModel;
import ble.model.GattDescriptorModel;
import network.ConnectionManager;
import network.MessageListener;
import gatt.requests.CharacteristicReadResponseParameters;
import response.DescriptorReadResponseParameters;
import gatt.requests.DescriptorWriteResponseParameters;
import gatt.requests.MtuChangedResponseParameters;
import gatt.requests.RemoteRssiResponseParameters;
import gattcharacteristic.WriteResponseParameters;
import response.ReliableWriteExecutedResponseParameters;
import ble.transport.BleEventListener;
import ble.transport.BleSession;

import java.util.UUID;

public class GattEventHandler implements BleSession, MessageListener {
    /**
     * These are three fixed service/characteristic UUID pairs used by isKnownUuidPair; a
     * characteristic matches only when its own UUID and its owning service's UUID form one of
     * these pairs.
     */
    private final static UUID firstServiceUuid = UUID.fromString("00000600-0000-1000-0000-009132591325");
    private final static UUID firstCharacteristicUuid = UUID.fromString("00000601-0000-1000-0000-009132591325");
    private final static UUID secondServiceUuid = UUID.fromString("00000800-0000-1000-0000-009132591325");
    private final static UUID secondCharacteristicUuid = UUID.fromString("00000801-0000-1000-0000-009132591325");
    private final static UUID thirdServiceUuid = UUID.fromString("00000700-0000-1000-0000-009132591325");
    private final static UUID thirdCharacteristicUuid = UUID.fromString("00000701-0000-1000-0000-009132591325");

    private final ServiceDefinition serviceDefinition;
    private final BleEventListener listener;
    private final ConnectionManager tcpConnection;
    /**
     * The handlers use this registry to map incoming models back to existing proxies and update
     * them in place, and findService reads services from it.
     */
    private final GattRegistry cache;
    private final MessageSerializer serializer;

    /**
     * Each handler creates its own GattRegistry and Gson serializer, so two handlers never share
     * cached proxies.
     */
    public GattEventHandler(ServiceDefinition definition, BleEventListener gattCallback, ConnectionManager tcpConnection) {
        this.serviceDefinition = definition;
        this.listener = gattCallback;
        this.tcpConnection = tcpConnection;
        // Registration makes onMessageReceived and onResponseReceived reachable from the
        // connection; close undoes it.
        this.tcpConnection.addListener(this);
        this.cache = new GattRegistry();
        this.serializer = new GsonMessageSerializer();
    }
    
    /**
     * Returns false when the characteristic has no service. Each pair is compared as a unit: the
     * first characteristic UUID under the second service UUID matches none of the pairs and
     * returns false.
     */
    private static boolean isKnownUuidPair(BluetoothGattCharacteristicProxy characteristic) {
        BluetoothGattServiceProxy service = characteristic.getService();        
        if(service != null) {
            UUID serviceUuid = characteristic.getService().getUuid();
            UUID characteristicUuid = characteristic.getUuid();
            
            return ((serviceUuid.equals(firstServiceUuid) && characteristicUuid.equals(firstCharacteristicUuid)) ||
                    (serviceUuid.equals(secondServiceUuid) && characteristicUuid.equals(secondCharacteristicUuid)) ||
                    (serviceUuid.equals(thirdServiceUuid) && characteristicUuid.equals(thirdCharacteristicUuid)));
        }
        
        return false;
    }

    /**
     * Handles an unsolicited change notification. It updates the cached characteristic proxy,
     * sends the serialized GATT services back through sendResponse, then hands the proxy to the
     * listener. The reply goes out before the listener runs, so a blocking listener does not hold
     * it back.
     */
    private void handleCharacteristicChanged(String json, MessageDeserializer body) {
        BluetoothGattCharacteristicModel characteristic = body.parseBluetoothGattCharacteristic(json);
        BluetoothGattCharacteristicProxy readResult = cache.getCharacteristic(characteristic);
        readResult.setValue(ByteArrayEncoder.toByteArray(characteristic.getValue()));
        this.removeEvent(serializer.serializeGattServices());
        
        // Only the three known pairs get a 50 ms pause before the listener is notified; any other
        // characteristic is passed on at once.
        if (GattEventHandler.isKnownUuidPair(readResult)) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // do nothing
            }
        }

        try {
            listener.handleEvent(this, readResult);
        } catch (InterruptedException e) {
            // This method cannot rethrow the checked exception, so it restores the interrupt flag
            // instead; the same pattern recurs in every handler below that calls the listener.
            Thread.currentThread().interrupt();
        }
    }

    private void handleConnectionStateChanged(String json, MessageDeserializer body) {
        ConnectionStateChangedParameters parameters = body.parseConnectionStateChanged(json);
        this.removeEvent(serializer.serializeBluetoothEnabled());

        parameters.getStatus().getCode().intValue();
        parameters.getState();
        // Always ends with a NullPointerException.
        throw null;
    }

    /**
     * Unlike handleCharacteristicChanged, this sends no reply and applies no pause; the status
     * code goes to onWriteResult.
     */
    private void handleCharacteristicRead(String json, MessageDeserializer body) {
        CharacteristicReadResponseParameters parameters = body.parseCharacteristicReadResponse(json);
        BluetoothGattCharacteristicModel characteristic = parameters.getCharacteristic();
        BluetoothGattCharacteristicProxy readResult = cache.getCharacteristic(characteristic);
        readResult.setValue(ByteArrayEncoder.toByteArray(characteristic.getValue()));
        
        try {
            listener.onWriteResult(this, readResult, parameters.getStatus().getCode());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Follows the same lookup-and-update steps as a read response but reports through
     * onNotifyResult.
     */
    private void handleCharacteristicWritten(String json, MessageDeserializer body) {
        WriteResponseParameters parameters = body.parseWriteResponse(json);
        BluetoothGattCharacteristicModel characteristic = parameters.getCharacteristic();
        BluetoothGattCharacteristicProxy readResult = cache.getCharacteristic(characteristic);
        readResult.setValue(ByteArrayEncoder.toByteArray(characteristic.getValue()));
        
        try {
            listener.onNotifyResult(this, readResult, parameters.getStatus().getCode());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void handleConnectionStateResponse(String json, MessageDeserializer body) {
        GattClientConnectionStateResponseParameters parameters = body.parseGattClientConnectionState(json);

        parameters.getStatus().getCode().intValue();
        parameters.getNewState();
        // Always ends with a NullPointerException.
        throw null;
    }

    /**
     * Descriptor responses are resolved through cache.getDescriptor rather than getCharacteristic;
     * a read response reports through onCharacteristicChanged.
     */
    private void handleDescriptorReadResponse(String json, MessageDeserializer body) {
        DescriptorReadResponseParameters parameters = body.parseDescriptorReadResponse(json);
        GattDescriptorModel descriptor = parameters.getDescriptor();
        BluetoothGattDescriptorProxy readResult = cache.getDescriptor(descriptor);
        readResult.setValue(ByteArrayEncoder.toByteArray(descriptor.getValue()));
        
        try {
            listener.onCharacteristicChanged(this, readResult, parameters.getStatus().getCode());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A descriptor write response reports through onCommandResponse.
     */
    private void handleDescriptorWriteResponse(String json, MessageDeserializer body) {
        DescriptorWriteResponseParameters parameters = body.parseDescriptorWriteResponse(json);
        GattDescriptorModel descriptor = parameters.getDescriptor();
        BluetoothGattDescriptorProxy readResult = cache.getDescriptor(descriptor);
        readResult.setValue(ByteArrayEncoder.toByteArray(descriptor.getValue()));
        
        try {
            listener.onCommandResponse(this, readResult, parameters.getStatus().getCode());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void handleServicesDiscovered(String json, MessageDeserializer body) {
        body.parseGattServicesDiscovered(json).getGatt().getServices();
        // Always ends with a NullPointerException.
        throw null;
    }

    /**
     * Like the RSSI and reliable-write handlers below, this touches no registry entry; only the
     * parsed MTU and the status code reach the listener.
     */
    private void handleMtuChanged(String json, MessageDeserializer body) {
        MtuChangedResponseParameters parameters = body.parseMtuChanged(json);

        try {
            listener.onReadResult(this, parameters.getMtu(), parameters.getStatus().getCode());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void handleReliableWriteExecuted(String json, MessageDeserializer body) {
        ReliableWriteExecutedResponseParameters parameters = body.parseReliableWriteExecuted(json);

        try {
            listener.onAlarm(this, parameters.getStatus().getCode());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void handleRemoteRssi(String json, MessageDeserializer body) {
        RemoteRssiResponseParameters parameters = body.parseRemoteRssi(json);

        try {
            listener.onReadRemoteRssi(this, parameters.getRssi(), parameters.getStatus().getCode());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Every outgoing request passes through sendMessage with an action tag. InterruptedException
     * propagates to the public methods, which either rethrow it or restore the interrupt flag.
     */
    private void dispatch(String body, TcpAction action) throws InterruptedException {
        tcpConnection.sendMessage(body, action);
    }

    /**
     * Sends a reply through sendResponse with no action tag; only the two notification handlers
     * call it.
     */
    private void removeEvent(String response) {
        tcpConnection.sendResponse(response);
    }

    @Override
    public void send(BluetoothGattDescriptorProxy descriptor) throws InterruptedException {
        this.dispatch(serializer.serializeDescriptor(descriptor),
            TcpAction.GATT_DESCRIPTOR_READ_RESPONSE);
    }

    @Override
    public void onMessageReceived(String json) {
        // Notifications are routed by parseResponseId, while onResponseReceived uses
        // parseRequestActionId. Only two actions are handled here; any other falls into the empty
        // default and is dropped. A null action id makes the switch throw NullPointerException.
        MessageDeserializer msgNotification = GsonMessageDeserializer.getInstance();
        TcpAction  responseAction = msgNotification.parseResponseId(json);
        
        switch (responseAction) {
            case GATT_CLIENT_CONNECTION_STATE:
                this.handleConnectionStateChanged(json, msgNotification);
                break;
            case GATT_CHARACTERISTIC_CHANGED:
                this.handleCharacteristicChanged(json, msgNotification);
                break;
            default:
        }
    }

    @Override
    public BluetoothGattServiceProxy findService(UUID uuid) {
        // Reads straight from the registry without sending a request, so the result depends on
        // what the registry already holds.
        return cache.getService(uuid);
    }

    @Override
    public void close() {
        String json = serializer.serializeAdapterEnable();
        
        try {
            this.dispatch(json, TcpAction.GATT_CLIENT_CONNECTION_CLOSED);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            tcpConnection.removeListener(this);
        }
    }

    @Override
    public void write(BluetoothGattCharacteristicProxy characteristic) throws InterruptedException {
        this.dispatch(serializer.serializeCharacteristicRead(characteristic),
            TcpAction.GATT_CHARACTERISTIC_READ_RESPONSE);
    }

    @Override
    public void disconnect() {
        String json = serializer.serializeAdapterState();
        
        try {
            // Interruption is absorbed and the interrupt flag restored, so callers of disconnect
            // see no exception.
            this.dispatch(json, TcpAction.GATT_CLIENT_CONNECTION_STATE);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onResponseReceived(String json) {
        MessageDeserializer msgNotification = GsonMessageDeserializer.getInstance();
        // Any response id outside the nine cases below falls through to the empty default and is
        // ignored.
        TcpAction  responseAction = msgNotification.parseRequestActionId(json);
        
        switch (responseAction) {
            case GATT_CLIENT_CONNECTION_STATE:
                this.handleConnectionStateResponse(json, msgNotification);
                break;
            case GATT_SERVICES_DISCOVERED:
                this.handleServicesDiscovered(json, msgNotification);
                break;
            case GATT_CHARACTERISTIC_READ_RESPONSE:
                this.handleCharacteristicRead(json, msgNotification);
                break;
            case GATT_CHARACTERISTIC_WRITE_RESPONSE:
                this.handleCharacteristicWritten(json, msgNotification);
                break;
            case GATT_DESCRIPTOR_WRITE_RESPONSE:
                this.handleDescriptorWriteResponse(json, msgNotification);
                break;
            case GATT_DESCRIPTOR_READ_RESPONSE:
                this.handleDescriptorReadResponse(json, msgNotification);
                break;
            case MTU_CHANGED:
                this.handleMtuChanged(json, msgNotification);
                break;
            case REMOTE_RSSI:
                this.handleRemoteRssi(json, msgNotification);
                break;
            case RELIABLE_WRITE_EXECUTED:
                this.handleReliableWriteExecuted(json, msgNotification);
                break;
            default:
        }
    }

    /**
     * Returns true without sending anything over the connection.
     */
    @Override
    public boolean setNotify(BluetoothGattCharacteristicProxy characteristic, boolean enable) {
        return true;
    }

    @Override
    public void writeCharacteristic(BluetoothGattDescriptorProxy descriptor) throws InterruptedException {
        this.dispatch(serializer.serializeDescriptorWrite(descriptor),
            TcpAction.GATT_DESCRIPTOR_WRITE_RESPONSE);
    }

    @Override
    public void read(BluetoothGattCharacteristicProxy characteristic) throws InterruptedException {
        this.dispatch(serializer.serializeCharacteristic(characteristic),
            TcpAction.GATT_CHARACTERISTIC_WRITE_RESPONSE);
    }

    @Override
    public boolean isConnected() {
        // Sends a message tagged GATT_SERVICES_DISCOVERED and reports true once the send returns,
        // or false if it was interrupted; no reply is inspected.
        final String json = serializer.serializeClose();
        boolean success;
        
        try {
            this.dispatch(json, TcpAction.GATT_SERVICES_DISCOVERED);
            success = true;
            
        } catch (InterruptedException e) {
             success = false;
             Thread.currentThread().interrupt();
        }
        
        return success;
    }

    @Override
    public void awaitReady() throws InterruptedException {
        // Completes as soon as the request has been handed to sendMessage; no reply is awaited
        // here.
        this.dispatch(serializer.serializeServiceRemoved(),
            TcpAction.REMOTE_RSSI);          
    }
}
