/*
 * Describes one transfer block generation parameter: parameterType says which setting the object
 * carries, and the factories fill only that setting's field.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

public final class TransferBlockGenerationParams {

    public final ParameterType parameterType;
    public final EncryptionSetting encryptionSetting;
    public final CompressionSetting compressionSetting;

    /**
     * The public constructor accepts any combination, including both settings or neither, with no
     * check against parameterType.
     */
    public TransferBlockGenerationParams(ParameterType parameterType, EncryptionSetting encryptionSetting,
            CompressionSetting compressionSetting) {

        this.parameterType = parameterType;
        this.encryptionSetting = encryptionSetting;
        this.compressionSetting = compressionSetting;
    }

    /**
     * Builds a compression request with encryptionSetting left null, so readers should check
     * parameterType before reading a field.
     */
    public static TransferBlockGenerationParams buildCompressionSettings(CompressionSetting compressionSetting) {
        return new TransferBlockGenerationParams(ParameterType.COMPRESSION_SETTING, null, compressionSetting);
    }

    /**
     * Mirrors the compression factory: compressionSetting is null and parameterType is
     * ENCRYPTION_SETTING.
     */
    public static TransferBlockGenerationParams buildEncryptionSettings(EncryptionSetting encryptionSetting) {
        return new TransferBlockGenerationParams(ParameterType.ENCRYPTION_SETTING, encryptionSetting, null);
    }

    @Override
    public String toString() {
        return TransferBlockGenerationParams.class.getSimpleName() +
                "{" +
                "parameterType = " + parameterType +
                ", encryptionSetting = " + encryptionSetting +
                ", compressionSetting = " + compressionSetting  +
                "}";
    }
}
