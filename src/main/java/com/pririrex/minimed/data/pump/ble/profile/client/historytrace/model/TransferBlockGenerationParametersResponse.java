/*
 * Carries the compression and encryption settings returned for transfer block generation. Both are
 * public final fields, neither is checked for null, and toString lists encryption before
 * compression.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

public class TransferBlockGenerationParametersResponse {

    public final CompressionSetting compressionSetting;
    public final EncryptionSetting encryptionSetting;

    public TransferBlockGenerationParametersResponse(CompressionSetting compressionSetting,
            EncryptionSetting encryptionSetting) {

        this.compressionSetting = compressionSetting;
        this.encryptionSetting = encryptionSetting;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() +
                "{" +
                "encryptionSetting = " + encryptionSetting +
                ", compressionSetting = " + compressionSetting  +
                "}";
    }
}
