/*
 * Validates a received transfer block and wraps it as TransferBlockData without decoding its body.
 * unpack runs three checks in order and throws UnpackingException on the first failure. First, the
 * header's compression bits must name a known Compression value. Second, the total length must
 * match header, declared payload length and CRC. Third, the trailing CRC must match one computed
 * over all preceding bytes.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.PayloadProperty;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockData;

import java.util.Arrays;

import app.ble.util.FlagUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import payload.BlePayload;

import com.pririrex.minimed.data.utilities.parsing.CrcCalculator;

public class TransferBlockDataConverter extends AbstractConverter<TransferBlockData> {

    private static final Logger LOGGER = LoggerFactory.getLogger("TransferBlockDataConverter");

    /**
     * Keeps only the low two bits of the header value, for example 0x07 & 0x3 = 3; the other
     * header bits are passed on but not checked.
     */
    private static final int COMPRESSION_BIT_FIELD_MASK = 0x3;
    private static final int HEADER_SIZE = 4;
    private static final int PAYLOAD_SIZE_OFFSET = 1;
    private static final int CRC_VALUE_SIZE = 4;

    TransferBlockDataConverter() {
        super();
    }

    @Override
    public Class<? extends TransferBlockData> getType() {
        return TransferBlockData.class;
    }

    @Override
    public TransferBlockData unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        int packetByteRead = 0;

        // Unpack 1 byte header
        int headerValue = getIntValue(payload, 17, packetByteRead);
        int compressionIntValue = headerValue & COMPRESSION_BIT_FIELD_MASK;

        if (FlagUtils.findByIntValue(compressionIntValue, PayloadProperty.Compression.values(), null) == null) {
            throw new UnpackingException(String.format(
                    "Unknown compression type received in transfer block header: 0x%04x", compressionIntValue));
        }

        // Unpack payload length
        int payloadLength = getIntValue(payload, 19, PAYLOAD_SIZE_OFFSET);

        // Verify Expected payload length
        verifyPayloadLength(payload, HEADER_SIZE + payloadLength + CRC_VALUE_SIZE);

        // Check CRC
        int expectedCrc32 = getIntValue(payload, 20, payload.getValue().length - CRC_VALUE_SIZE);
        int calculatedCrc32 = CrcCalculator.computeCrc(Arrays.copyOfRange(payload.getValue(), 0,
                payload.getValue().length - CRC_VALUE_SIZE));

        LOGGER.debug("Validating Transfer block CRC: expected - {}, actual - {}", calculatedCrc32, expectedCrc32);
        if (calculatedCrc32 != expectedCrc32) {
            throw new UnpackingException(String.format(
                    "Failed integrity check on the received transfer block, expected CRC: %d", calculatedCrc32));
        }

        // The full header value and all raw bytes, header and CRC included, are handed on
        // unchanged.
        return new TransferBlockData(headerValue, payload.getValue());
    }
}
