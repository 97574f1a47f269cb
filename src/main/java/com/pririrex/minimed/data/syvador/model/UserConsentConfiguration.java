package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a user consent configuration.
 */
public final class UserConsentConfiguration {

    /**
     * There is no equals or hashCode override, so two instances with the same key and consent type
     * are never equal unless they are the same object.
     */
    @SerializedName("key")
    private final String key;

    @SerializedName("consentType")
    private final String consentType;

    /**
     * Creates an instance of this class.
     */
    public UserConsentConfiguration(String key, String consentType) {
        this.key = key;
        this.consentType = consentType;
    }

    /**
     * Returns the consent type of the user consent configuration.
     *
     * @return The user's consent type.
     */
    public String getConsentType() {
        return consentType;
    }

    /**
     * Returns the key of the user consent configuration.
     *
     * @return The user's consent key.
     */
    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "UserConsentConfiguration{" +
                "key='" + key + '\'' +
                ", consentType='" + consentType + '\'' +
                '}';
    }
}
