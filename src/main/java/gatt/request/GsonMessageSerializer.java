/*
 * Builds outgoing JSON strings for GATT, advertising, adapter and bond messages from one Gson
 * instance set up in the constructor. Most methods create a fresh message object, sometimes from
 * the given proxies, and pass it to gson.toJson. Several wrap the object as the body of a
 * TcpResponseMessage with code 1 and message SUCCESS, while others write the object bare. The
 * class constructed in each method decides what is sent.
 */
package gatt.request;

import android.os.ParcelUuid;

import app.advertise.AdvertiseDataProxy;
import app.advertise.AdvertiseSettingsProxy;
import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;
import app.bonding.BondStateUpdatedEvent;
import app.gatt.CharacteristicChangedResponse;
import app.gatt.ConnectionStateReceived;
import app.gatt.command.CloseGattCommand;
import advertising.AdvertisingParameters;
import advertising.StartAdvertisingRequest;
import advertising.StopAdvertisingRequest;
import ble.gatt.request.ConnectionStateReceivedNotification;
import ble.gatt.request.WriteReadResponseNotification;
import ble.gatt.request.WriteReadResponseParameters;
import ble.model.BluetoothDeviceModel;
import ble.model.GattStatusModel;
import ble.request.LocalBluetoothAdapterStateRequest;
import ble.request.RemoteDeviceRequest;
import ble.response.CloseConnectionResponse;
import ble.response.DisconnectResponse;
import ble.response.OpenConnectionResponse;
import device.bond.GetBondStateCommand;
import gatt.ServiceDefinition;
import gatt2.DiscoverGattServicesRequest;
import gatt.requests.ReadGattCharacteristicRequest;
import gatt.requests.ReadGattCharacteristicV2Request;
import gatt.requests.ReadRemoteRssiRequest;
import gatt.requests.WriteGattDescriptorRequest;
import gattservice.AddGattServiceRequest;
import gattservice.ClearGattServicesRequest;
import response.WriteCharacteristicRequest;
import gattcharacteristic.CharacteristicChangedNotification;
import gattcharacteristic.CharacteristicChangedParameters;
import encoding.ByteArrayEncoder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pririrex.minimed.connect.ble.proxy.tcp.communication.serializer.BluetoothGattCharacteristicSerializer;
import com.pririrex.minimed.connect.ble.proxy.tcp.communication.serializer.BluetoothGattDescriptorSerializer;
import com.pririrex.minimed.connect.ble.proxy.tcp.communication.serializer.ParcelUuidSerializer;

/**
 * Gson based message serializer
 */
public class GsonMessageSerializer implements MessageSerializer {

    private final Gson gson;

    public GsonMessageSerializer() {
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(BluetoothGattCharacteristicProxy.class, new BluetoothGattCharacteristicSerializer())
                .registerTypeAdapter(BluetoothGattDescriptorProxy.class, new BluetoothGattDescriptorSerializer())
                .registerTypeAdapter(ParcelUuid.class, new ParcelUuidSerializer())
                .create();
    }

    @Override
    public String serializeSuccess() {
        BondStateUpdatedEvent resp = new BondStateUpdatedEvent();
        // Code 1 is below 11, so a TcpResponseMessage read back from this JSON reports
        // isResponseValid true, because the body is present.
        return gson.toJson(new TcpResponseMessage<>(1, "SUCCESS", resp));
    }

    @Override
    public String serializeCharacteristic(BluetoothGattCharacteristicProxy serviceProxy) {
        // The characteristic proxy becomes part of a WriteCharacteristicRequest and is written
        // through BluetoothGattCharacteristicSerializer.
        return gson.toJson(new WriteCharacteristicRequest(serviceProxy));
    }

    @Override
    public String serializeService(BluetoothGattServiceProxy serviceProxy) {
        return gson.toJson(new AddGattServiceRequest(serviceProxy));
    }

    @Override
    public String serializeClose() {
        // Produces the JSON of a new DiscoverGattServicesRequest, built from no arguments.
        return gson.toJson(new DiscoverGattServicesRequest());
    }

    @Override
    public String serializeCharacteristicRead(BluetoothGattCharacteristicProxy serviceProxy) {
        return gson.toJson(new ReadGattCharacteristicRequest(serviceProxy));
    }

    @Override
    public String serializeDescriptor(BluetoothGattDescriptorProxy serviceProxy) {
        // Sends the descriptor inside a ReadGattCharacteristicV2Request; the descriptor proxy
        // itself is written by BluetoothGattDescriptorSerializer.
        return gson.toJson(new ReadGattCharacteristicV2Request(serviceProxy));
    }

