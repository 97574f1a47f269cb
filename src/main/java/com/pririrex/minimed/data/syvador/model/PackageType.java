/*
 * Maps package-type names to and from JSON through a Gson adapter bound with @JsonAdapter. Each
 * constant's wire string equals its name. Reading looks the string up with fromValue, and writing
 * emits getValue().
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(PackageType.Adapter.class)
public enum PackageType {
    BLENGP_PERIODIC("BLENGP_PERIODIC"),

    BLENGP_SNAPSHOT("BLENGP_SNAPSHOT"),

    BLENGP_SNAPSHOT_CONTROL_RESPONSE("BLENGP_SNAPSHOT_CONTROL_RESPONSE"),

    BLENGP_SECURE_SNAPSHOT_CONTROL_RESPONSE("BLENGP_SECURE_SNAPSHOT_CONTROL_RESPONSE"),

    SERVER_TIME("SERVER_TIME");

    private String value;

    PackageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Returns the first constant whose wire string matches text exactly, or null for any other
     * text, including a null argument.
     */
    public static PackageType fromValue(String text) {
        for (PackageType b : PackageType.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        return null;
    }

    public static class Adapter extends TypeAdapter<PackageType> {
        @Override
        public void write(final JsonWriter jsonWriter, final PackageType enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
        }

        @Override
        public PackageType read(final JsonReader jsonReader) throws IOException {
            // nextString returns the text of a string or number token. Anything that is not one of
            // the five wire strings, such as "SERVER_TIME " with a trailing space, maps to null.
            String value = jsonReader.nextString();
            return PackageType.fromValue(String.valueOf(value));
        }
    }
}
