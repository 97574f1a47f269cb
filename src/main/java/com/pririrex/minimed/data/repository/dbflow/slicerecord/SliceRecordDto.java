package com.pririrex.minimed.data.repository.dbflow.slicerecord;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import java.util.Objects;

/** Row form of a slice record, with the slice bytes kept as JSON text in data. */
public class SliceRecordDto extends BaseRXModel {
    public long id;
    public String data;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SliceRecordDto that = (SliceRecordDto) o;
        return id == that.id && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, data);
    }
}
