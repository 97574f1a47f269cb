/*
 * Two-way mapping between a typed value T and a raw BLE payload; either direction may be declared
 * unsupported.
 */
package com.pririrex.minimed.connect.ble.api.gatt.converter;

import payload.BlePayload;

public interface Converter<T> {
    BlePayload pack(T value) throws PackingException, ConversionNotSupportedException;

    T unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException;
}
