/*
 * Declares the parsing contract for incoming JSON messages: each method takes one message string
 * and returns the typed parameters for one kind of response or request. parseResponseId and
 * parseRequestActionId return only the TcpAction id, which lets a caller learn the kind of a
 * message before choosing a typed method. parseBooleanResponse returns the whole envelope.
 * GsonMessageDeserializer implements it.
 */
package gatt.request;

import ble.gatt.request.GattServerConnectionStateChangedRequestParameters;
import ble.gatt.request.ReadGattCharacteristicRequestParameters;
import ble.gatt.request.ReadGattDescriptorRequestParameters;
import ble.gatt.request.WriteGattCharacteristicRequestParameters;
import ble.gatt.request.WriteGattDescriptorRequestParameters;
import ble.model.BluetoothDeviceModel;
import ble.model.BluetoothGattCharacteristicModel;
import ble.model.DeviceInfoModel;
import ble.response.GattClientConnectionStateResponseParameters;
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
import app.bonding.SetBondStateRequestParameters;
import gattcharacteristic.WriteResponseParameters;

/**
 * Message deserializer
 */
public interface MessageDeserializer {

    /**
     * In GsonMessageDeserializer this, like the other response parsers, expects a responseBody and
     * throws NullPointerException when it is absent.
     */
    DeviceInfoModel parseDeviceInfo(String apdu);

    GattServiceAddedResponseParameters parseGattServiceAdded(String apdu);

    SetBluetoothAdapterStateParameters parseSetBluetoothAdapterState(String apdu);

    ReadGattDescriptorRequestParameters parseReadGattDescriptorRequest(String apdu);

    ConnectionStateChangedParameters parseConnectionStateChanged(String apdu);

    WriteGattCharacteristicRequestParameters parseWriteGattCharacteristicRequest(String apdu);

    DescriptorReadResponseParameters parseDescriptorReadResponse(String apdu);

    CharacteristicReadResponseParameters parseCharacteristicReadResponse(String apdu);

    MtuChangedResponseParameters parseMtuChanged(String apdu);

    /**
     * In GsonMessageDeserializer this returns null, rather than throwing, when the message has no
     * responseBody.
     */
    TcpAction parseResponseId(String apdu);

    WriteGattDescriptorRequestParameters parseWriteGattDescriptorRequest(String apdu);

    DescriptorWriteResponseParameters parseDescriptorWriteResponse(String apdu);

    ReadGattCharacteristicRequestParameters parseReadGattCharacteristicRequest(String apdu);

    RemoteRssiResponseParameters parseRemoteRssi(String apdu);

    BluetoothDeviceModel parseBluetoothDevice(String apdu);

    GattServerConnectionStateChangedRequestParameters parseGattServerConnectionStateChangedRequest(String apdu);

    BluetoothGattCharacteristicModel parseBluetoothGattCharacteristic(String apdu);

    WriteResponseParameters parseWriteResponse(String apdu);

    ReliableWriteExecutedResponseParameters parseReliableWriteExecuted(String apdu);

    GattServicesDiscoveredParameters parseGattServicesDiscovered(String apdu);

    /**
     * The only method that returns the full TcpResponseMessage, so the caller keeps responseCode
     * and responseMessage.
     */
    TcpResponseMessage<Boolean> parseBooleanResponse(String apdu);

    SetBondStateRequestParameters parseSetBondStateRequest(String apdu);

    /**
     * Reads the id of a request rather than a response; the two ids sit under different keys,
     * actionId versus responseBody.responseId.
     */
    TcpAction parseRequestActionId(String apdu);

    AdapterEnabledResponseParameters parseAdapterEnabled(String apdu);

    GattClientConnectionStateResponseParameters parseGattClientConnectionState(String apdu);

    NotificationSentParameters parseNotificationSent(String apdu);
}
