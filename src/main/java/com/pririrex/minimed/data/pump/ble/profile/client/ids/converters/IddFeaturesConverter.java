/*
 * Decodes the IDD Features characteristic into an IddFeatures value. The first field is an E2E
 * CRC: the value E2E_CRC_NOT_SUPPORTED means no protection, and any other value is verified over
 * the range set by the E2E_CRC_PROTECTED constants. Then come a version, a dose rate and a
 * three-byte flag field, which is built into one long, lowest byte first. One extra flag byte
 * follows if FEATURE_EXTENSION is set, and another if FEATURE_EXTENSION_1 is set. Whether a CRC is
 * present must match the E2E_PROTECTION_SUPPORTED flag, and the payload length must equal the
 * bytes read.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;

import app.ble.util.FlagUtils;
import app.ble.util.ValueEnum;

import java.util.Locale;
import java.util.Set;

public class IddFeaturesConverter extends AbstractConverter<IddFeatures> {

    private static final int BYTES_IN_FLAGS_FIELD = 3;
    private static final int E2E_CRC_OFFSET = 0;
    private static final int E2E_CRC_PROTECTED_OFFSET = 2;
    private static final int E2E_CRC_PROTECTED_LENGTH = 6;
    private static final int E2E_CRC_NOT_SUPPORTED = 0xFFFF;

    IddFeaturesConverter() {}

    /**
     * Adds every flag whose value is above pow and whose bit is set in flags. The lower bound
     * skips flags already decided from earlier bytes. The passed set is changed in place and
     * returned.
     */
    private static <F extends ValueEnum<Long>> Set<F> addFlagsToSet(long flags, F[] values, Set<F> flagSet,
                                                                    long pow) {
        for (F value: values) {
            if (value.getValue() > pow && (value.getValue() & flags) != 0) {
                flagSet.add(value);
            }
        }
        return flagSet;
    }

    @Override
    public Class<? extends IddFeatures> getType() {
        return IddFeatures.class;
    }

    @Override
    public IddFeatures unpack(BlePayload payload) throws UnpackingException {
        IddFlag[] flags = IddFlag.values();

        int nextOffset = E2E_CRC_OFFSET;
        int e2eCrc = getIntValue(payload, 18, nextOffset);
        // The CRC field doubles as the E2E switch: any value other than the sentinel means
        // protection is on.
        boolean e2eSupported = (E2E_CRC_NOT_SUPPORTED != e2eCrc);
        if (e2eSupported) {
            TypeConversionUtilities.verifyE2eCrc(
                    payload, E2E_CRC_PROTECTED_OFFSET, E2E_CRC_PROTECTED_LENGTH, nextOffset);
        }
        // Sets the offset to just past the CRC field; it is assigned directly, not advanced from
        // the value at offset 0.
        nextOffset = E2E_CRC_PROTECTED_OFFSET;

        int version = getIntValue(payload, 17, nextOffset);
        nextOffset += BlePayload.sizeOf(17);

        float doseRate = getFloatValue(payload, 50, nextOffset);
        nextOffset += BlePayload.sizeOf(50);

        long supportedFlags = 0;
        for (int i =0; i < BYTES_IN_FLAGS_FIELD; i++) {

            long supportedFlagsPart = getLongValue(payload, 17, nextOffset);
            nextOffset += BlePayload.sizeOf(17);

            // For example, bytes 0x01, 0x00, 0x80 give 0x01 | 0x00 << 8 | 0x80 << 16 = 0x800001.
            supportedFlags |= (supportedFlagsPart << 8 * i);
        }

        Set<IddFlag> iddFlags = FlagUtils.filterByLongMask(supportedFlags, flags);

        // Flags with a value above this bound come from the extension byte
        long pow = (long) Math.pow(2, 8*BYTES_IN_FLAGS_FIELD - 1);

        // pow is 2^23 = 0x800000, the highest bit of the base field. Inside this block it becomes
        // 2^31, so the second extension adds only flags above the first extension's bits.
        if (iddFlags.contains(IddFlag.FEATURE_EXTENSION)) {
            long supportedFlagsPart = getLongValue(payload, 17, nextOffset);
            nextOffset += BlePayload.sizeOf(17);

            // The first extension byte fills bits 24 to 31 of the mask.
            supportedFlags |= (supportedFlagsPart << 8*BYTES_IN_FLAGS_FIELD);
            iddFlags = addFlagsToSet(supportedFlags, flags, iddFlags, pow);
            pow = (long) Math.pow(2, 8*(BYTES_IN_FLAGS_FIELD + 1) - 1);
        }

        // Tests the set as updated above. pow is still 2^23 here if FEATURE_EXTENSION was absent.
        if (iddFlags.contains(IddFlag.FEATURE_EXTENSION_1)) {
            long supportedFlagsPart = getLongValue(payload, 17, nextOffset);
            nextOffset += BlePayload.sizeOf(17);

            // The second extension byte fills bits 32 to 39, which fits because the mask is a
            // long.
            supportedFlags |= (supportedFlagsPart << 8*(BYTES_IN_FLAGS_FIELD + 1));
            iddFlags = addFlagsToSet(supportedFlags, flags, iddFlags, pow);
        }

        // XOR is true when exactly one side claims E2E: a real CRC without the flag, or the flag
        // together with the 0xFFFF sentinel.
        if (e2eSupported ^ iddFlags.contains(IddFlag.E2E_PROTECTION_SUPPORTED)) {
            throw new UnpackingException(String.format(Locale.ROOT,
                    "Mismatch between CRC value (0x%04x) and E2E-Protection Supported flag (0x%04x)",
                    e2eCrc, supportedFlags));
        }

        verifyPayloadLength(payload, nextOffset);

        // Stores the raw mask, including any extension bytes, rather than the filtered flag set.
        return new IddFeatures(version, doseRate, supportedFlags);
    }
}
