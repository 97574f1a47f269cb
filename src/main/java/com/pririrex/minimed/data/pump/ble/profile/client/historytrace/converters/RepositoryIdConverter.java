package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.HistoryType;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryId;

import javax.inject.Inject;

import app.ble.util.FlagUtils;

/**
 * This converter converts a payload into a {@link RepositoryId} model object.
 */
public class RepositoryIdConverter extends AbstractConverter<RepositoryId> {

    @Inject
    RepositoryIdConverter() {
    }

    @Override
    public Class<? extends RepositoryId> getType() {
        return RepositoryId.class;
    }

    /**
     * This method converts a payload to RepositoryId
     *
     * @param blePayload - payload with data to be converted to RepositoryId
     * @return RepositoryId instance with data extracted from blePayload
     * @throws UnpackingException if the history type is unknown
     */
    @Override
    public RepositoryId unpack(BlePayload blePayload) throws UnpackingException {
        // the numbers passed with each field are BlePayload format codes
        int offset = 0;

        // Field order is device source id, history type, instance id. packRepositoryToken in
        // RtmcpCommandConverter writes a repository id in the same order, so change both together.
        int deviceSourceId = getIntValue(blePayload, 20, offset);
        offset += BlePayload.sizeOf(20);

        int rawHistoryType = getIntValue(blePayload, 17, offset);
        offset += BlePayload.sizeOf(17);

        // An unknown history type fails the whole unpack before the instance id is read, so no
        // partial RepositoryId is returned.
        HistoryType historyType = FlagUtils.findByIntValue(rawHistoryType, HistoryType.values(), null);
        if (historyType == null) {
            throw new UnpackingException(String.format("Unknown history type received in the repository Id: 0x%04x", rawHistoryType));
        }
        // This is the last field, so the offset is not advanced after it.
        int instanceId = getIntValue(blePayload, 17, offset);

        return new RepositoryId(deviceSourceId, historyType, instanceId);
    }
}
