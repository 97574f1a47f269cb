/*
 * Decodes an annunciation status payload from the pump into a PumpAnnunciation. It reads the
 * flags, ID, type and status in sequence, then a timestamp at a fixed position, then an optional
 * E2E counter and CRC placed after the auxiliary-info block. The flags decide whether anything is
 * decoded at all, since a payload without ANNUNCIATION_PRESENT gives EMPTY. They also decide how
 * far the auxiliary block reaches, which fixes where the E2E fields sit. After the length check,
 * base-class helpers fill a builder with per-type auxiliary values chosen by the masked type and
 * the AUXINFO flags.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.AnnunciationFlag;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import app.ble.util.FlagUtils;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import pump.parameter.ParameterId;
import pump.parameter.ParameterPredicates;

import ble.format.BleLogFormat;

/**
 * PumpAnnunciationConverter is a converter for PumpAnnunciation objects.
 */
public class PumpAnnunciationConverter extends BasePumpAnnunciationConverter {

    private static final Logger LOGGER = LoggerFactory.getLogger("PumpAnnunciationConverter");

    /**
     * Keeps the low 12 bits of the annunciation type. For example, 0x1325 & 0x0FFF gives 0x325
     * (805), and a value whose low 12 bits are all zero is treated as an empty annunciation.
     */
    private static final int PRIRIREX_FAULT_MASK = 0x0FFF;  // 12 least significant bits

    /**
     * Checks the raw annunciation type, before masking, against the known parameter values; an
     * unknown value aborts unpacking with UnpackingException.
     */
    private final ParameterPredicates valuesValidator;
    /**
     * Supplies the IDD feature flags; E2E_PROTECTION_SUPPORTED there decides whether a counter and
     * CRC trail the auxiliary block.
     */
    private final SolvaVoAndFeatures solvaVoAndFeatures;

    PumpAnnunciationConverter(ParameterPredicates valuesValidator,
            SolvaVoAndFeatures solvaVoAndFeatures) {
        this.valuesValidator = valuesValidator;
        this.solvaVoAndFeatures = solvaVoAndFeatures;
    }

    @Override
    public PumpAnnunciation unpack(BlePayload data) throws UnpackingException {
        return unpackInternal(data);
    }

    private PumpAnnunciation unpackInternal(BlePayload data) throws UnpackingException {
        LOGGER.trace("Unpacking IDD Annunciation Status, payload: {}", BleLogFormat.bytesToHexArray(data.getValue()));

        int offset = 0;
        // Flags
        int flags = getIntValue(data, 17, offset);
        offset += BlePayload.sizeOf(17);

        // This flag set drives every later branch: presence, the timestamp position, where the
        // auxiliary block ends, and which auxiliary values are decoded.
        Set<AnnunciationFlag> flagSet = FlagUtils.filterByIntMask(flags, AnnunciationFlag.values());
        if (!flagSet.contains(AnnunciationFlag.ANNUNCIATION_PRESENT)) {
            return PumpAnnunciation.EMPTY;
        }

        // Annunciation ID
        int annunciationId = getIntValue(data, 18, offset);
        offset += BlePayload.sizeOf(18);

        // Annunciation Type
        int annunciationType = getIntValue(data, 18, offset);
        offset += BlePayload.sizeOf(18);
        // Validation uses the full unmasked value, so the upper bits must also form a known type
        // before the masking below.
        if (!valuesValidator.isValidParameter(ParameterId.ANNUNCIATION_TYPE, annunciationType)) {
            throw new UnpackingException(String.format("Unknown annunciation type value 0x%04x", annunciationType));
        }

        int type = annunciationType & PRIRIREX_FAULT_MASK; // 12 least significant bits represents the type
        // A valid type whose low bits are zero returns EMPTY before the status, timestamp or CRC
        // are read.
        if (type == 0) { // Empty annunciation
            return PumpAnnunciation.EMPTY;
        }

        // Annunciation Status
        int annunciationStatus = getIntValue(data, 17, offset);
        offset += BlePayload.sizeOf(17);

        // The third argument is the fallback, so an unrecognised status code yields UNDETERMINED
        // rather than an exception.
        PumpAnnunciation.Status status = FlagUtils
                .findByIntValue(annunciationStatus, PumpAnnunciation.Status.values(),
                        PumpAnnunciation.Status.UNDETERMINED);
        // Timestamp, required; unpackTimestamp throws when it is missing
        long timestamp = unpackTimestamp(data, flagSet);
        // The running offset is replaced by the end of the highest AUXINFO field present. This
        // puts the E2E counter after the auxiliary block even though that block is decoded later.
        // Because unpackTimestamp already required AUXINFO1 and AUXINFO2, the result here is at
        // least 10.
        offset = estimatePayloadLength(flagSet, offset);

        int e2eCounter = 0;
        // When E2E is on, the CRC check is given start 0 and the offset just past the counter, and
        // it returns the amount to add to the offset.
        if (solvaVoAndFeatures.getIddFlags().contains(IddFlag.E2E_PROTECTION_SUPPORTED)) {
            e2eCounter = getIntValue(data, 17, offset);
            offset += BlePayload.sizeOf(17);

            // Verify E2E CRC and get corrected byte offset
            offset += TypeConversionUtilities.verifyE2eCrc(data, 0, offset, offset);
        }

        // Check the payload length before reading the auxiliary data
        verifyPayloadLength(data, offset);

        // The auxiliary helpers receive only the payload and type, with no offset, so the running
        // offset above serves only the E2E and length checks.
        PumpAnnunciation.Builder builder = unpackAuxiliaryData(data, type);

        builder.setAlertSilenced(flagSet.contains(AnnunciationFlag.ALERT_SILENCED));

        // AUXINFO3 gates the type-specific values. For type 117 the fourth field adds the IOB
        // cleared time. For type 843 the fourth and fifth fields add the recommended calibration
        // and SG expiration times.
        if (flagSet.contains(AnnunciationFlag.AUXINFO3_PRESENT)) {
            unpackFirstCalibrationIfPresent(data, type, builder);

            if (type == 8) {
                unpackBooleanOption(data, type, builder);
            }

            if (type == 821 || type == 822) {
                unpackDeliverySuspended(data, type, builder);
            }

            if (type == 801) {
                unpackWaitDuration(data, type, builder);
            }

            if (type == 777 || type == 778 || type == 789) {
                unpackSensorType(data, type, builder);
            }

            if (type == 117) {
                unpackTimeUntilIOBPartialStatusIsActive(data, type, builder);
                if (flagSet.contains(AnnunciationFlag.AUXINFO4_PRESENT)) {
                    unpackTimeWhenIOBCleared(data, type, builder);
                }
            }

            if (type == 837) {
                unpackSgExpirationTime(data, type, builder);
            }

            if (type == 843) {
                unpackEarlyCalibrationTime(data, type, builder);
                if (flagSet.contains(AnnunciationFlag.AUXINFO4_PRESENT)) {
                    unpackRecommendedCalibrationTime(data, type, builder);
                }
                if (flagSet.contains(AnnunciationFlag.AUXINFO5_PRESENT)) {
                    unpackSgExpirationTime(data, type, builder);
                }
            }

            if (type == 844) {
                unpackSgExpirationTime(data, type, builder);
            }
        }

        // Types 820 and 827 read from the fourth auxiliary field and need only AUXINFO4, not
        // AUXINFO3.
        if (flagSet.contains(AnnunciationFlag.AUXINFO4_PRESENT)
                && type == 820) {
            unpackDeliverySuspended(data, type, builder);
        }

        if (flagSet.contains(AnnunciationFlag.AUXINFO4_PRESENT)
                && type == 827) {
            unpackSevereLowSGLimit(data, type, builder);
        }

        // The counter is still 0 here when E2E protection is off.
        builder.setE2eCounter(e2eCounter);

        PumpAnnunciation result = builder.build(annunciationId, type, timestamp,
                Objects.requireNonNull(status));
        LOGGER.trace("Unpacked successfully: {}", result);
        return result;
    }

