/*
 * DBFlow model for one row of IdentityRecord, holding a key and its JSON text and inheriting
 * reactive insert, update and delete calls from BaseRXModel.
 */
package com.pririrex.minimed.data.repository.dbflow.identity;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import java.util.Objects;

public class IdentityRecord extends BaseRXModel {

    /**
     * Serves as the table's primary key, so saving a record under an existing key replaces that
     * row.
     */
    public String clazz = "";

    public String value = "";

    public IdentityRecord() {
    }

    public IdentityRecord(String clazz, String value) {
        this.clazz = clazz;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IdentityRecord that = (IdentityRecord) o;
        return Objects.equals(clazz, that.clazz) &&
                Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(clazz, value);
    }

    @Override
    public String toString() {
        return "IdentityRecord{" +
                "clazz='" + clazz + '\'' +
                ", value='" + value + '\'' +
                "} " + super.toString();
    }
}
