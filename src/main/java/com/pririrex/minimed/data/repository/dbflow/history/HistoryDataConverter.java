/*
 * Converts history records between the HistoryData model and the stored HistoryDataDto, copying
 * id, event type, sequence number and relative offset field by field. Event data is stored as a
 * JSON string: fromBo writes it with Gson and fromDto parses it back as a byte array.
 */
package com.pririrex.minimed.data.repository.dbflow.history;

import com.google.gson.Gson;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.repository.EntityConverter;

public class HistoryDataConverter implements EntityConverter<HistoryData, HistoryDataDto> {
    private final Gson gson;

    public HistoryDataConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public HistoryDataDto fromBo(HistoryData bo) {
        HistoryDataDto dto = new HistoryDataDto();
        dto.id = bo.getId();
        dto.eventType = bo.getEventTypeValue();
        dto.sequenceNumber = bo.getSequenceNumber();
        dto.relativeOffset = bo.getRelativeOffset();
        // Gson writes a byte array as a JSON number array; bytes 1 and -2 become "[1,-2]", the
        // form fromDto reads back with byte[].class.
        dto.eventData = gson.toJson(bo.getEventData());

        return dto;
    }

    @Override
    public HistoryData fromDto(HistoryDataDto dto) {
        return new HistoryData(
                dto.id,
                dto.eventType,
                dto.sequenceNumber,
                dto.relativeOffset,
                gson.fromJson(dto.eventData, byte[].class));
    }
}
