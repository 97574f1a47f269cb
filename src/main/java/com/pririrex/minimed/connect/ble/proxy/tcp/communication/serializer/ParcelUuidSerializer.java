/*
 * Writes a ParcelUuid as a JSON object holding one "uuid" string instead of Gson's default
 * reflective output.
 */
package com.pririrex.minimed.connect.ble.proxy.tcp.communication.serializer;

import android.annotation.SuppressLint;
import android.os.ParcelUuid;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * JSON serializer of {@link ParcelUuid}.
 */
@SuppressLint("UnknownNullness")
public class ParcelUuidSerializer implements JsonSerializer<ParcelUuid> {

    @Override
    public JsonElement serialize(ParcelUuid parcelUuid, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        // The UUID is wrapped in an object, giving for example {"uuid":"…"}, rather than written
        // as a bare string.
        jsonObject.addProperty("uuid", parcelUuid.getUuid().toString());

        return jsonObject;
    }

}
