/*
 * Decodes an annunciation history payload into a PumpAnnunciation. unpack reads flags, id, type
 * and status in order, and derives the fault id from the type. It takes the timestamp from the
 * auxiliary area and checks the length against the highest auxiliary flag set. A builder is then
 * filled by the base class, and by fault-specific helpers that read only when their auxiliary
 * flags allow it.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.BasePumpAnnunciationConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.AnnunciationEventFlag;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import app.ble.util.FlagUtils;

import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Payload converter of Annunciation Status event.
 */

public class AnnunciationEventConverter extends BasePumpAnnunciationConverter {

    private static final int PRIRIREX_FAULT_MASK = 0xfff;
    private static final int ANNUNCIATION_TYPE_VALUE = 0xf000;

    AnnunciationEventConverter() {
    }

    // The expected length depends on the highest auxiliary info field that is present.
    private static int estimatePayloadLength(Set<AnnunciationEventFlag> flags, int baseLength) {
        // The flags are tested from AUXINFO6 downward, so only the highest one present counts;
        // AUXINFO1 together with AUXINFO3 gives 12. Each level adds 2 bytes. With no auxiliary
        // flag set, the bytes already read (baseLength) are expected.
        int length = baseLength;
        if (flags.contains(AnnunciationEventFlag.AUXINFO6_PRESENT)) {
            length = 18;
        } else if (flags.contains(AnnunciationEventFlag.AUXINFO5_PRESENT)) {
            length = 16;
        } else if (flags.contains(AnnunciationEventFlag.AUXINFO4_PRESENT)) {
            length = 14;
        } else if (flags.contains(AnnunciationEventFlag.AUXINFO3_PRESENT)) {
            length = 12;
        } else if (flags.contains(AnnunciationEventFlag.AUXINFO2_PRESENT)) {
            length = 10;
        } else if (flags.contains(AnnunciationEventFlag.AUXINFO1_PRESENT)) {
            length = 8;
        }
        return length;
    }

    // The timestamp occupies the first two auxiliary info fields; -1 means it is absent.
    private static int getTimestampOffset(Set<AnnunciationEventFlag> flags) {
        // One flag alone does not count as a timestamp. The position 6 is fixed and does not
        // depend on how many bytes the caller has read.
        boolean timestampAvailable =
            flags.contains(AnnunciationEventFlag.AUXINFO1_PRESENT) &&
                flags.contains(AnnunciationEventFlag.AUXINFO2_PRESENT);
        return timestampAvailable ? 6 : -1;
    }

    /**
     * When the flags show no timestamp, this throws instead of using a default. Otherwise the
     * value read with format code 20 is treated as seconds, turned into milliseconds and passed to
     * DateTimeUtils.fromEpoch2000.
     */
    private long unpackTimestamp(BlePayload payload, Set<AnnunciationEventFlag> flags) throws UnpackingException {
        int timestampOffset = getTimestampOffset(flags);
        if (timestampOffset == -1) {
            throw new UnpackingException("Received annunciation from pump without timestamp.");
        }
        return DateTimeUtils.fromEpoch2000(
            TimeUnit.SECONDS.toMillis(getLongValue(payload, 20, timestampOffset)));
    }

    @Override
    public PumpAnnunciation unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        int offset = 0;

        int flags = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        Set<AnnunciationEventFlag> annunciationEventFlags = FlagUtils
            .filterByIntMask(flags, AnnunciationEventFlag.values());

        int annunciationId = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        int annunciationType = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);
        // A type whose top four bits are not all set is rejected. For example, 0xF335 passes and
        // gives fault id 0x335, which is 821, while 0xE335 throws.
        if ((annunciationType & ANNUNCIATION_TYPE_VALUE) != ANNUNCIATION_TYPE_VALUE) {
            throw new UnpackingException(String.format("Unknown annunciation type value 0x%04x", annunciationType));
        }

        // The lower 12 bits of the annunciation type hold the fault id.
        int faultId = annunciationType & PRIRIREX_FAULT_MASK;
        // A zero fault id returns the shared EMPTY annunciation before status, timestamp and
        // length are checked.
        if (faultId == 0) {
            return PumpAnnunciation.EMPTY;
        }

        int annunciationStatus = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);
        // The null default lets an unknown status be caught here and reported with its raw value.
        PumpAnnunciation.Status status = FlagUtils.findByIntValue(
            annunciationStatus, PumpAnnunciation.Status.values(), null);
        if (status == null) {
            throw new UnpackingException(String.format("Unknown annunciation status : 0x%04x", annunciationStatus));
        }

        // The timestamp is read before the length check, so a payload missing either of the first
        // two auxiliary flags fails on the timestamp, even if its length is also wrong.
        long timestamp = unpackTimestamp(payload, annunciationEventFlags);

        // The expected length comes from the flags. The offset reached so far applies only when no
        // auxiliary flag is set.
        verifyPayloadLength(payload, estimatePayloadLength(annunciationEventFlags, offset));

        PumpAnnunciation.Builder builder = unpackAuxiliaryData(payload, faultId);
        builder.setAlertSilenced(annunciationEventFlags.contains(AnnunciationEventFlag.ALERT_SILENCED));

        // unpackFirstCalibrationIfPresent runs for every fault once AUXINFO3 is set. Each of the
        // other helpers runs only for its listed fault ids.
        if (annunciationEventFlags.contains(AnnunciationEventFlag.AUXINFO3_PRESENT)) {
            unpackFirstCalibrationIfPresent(payload, faultId, builder);
            if ((faultId == 821) || (faultId == 822)) {
                unpackDeliverySuspended(payload, faultId, builder);
            }
            if (faultId == 801) {
                unpackWaitDuration(payload, faultId, builder);
            }
            if (faultId == 117) {
                unpackTimeUntilIOBPartialStatusIsActive(payload, faultId, builder);
                if (annunciationEventFlags.contains(AnnunciationEventFlag.AUXINFO4_PRESENT)) {
                    unpackTimeWhenIOBCleared(payload, faultId, builder);
                }
            }
            if (faultId == 837) {
                unpackSgExpirationTime(payload, faultId, builder);
            }
            // Fault 843 reads up to three values, each gated by its own flag from AUXINFO3 to
            // AUXINFO5.
            if (faultId == 843) {
                unpackEarlyCalibrationTime(payload, faultId, builder);
                if (annunciationEventFlags.contains(AnnunciationEventFlag.AUXINFO4_PRESENT)) {
                    unpackRecommendedCalibrationTime(payload, faultId, builder);
                }
                if (annunciationEventFlags.contains(AnnunciationEventFlag.AUXINFO5_PRESENT)) {
                    unpackSgExpirationTime(payload, faultId, builder);
                }
            }
            if (faultId == 844) {
                unpackSgExpirationTime(payload, faultId, builder);
            }
        }
        // Fault 820 needs AUXINFO4 for the delivery-suspended helper, while 821 and 822 need only
        // AUXINFO3.
        if (annunciationEventFlags.contains(AnnunciationEventFlag.AUXINFO4_PRESENT)) {
            if (faultId == 820) {
                unpackDeliverySuspended(payload, faultId, builder);
            }
        }
        return builder.build(annunciationId, faultId, timestamp, status);
    }
}
