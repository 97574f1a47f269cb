/*
 * Converts between the SliceRecord domain object and its SliceRecordDto database form, storing the
 * byte payload as JSON text via Gson and shifting the id by one in each direction.
 */
package com.pririrex.minimed.data.repository.dbflow.slicerecord;

import com.google.gson.Gson;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;
import com.pririrex.minimed.data.repository.EntityConverter;

public class SliceRecordConverter implements EntityConverter<SliceRecord, SliceRecordDto> {
    private final Gson gson;

    SliceRecordConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public SliceRecordDto fromBo(SliceRecord record) {
        SliceRecordDto dto = new SliceRecordDto();
        // Stored ids are one higher than domain ids, so record id 0 becomes row id 1.
        dto.id = record.getId() + 1L;
        dto.data = gson.toJson(record.getData());
        return dto;
    }


    @Override
    public SliceRecord fromDto(SliceRecordDto dto) {
        // The cast to int happens before the subtraction, so a row id of 5 gives record id 4.
        int id = (int) dto.id - 1;
        byte[] data = gson.fromJson(dto.data, byte[].class);
        return new SliceRecord(id, data);
    }

}
