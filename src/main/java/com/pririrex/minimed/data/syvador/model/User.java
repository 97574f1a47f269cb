package com.pririrex.minimed.data.syvador.model;

import com.google.gson.annotations.SerializedName;
import com.pririrex.minimed.common.repository.Identity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

@Identity(uuid = "User:06b1eec1-ac39-4554-a44c-bc44b35b77ca")
public class User {
    static final String PATIENT_ROLE_PREFIX = "patient";

    /**
     * The JSON key is "sub", not "id"; the field can be renamed but the annotation value must stay
     * as it is for parsing to keep working.
     */
    @SerializedName("sub")
    private final String id;

    @SerializedName("name")
    private final String name;

    @SerializedName("family_name")
    private final String familyName;

    @SerializedName("given_name")
    private final String givenName;

    @SerializedName("preferred_username")
    private final String preferredUsername;

    @SerializedName("locale")
    private final String locale;

    @SerializedName("country")
    private final String country;

    @SerializedName("roles")
    private final List<String> roles;

    /**
     * Creates an instance of this class.
     */
    public User(String id, String name, String familyName, String givenName, String preferredUsername, String locale,
            String country, List<String> roles) {
        this.id = id;
        this.name = name;
        this.familyName = familyName;
        this.givenName = givenName;
        this.preferredUsername = preferredUsername;
        this.locale = locale;
        this.country = country;
        // Wraps rather than copies, so callers of getRoles cannot change the list, but later
        // changes to the list passed in still show through. A null list throws
        // NullPointerException here.
        this.roles = Collections.unmodifiableList(roles);
    }

    /**
     * Compares all eight fields and uses instanceof, so a subclass instance can be equal to a
     * User; keep the field set in step with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof User)) {
            return false;
        }

        User user = (User) o;
        return Objects.equals(id, user.id) &&
                Objects.equals(name, user.name) &&
                Objects.equals(familyName, user.familyName) &&
                Objects.equals(givenName, user.givenName) &&
                Objects.equals(preferredUsername, user.preferredUsername) &&
                Objects.equals(locale, user.locale) &&
                Objects.equals(country, user.country) &&
                Objects.equals(roles, user.roles);
    }

    /**
     * Returns the country of the user.
     *
     * @return The user's country.
     */
    public String getCountry() {
        return country;
    }

    /**
     * Returns the family name of the user.
     *
     * @return The user's family name.
     */
    public String getFamilyName() {
        return familyName;
    }

    /**
     * Returns the given name of the user.
     *
     * @return The user's given name.
     */
    public String getGivenName() {
        return givenName;
    }

    /**
     * Returns the id of the user.
     *
     * @return The user's id.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the locale of the user.
     *
     * @return The user's locale.
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Returns the name of the user.
     *
     * @return The user's name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the preferred username of the user.
     *
     * @return The user's preferred username.
     */
    public String getPreferredUsername() {
        return preferredUsername;
    }

    /**
     * Returns the roles of the user.
     *
     * @return The user's roles as a list of strings.
     */
    public List<String> getRoles() {
        // The returned list is read-only; add or remove throws UnsupportedOperationException.
        return roles;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares; a field added to one must be added to the
        // other.
        return Objects.hash(id, name, familyName, givenName, preferredUsername, locale, country, roles);
    }

    /**
     * Checks if the user is a patient.
     *
     * @return {@code true} if the user is a patient, otherwise {@code false}.
     */
    public boolean isPatient() {
        // Case-sensitive prefix match, so both "patient" and "patientX" count but "Patient" does
        // not. Empty roles give false, and a null entry throws NullPointerException.
        return roles.stream().anyMatch(r -> r.startsWith(PATIENT_ROLE_PREFIX));
    }

    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", familyName='" + familyName + '\'' +
                ", givenName='" + givenName + '\'' +
                ", preferredUsername='" + preferredUsername + '\'' +
                ", locale='" + locale + '\'' +
                ", country='" + country + '\'' +
                ", roles=" + roles +
                '}';
    }
}
