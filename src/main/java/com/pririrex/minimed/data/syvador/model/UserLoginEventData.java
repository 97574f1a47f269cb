/*
 * Holds the login state of an analytics event, serialized by Gson under the key state. StateEnum
 * carries a wire string for each constant, and its Adapter writes that string and reads it back
 * through fromValue, so JSON text and enum constants map one to one. The class offers both a
 * setter and a fluent state method returning this for chaining.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Objects;

public class UserLoginEventData {
    @SerializedName("state")
    private StateEnum state = null;

    /**
     * Indents every line after the first by four spaces so nested text lines up inside the
     * toString block.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserLoginEventData loginEventData = (UserLoginEventData) o;
        return Objects.equals(this.state, loginEventData.state);
    }

    public StateEnum getState() {
        return state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(state);
    }

    public void setState(StateEnum state) {
        this.state = state;
    }

    public UserLoginEventData state(StateEnum state) {
        this.state = state;
        return this;
    }

    @Override
    public java.lang.String toString()  {
        return "class UserLoginEventData {\n" +
                "    state: " + toIndentedString(state) + "\n" +
                "}";
    }

    /**
     * Login state of the event.
     */
    @JsonAdapter(StateEnum.Adapter.class)
    public enum StateEnum {
        LOGIN("LOGIN"),
        USER_INITIATED_LOGOUT("USER_INITIATED_LOGOUT"),
        UNEXPECTED_LOGOUT("UNEXPECTED_LOGOUT");

        private String value;

        StateEnum(String value) {
            this.value = value;
        }

        /**
         * Linear search over the constants comparing wire strings exactly and case-sensitively;
         * for example "LOGIN" yields LOGIN, while "login" or an unknown value returns null instead
         * of throwing.
         */
        public static StateEnum fromValue(String text) {
            for (StateEnum b : StateEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

        public static class Adapter extends TypeAdapter<StateEnum> {
            @Override
            public void write(final JsonWriter jsonWriter, final StateEnum enumeration) throws IOException {
                jsonWriter.value(enumeration.getValue());
            }

            @Override
            public StateEnum read(final JsonReader jsonReader) throws IOException {
                // Reads the next token as a string and maps it through fromValue, so unmatched
                // text deserializes to a null state rather than failing.
                String value =  jsonReader.nextString();
                return StateEnum.fromValue(String.valueOf(value));
            }
        }
    }
}