    /**
     * Reads the timestamp at the fixed offset from getTimestampOffset, converts seconds to
     * milliseconds and passes them to DateTimeUtils.fromEpoch2000. A flag set lacking AUXINFO1 or
     * AUXINFO2 throws instead.
     */
    private long unpackTimestamp(final BlePayload data, Set<AnnunciationFlag> flagSet) throws UnpackingException {
        int timestampOffset = getTimestampOffset(flagSet);
        if (timestampOffset == -1) {
            throw new UnpackingException("Received annunciation from pump without timestamp.");
        }
        return DateTimeUtils.fromEpoch2000(TimeUnit.SECONDS
                .toMillis(getLongValue(data, 20, timestampOffset)));
    }

    /**
     * Maps the highest AUXINFO flag present to the offset where the auxiliary block ends, rising
     * by 2 from 8 for AUXINFO1 to 18 for AUXINFO6. Lower flags are ignored once a higher one
     * matches, and with none set the given offset is returned unchanged.
     */
    private static int estimatePayloadLength(Set<AnnunciationFlag> auxInfoFlags, int offset) {
        if (auxInfoFlags.contains(AnnunciationFlag.AUXINFO6_PRESENT)) {
            return 18;
        } else if (auxInfoFlags.contains(AnnunciationFlag.AUXINFO5_PRESENT)) {
            return 16;
        } else if (auxInfoFlags.contains(AnnunciationFlag.AUXINFO4_PRESENT)) {
            return 14;
        } else if (auxInfoFlags.contains(AnnunciationFlag.AUXINFO3_PRESENT)) {
            return 12;
        } else if (auxInfoFlags.contains(AnnunciationFlag.AUXINFO2_PRESENT)) {
            return 10;
        } else if (auxInfoFlags.contains(AnnunciationFlag.AUXINFO1_PRESENT)) {
            return 8;
        } else {
            return offset;
        }
    }

    /**
     * The timestamp is at offset 6 only when both AUXINFO1 and AUXINFO2 are set; -1 tells
     * unpackTimestamp it is absent.
     */
    private static int getTimestampOffset(Set<AnnunciationFlag> flagSet) {
        if (flagSet.contains(AnnunciationFlag.AUXINFO1_PRESENT)
                && flagSet.contains(AnnunciationFlag.AUXINFO2_PRESENT)) {
            return 6;
        }
        return -1;
    }

}
