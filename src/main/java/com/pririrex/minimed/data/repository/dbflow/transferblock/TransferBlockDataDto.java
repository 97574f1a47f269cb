/*
 * DBFlow row model for one cached transfer block, with value equality over all three stored
 * fields.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblock;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import java.util.Objects;

public class TransferBlockDataDto extends BaseRXModel {

    /**
     * Primary key; holds the block sequence number plus one.
     */
    public long id;

    /**
     * History bytes as Gson JSON text, not raw binary.
     */
    public String historyData;

    public int propertiesValue;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TransferBlockDataDto that = (TransferBlockDataDto) o;
        return id == that.id &&
                propertiesValue == that.propertiesValue &&
                Objects.equals(historyData, that.historyData);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal rows share a hash.
        return Objects.hash(id, historyData, propertiesValue);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "id = " + id +
                ", historyData = '" + historyData + '\'' +
                ", propertiesValue = " + propertiesValue +
                '}';
    }
}
