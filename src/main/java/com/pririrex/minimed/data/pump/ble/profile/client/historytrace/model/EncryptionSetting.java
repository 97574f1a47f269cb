/*
 * Lists the encryption choices as integer codes 0 to 3, passed to the EncryptionSetting overload
 * of RtmcpCommand.buildSetTransferBlockParamsCommand.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum EncryptionSetting implements ValueEnum<Integer> {
    NONE(0),
    FULL_BLOCK_SESSION_ENCRYPTION(1),
    PAYLOAD_SESSION_ENCRYPTION(2),
    PAYLOAD_DEFAULT_ENCRYPTION(3);

    private final int value;

    EncryptionSetting(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
