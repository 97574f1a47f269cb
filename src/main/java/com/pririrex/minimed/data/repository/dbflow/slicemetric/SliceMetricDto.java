/*
 * DBFlow row model for one slice metric, holding an id plus total and missed slice counts. It
 * inherits Rx-returning persistence operations from BaseRXModel and defines value equality over
 * all three fields.
 */
package com.pririrex.minimed.data.repository.dbflow.slicemetric;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

import java.util.Objects;

public class SliceMetricDto extends BaseRXModel {
    public long id;
    public int totalSlices;
    public int missedSlices;

    @Override
    public boolean equals(Object o) {
        if (this == o) {return true;}
        if (o == null || getClass() != o.getClass()) {return false;}
        SliceMetricDto that = (SliceMetricDto) o;
        // The id takes part, so two rows with equal counts but different ids are not equal.
        return id == that.id &&
                totalSlices == that.totalSlices &&
                missedSlices == that.missedSlices;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal DTOs hash alike.
        return Objects.hash(id, totalSlices, missedSlices);
    }

    @Override
    public String toString() {
        return "SliceMetricDto{" +
                "id=" + id +
                ", totalSlices=" + totalSlices +
                ", missedSlices=" + missedSlices +
                '}';
    }
}
