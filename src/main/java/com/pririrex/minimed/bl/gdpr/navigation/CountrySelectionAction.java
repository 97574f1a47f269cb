/*
 * Immutable value pairing a chosen country and region with whether to sign in or sign up. It is
 * built either from deduced logged-in user info, which always means sign in, or from a URI's query
 * parameters. fromUri rejects a URI missing any of the country, region and option parameters, and
 * the nested AuthAction maps the option text to a constant, throwing on anything else. Equality
 * compares all three values.
 */
package com.pririrex.minimed.bl.gdpr.navigation;

import android.net.Uri;

import app.userdelete.RegistrationStep;

import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

/**
 * Selected country and region together with the sign-in or sign-up action to perform.
 *
 */
@Identity(uuid = "f9a624d7-fb49-4c39-ad2c-9c2290919347")
public class CountrySelectionAction {
    private static final String COUNTRY_KEY = "country";
    private static final String REGION_KEY = "region";
    private static final String OPTION_KEY = "option";

    private final String country;
    private final String region;
    private final AuthAction action;

    /**
     * Private, so instances come only from the two static factory methods.
     */
    private CountrySelectionAction(String country, String region, AuthAction action) {
        this.country = country;
        this.region = region;
        this.action = action;
    }

    public static CountrySelectionAction fromDeducedLoggedInUserInfo(String country, String region) {
        return new CountrySelectionAction(country, region, AuthAction.SIGN_IN);
    }

    public static CountrySelectionAction fromUri(Uri uri) {
        String country = uri.getQueryParameter(COUNTRY_KEY);
        String region = uri.getQueryParameter(REGION_KEY);
        String option = uri.getQueryParameter(OPTION_KEY);
        // All three parameters are mandatory; for example, a URI with country and region but no
        // option throws here before any option parsing happens.
        if (country == null || region == null || option == null) {
            throw new IllegalArgumentException("Incorrect query parameters for country selection URL.");
        }

        return new CountrySelectionAction(country, region, AuthAction.parse(option));
    }

    public AuthAction getAction() {
        return action;
    }

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Returns the same step constant for every instance, whatever the action or country.
     */
    public RegistrationStep getType() {
        return RegistrationStep.COUNTRY_SELECTION_ACTION;
    }

    @Override
    public int hashCode() {
        return Objects.hash(country, region, action);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        CountrySelectionAction that = (CountrySelectionAction) o;
        // Calls equals on country and region directly, so both must be non-null; fromUri
        // guarantees this.
        return this.country.equals(that.country) && this.region.equals(that.region)
                && this.action == that.action;
    }

    @Override
    public String toString() {
        return "CountrySelectionAction{" +
                "country='" + country + '\'' +
                ", region='" + region + '\'' +
                ", action=" + action +
                '}';
    }

    public enum AuthAction {
        SIGN_IN, SIGN_UP;

        static AuthAction parse(String action) {
            return from(action);
        }

        private static final String SIGN_IN_ACTION = "login";
        private static final String SIGN_UP_ACTION = "register";

        /**
         * Matching is exact and case-sensitive. The query option=login gives SIGN_IN and
         * option=register gives SIGN_UP, while any other value, such as Login, throws
         * IllegalArgumentException.
         */
        private static AuthAction from(String action) {
            AuthAction resolvedAction;
            if (action.equals(SIGN_IN_ACTION)) {
                resolvedAction = SIGN_IN;
            } else if (action.equals(SIGN_UP_ACTION)) {
                resolvedAction = SIGN_UP;
            } else {
                throw new IllegalArgumentException("Incorrect country selection action option.");
            }
            return resolvedAction;
        }
    }
}
