/*
 * Decodes an RTMCP response payload by reading the leading op code, mapping it to RtmcpOpCode, and
 * switching on it to the helper that decodes the operand right after that field. Each helper walks
 * its own offset through fixed-order fields, turns raw numbers into enums, throws
 * UnpackingException for values no constant matches, and builds the matching RtmcpResponseOperand.
 * The op code and operand are then wrapped into one RtmcpResponse. Session metrics are the
 * exception to strict decoding, since an unknown or unsupported metric id is only logged and
 * yields zero counts.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.util.SliceRecordSize;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.CompressionSetting;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.EncryptionSetting;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.ReCacheResult;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryRequestStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryStatusFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SessionMetricId;

import app.ble.util.FlagUtils;

import payload.BlePayload;

import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Responsible for converting {@code RtmcpResponse} from {@code BlePayload}.
 */
public class RtmcpResponseConverter extends AbstractConverter<RtmcpResponse> {

    private static final Logger LOGGER = LoggerFactory.getLogger("RtmcpResponseConverter");

    /**
     * Marker for a count field that carries no valid data, so 0xFFFFFFFF read from the payload is
     * reported as 0 instead.
     */
    private static final long INVALID_DATA = 0xFFFFFFFFL;

    @Inject
    RtmcpResponseConverter() {
    }

    @Override
    public Class<? extends RtmcpResponse> getType() {
        return RtmcpResponse.class;
    }

    @Override
    public RtmcpResponse unpack(BlePayload blePayload) throws UnpackingException {
        // Logged before any field is read, so a payload that fails to decode still appears in
        // debug output.
        LOGGER.debug("RTMCP response unpack: {}", blePayload);

        // the numbers passed with each field are BlePayload format codes
        int offset = 0;

        int rawOpCode = getIntValue(blePayload, 17, offset);
        offset += BlePayload.sizeOf(17);

        // A null from the lookup means the raw value matches no RtmcpOpCode, and it is rejected
        // here so the switch only sees known codes.
        RtmcpOpCode opCode = FlagUtils.findByIntValue(rawOpCode, RtmcpOpCode.values(), null);
        if (opCode == null) {
            throw new UnpackingException(String.format("Unknown Op Code in RTMCP characteristic response: 0x%04x", rawOpCode));
        }

        RtmcpResponseOperand operand;

        switch (opCode) {
            case RESPONSE_CODE:
                operand = unpackGenericResponseOperand(blePayload, offset);
                break;
            case REPOSITORY_REQUEST_STATUS_RESPONSE:
                operand = unpackRepositoryRequestStatusOperand(blePayload, offset);
                break;
            case SLICE_TRANSPORT_PARAMETERS_RESPONSE:
                operand = unpackSliceTransportParamsOperand(blePayload, offset);
                break;
            case SESSION_METRICS_RESPONSE:
                operand = unpackSessionMetricsOperand(blePayload, offset);
                break;
            case TRANSFER_BLOCK_PARAMETER_RESPONSE:
                operand = unpackTransferBlockParamsOperand(blePayload, offset);
                break;
            // Known op codes that are command codes rather than response codes, such as
            // REPOSITORY_REQUEST, land here and are rejected.
            default:
                throw new UnpackingException(String.format("Unsupported Op Code in RTMCP characteristic response: %s", opCode));
        }

        // The response op code is kept with the operand so callers can tell which kind of operand
        // was built.
        return new RtmcpResponse(opCode, operand);
    }

