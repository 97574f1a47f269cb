package com.pririrex.minimed.connect.ble.api.gap;

import java.util.UUID;

/**
 * Service data of an advertisement: the data advertised for one service UUID.
 */
public class ServiceData {
    public final UUID serviceUuid;
    public final byte[] data;

    public ServiceData(UUID serviceUuid, byte[] data) {
        this.serviceUuid = serviceUuid;
        this.data = data;
    }
}
