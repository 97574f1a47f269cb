package com.pririrex.minimed.data.repository.dbflow.keyvalue;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import java.util.Objects;

/** One stored entry: key is the primary key and value holds the element as JSON text. */
public class KeyValueRecord extends BaseRXModel {

    public String key;

    public String value;

    public KeyValueRecord() {
    }

    public KeyValueRecord(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        KeyValueRecord that = (KeyValueRecord) o;
        return Objects.equals(key, that.key) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