    @Override
    public String serializeAdapterState() {
        return gson.toJson(new DisconnectResponse());
    }

    @Override
    public String serializeAdvertisingState(String serviceProxy) {
        return gson.toJson(new RemoteDeviceRequest());
    }

    @Override
    public String serializeGattServerState() {
        ConnectionStateReceivedNotification resp = new ConnectionStateReceivedNotification();
        return gson.toJson(new TcpResponseMessage<>(1, "SUCCESS", resp));
    }


    @Override
    public String serializeBondState() {
        return gson.toJson(new CloseGattCommand());
    }

    @Override
    public String serializeAdapterEnabled(boolean enabled) {
        // The enabled flag is the only input and goes straight to the OpenConnectionResponse
        // constructor.
        return gson.toJson(new OpenConnectionResponse(enabled));
    }

    @Override
    public String serializeMtu() {
        return gson.toJson(new StopAdvertisingRequest());
    }

    @Override
    public String serializeAdapterEnable() {
        return gson.toJson(new CloseConnectionResponse());
    }

    @Override
    public String serializeNotification(ServiceDefinition device, int requestId, int status, int offset, byte[] bytes) {
        // The payload bytes are turned into text by ByteArrayEncoder before going into the
        // parameters, since JSON cannot carry raw bytes; with HTML escaping disabled, padding
        // characters such as = stay as written.
        String base64Value = ByteArrayEncoder.encode(bytes);
        // Only the name and UUID of the service definition are copied into the device model.
        BluetoothDeviceModel deviceModel = new BluetoothDeviceModel(device.getName(), device.getUuid());
        // Argument order matters: device model, requestId, status wrapped in GattStatusModel,
        // offset, then the encoded value.
        WriteReadResponseParameters params = new WriteReadResponseParameters(deviceModel, requestId, new GattStatusModel(status), offset, base64Value);
        WriteReadResponseNotification notification = new WriteReadResponseNotification(params);
        // The notification goes out inside the code 1 SUCCESS envelope, whereas
        // serializeCharacteristicChanged writes its notification bare.
        return gson.toJson(new TcpResponseMessage<>(1, "SUCCESS", notification));
    }

    @Override
    public String serializeCharacteristicChanged(ServiceDefinition device, BluetoothGattCharacteristicProxy proxy, boolean confirm) {
        BluetoothDeviceModel deviceModel = new BluetoothDeviceModel(device.getName(), device.getUuid());
        // The characteristic proxy is kept as an object, so its value is written by
        // BluetoothGattCharacteristicSerializer rather than encoded here.
        CharacteristicChangedParameters params = new CharacteristicChangedParameters(deviceModel, proxy, confirm);
        CharacteristicChangedNotification notification = new CharacteristicChangedNotification(params);
        return gson.toJson(notification);
    }

    @Override
    public String serializeDescriptorWrite(BluetoothGattDescriptorProxy serviceProxy) {
        return gson.toJson(new WriteGattDescriptorRequest(serviceProxy));
    }

    @Override
    public String serializeConnectionClosed() {
        return gson.toJson(new GetBondStateCommand());
    }

    @Override
    public String serializeGattServices() {
        CharacteristicChangedResponse resp = new CharacteristicChangedResponse();
        return gson.toJson(new TcpResponseMessage<>(1, "SUCCESS", resp));
    }

    @Override
    public String serializeWriteRequest(AdvertiseSettingsProxy settings, AdvertiseDataProxy dataProxy, AdvertiseDataProxy responseProxy) {
        // The settings and both advertise data proxies are grouped into AdvertisingParameters;
        // dataProxy and responseProxy are passed in that order, so swapping the arguments swaps
        // their places in the JSON.
        return gson.toJson(new StartAdvertisingRequest(new AdvertisingParameters(settings, dataProxy, responseProxy)));
    }

    @Override
    public String serializeGattServiceAdded() {
        return gson.toJson(new ClearGattServicesRequest());
    }

    @Override
    public String serializeServiceRemoved() {
        return gson.toJson(new ReadRemoteRssiRequest());
    }

    @Override
    public String serializeBondRequest() {
        return gson.toJson(new LocalBluetoothAdapterStateRequest());
    }

    @Override
    public String serializeBluetoothEnabled() {
        ConnectionStateReceived resp = new ConnectionStateReceived();
        // Like serializeSuccess, this wraps a fresh body object in the code 1 SUCCESS envelope.
        return gson.toJson(new TcpResponseMessage<>(1, "SUCCESS", resp));
    }
}
