/*
 * Converts transfer blocks to and from their stored rows, shifting the sequence number by one into
 * the row id and storing the history bytes as Gson JSON text.
 */
package com.pririrex.minimed.data.repository.dbflow.transferblock;

import com.google.gson.Gson;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockData;
import com.pririrex.minimed.data.repository.EntityConverter;

public class TransferBlockDataConverter implements EntityConverter<TransferBlockData, TransferBlockDataDto> {

    private final Gson gson;

    TransferBlockDataConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public TransferBlockDataDto fromBo(TransferBlockData entity) {
        TransferBlockDataDto dto = new TransferBlockDataDto();
        // Row ids are one greater than the block sequence number.
        dto.id = entity.getBlockSequenceNumber() + 1L;
        dto.propertiesValue = entity.propertiesValue;
        // Gson writes a byte array as a JSON number array, so bytes {1, -2} become the text
        // [1,-2].
        dto.historyData = gson.toJson(entity.historyData);
        return dto;
    }

    @Override
    public TransferBlockData fromDto(TransferBlockDataDto dto) {
        int propertiesValue = dto.propertiesValue;
        byte[] historyData = gson.fromJson(dto.historyData, byte[].class);
        TransferBlockData transferBlockData = new TransferBlockData(propertiesValue, historyData);
        // Reverses the shift in fromBo: row id 5 gives sequence number 4.
        transferBlockData.setSequenceNumber(dto.id - 1);
        return transferBlockData;
    }
}
