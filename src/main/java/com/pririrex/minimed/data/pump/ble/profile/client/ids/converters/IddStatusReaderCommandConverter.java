/*
 * Encodes IddStatusReaderCommand objects into outgoing status reader payloads. pack writes the op
 * code as UINT16, then an operand that depends on the op code. The plain GET requests have no
 * operand, GET_ACTIVE_BOLUS_DELIVERY adds a bolus ID and a value selection, and RESET_STATUS adds
 * two or four flag octets. Any other op code throws a PackingException. When the features include
 * E2E protection, a UINT8 counter and a UINT16 CRC over all earlier bytes are appended.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBolusDeliveryTransferOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusValueSelection;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderOpCode;

import app.ble.util.FlagUtils;

import java.util.Set;

public class IddStatusReaderCommandConverter extends AbstractConverter<IddStatusReaderCommand> {

    /**
     * RESET_STATUS sets or clears this bit so that it matches whether four flag octets are
     * written.
     */
    private static final long EXTENDED_STATUS_FLAG = IddStatusChangeFlags.EXTENDED_STATUS.getValue();
    /**
     * As an int literal this value is negative, so in the long AND below it sign-extends and
     * matches any set bit from 16 through 63.
     */
    private static final int EXTENDED_FLAGS_MASK = 0xFFFF0000;
    private final SolvaVoAndFeatures solvaVoAndFeatures;

    IddStatusReaderCommandConverter(SolvaVoAndFeatures solvaVoAndFeatures) {
        this.solvaVoAndFeatures = solvaVoAndFeatures;
    }

    @Override
    public Class<? extends IddStatusReaderCommand> getType() {
        return IddStatusReaderCommand.class;
    }

    @Override
    public BlePayload pack(IddStatusReaderCommand command) throws PackingException {
        BlePayload.Builder builder = new BlePayload.Builder();
        IddStatusReaderOpCode iddOpCode = command.getIddStatusReaderOpCode();
        // Tracks where the next field goes; each helper returns the advanced offset, and the E2E
        // block depends on it.
        int currentOffset = 0;

        // 18 = UINT16 format
        builder.putInt(iddOpCode.getValue(), 18, currentOffset);
        currentOffset += BlePayload.sizeOf(18);
        switch (iddOpCode) {
            case GET_INSULIN_ON_BOARD:
            case GET_ACTIVE_BASAL_RATE_DELIVERY:
            case GET_THERAPY_ALGORITHM_STATES:
            case GET_DISPLAY_FORMAT:
            case GET_TIR_DATA:
            case GET_ACTIVE_BOLUS_IDS:
            case GET_SENSOR_WARM_UP_TIME_REMAINING:
            case GET_EARLY_SENSOR_CALIBRATION_TIME:
            case GET_SENSOR_CALIBRATION_STATUS_ICON:
                // These op codes send the op code alone.
                break;
            case GET_ACTIVE_BOLUS_DELIVERY:
                ActiveBolusDeliveryTransferOperand activeBolusDelivedry =
                        command.getActiveBolusDeliveryTransferOperand();
                // Both inputs are required; if either is null, packing throws before any operand
                // byte is written.
                if (activeBolusDelivedry == null) {
                    throw new PackingException(
                            String.format("Failed to pack %s operation with null operand.", iddOpCode));
                }
                BolusValueSelection bolusValueSelection = command.getBolusValueSelection();
                if (bolusValueSelection == null) {
                    throw new PackingException(
                            String.format("Failed to pack %s operation with null bolusValueSelection.", iddOpCode));
                }
                // For this case the payload is 5 bytes: op code 2, bolus ID 2, selection 1.
                currentOffset = packActiveBolusDelivery(builder, activeBolusDelivedry, currentOffset,
                        bolusValueSelection);
                break;

            case RESET_STATUS:
                currentOffset = packResetStatusChangedCharOperand(builder, command, currentOffset);
                break;

            /* unsupported instructions */
            default:
                throw new PackingException(String.format("Packing is not supported for Op Code = %s", iddOpCode));
        }

        // Example: a 5-byte bolus request gets the counter at offset 5 and the CRC at offsets 6
        // and 7, for 8 bytes in all.
        if (this.solvaVoAndFeatures.getIddFlags().contains(IddFlag.E2E_PROTECTION_SUPPORTED)) {
            builder.putInt(command.getE2eCounter(), 17, currentOffset);
            currentOffset += BlePayload.sizeOf(17);
            // The bytes are built here because the CRC is computed from a built payload; the new
            // builder then starts with those same bytes so that the CRC can follow them.
            BlePayload commandAndE2eCounterPayload = builder.build();

            builder = new BlePayload.Builder();
            builder.putBytes(commandAndE2eCounterPayload.getValue());
            // The offset is not advanced after the CRC because nothing is written after it.
            builder.putInt(
                    TypeConversionUtilities.calculateE2eCrc(commandAndE2eCounterPayload, 0, currentOffset), 18,
                    currentOffset);
        }

        return builder.build();
    }

    /**
     * Writes the flag union least significant octet first: two octets, or four when any bit from
     * 16 up is set. Bits above 31 are not written.
     */
    private static int packResetStatusChangedCharOperand(BlePayload.Builder builder, IddStatusReaderCommand command,
                                                         int currentOffset) throws PackingException {
        Set<IddStatusChangeFlags> flags = command.getResetStatusChangeCharFlags();
        if (flags == null) {
            throw new PackingException(
                    String.format("Failed to pack %s operation with null operand.",
                            command.getIddStatusReaderOpCode()));
        }
        long clearedFlags = FlagUtils.unionLongFlags(flags);
        // A union with a high bit always carries EXTENDED_STATUS, and one without it never does,
        // whatever the caller put in the set.
        boolean isExtendedFlags = (clearedFlags & EXTENDED_FLAGS_MASK) != 0;
        if (isExtendedFlags) {
            clearedFlags |= EXTENDED_STATUS_FLAG;
        } else {
            clearedFlags &= ~EXTENDED_STATUS_FLAG;
        }
        // Example: a word of 0x00A1B2C3 after the adjustment goes out as C3, B2, and then, in the
        // extended branch, A1, 00.
        builder.putLong(clearedFlags & 0xFF, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);
        builder.putLong((clearedFlags >> 8) & 0xFF, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);
        // is extended status needed?
        if (isExtendedFlags) {
            builder.putLong((clearedFlags >> 16) & 0xFF, 17, currentOffset);
            currentOffset += BlePayload.sizeOf(17);
            builder.putLong((clearedFlags >> 24) & 0xFF, 17, currentOffset);
            currentOffset += BlePayload.sizeOf(17);
        }
        return currentOffset;
    }

    /**
     * Writes the UINT16 bolus ID, then the UINT8 selection value, and returns the offset after
     * them.
     */
    private static int packActiveBolusDelivery(BlePayload.Builder builder,
                                               ActiveBolusDeliveryTransferOperand operand, int currentOffset,
                                               BolusValueSelection bolusValueSelection) {
        builder.putInt(operand.getBolusId(), 18, currentOffset);
        currentOffset += BlePayload.sizeOf(18);
        builder.putInt(bolusValueSelection.getValue(), 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);
        return currentOffset;
    }


}
