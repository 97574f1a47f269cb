/*
 * Maps the pump's creation metric to and from its database row by copying the compression and
 * encryption times across. Only fromBo carries the id, writing it into the row alongside the two
 * times.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblockmetric.creation;

import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockCreationMetric;
import com.pririrex.minimed.data.repository.EntityConverter;

public class TransferBlockCreationMetricConverter implements
        EntityConverter<TransferBlockCreationMetric, TransferBlockCreationMetricDto> {

    TransferBlockCreationMetricConverter() {
    }

    @Override
    public TransferBlockCreationMetricDto fromBo(TransferBlockCreationMetric metric) {
        // Each call builds a new row object, so a returned row is never shared with an earlier
        // caller.
        TransferBlockCreationMetricDto dto = new TransferBlockCreationMetricDto();
        dto.id = metric.getId();
        dto.compressionTime = metric.getCompressionTime();
        dto.encryptionTime = metric.getEncryptionTime();

        return dto;
    }

    @Override
    public TransferBlockCreationMetric fromDto(TransferBlockCreationMetricDto dto) {
        return new TransferBlockCreationMetric(dto.compressionTime, dto.encryptionTime);
    }
}
