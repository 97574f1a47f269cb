/*
 * Decodes the IDD status characteristic into an IddStatus. unpack reads its fields in a fixed
 * order: therapy control state, operational state, reservoir amount, two daily insulin totals and
 * sensor message state. A counter and CRC follow only when the features include E2E protection.
 * Each of the three state bytes must match a known enum value, or an UnpackingException stops
 * decoding before any later field is read.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.SensorMessageState;

import app.ble.util.FlagUtils;

public class IddStatusConverter extends AbstractConverter<IddStatus> {

    private final SolvaVoAndFeatures solvaVoAndFeatures;

    IddStatusConverter(SolvaVoAndFeatures solvaVoAndFeatures) {
        this.solvaVoAndFeatures = solvaVoAndFeatures;
    }

    @Override
    public Class<? extends IddStatus> getType() {
        return IddStatus.class;
    }

    @Override
    public IddStatus unpack(BlePayload blePayload) throws UnpackingException {
        // Each read uses the running offset and then advances it by the size of its format, so
        // reordering any read shifts every field after it.
        int currentOffset = 0;

        // 17 = UINT8 format
        int therapyControlState = getIntValue(blePayload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);
        // The null default makes an unmatched byte detectable; an unknown value throws, with the
        // byte shown as at least two hex digits, such as 0x07.
        IddStatus.TherapyControlState controlState = FlagUtils.findByIntValue(therapyControlState,
                IddStatus.TherapyControlState.values(), null);
        if (controlState == null) {
            throw new UnpackingException(
                    String.format("Unknown Therapy Control State read from IDD Status characteristic: 0x%02x",
                            therapyControlState));
        }
        int operationalState = getIntValue(blePayload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);
        IddStatus.OperationalState operationalState1 =
                FlagUtils.findByIntValue(operationalState, IddStatus.OperationalState.values(), null);
        if (operationalState1 == null) {
            throw new UnpackingException(
                    String.format("Unknown Operational State read from IDD Status characteristic: 0x%02x",
                            operationalState));
        }

        // 52 = FLOAT format
        float reservoirRemainingAmount = getFloatValue(blePayload, 52, currentOffset);
        currentOffset += BlePayload.sizeOf(52);
        // Both daily totals are single-octet fields.
        int totalDailyInsulinDelivered = getIntValue(blePayload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);
        int totalDailyInsulinAutodelivered = getIntValue(blePayload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);
        int sensorMessageState = getIntValue(blePayload, 17, currentOffset);
        currentOffset += BlePayload.sizeOf(17);

        // The enum is used only to validate the byte; the IddStatus built below receives the raw
        // int.
        SensorMessageState messageState =
                FlagUtils.findByIntValue(sensorMessageState, SensorMessageState.values(), null);
        if (messageState == null) {
            throw new UnpackingException(
                    String.format("Unknown Sensor Message State read from IDD Status characteristic: 0x%02x",
                            sensorMessageState));
        }

        // Stays 0 when the features lack E2E protection.
        int currentE2ECounter = 0;
        if (this.solvaVoAndFeatures.getIddFlags().contains(IddFlag.E2E_PROTECTION_SUPPORTED)) {
            currentE2ECounter = getIntValue(blePayload, 17, currentOffset);
            currentOffset += BlePayload.sizeOf(17);
            // The returned count moves the offset past the CRC so that the length check covers it.
            currentOffset += TypeConversionUtilities.verifyE2eCrc(blePayload, 0, currentOffset, currentOffset);
        }

        // Runs last so that the checked offset includes the optional counter and CRC.
        verifyPayloadLength(blePayload, currentOffset);

        return new IddStatus(controlState,
                operationalState1,
                reservoirRemainingAmount,
                totalDailyInsulinDelivered,
                totalDailyInsulinAutodelivered,
                sensorMessageState,
                currentE2ECounter);
    }

}
