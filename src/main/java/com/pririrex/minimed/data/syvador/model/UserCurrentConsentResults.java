package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

/**
 * Represents the user's consent results.
 */
public final class UserCurrentConsentResults {

    @SerializedName("key")
    private final String key;

    /**
     * Primitive, so it is never null. When Gson reads JSON without "accepted", this field stays
     * false. There is no equals override, so equality is by identity.
     */
    @SerializedName("accepted")
    private final boolean accepted;

    /**
     * Creates an instance of this class.
     */
    public UserCurrentConsentResults(String key, boolean accepted) {
        this.key = key;
        this.accepted = accepted;
    }

    /**
     * Returns the consent key.
     *
     * @return The key of the result.
     */
    public String getKey() {
        return key;
    }

    /**
     * Checks if the consent is accepted.
     *
     * @return {@code true} if the consent has been accepted, otherwise {@code false}.
     */
    public boolean isAccepted() {
        return accepted;
    }

    @Override
    public String toString() {
        return "UserCurrentConsentResults{" +
                "key='" + key + '\'' +
                ", accepted=" + accepted +
                '}';
    }
}
