/*
 * Maps a SliceMetric business object to a SliceMetricDto row field by field, and maps a row back
 * to a SliceMetric.
 */
package com.pririrex.minimed.data.repository.dbflow.slicemetric;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceMetric;
import com.pririrex.minimed.data.repository.EntityConverter;

public class SliceMetricConverter implements EntityConverter<SliceMetric, SliceMetricDto> {
    /**
     * The constructor is package-private, so instances come from within this package, as the
     * factory does.
     */
    SliceMetricConverter() {
    }

    @Override
    public SliceMetricDto fromBo(SliceMetric businessObject) {
        SliceMetricDto dto = new SliceMetricDto();
        dto.id = businessObject.getId();
        dto.totalSlices = businessObject.getTotalSlices();
        dto.missedSlices = businessObject.getMissedSlices();

        return dto;
    }

    @Override
    public SliceMetric fromDto(SliceMetricDto obj) {
        // Only the two counts reach the constructor; the DTO's id is not passed on.
        return new SliceMetric(obj.totalSlices, obj.missedSlices);
    }
}
