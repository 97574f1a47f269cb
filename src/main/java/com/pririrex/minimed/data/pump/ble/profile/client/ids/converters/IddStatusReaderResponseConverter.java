/*
 * Decodes an IDD Status Reader control-point indication payload into an IddStatusReaderResponse.
 * unpack reads an op code at offset 0, creates the response and hands it to one private unpack
 * method per op code. Each of those methods reads its fields in a fixed order from the offset it
 * is given, stores one operand on the shared response, and returns the offset just past what it
 * consumed. Optional fields are read only when their presence flag is set, so a flag decides both
 * whether a value exists and where each later field starts. After the operand, an E2E counter and
 * CRC are consumed when the injected feature set reports E2E protection, and the final offset goes
 * to verifyPayloadLength.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBasalRateResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBolusDeliveryResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBolusIdsResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveInsulinResolution;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.AutoModeReadinessState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.AutoModeShieldState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BasalDeliveryContext;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusActivationType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.DisplayFormatFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.DisplayFormatResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.EarlySensorCalibrationTimeResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.InsulinOnBoardResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.LgsState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.PlgmState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.SensorCalibrationStatusIconResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.SensorWarmUpTimeRemainingResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TbrType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TherapyAlgorithmStatesOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TimeInRangeDataResponseOperand;

import payload.BlePayload;
import app.ble.util.FlagUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.LoggerFactory;
import org.slf4j.Logger;
// Field format codes: 17 and 18 are read as integers, 52 is read as a float.
public class IddStatusReaderResponseConverter extends AbstractConverter<IddStatusReaderResponse> {

    /**
     * Logger with a fixed name, used here only for debug output of decoded values.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("IddStatusReaderResponseConverter");
    /**
     * Feature set checked after each operand is decoded; its IDD flags decide whether an E2E
     * counter and CRC follow the operand.
     */
    private final SolvaVoAndFeatures solvaVoAndFeatures;

    /**
     * Package-private, so it is reachable only from this package, as the factory's newInstance
     * does.
     */
    IddStatusReaderResponseConverter(SolvaVoAndFeatures solvaVoAndFeatures) {
        this.solvaVoAndFeatures = solvaVoAndFeatures;
    }

    /**
     * Reads flags, profile number and rate, then up to three optional groups in this order: TBR
     * (type, adjustment, programmed and remaining durations), TBR template number, basal delivery
     * context. Each group starts where the previous one ended, so checking the flags in another
     * order would misread every field after the first optional one.
     */
    private int unpackActiveBasalRateResponse(BlePayload payload,
                                              IddStatusReaderResponse response,
                                              int offset) throws UnpackingException {
        // Each read is paired with an advance by BlePayload.sizeOf of the same format code; if the
        // two ever differ, every later field shifts.
        int activeFlags = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        int basalProfileNumber = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        float basalRate = getFloatValue(payload, 52, offset);
        offset += BlePayload.sizeOf(52);

        // The operand is built before the optional groups so that its getFlags() result decides
        // which of them follow.
        ActiveBasalRateResponseOperand operand = new ActiveBasalRateResponseOperand(activeFlags,
                basalProfileNumber, basalRate);
        if (operand.getFlags().contains(ActiveBasalRateResponseOperand.Flags.TBR_PRESENT)) {
            int tbrType = getIntValue(payload, 17, offset);
            offset += BlePayload.sizeOf(17);
            // findByIntValue returns the given null default when no TbrType matches, and that null
            // is turned into an UnpackingException, so an unknown type never reaches the operand.
            TbrType type = FlagUtils.findByIntValue(tbrType, TbrType.values(), null);
            if (type == null) {
                throw new UnpackingException(String.format(
                        "Unknown TBR Type found when reading Active Basal Rate response: 0x%04x", tbrType));
            }
            operand.setTbrType(type);

            float tbrValue = getFloatValue(payload, 52, offset);
            offset += BlePayload.sizeOf(52);
            operand.setTbrAdjustment(tbrValue);

            // Both TBR durations use format 18, unlike the format-17 fields around them, so the
            // offset advances by a different sizeOf here.
            int tbrDurationProgrammed = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
            operand.setTbrDurationProgrammed(tbrDurationProgrammed);

            int tbrDurationRemaining = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
            operand.setTbrDurationRemaining(tbrDurationRemaining);
        }

        if (operand.getFlags().contains(ActiveBasalRateResponseOperand.Flags.TBR_TEMPLATE_NUMBER_PRESENT)) {
            int tbrTemplateNumber = getIntValue(payload, 17, offset);
            offset += BlePayload.sizeOf(17);
            operand.setTbrTemplateNumber(tbrTemplateNumber);
        }

        // The context flag is checked on its own, apart from the TBR flag, so a payload may carry
        // a context without any TBR fields.
        if (operand.getFlags().contains(ActiveBasalRateResponseOperand.Flags.BASAL_DELIVERY_CONTEXT_PRESENT)) {
            int basalDeliveryContext = getIntValue(payload, 17, offset);
            offset += BlePayload.sizeOf(17);
            BasalDeliveryContext context = FlagUtils.findByIntValue(basalDeliveryContext,
                    BasalDeliveryContext.values(), null);
            if (context == null) {
                throw new UnpackingException(String.format(
                        "Unknown basal delivery context found when reading Active Basal Rate response: 0x%04x",
                        basalDeliveryContext));
            }
            operand.setBasalDeliveryContext(context);
        }
        response.setActiveBasalRateOperand(operand);
        return offset;
    }

    /**
     * Fixed part: flags, bolus id, bolus type, fast amount, extended amount, duration. Then the
     * optional delay time, template number and activation type follow in that order. An absent
     * delay or template number is left at 0 and an absent activation type at null, so a sent 0 can
     * be told apart from an absent value only through the flag set stored in the operand.
     */
    private int unpackActiveBolusDeliveryResponse(BlePayload payload,
                                                  IddStatusReaderResponse response,
                                                  int offset) throws UnpackingException {
        int presentFlags = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);
        // The decoded set, not the raw int, drives the presence checks below and is what the
        // operand keeps.
        Set<ActiveBolusDeliveryResponseOperand.Flag> presentFlagsSet =
                FlagUtils.filterByIntMask(presentFlags, ActiveBolusDeliveryResponseOperand.Flag.values());

        int activeBolusId = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        int bolusTypeInt = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        // The type is checked before the amounts are read, so an unknown type aborts the unpack
        // with no further reads.
        BolusType type = FlagUtils.findByIntValue(bolusTypeInt, BolusType.values(), null);
        if (type == null) {
            throw new UnpackingException(String.
                    format("Unknown BolusType in Idd Status Reader response: 0x%04x", bolusTypeInt));
        }

        float fastAmount = getFloatValue(payload, 52, offset);
        offset += BlePayload.sizeOf(52);

        float extendedAmount = getFloatValue(payload, 52, offset);
        offset += BlePayload.sizeOf(52);

        int duration = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        int delayTime = 0;
        if (presentFlagsSet.contains(ActiveBolusDeliveryResponseOperand.Flag.BOLUS_DELAY_TIME_PRESENT)) {
            delayTime = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
        }

        int templateNumber = 0;
        if (presentFlagsSet.contains(ActiveBolusDeliveryResponseOperand.Flag.BOLUS_TEMPLATE_NUMBER_PRESENT)) {
            templateNumber = getIntValue(payload, 17, offset);
            offset += BlePayload.sizeOf(17);
        }

        BolusActivationType activationType = null;
        if (presentFlagsSet.contains(ActiveBolusDeliveryResponseOperand.Flag.BOLUS_ACTIVATION_TYPE_PRESENT)) {
            int activationTypeInt = getIntValue(payload, 17, offset);
            offset += BlePayload.sizeOf(17);
            activationType = FlagUtils.findByIntValue(activationTypeInt, BolusActivationType.values(), null);
            if (activationType == null) {
                throw new UnpackingException(String.format(
                        "Unknown BolusActivationType in Idd Status Reader response: 0x%04x", activationTypeInt));
            }
        }

        LOGGER.debug("Active Bolus = {}; bolus id {}; bolusType = {}", presentFlagsSet,
                activeBolusId, type);

        response.setActiveBolusDeliveryResponseOperand(new ActiveBolusDeliveryResponseOperand(presentFlagsSet,
                activeBolusId,
                type,
                fastAmount,
                extendedAmount,
                duration,
                delayTime,
                templateNumber,
                activationType));
        return offset;
    }

    /**
     * Count-prefixed list: one count field, then that many ids in format 18. For example, a count
     * of 2 advances the offset by sizeOf(17) + 2 * sizeOf(18). A count of 0 stores an empty list
     * and reads nothing more.
     */
    private int unpackActiveBolusIdsResponse(BlePayload payload,
                                             IddStatusReaderResponse response,
                                             int offset) throws UnpackingException {
        int bolusIdCount = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        ActiveBolusIdsResponseOperand operand = new ActiveBolusIdsResponseOperand(bolusIdCount);

        List<Integer> bolusIds = new ArrayList<>(bolusIdCount);
        for (int i = 0; i < bolusIdCount; i++) {
            int id = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
            bolusIds.add(id);
        }
        operand.setBolusIds(bolusIds);
        response.setActiveBolusIdsResponseOperand(operand);
        return offset;
    }

    /**
     * One field packs the resolution into bits 7..6 and the presence flags into bits 5..0. A
     * language id follows only when LANGUAGE_NON_ENGLISH is set.
     */
    private int unpackDisplayFormatResponse(BlePayload payload,
                                            IddStatusReaderResponse response,
                                            int offset) throws UnpackingException {
        int encoded = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        // Most significant 2 bits
        int resolutionValue = (encoded & 0b1100_0000) >> 6;
        // Worked example: encoded 0b0100_0001 gives resolutionValue (0x41 & 0xC0) >> 6 = 1 and
        // presentFlagsValue 0x41 & 0x3F = 1.
        ActiveInsulinResolution resolution = FlagUtils.findByIntValue(resolutionValue,
                ActiveInsulinResolution.values(), null);
        if (resolution == null) {
            throw new UnpackingException(String.
                    format("Unknown ActiveInsulinResolution in IDD Status Reader response: 0x%02x", resolutionValue));
        }


        // Least significant 6 bits
        int presentFlagsValue = encoded & 0b0011_1111;
        Set<DisplayFormatFlags> presentFlags = FlagUtils.filterByIntMask(presentFlagsValue,
                DisplayFormatFlags.values());
        Integer languageId = null;
        if (presentFlags.contains(DisplayFormatFlags.LANGUAGE_NON_ENGLISH)) {
            languageId = getIntValue(payload, 17, offset);
            offset += BlePayload.sizeOf(17);
        }
        // The operand gets the raw flag and resolution ints, not the decoded set and enum; the
        // enum lookup above acts only as a check that makes unknown resolutions throw.
        response.setDisplayFormatResponseOperand(new DisplayFormatResponseOperand(presentFlagsValue,
                resolutionValue, languageId));
        return offset;
    }

    /**
     * Two integer fields in a fixed order, with no flags and no optional parts.
     */
    private int unpackEarlySensorCalibrationTimeResponse(BlePayload payload,
                                                         IddStatusReaderResponse response,
                                                         int offset) throws UnpackingException {
        int minutesSinceWarmUpStart = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        int remainingSensorLife = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        response.setEarlySensorCalibrationTimeResponseOperand(new EarlySensorCalibrationTimeResponseOperand(minutesSinceWarmUpStart, remainingSensorLife));
        return offset;
    }

    /**
     * The IOB value is always present. The remaining duration and the pair of partial-status
     * percentages each appear only when their flag is set; an absent one stays null in the
     * operand.
     */
    private int unpackInsulinOnBoardResponse(BlePayload payload,
                                             IddStatusReaderResponse response,
                                             int offset) throws UnpackingException {
        int flags = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        Set<InsulinOnBoardResponseOperand.Flag> presentFlags =
                FlagUtils.filterByIntMask(flags, InsulinOnBoardResponseOperand.Flag.values());

        float iob = getFloatValue(payload, 52, offset);
        offset += BlePayload.sizeOf(52);

        Integer timer = null;
        if (presentFlags.contains(InsulinOnBoardResponseOperand.Flag.REMAINING_DURATION_PRESENT)) {
            timer = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
        }

        Integer iobBasalPercentRemaining = null;
        Integer iobBasalBolusPercentRemaining = null;
        // Both percentages share one flag, so they appear together or not at all, and the offset
        // advances by two sizeOf(18).
        if (presentFlags.contains(InsulinOnBoardResponseOperand.Flag.IOB_PARTIAL_STATUS_PRESENT)) {
            iobBasalPercentRemaining = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);

            iobBasalBolusPercentRemaining = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
        }
        response.setInsulinOnBoardOperand(
                new InsulinOnBoardResponseOperand(presentFlags, iob, timer,
                        iobBasalPercentRemaining,
                        iobBasalBolusPercentRemaining));
        return offset;
    }

    /**
     * Generic result indication: the echoed request op code in format 18, then a result code in
     * format 17. Each is checked against its enum, and an unknown value throws.
     */
    private int unpackResponseCode(BlePayload payload,
                                   IddStatusReaderResponse response,
                                   int offset) throws UnpackingException {
        int requestOpCodeValue = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        IddStatusReaderOpCode requestOpCode = FlagUtils.findByIntValue(requestOpCodeValue,
                IddStatusReaderOpCode.values(), null);
        if (requestOpCode == null) {
            throw new UnpackingException(String.
                    format("Unknown Request Op Code in IDD Status Reader Control Point indication: 0x%04x",
                            requestOpCodeValue));
        }
        response.setRequestOpCode(requestOpCode);
        LOGGER.debug(requestOpCode.toString());

        int responseCodeValue = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        IddStatusReaderResponseCode responseCode = FlagUtils.findByIntValue(responseCodeValue,
                IddStatusReaderResponseCode.values(), null);
        if (responseCode == null) {
            throw new UnpackingException(String.
                    format("Unknown Response Code Value in IDD Status Reader Control Point indication: 0x%02x",
                            responseCodeValue));
        }
        // Only this op code and result pair stores a TIR operand here. It is built from constants
        // with its last argument false, while unpackTirDataResponse passes true, so a caller can
        // tell it apart from decoded data.
        if (requestOpCode.equals(IddStatusReaderOpCode.GET_TIR_DATA)
                && responseCode.equals(IddStatusReaderResponseCode.OP_CODE_NOT_SUPPORTED)) {
            // An unsupported TIR request still gets an empty TIR response operand
            response.setTimeInRangeDataResponseOperand(new TimeInRangeDataResponseOperand(1,
                    0, 0, 0, 0, false));
        }
        response.setResponseCode(responseCode);
        return offset;
    }

    /**
     * Single field, stored as a raw int with no enum check, so any value is accepted.
     */
    private int unpackSensorCalibrationStatusIconResponse(BlePayload payload,
                                                          IddStatusReaderResponse response,
                                                          int offset) throws UnpackingException {
        int icon = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        response.setSensorCalibrationStatusIconResponseOperand(new SensorCalibrationStatusIconResponseOperand(icon));
        return offset;
    }

    /**
     * Single field, stored as a raw int of minutes with no range check.
     */
    private int unpackSensorWarmUpTimeRemainingResponse(BlePayload payload,
                                                        IddStatusReaderResponse response,
                                                        int offset) throws UnpackingException {
        int timeRemainingInMinutes = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        response.setSensorWarmUpTimeRemainingResponseOperand(new SensorWarmUpTimeRemainingResponseOperand(timeRemainingInMinutes));
        return offset;
    }

    /**
     * The flags field here uses format 18, unlike the format-17 flag fields elsewhere. Optional
     * groups then follow in this fixed order: AUTO_MODE (shield state, then readiness state),
     * PLGM_OPTION, LGS_OPTION, TEMP_TARGET, WAIT_TO_CALIBRATE, SAFE_BASAL.
     */
    private int unpackTherapyAlgorithmStatesResponse(BlePayload payload,
                                                     IddStatusReaderResponse response,
                                                     int offset) throws UnpackingException {
        int flags = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        Set<TherapyAlgorithmStatesOperand.Flag>
                presentFlags = FlagUtils.filterByIntMask(flags, TherapyAlgorithmStatesOperand.Flag.values());

        // The operand keeps the flag set; the setters below fill only the groups whose flag is
        // present.
        TherapyAlgorithmStatesOperand operand = new TherapyAlgorithmStatesOperand(presentFlags);

        // AUTO_MODE brings two fields, each checked against its enum; an unknown shield state
        // throws before the readiness state is read.
        if (presentFlags.contains(TherapyAlgorithmStatesOperand.Flag.AUTO_MODE)) {
            int autoModeShieldState = getIntValue(payload, 17, offset);
            offset += BlePayload.sizeOf(17);
            AutoModeShieldState shieldState = FlagUtils.findByIntValue(autoModeShieldState,
                    AutoModeShieldState.values(), null);
            if (shieldState == null) {
                throw new UnpackingException(String.
                        format("Unknown 'Auto Mode Shield State' in Idd Status Reader response: 0x%04x",
                                autoModeShieldState));
            }
            operand.setShieldState(shieldState);

            int autoModeReadinesState = getIntValue(payload, 17, offset);
            offset += BlePayload.sizeOf(17);
            AutoModeReadinessState readinessState = FlagUtils.findByIntValue(autoModeReadinesState,
                    AutoModeReadinessState.values(), null);
            if (readinessState == null) {
                throw new UnpackingException(String.
                        format("Unknown AutoModeReadinessState state in Idd Status Reader response: 0x%04x",
                                autoModeReadinesState));
            }
            operand.setReadinessState(readinessState);
        }

        if (presentFlags.contains(TherapyAlgorithmStatesOperand.Flag.PLGM_OPTION)) {
            int plgmState = getIntValue(payload, 17, offset);
            offset += BlePayload.sizeOf(17);
            PlgmState state = FlagUtils.findByIntValue(plgmState, PlgmState.values(), null);
            if (state == null) {
                throw new UnpackingException(String.
                        format("Unknown PlgmState in Idd Status Reader response: 0x%04x", plgmState));
            }
            operand.setPlgmState(state);
        }

        if (presentFlags.contains(TherapyAlgorithmStatesOperand.Flag.LGS_OPTION)) {
            int lgsState = getIntValue(payload, 17, offset);
            offset += BlePayload.sizeOf(17);
            LgsState state = FlagUtils.findByIntValue(lgsState, LgsState.values(), null);
            if (state == null) {
                throw new UnpackingException(String.
                        format("Unknown LgsState in Idd Status Reader response: 0x%04x", lgsState));
            }
            operand.setLgsState(state);
        }

        // The three duration groups (temp target, wait to calibrate, safe basal) each read one
        // format-18 field.
        if (presentFlags.contains(TherapyAlgorithmStatesOperand.Flag.TEMP_TARGET)) {
            int duration = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
            operand.setTempTargetDuration(duration);
        }

        if (presentFlags.contains(TherapyAlgorithmStatesOperand.Flag.WAIT_TO_CALIBRATE)) {
            int duration = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
            operand.setWaitToCalibrateDuration(duration);
        }

        if (presentFlags.contains(TherapyAlgorithmStatesOperand.Flag.SAFE_BASAL)) {
            int duration = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
            operand.setSafeBasalDuration(duration);
        }

        response.setTherapyAlgorithmStatesOperand(operand);
        return offset;
    }

    /**
     * Five integer fields in the order very low, low, target, high, very high. The operand's last
     * argument is true here, unlike the false used in unpackResponseCode when TIR is not
     * supported.
     */
    private int unpackTirDataResponse(BlePayload payload,
                                      IddStatusReaderResponse response,
                                      int offset) throws UnpackingException {
        int tirVeryLow = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        int tirLow = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        int tirTarget = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        int tirHigh = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        int tirVeryHigh = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        response.setTimeInRangeDataResponseOperand(new TimeInRangeDataResponseOperand(tirVeryLow,
                tirLow,
                tirTarget,
                tirHigh,
                tirVeryHigh,
                true));

        return offset;
    }

    @Override
    public Class<? extends IddStatusReaderResponse> getType() {
        return IddStatusReaderResponse.class;
    }

    /**
     * Top-level decode. The offset starts at 0 and the op code is read in format 18. The op code
     * chooses the operand handler, then the optional E2E trailer is read, then the length is
     * checked.
     */
    @Override
    public IddStatusReaderResponse unpack(BlePayload payload) throws UnpackingException {
        int ordinal = 0;
        int opCodeValue = getIntValue(payload, 18, ordinal);
        ordinal += BlePayload.sizeOf(18);

        // An unknown op code throws before any response object is created.
        IddStatusReaderOpCode opCode = FlagUtils.findByIntValue(opCodeValue, IddStatusReaderOpCode.values(), null);
        if (opCode == null) {
            throw new UnpackingException(String.
                    format("Unknown Op Code in IDD Status Reader Control Point indication: 0x%04x", opCodeValue));
        }

        IddStatusReaderResponse response = new IddStatusReaderResponse(opCode);

        // Each case replaces ordinal with the handler's returned offset, so the E2E fields and the
        // length check start right after the operand. Enum values with no case here, such as
        // GET_TIR_DATA, fall to default and throw.
        switch (opCode) {
            case GET_ACTIVE_BASAL_RATE_DELIVERY_RESPONSE:
                ordinal = unpackActiveBasalRateResponse(payload, response, ordinal);
                break;
            case GET_ACTIVE_BOLUS_DELIVERY_RESPONSE:
                ordinal = unpackActiveBolusDeliveryResponse(payload, response, ordinal);
                break;
            case GET_ACTIVE_BOLUS_IDS_RESPONSE:
                ordinal = unpackActiveBolusIdsResponse(payload, response, ordinal);
                break;
            case GET_DISPLAY_FORMAT_RESPONSE:
                ordinal = unpackDisplayFormatResponse(payload, response, ordinal);
                break;
            case GET_EARLY_SENSOR_CALIBRATION_TIME_RESPONSE:
                ordinal = unpackEarlySensorCalibrationTimeResponse(payload, response, ordinal);
                break;
            case GET_INSULIN_ON_BOARD_RESPONSE:
                ordinal = unpackInsulinOnBoardResponse(payload, response, ordinal);
                break;
            case RESPONSE_CODE:
                ordinal = unpackResponseCode(payload, response, ordinal);
                break;
            case GET_SENSOR_CALIBRATION_STATUS_ICON_RESPONSE:
                ordinal = unpackSensorCalibrationStatusIconResponse(payload, response, ordinal);
                break;
            case GET_SENSOR_WARM_UP_TIME_REMAINING_RESPONSE:
                ordinal = unpackSensorWarmUpTimeRemainingResponse(payload, response, ordinal);
                break;
            case GET_THERAPY_ALGORITHM_STATES_RESPONSE:
                ordinal = unpackTherapyAlgorithmStatesResponse(payload, response, ordinal);
                break;
            case GET_TIR_DATA_RESPONSE:
                ordinal = unpackTirDataResponse(payload, response, ordinal);
                break;
            default:
                throw new UnpackingException(String.
                        format("Unsupported Op Code in IDD Status Reader Control Point indication: 0x%04x",
                                opCodeValue));
        }
        // Whether the E2E fields are present comes from the feature set, not from the payload. The
        // counter must be read before the CRC, because the CRC's position is taken from the offset
        // after the counter.
        if (solvaVoAndFeatures.getIddFlags().contains(IddFlag.E2E_PROTECTION_SUPPORTED)) {
            // the E2E counter follows the operand:
            int e2eCounter = getIntValue(payload, 17, ordinal);
            response.setE2eCounter(e2eCounter);
            ordinal += BlePayload.sizeOf(17);
            // Verify the E2E CRC and skip past it:
            int e2eCrcPayloadStartOrdinal = ordinal;
            // verifyE2eCrc gets the payload, 0 and the current offset twice, and returns the size
            // of the CRC, which is added to the offset.
            int e2eCrcSize = TypeConversionUtilities.verifyE2eCrc(payload, 0, e2eCrcPayloadStartOrdinal, ordinal);
            ordinal += e2eCrcSize;
        }
        // The final offset must account for every field read, including flag-gated ones and the
        // E2E trailer, since verifyPayloadLength checks the payload against it.
        verifyPayloadLength(payload, ordinal);

        LOGGER.debug("Unpacked: {}", response);
        return response;
    }
}
