/*
 * Turns incoming JSON messages into the parameter objects of GATT, adapter and bond messages,
 * using one Gson instance with default settings. Responses are read as TcpResponseMessage<T>
 * through a TypeToken and unwrapped as responseBody.responseParameters. Requests are read straight
 * into a concrete request class and unwrapped with getParameters. parseResponseId and
 * parseRequestActionId return only the TcpAction id, and parseBooleanResponse returns the whole
 * envelope. Because no naming policy is set, JSON keys must equal the Java field names, such as
 * responseCode, responseBody, responseId, responseParameters and actionId.
 */
package gatt.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import ble.gatt.request.GattServerConnectionStateChangedRequest;
import ble.gatt.request.GattServerConnectionStateChangedRequestParameters;
import ble.gatt.request.ReadGattCharacteristicRequest;
import ble.gatt.request.ReadGattCharacteristicRequestParameters;
import ble.gatt.request.ReadGattDescriptorRequest;
import ble.gatt.request.ReadGattDescriptorRequestParameters;
import ble.gatt.request.WriteGattCharacteristicRequest;
import ble.gatt.request.WriteGattCharacteristicRequestParameters;
import ble.gatt.request.WriteGattDescriptorRequest;
import ble.gatt.request.WriteGattDescriptorRequestParameters;
import ble.model.BluetoothDeviceModel;
import ble.model.BluetoothGattCharacteristicModel;
import ble.model.DeviceInfoModel;
import ble.response.GattClientConnectionStateResponseParameters;
import app.gatt.CharacteristicRequest;
import app.gatt.CharacteristicRequestBase;
import app.gatt.ConnectionStateChangedParameters;
import gattservice.GattServiceAddedResponseParameters;
import gatt.requests.AdapterEnabledResponseParameters;
import gatt.requests.CharacteristicReadResponseParameters;
import gatt.requests.DescriptorWriteResponseParameters;
import gatt.requests.MtuChangedResponseParameters;
import gatt.requests.RemoteRssiResponseParameters;
import gatt2.GattServicesDiscoveredParameters;
import response.DescriptorReadResponseParameters;
import response.NotificationSentParameters;
import response.ReliableWriteExecutedResponseParameters;
import bluetoothstate.SetBluetoothAdapterStateParameters;
import bluetoothstate.SetBluetoothAdapterStateRequest;
import app.bonding.SetBondStateRequest;
import app.bonding.SetBondStateRequestParameters;
import gattcharacteristic.WriteResponseParameters;

import java.lang.reflect.Type;

/**
 * Gson based message deserializer
 */
public final class GsonMessageDeserializer implements MessageDeserializer {

    /**
     * Created lazily by getInstance and then returned on each later call.
     */
    private static MessageDeserializer instance = null;

    private final Gson gson;

    private GsonMessageDeserializer() {
        // Default builder settings: no custom adapters, and field names are used as JSON keys
        // unchanged.
        gson = new GsonBuilder().create();
    }

    /**
     * Returns the interface type, so callers depend on MessageDeserializer rather than on this
     * class.
     */
    public static MessageDeserializer getInstance() {
        if (instance == null) {
            instance = new GsonMessageDeserializer();
        }
        return instance;
    }