    /**
     * A generic response holds the op code of the request being answered, then its response code,
     * and both must map to known constants or the unpack fails.
     */
    private RtmcpResponseOperand unpackGenericResponseOperand(BlePayload blePayload, int localOffset) throws UnpackingException {
        int offset = localOffset;

        // unpack Request Op Code
        int rawRequestOpCode = getIntValue(blePayload, 17, offset);
        offset += BlePayload.sizeOf(17);

        RtmcpOpCode requestOpCode = FlagUtils.findByIntValue(rawRequestOpCode, RtmcpOpCode.values(), null);
        if (requestOpCode == null) {
            throw new UnpackingException(
                    String.format("Unknown Op Code in RTMCP characteristic generic response operand: 0x%04x", rawRequestOpCode));
        }

        // unpack Response Code
        int rawResponseCode = getIntValue(blePayload, 17, offset);
        RtmcpResponseCode responseCode = FlagUtils.findByIntValue(rawResponseCode, RtmcpResponseCode.values(), null);
        if (responseCode == null) {
            throw new UnpackingException(
                    String.format("Unknown Response Code in RTMCP characteristic generic response operand: 0x%04x", rawResponseCode));
        }

        return RtmcpResponseOperand.buildGenericResponseOperand(requestOpCode, responseCode);
    }

    /**
     * The status flags decide which optional fields follow the status, and those fields are read
     * in a fixed order: transfer id with block count, then total blocks, then re-cache result. For
     * example, with only TOTAL_TRANSFER_BLOCKS_REPORTED set, total blocks is read three sizeOf(17)
     * widths from the payload start, after the op code, flags and status.
     */
    private RtmcpResponseOperand unpackRepositoryRequestStatusOperand(BlePayload blePayload, int localOffset) throws UnpackingException {
        int offset = localOffset;

        // unpack repository status flags
        int rawRepositoryStatusFlags = getIntValue(blePayload, 17, offset);
        offset += BlePayload.sizeOf(17);

        Set<RepositoryStatusFlags> repositoryStatusFlags = FlagUtils.filterByIntMask(
                rawRepositoryStatusFlags, RepositoryStatusFlags.values());

        // unpack repository status
        int rawRepositoryStatus = getIntValue(blePayload, 17, offset);
        offset += BlePayload.sizeOf(17);

        RepositoryRequestStatus repositoryRequestStatus =
                FlagUtils.findByIntValue(rawRepositoryStatus, RepositoryRequestStatus.values(), null);
        if (repositoryRequestStatus == null) {
            throw new UnpackingException(String.format("Unknown Repository Request Status in RTMCP characteristic " +
                    "repository request status response: 0x%04x", rawRepositoryStatus));
        }

        // Optional fields start as null, so a field whose flag is clear reaches the operand as
        // null rather than as zero.
        Long transferId = null;
        Integer blockCount = null;
        Integer totalBlocks = null;
        ReCacheResult reCacheResult = null;

        // Transfer id and block count share one flag, so both are present or both stay null.
        if (repositoryStatusFlags.contains(RepositoryStatusFlags.TRANSFER_ID_AVAILABLE)) {
            // unpack transfer id
            transferId = getLongValue(blePayload, 20, offset);
            offset += BlePayload.sizeOf(20);

            // unpack block count
            blockCount = getIntValue(blePayload, 17, offset);
            offset += BlePayload.sizeOf(17);
        }

        if (repositoryStatusFlags.contains(RepositoryStatusFlags.TOTAL_TRANSFER_BLOCKS_REPORTED)) {
            // unpack total blocks count
            totalBlocks = getIntValue(blePayload, 17, offset);
            offset += BlePayload.sizeOf(17);
        }

        if (repositoryStatusFlags.contains(RepositoryStatusFlags.RE_CACHE_RESULT)) {
            // unpack re-cache result
            int rawReCacheResult = getIntValue(blePayload, 17, offset);
            reCacheResult = FlagUtils.findByIntValue(rawReCacheResult, ReCacheResult.values(), null);

            // Unlike the other optional fields, an unrecognised re-cache value fails the whole
            // response rather than staying null.
            if (reCacheResult == null) {
                throw new UnpackingException(String.format("Unknown re-cache result value received in repository " +
                        "request status response: 0x%04x", rawReCacheResult));
            }
        }
        return RtmcpResponseOperand.buildRequestStatusResponseOperand(repositoryStatusFlags, repositoryRequestStatus,
                transferId, blockCount, totalBlocks, reCacheResult);
    }

