/*
 * Encodes an IddCommand into a BLE payload. The op code comes first, then an operand layout chosen
 * by that op code. When the pump reports E2E protection, the command's E2E counter follows, then a
 * CRC computed over everything written before it. Only SET_BOLUS and GET_HIGH_LOW_SG_SETTINGS can
 * be packed; any other op code throws PackingException. Each pack helper writes at the offset it
 * is given and returns the offset just past its last field, and the caller threads that offset
 * into the next write.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandGetHighLowSgSettings;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandSetBolus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;

import app.ble.util.FlagUtils;

/**
 * IddCommandConverter is a converter for IddCommand objects.
 */
public class IddCommandConverter extends AbstractConverter<IddCommand> {

    /**
     * Read on every pack call, so whether the counter and CRC are appended follows the flags
     * reported at that moment.
     */
    private final SolvaVoAndFeatures solvaVoAndFeatures;

    IddCommandConverter(SolvaVoAndFeatures solvaVoAndFeatures) {
        this.solvaVoAndFeatures = solvaVoAndFeatures;
    }

    @Override
    public Class<? extends IddCommand> getType() {
        return IddCommand.class;
    }

    @Override
    public BlePayload pack(IddCommand data) throws PackingException {
        int offset = 0;
        BlePayload.Builder builder = new BlePayload.Builder();

        // Operation code
        IddCommandOpCode iddCmdOpCode = data.getIddCommandOpCode();
        builder.putInt(iddCmdOpCode.getValue(), 18, offset);
        offset += BlePayload.sizeOf(18);

        // Command operand
        switch (iddCmdOpCode) {
            case SET_BOLUS:
                // The operand object must carry the sub-operand that matches the op code; a null
                // one is rejected inside the helper.
                offset = packSetBolusOperand(data.getIddCommandOperand().getSetBolusOperand(), builder, offset);
                break;
            case GET_HIGH_LOW_SG_SETTINGS:
                offset = packGetHighLowSgSettings(data.getIddCommandOperand().getHighLowSgSettingsOperand(), builder,
                        offset);
                break;
            default:
                throw new PackingException(String.format("Packing is not supported for Op Code = %s", iddCmdOpCode));
        }

        if (solvaVoAndFeatures.getIddFlags().contains(IddFlag.E2E_PROTECTION_SUPPORTED)) {
            // E2E protection
            builder.putInt(data.getE2eCounter(), 17, offset);
            offset += BlePayload.sizeOf(17);

            // Calculate E2E CRC
            BlePayload rawPayload = builder.build();
            builder = new BlePayload.Builder();
            builder.putBytes(rawPayload.getValue());
            int e2eCrc = TypeConversionUtilities.calculateE2eCrc(rawPayload, 0, offset);
            // The offset is not advanced after the CRC because nothing is written after it.
            builder.putInt(e2eCrc, 18, offset);
        }

        return builder.build();
    }

    /**
     * Writes the single SG settings-type value and returns the offset after it; a null operand
     * throws.
     */
    private static int packGetHighLowSgSettings(IddCommandOperandGetHighLowSgSettings getHighLowSgSettings,
            BlePayload.Builder builder, int offset) throws PackingException {
        if (getHighLowSgSettings == null) {
            throw new PackingException("GetHighLowSgSettings is null");
        }
        // SG Settings location
        builder.putInt(getHighLowSgSettings.sgSettingsType.getValue(), 17, offset);
        offset += BlePayload.sizeOf(17);
        return offset;
    }

    /**
     * Writes the flags, bolus type, fast and extended amounts and duration unconditionally. Then
     * it writes each optional field only when its flag is in the set, in the fixed order delay
     * time, template number, activation type. The flag word packed first is the union of those
     * same flags. A flag whose value is null throws rather than leaving the field out.
     */
    private static int packSetBolusOperand(IddCommandOperandSetBolus setBolusOperand, BlePayload.Builder builder,
            int offset) throws PackingException {
        if (setBolusOperand == null) {
            throw new PackingException("SetBolusOperand is null");
        }
        // Flags
        builder.putInt(FlagUtils.unionIntFlags(setBolusOperand.getFlags()), 17, offset);
        offset += BlePayload.sizeOf(17);

        // Bolus Type
        builder.putInt(setBolusOperand.getBolusType().getValue(), 17, offset);
        offset += BlePayload.sizeOf(17);

        // Bolus Fast Amount
        builder.putFloat(setBolusOperand.getBolusFastAmount().getMantissa(),
                setBolusOperand.getBolusFastAmount().getExponent(), 50, offset);
        offset += BlePayload.sizeOf(50);

        // Bolus Extended Amount
        builder.putFloat(setBolusOperand.getBolusExtendedAmount().getMantissa(),
                setBolusOperand.getBolusExtendedAmount().getExponent(), 50, offset);
        offset += BlePayload.sizeOf(50);

        // Bolus Duration
        builder.putInt(setBolusOperand.getBolusDuration(), 18, offset);
        offset += BlePayload.sizeOf(18);

        // Bolus Delay Time
        if (setBolusOperand.getFlags().contains(IddCommandOperandSetBolus.Flag.BOLUS_DELAY_TIME_PRESENT)) {
            if (setBolusOperand.getBolusDelayTime() == null) {
                throw new PackingException(
                        "BOLUS_DELAY_TIME_PRESENT flag is set but Bolus Delay Time is null");
            }
            builder.putInt(setBolusOperand.getBolusDelayTime(), 18, offset);
            offset += BlePayload.sizeOf(18);
        }

        // Bolus Template Number
        if (setBolusOperand.getFlags().contains(IddCommandOperandSetBolus.Flag.BOLUS_TEMPLATE_NUMBER_PRESENT)) {
            if (setBolusOperand.getBolusTemplateNumber() == null) {
                throw new PackingException(
                        "BOLUS_TEMPLATE_NUMBER_PRESENT flag is set but Bolus Template Number is null");
            }
            builder.putInt(setBolusOperand.getBolusTemplateNumber(), 17, offset);
            offset += BlePayload.sizeOf(17);
        }

        // Bolus Activation Type
        if (setBolusOperand.getFlags().contains(IddCommandOperandSetBolus.Flag.BOLUS_ACTIVATION_TYPE_PRESENT)) {
            if (setBolusOperand.getBolusActivationType() == null) {
                throw new PackingException(
                        "BOLUS_ACTIVATION_TYPE_PRESENT flag is set but Bolus Activation Type is null");
            }
            builder.putInt(setBolusOperand.getBolusActivationType().getValue(), 17, offset);
            offset += BlePayload.sizeOf(17);
        }
        return offset;
    }

}
