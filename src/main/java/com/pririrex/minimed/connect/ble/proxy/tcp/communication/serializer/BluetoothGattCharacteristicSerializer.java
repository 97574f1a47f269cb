/*
 * Turns a GATT characteristic proxy into a Gson JsonObject with its UUID, value, owning service
 * UUID, properties, permissions, write type and a nested array of its descriptors. Gson calls
 * serialize when this class is registered as the serializer for BluetoothGattCharacteristicProxy.
 * Each descriptor is written inline here rather than through the descriptor serializer, so a
 * descriptor in the array never carries a serviceUUID field.
 */
package com.pririrex.minimed.connect.ble.proxy.tcp.communication.serializer;

import android.annotation.SuppressLint;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;

import encoding.ByteArrayEncoder;

import java.lang.reflect.Type;

/**
 * JSON serializer of {@link BluetoothGattCharacteristicProxy}.
 */
@SuppressLint("UnknownNullness")
public class BluetoothGattCharacteristicSerializer implements JsonSerializer<BluetoothGattCharacteristicProxy> {

    @Override
    public JsonElement serialize(BluetoothGattCharacteristicProxy characteristic, Type typeOfSrc,
        JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("uuid", characteristic.getUuid().toString());
        // A null value is written as an empty string, so the "value" key is always present and a
        // consumer cannot tell a null value from one that encodes to "".
        if (characteristic.getValue() != null) {
            jsonObject.addProperty("value", ByteArrayEncoder.encode(characteristic.getValue()));
        } else {
            jsonObject.addProperty("value", "");
        }
        // A characteristic with no service gets no "serviceUUID" key at all, unlike "value", which
        // falls back to "".
        if (characteristic.getService() != null) {
            jsonObject.addProperty("serviceUUID", characteristic.getService().getUuid().toString());
        }
        // The properties, permissions and write type are written as the raw numbers the proxy
        // returns, with no decoding into names.
        jsonObject.addProperty("properties", characteristic.getProperties());
        jsonObject.addProperty("permissions", characteristic.getPermissions());
        jsonObject.addProperty("writeType", characteristic.getWriteType());

        JsonArray descriptorsArray = new JsonArray();
        // Each descriptor gets the same null-value fallback as the characteristic. An empty
        // descriptor list still produces an empty "descriptors" array.
        for (BluetoothGattDescriptorProxy descriptor : characteristic.getDescriptors()) {
            JsonObject descriptorObject = new JsonObject();

            descriptorObject.addProperty("uuid", descriptor.getUuid().toString());
            if (descriptor.getValue() != null) {
                descriptorObject.addProperty("value", ByteArrayEncoder.encode(descriptor.getValue()));
            } else {
                descriptorObject.addProperty("value", "");
            }
            if (descriptor.getCharacteristic() != null) {
                descriptorObject.addProperty("characteristicUUID", descriptor.getCharacteristic().getUuid().toString());
            }
            descriptorObject.addProperty("permissions", descriptor.getPermissions());
            descriptorsArray.add(descriptorObject);

        }
        jsonObject.add("descriptors", descriptorsArray);

        return jsonObject;
    }

}
