/*
 * Decodes one IDD history record into IddHistoryData. An event type, a relative offset and an E2E
 * counter sit at fixed positions. Raw event data follows, running to the end of the payload, or,
 * when SolvaVoAndFeatures reports E2E protection, up to a trailing CRC, which is verified. The
 * event data is then trial-decoded with the converter for its type from
 * HistoryEventDataConvertersFactory, so malformed data fails here. The returned record still keeps
 * the raw bytes.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.HistoryEventDataConvertersFactory;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddHistoryData;

import app.ble.util.FlagUtils;

import java.util.Arrays;

public class IddHistoryRecordConverter extends AbstractConverter<IddHistoryData> {

    private final HistoryEventDataConvertersFactory historyEventDataConvertersFactory;
    private final SolvaVoAndFeatures solvaVoAndFeatures;

    IddHistoryRecordConverter(
            HistoryEventDataConvertersFactory historyEventDataConvertersFactory,
            SolvaVoAndFeatures solvaVoAndFeatures) {

        this.historyEventDataConvertersFactory = historyEventDataConvertersFactory;
        this.solvaVoAndFeatures = solvaVoAndFeatures;
    }

    /**
     * Used only for checking: the decoded result is discarded. Unmapped or unsupported event types
     * pass without a check, so their records are still returned with raw data.
     */
    private void checkHistoryEventData(int eventTypeValue, byte[] eventData)
            throws UnpackingException, ConversionNotSupportedException {

        HistoryEventType eventType =
                FlagUtils.findByIntValue(eventTypeValue, HistoryEventType.values(), null);

        if (eventType == null) {
            return;
        }

        if (!historyEventDataConvertersFactory.isSupportedEventType(eventType)) {
            return;
        }

        // Any exception from the type-specific converter propagates and rejects the whole record.
        historyEventDataConvertersFactory.getConverterForEventType(eventType).unpack(new BlePayload(eventData));
    }

    @Override
    public Class<? extends IddHistoryData> getType() {
        return IddHistoryData.class;
    }

    @Override
    public IddHistoryData unpack(BlePayload payload)
            throws UnpackingException, ConversionNotSupportedException {

        int nextOffset;

        nextOffset = 0;
        int eventTypeValue = getIntValue(payload, 18, nextOffset);
        nextOffset += BlePayload.sizeOf(18);

        long relativeOffset = getLongValue(payload, 20, nextOffset);
        nextOffset += BlePayload.sizeOf(20);

        // The counter is read whether or not E2E is enabled; only the CRC depends on the flag.
        int e2eCounter = getIntValue(payload, 18, nextOffset);
        nextOffset += BlePayload.sizeOf(18);

        int eventDataLength;
        byte[] payloadBody = payload.getValue();
        if (solvaVoAndFeatures.getIddFlags().contains(IddFlag.E2E_PROTECTION_SUPPORTED)) {
            int crcLength =  BlePayload.sizeOf(18);
            // Event data ends where the CRC begins; a 12-byte payload, for example, gives
            // eventDataLength 12 - sizeOf(18).
            eventDataLength = payloadBody.length - crcLength;
            // Guards copyOfRange, which throws IllegalArgumentException when from exceeds to, so a
            // header that runs into the CRC is reported as an UnpackingException instead.
            if (nextOffset > eventDataLength || eventDataLength < 0) {
                throw new UnpackingException("Not sufficient payload length for extracting event data.");
            }
            // The CRC covers every byte before it, header included.
            TypeConversionUtilities.verifyE2eCrc(payload, 0, eventDataLength, eventDataLength);
        } else {
            eventDataLength = payloadBody.length;
        }
        // If nextOffset equals eventDataLength, the result is an empty array, which is still
        // passed to the event check.
        byte[] eventData = Arrays.copyOfRange(payloadBody, nextOffset, eventDataLength);

        checkHistoryEventData(eventTypeValue, eventData);
        return new IddHistoryData(eventTypeValue, relativeOffset, e2eCounter, eventData);
    }
}
