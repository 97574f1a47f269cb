/*
 * Database row for a binary package, persisted through the adapter beside this class and extended
 * from DBFlow's RX model. Equality, hashing and the string form all cover the same five fields,
 * including the payload JSON.
 */
package com.pririrex.minimed.data.repository.dbflow.binarypackage;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import java.util.Objects;

public class BinaryPackageDto extends BaseRXModel {
    public long id;

    public int historyType;

    /**
     * data starts as an empty string, so a freshly made DTO can be compared without data being
     * null.
     */
    public String data = "";

    public long firstRecordIndex;

    public long lastRecordIndex;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final BinaryPackageDto dto = (BinaryPackageDto) o;
        // data.equals is called on this object's field, so a null data here would throw a
        // NullPointerException.
        return (id == dto.id)
                && (historyType == dto.historyType)
                && data.equals(dto.data)
                && (firstRecordIndex == dto.firstRecordIndex)
                && (lastRecordIndex == dto.lastRecordIndex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, historyType, data, firstRecordIndex, lastRecordIndex);
    }

    @Override
    public String toString() {
        return "BinaryPackageDto{" +
                "id = " + id +
                ", historyType = " + historyType +
                ", data = '" + data + '\'' +
                ", firstRecordIndex = " + firstRecordIndex +
                ", lastRecordIndex = " + lastRecordIndex +
                '}';
    }
}
