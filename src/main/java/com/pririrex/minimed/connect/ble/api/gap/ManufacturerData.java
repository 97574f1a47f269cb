/*
 * Pairs a manufacturer id with a byte payload; equality and hashing go by array content, and
 * AdvertiseDataFactoryImpl reads both package-private fields directly.
 */
package com.pririrex.minimed.connect.ble.api.gap;

import java.util.Arrays;

/**
 * Manufacturer specific data
 */
public class ManufacturerData {

    final int manufacturerId;
    final byte[] data;

    public ManufacturerData(int manufacturerId, byte[] data) {
        this.manufacturerId = manufacturerId;
        // The array is kept by reference, so later writes to the caller's array change this
        // object's equality and hash.
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = true;

        if (this == o) {
            ret = true;
        } else if (o == null || !getClass().equals(o.getClass())) {
            ret = false;
        } else {
            ManufacturerData that = (ManufacturerData) o;
            ret = (this.manufacturerId == that.manufacturerId) && (Arrays.equals(this.data, that.data));
        }

        return ret;
    }

    @Override
    public int hashCode() {
        // 31 × id plus Arrays.hashCode keeps the hash consistent with content-based equals; a null
        // array hashes to 0.
        return manufacturerId * 31 + Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "AdvManufacturerData{" +
                "manufacturerId=" + manufacturerId +
                ", data=" + Arrays.toString(data) +
                '}';
    }

}
