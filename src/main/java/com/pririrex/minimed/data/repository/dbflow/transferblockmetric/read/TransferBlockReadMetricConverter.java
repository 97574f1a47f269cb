/*
 * Maps between the read-timing model and its database row. fromBo copies the id and read duration
 * into a new row object, while fromDto rebuilds the model from the read duration alone.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.read;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockReadMetric;
import com.pririrex.minimed.data.repository.EntityConverter;

public class TransferBlockReadMetricConverter implements
        EntityConverter<TransferBlockReadMetric, TransferBlockReadMetricDto> {
    /**
     * Package-private, so instances come from the factory in this package.
     */
    TransferBlockReadMetricConverter() {
    }

    @Override
    public TransferBlockReadMetricDto fromBo(TransferBlockReadMetric entity) {
        TransferBlockReadMetricDto dto = new TransferBlockReadMetricDto();
        dto.id = entity.getId();
        dto.readDuration = entity.getReadDuration();
        return dto;
    }

    @Override
    public TransferBlockReadMetric fromDto(TransferBlockReadMetricDto entity) {
        return new TransferBlockReadMetric(entity.readDuration);
    }
}