    @Override
    public DeviceInfoModel parseDeviceInfo(String apdu) {
        // The anonymous TypeToken subclass keeps the generic argument at run time; reading with
        // TcpResponseMessage.class alone would leave responseParameters as Gson's generic map, and
        // the return below would fail with ClassCastException.
        Type type = new TypeToken<TcpResponseMessage<DeviceInfoModel>>() {
        }.getType();
        // Malformed JSON makes gson.fromJson throw JsonSyntaxException; nothing here catches it,
        // so it reaches the caller.
        TcpResponseMessage<DeviceInfoModel> response = gson.fromJson(apdu, type);
        // The JSON must contain responseBody; if it is absent, getResponseBody() is null and this
        // line throws NullPointerException. The same holds for each method built this way.
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public GattServiceAddedResponseParameters parseGattServiceAdded(String apdu) {
        Type type = new TypeToken<TcpResponseMessage<GattServiceAddedResponseParameters>>() {
        }.getType();
        TcpResponseMessage<GattServiceAddedResponseParameters> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public SetBluetoothAdapterStateParameters parseSetBluetoothAdapterState(String apdu) {
        // Requests are read into a concrete class instead of a generic envelope, so the plain
        // Class overload is enough.
        SetBluetoothAdapterStateRequest message = gson.fromJson(apdu, SetBluetoothAdapterStateRequest.class);
        return message.getParameters();
    }

    @Override
    public ReadGattDescriptorRequestParameters parseReadGattDescriptorRequest(String apdu) {
        ReadGattDescriptorRequest request = gson.fromJson(apdu, ReadGattDescriptorRequest.class);
        return request.getParameters();
    }

    @Override
    public ConnectionStateChangedParameters parseConnectionStateChanged(String apdu) {
        // The JSON is read as a CharacteristicRequestBase, whose getParameters yields the
        // connection state change parameters.
        CharacteristicRequestBase message = gson.fromJson(apdu, CharacteristicRequestBase.class);
        return message.getParameters();
    }

    @Override
    public WriteGattCharacteristicRequestParameters parseWriteGattCharacteristicRequest(String apdu) {
        WriteGattCharacteristicRequest request = gson.fromJson(apdu, WriteGattCharacteristicRequest.class);
        return request.getParameters();
    }

    @Override
    public DescriptorReadResponseParameters parseDescriptorReadResponse(String apdu) {
        Type type = new TypeToken<TcpResponseMessage<DescriptorReadResponseParameters>>() {
        }.getType();
        TcpResponseMessage<DescriptorReadResponseParameters> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public CharacteristicReadResponseParameters parseCharacteristicReadResponse(String apdu) {
        Type type = new TypeToken<TcpResponseMessage<CharacteristicReadResponseParameters>>() {
        }.getType();
        TcpResponseMessage<CharacteristicReadResponseParameters> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public MtuChangedResponseParameters parseMtuChanged(String apdu) {
        Type type = new TypeToken<TcpResponseMessage<MtuChangedResponseParameters>>() {
        }.getType();
        TcpResponseMessage<MtuChangedResponseParameters> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public TcpAction parseResponseId(String apdu) {
        // The raw type is enough here because only responseId is read; the parameters are parsed
        // without a target class and then ignored.
        TcpResponseMessage response = gson.fromJson(apdu, TcpResponseMessage.class);
        // Unlike the typed parsers, a message without responseBody gives null instead of an
        // exception, so callers must check for null before switching on the result.
        if (response.getResponseBody() != null) {
            return response.getResponseBody().getResponseId();
        } else {
            return null;
        }
    }

    @Override
    public WriteGattDescriptorRequestParameters parseWriteGattDescriptorRequest(String apdu) {
        // Descriptor write requests follow the request pattern: the whole message is one
        // WriteGattDescriptorRequest, and only its parameters are returned.
        WriteGattDescriptorRequest message = gson.fromJson(apdu, WriteGattDescriptorRequest.class);
        return message.getParameters();
    }

    @Override
    public DescriptorWriteResponseParameters parseDescriptorWriteResponse(String apdu) {
        Type type = new TypeToken<TcpResponseMessage<DescriptorWriteResponseParameters>>() {
        }.getType();
        TcpResponseMessage<DescriptorWriteResponseParameters> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public ReadGattCharacteristicRequestParameters parseReadGattCharacteristicRequest(String apdu) {
        ReadGattCharacteristicRequest request = gson.fromJson(apdu, ReadGattCharacteristicRequest.class);
        return request.getParameters();
    }

    @Override
    public RemoteRssiResponseParameters parseRemoteRssi(String apdu) {
        Type type = new TypeToken<TcpResponseMessage<RemoteRssiResponseParameters>>() {
        }.getType();
        // The RSSI result sits two levels deep, under responseBody and then responseParameters, so
        // JSON shaped like {"responseBody":{"responseParameters":{...}}} is expected.
        TcpResponseMessage<RemoteRssiResponseParameters> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public BluetoothDeviceModel parseBluetoothDevice(String apdu) {
        Type type = new TypeToken<TcpResponseMessage<BluetoothDeviceModel>>() {
        }.getType();
        TcpResponseMessage<BluetoothDeviceModel> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public GattServerConnectionStateChangedRequestParameters parseGattServerConnectionStateChangedRequest(String apdu) {
        GattServerConnectionStateChangedRequest request = gson.fromJson(apdu, GattServerConnectionStateChangedRequest.class);
        return request.getParameters();
    }

    @Override
    public BluetoothGattCharacteristicModel parseBluetoothGattCharacteristic(String apdu) {
        // Read as a CharacteristicRequest, whose parameters are a
        // BluetoothGattCharacteristicModel.
        CharacteristicRequest request = gson.fromJson(apdu, CharacteristicRequest.class);
        return request.getParameters();
    }

    @Override
    public WriteResponseParameters parseWriteResponse(String apdu) {
        Type type = new TypeToken<TcpResponseMessage<WriteResponseParameters>>() {
        }.getType();
        TcpResponseMessage<WriteResponseParameters> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public ReliableWriteExecutedResponseParameters parseReliableWriteExecuted(String apdu) {
        Type type = new TypeToken<TcpResponseMessage<ReliableWriteExecutedResponseParameters>>() {
        }.getType();
        TcpResponseMessage<ReliableWriteExecutedResponseParameters> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public GattServicesDiscoveredParameters parseGattServicesDiscovered(String apdu) {
        // Discovered services arrive in the response envelope, so the same TypeToken and
        // responseBody steps as parseDeviceInfo apply, including the NullPointerException when the
        // body is missing.
        Type type = new TypeToken<TcpResponseMessage<GattServicesDiscoveredParameters>>() {
        }.getType();
        TcpResponseMessage<GattServicesDiscoveredParameters> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public TcpResponseMessage<Boolean> parseBooleanResponse(String apdu) {
        // Returns the whole envelope, so the caller sees responseCode and responseMessage as well
        // as the Boolean body; for example, code 1 with a body passes isResponseValid, since 1 is
        // below 11.
        Type type = new TypeToken<TcpResponseMessage<Boolean>>() {
        }.getType();
        return gson.fromJson(apdu, type);
    }

    @Override
    public SetBondStateRequestParameters parseSetBondStateRequest(String apdu) {
        // A TypeToken of a non-generic class gives the same Type as SetBondStateRequest.class, so
        // this reads like the other request parsers.
        Type type = new TypeToken<SetBondStateRequest>() {
        }.getType();
        SetBondStateRequest response = gson.fromJson(apdu, type);
        return response.getParameters();
    }

    @Override
    public TcpAction parseRequestActionId(String apdu) {
        // The raw TcpRequestMessage is enough because only actionId is needed; a message without
        // actionId comes back as null.
        TcpRequestMessage message = gson.fromJson(apdu, TcpRequestMessage.class);
        return message.getActionId();
    }

    @Override
    public AdapterEnabledResponseParameters parseAdapterEnabled(String apdu) {
        Type type = new TypeToken<TcpResponseMessage<AdapterEnabledResponseParameters>>() {
        }.getType();
        TcpResponseMessage<AdapterEnabledResponseParameters> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public GattClientConnectionStateResponseParameters parseGattClientConnectionState(String apdu) {
        Type type = new TypeToken<TcpResponseMessage<GattClientConnectionStateResponseParameters>>() {
        }.getType();
        TcpResponseMessage<GattClientConnectionStateResponseParameters> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }

    @Override
    public NotificationSentParameters parseNotificationSent(String apdu) {
        Type type = new TypeToken<TcpResponseMessage<NotificationSentParameters>>() {
        }.getType();
        TcpResponseMessage<NotificationSentParameters> response = gson.fromJson(apdu, type);
        return response.getResponseBody().getResponseParameters();
    }
}
