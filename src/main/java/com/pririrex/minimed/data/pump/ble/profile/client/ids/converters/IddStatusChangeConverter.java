/*
 * Decodes the IDD status-changed notification into an IddStatusChange that holds a flag word and
 * an optional counter. unpack reads two flag octets, then two more for each extension flag it
 * finds, and places each octet at its byte position in one long, least significant first. If the
 * held features include E2E protection, a UINT8 counter and a CRC check follow the flags. The
 * payload length is checked last, against the offset reached after all of these reads.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChange;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags;

import app.ble.util.FlagUtils;

import java.util.Set;

public class IddStatusChangeConverter extends AbstractConverter<IddStatusChange> {

    /**
     * Supplies the IDD flags that decide whether the payload ends with a counter and CRC.
     */
    private final SolvaVoAndFeatures solvaVoAndFeatures;

    /**
     * Whether a counter and CRC follow the flags is checked against solvaVoAndFeatures on every
     * unpack, not here.
     */
    IddStatusChangeConverter(SolvaVoAndFeatures solvaVoAndFeatures) {
        this.solvaVoAndFeatures = solvaVoAndFeatures;
    }

    @Override
    public Class<? extends IddStatusChange> getType() {
        return IddStatusChange.class;
    }

    @Override
    public IddStatusChange unpack(BlePayload blePayload) throws UnpackingException {
        // Each octet is OR-ed in at its own bit position, so the word builds up from the low octet
        // to the high one.
        long iddStatusChangedFlag = 0L;
        int currentOffset = 0;

        // 17 = UINT8 format
        iddStatusChangedFlag |= getLongValue(blePayload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);
        // The second octet fills bits 8-15, so octets 0x34 then 0x12 give 0x1234. getLongValue
        // returns a long, which keeps the wider shifts below in long arithmetic.
        iddStatusChangedFlag |= (getLongValue(blePayload, 17, currentOffset) << Byte.SIZE);
        currentOffset += BlePayload.sizeOf(17);
        // This set first comes from the two base octets only; it is rebuilt after each extension
        // so that later checks see the bits read from the added octets.
        Set<IddStatusChangeFlags> flags = FlagUtils.filterByLongMask(iddStatusChangedFlag, IddStatusChangeFlags.values());
        if (flags.contains(IddStatusChangeFlags.EXTENDED_STATUS)) {
            // read two more octets
            iddStatusChangedFlag |= (getLongValue(blePayload, 17, currentOffset) << 2 * Byte.SIZE);
            currentOffset += BlePayload.sizeOf(17);
            iddStatusChangedFlag |= (getLongValue(blePayload, 17, currentOffset) << 3 * Byte.SIZE);
            currentOffset += BlePayload.sizeOf(17);
            flags = FlagUtils.filterByLongMask(iddStatusChangedFlag, IddStatusChangeFlags.values());
        }
        if (flags.contains(IddStatusChangeFlags.EXTENDED_STATUS_1)) {
            // read two more octets
            iddStatusChangedFlag |= (getLongValue(blePayload, 17, currentOffset) << 4 * Byte.SIZE);
            currentOffset += BlePayload.sizeOf(17);
            iddStatusChangedFlag |= (getLongValue(blePayload, 17, currentOffset) << 5 * Byte.SIZE);
            currentOffset += BlePayload.sizeOf(17);
            flags = FlagUtils.filterByLongMask(iddStatusChangedFlag, IddStatusChangeFlags.values());
        }

        // Stays 0 when the features lack E2E protection.
        int currentE2ECounter = 0;
        if (this.solvaVoAndFeatures.getIddFlags().contains(IddFlag.E2E_PROTECTION_SUPPORTED)) {
            currentE2ECounter = getIntValue(blePayload, 17, currentOffset);
            currentOffset += BlePayload.sizeOf(17);
            // The CRC is checked over bytes 0 up to the current offset, and the returned count
            // moves the offset past it.
            currentOffset += TypeConversionUtilities.verifyE2eCrc(blePayload, 0, currentOffset,
                    currentOffset);
        }

        // Runs after every optional field so that the offset it checks includes all of them.
        verifyPayloadLength(blePayload, currentOffset);

        return new IddStatusChange(iddStatusChangedFlag, currentE2ECounter);
    }
}
