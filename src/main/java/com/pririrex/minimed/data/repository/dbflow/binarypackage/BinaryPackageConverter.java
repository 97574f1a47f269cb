/*
 * Converts between the BinaryPackage model and the BinaryPackageDto database row. The id, history
 * type and both record indexes are copied as they are. The byte payload goes through Gson as a
 * JSON string, written in fromBo and parsed back in fromDto.
 */
package com.pririrex.minimed.data.repository.dbflow.binarypackage;

import com.google.gson.Gson;
import com.pririrex.minimed.data.pump.ble.exchange.model.BinaryPackage;
import com.pririrex.minimed.data.repository.EntityConverter;

public class BinaryPackageConverter implements EntityConverter<BinaryPackage, BinaryPackageDto> {
    private final Gson gson;

    public BinaryPackageConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public BinaryPackageDto fromBo(BinaryPackage binaryPackage) {
        BinaryPackageDto binaryPackageDto = new BinaryPackageDto();
        binaryPackageDto.id = binaryPackage.getId();
        binaryPackageDto.historyType = binaryPackage.getHistoryType();
        // The byte array is kept as JSON text for the TEXT data column; Gson writes a byte[] as an
        // array of numbers, so bytes 1 and 2 become "[1,2]".
        binaryPackageDto.data = gson.toJson(binaryPackage.getData());
        binaryPackageDto.firstRecordIndex = binaryPackage.getFirstRecordIndex();
        binaryPackageDto.lastRecordIndex = binaryPackage.getLastRecordIndex();
        return binaryPackageDto;
    }

    @Override
    public BinaryPackage fromDto(BinaryPackageDto binaryPackageDto) {
        // Values are passed by position as id, history type, payload, first index and last index.
        // The stored JSON string is parsed back into a byte[] first.
        return new BinaryPackage(
                binaryPackageDto.id,
                binaryPackageDto.historyType,
                gson.fromJson(binaryPackageDto.data, byte[].class),
                binaryPackageDto.firstRecordIndex,
                binaryPackageDto.lastRecordIndex
        );
    }
}
