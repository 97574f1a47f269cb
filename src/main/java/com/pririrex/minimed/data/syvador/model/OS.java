/*
 * Maps operating-system names to and from JSON through its own Gson adapter, which writes each
 * constant's display string rather than its name. ANDROID is written as "Android" and read back
 * from "Android", while "ANDROID" or "android" read as null.
 */
package com.pririrex.minimed.data.syvador.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(OS.Adapter.class)
public enum OS {
    ANDROID("Android"),

    IOS("iOS");

    private String value;

    OS(String value) {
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
     * The comparison is exact and case-sensitive, so "ios" returns null and only "iOS" returns
     * IOS.
     */
    public static OS fromValue(String text) {
        for (OS b : OS.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        return null;
    }

    public static class Adapter extends TypeAdapter<OS> {
        @Override
        public void write(final JsonWriter jsonWriter, final OS enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
        }

        @Override
        public OS read(final JsonReader jsonReader) throws IOException {
            String value = jsonReader.nextString();
            return OS.fromValue(String.valueOf(value));
        }
    }
}
