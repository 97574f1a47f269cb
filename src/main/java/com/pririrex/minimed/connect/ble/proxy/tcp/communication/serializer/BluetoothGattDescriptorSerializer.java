/*
 * Turns a GATT descriptor proxy into a Gson JsonObject with its UUID, value and permissions, plus
 * the UUIDs of its characteristic and that characteristic's service when these links exist. Gson
 * calls it for BluetoothGattDescriptorProxy values.
 */
package com.pririrex.minimed.connect.ble.proxy.tcp.communication.serializer;

import android.annotation.SuppressLint;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.bluetooth.gatt.BluetoothGattDescriptorProxy;

import encoding.ByteArrayEncoder;

import java.lang.reflect.Type;

/**
 * JSON serializer of {@link BluetoothGattDescriptorProxy}.
 */
@SuppressLint("UnknownNullness")
public class BluetoothGattDescriptorSerializer implements JsonSerializer<BluetoothGattDescriptorProxy> {

    @Override
    public JsonElement serialize(BluetoothGattDescriptorProxy descriptor, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("uuid", descriptor.getUuid().toString());
        // A null value becomes "", so the "value" key is always present.
        if (descriptor.getValue() != null) {
            jsonObject.addProperty("value", ByteArrayEncoder.encode(descriptor.getValue()));
        } else {
            jsonObject.addProperty("value", "");
        }
        // The service is reached only through the characteristic. With no characteristic, both
        // "characteristicUUID" and "serviceUUID" are left out. With a characteristic but no
        // service, only "serviceUUID" is left out.
        if (descriptor.getCharacteristic() != null) {
            jsonObject.addProperty("characteristicUUID", descriptor.getCharacteristic().getUuid().toString());
            if (descriptor.getCharacteristic().getService() != null) {
                jsonObject.addProperty("serviceUUID", descriptor.getCharacteristic().getService().getUuid().toString());
            }
        }
        jsonObject.addProperty("permissions", descriptor.getPermissions());

        return jsonObject;
    }

}