    /**
     * Counts default to 0, and only TRANSFER_BLOCK_CREATION reads them, created then total
     * transfer blocks, each as a long with code 20. Any other id, known or not, is logged at debug
     * and returns 0 and 0 instead of failing. For example, a created count of 0xFFFFFFFF with a
     * total of 12 yields 0 created and 12 total.
     */
    private RtmcpResponseOperand unpackSessionMetricsOperand(BlePayload blePayload, int localOffset) throws UnpackingException {
        int offset = localOffset;

        // unpack session metrics id
        int rawSessionMetricId = getIntValue(blePayload, 17, offset);
        offset += BlePayload.sizeOf(17);

        long createdTransferBlocks = 0, totalTransferBlocks = 0;

        SessionMetricId sessionMetricId = FlagUtils.findByIntValue(rawSessionMetricId, SessionMetricId.values(), null);
        if (sessionMetricId == null) {
            LOGGER.debug("Unknown Session Metric Id: {}", rawSessionMetricId);
        } else if (sessionMetricId == SessionMetricId.TRANSFER_BLOCK_CREATION) {
            // unpack created transfer blocks
            createdTransferBlocks = getLongValue(blePayload, 20, offset);
            offset += BlePayload.sizeOf(20);
            if (createdTransferBlocks == INVALID_DATA) {
                createdTransferBlocks = 0;
            }

            // unpack total transfer blocks
            totalTransferBlocks = getLongValue(blePayload, 20, offset);
            if (totalTransferBlocks == INVALID_DATA) {
                totalTransferBlocks = 0;
            }
        } else {
            LOGGER.debug("Unsupported Session Metric Id: {}", sessionMetricId);
        }
        return RtmcpResponseOperand.buildSessionMetricsResponseOperand(createdTransferBlocks, totalTransferBlocks);
    }

    /**
     * Slice size is read with code 18 and must lie between the SliceRecordSize.SIZE_20 and
     * SIZE_200 values, with either bound accepted and anything outside throwing.
     */
    private RtmcpResponseOperand unpackSliceTransportParamsOperand(BlePayload blePayload, int localOffset)
            throws UnpackingException {
        int offset = localOffset;

        int sliceSize = getIntValue(blePayload, 18, offset);
        if (sliceSize < SliceRecordSize.SIZE_20.getValue() || sliceSize > SliceRecordSize.SIZE_200.getValue()) {
            throw new UnpackingException(String.format("Unsupported slice size in RTMCP characteristic slice params response " +
                    "operand: %d", sliceSize));
        }

        return RtmcpResponseOperand.buildSliceParamsResponseOperand(sliceSize);
    }

    /**
     * This response carries both settings, compression then encryption, whereas the command sends
     * only the one chosen by ParameterType. Each setting must map to a known constant.
     */
    private RtmcpResponseOperand unpackTransferBlockParamsOperand(BlePayload blePayload, int localOffset)
            throws UnpackingException {
        int offset = localOffset;

        // unpack compression setting
        int rawCompressionSetting = getIntValue(blePayload, 17, offset);
        offset += BlePayload.sizeOf(17);

        CompressionSetting compressionSetting = FlagUtils.findByIntValue(rawCompressionSetting, CompressionSetting.values(), null);
        if (compressionSetting == null) {
            throw new UnpackingException(String.format("Unknown Compression setting in RTMCP characteristic " +
                    "transfer block params operand: 0x%04x", rawCompressionSetting));
        }

        // unpack encryption setting
        int rawEncryptionSetting = getIntValue(blePayload, 17, offset);
        EncryptionSetting encryptionSetting = FlagUtils.findByIntValue(rawEncryptionSetting, EncryptionSetting.values(), null);
        if (encryptionSetting == null) {
            throw new UnpackingException(String.format("Unknown Encryption setting in RTMCP characteristic " +
                    "transfer block params operand: 0x%04x", rawEncryptionSetting));
        }

        return RtmcpResponseOperand.buildTransferParametersResponseOperand(compressionSetting, encryptionSetting);
    }
}
