package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Represents the user consent results response.
 */
public final class UserCurrentConsentResultsResponse {

    @SerializedName("consents")
    private final List<UserCurrentConsentResults> userCurrentConsentResults;

    /**
     * Creates an instance of this class.
     */
    public UserCurrentConsentResultsResponse(List<UserCurrentConsentResults> userCurrentConsentResults) {
        // Read-only view of the list that was passed in, not a copy; a null list throws
        // NullPointerException.
        this.userCurrentConsentResults = Collections.unmodifiableList(userCurrentConsentResults);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof UserCurrentConsentResultsResponse)) {
            return false;
        }

        UserCurrentConsentResultsResponse that = (UserCurrentConsentResultsResponse) o;
        // List equality uses the elements' equals, which UserCurrentConsentResults does not
        // override, so two responses are equal only when they hold the same instances in the same
        // order.
        return Objects.equals(userCurrentConsentResults, that.userCurrentConsentResults);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userCurrentConsentResults);
    }

    /**
     * Checks if the consent with the given key has been accepted.
     *
     * @param key Key of the consent that needs to be verified (case-insensitive).
     * @return {@code true} if the consent has been accepted, otherwise {@code false}, also when no consent with
     * that key exists.
     */
    public boolean isAccepted(String key) {
        // The first matching entry decides, so if a key appears twice, later entries are ignored.
        // An empty list gives false.
        for (UserCurrentConsentResults userCurrentConsentResult : userCurrentConsentResults) {
            // Case-insensitive, so "Terms" matches "terms". A null argument never matches, while
            // an entry with a null key throws NullPointerException.
            if (userCurrentConsentResult.getKey().equalsIgnoreCase(key)) {
                return userCurrentConsentResult.isAccepted();
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return "UserCurrentConsentResultsResponse{" +
                "userCurrentConsentResults=" + userCurrentConsentResults +
                '}';
    }
}
