/*
 * Serialises an RTMCP command into a BLE payload by writing the op code first, then switching on
 * that op code to pick the one helper that writes its operand right after it. Helpers receive the
 * builder and the offset that follows the op code, keep their own local offset and return nothing,
 * so each field lands in the same builder in call order. Op codes without an operand write only
 * the op code. A required operand that is null, a missing transfer-block setting, or an unhandled
 * op code or parameter type ends in a PackingException.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.CompressionSetting;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.EncryptionSetting;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.EndTransferSessionOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.GetNextTransferBlockOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.GetSessionMetricsOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.ParameterType;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryDownloadRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryRequestOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RtmcpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceTransportParamsOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.TransferBlockGenerationParams;

import javax.inject.Inject;

import app.ble.util.FlagUtils;

import app.platform.Optional2;

import app.functional.ValueSupplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import payload.BlePayload;

/**
 * Responsible for converting {@code RtmcpCommand} to {@code BlePayload}.
 */
public class RtmcpCommandConverter extends AbstractConverter<RtmcpCommand> {

    private static final Logger LOGGER = LoggerFactory.getLogger("RtmcpCommandConverter");

    /**
     * Template with one %s slot, which is filled with the ParameterType name when the matching
     * compression or encryption setting is null.
     */
    private static final String INCOMPLETE_TRANSFER_BLOCK_SETTINGS_ERROR =
            "Failed to pack %s for the Transfer block generation parameters: No settings given.";

    @Inject
    RtmcpCommandConverter() {
    }

    @Override
    public Class<? extends RtmcpCommand> getType() {
        return RtmcpCommand.class;
    }

    @Override
    public BlePayload pack(RtmcpCommand value) throws PackingException {
        BlePayload.Builder builder = new BlePayload.Builder();

        // the numbers passed with each field are BlePayload format codes
        int offset = 0;

        // pack opCode
        builder.putInt(value.opCode.getValue(), 17, offset);
        offset += BlePayload.sizeOf(17);

        // Each operand starts at the same offset, just past the op code, and the cases without an
        // operand leave the payload holding only the op code.
        switch (value.opCode) {
            case GET_SESSION_METRICS:
                // A null operand becomes a PackingException naming the op code, instead of a
                // NullPointerException inside the helper.
                packGetSessionMetricsOperand(Optional2.ofNullable(value.getSessionMetricsOperand())
                        .orElseThrow(provideNullOperandExceptionSupplier(value.opCode)), builder, offset);
                break;
            case GET_SLICE_TRANSPORT_PARAMETERS:
                // do nothing: there are no operands associated with this op code
                break;
            case SET_SLICE_TRANSPORT_PARAMETERS:
                packSliceTransferParamsOperand(Optional2.ofNullable(value.getSliceTransportParametersOperand())
                        .orElseThrow(provideNullOperandExceptionSupplier(value.opCode)), builder, offset);
                break;
            case REPOSITORY_REQUEST:
                packRepositoryRequestOperand(Optional2.ofNullable(value.getRepositoryRequestOperand())
                        .orElseThrow(provideNullOperandExceptionSupplier(value.opCode)), builder, offset);
                break;
            case GET_REPOSITORY_REQUEST_STATUS:
                // no operands
                break;
            case CANCEL_REPOSITORY_REQUEST:
                // no operands
                break;
            case GET_NEXT_TRANSFER_BLOCK:
                packGetNextBlockOperand(Optional2.ofNullable(value.getNextTransferBlockOperand())
                        .orElseThrow(provideNullOperandExceptionSupplier(value.opCode)), builder, offset);
                break;
            case SET_TRANSFER_BLOCK_PARAMETERS:
                packTransferBlockParamsOperand(Optional2.ofNullable(value.getTransferBlockGenerationParams())
                        .orElseThrow(provideNullOperandExceptionSupplier(value.opCode)), builder, offset);
                break;
            case GET_TRANSFER_BLOCK_PARAMETERS:
                // no operands
                break;
            case END_TRANSFER_SESSION:
                packEndTransferSessionOperand(Optional2.ofNullable(value.getEndTransferSessionOperand())
                        .orElseThrow(provideNullOperandExceptionSupplier(value.opCode)), builder, offset);
                break;
            // Op codes not listed above fail here instead of producing a payload with no operand,
            // including RESPONSE_CODE and the other response op codes that RtmcpResponseConverter
            // decodes.
            default:
                throw new PackingException(String.format("Packing is not supported for op code = %s", value.opCode));
        }

        BlePayload blePayload = builder.build();
        // The payload is logged only after it is built, so the debug line shows the same object
        // that is returned.
        LOGGER.debug("RTMCP command pack: {}", blePayload);

        return blePayload;
    }

    /**
     * Writes the single session metric id field at the offset it is given.
     */
    private static void packGetSessionMetricsOperand(GetSessionMetricsOperand operand, BlePayload.Builder builder, int offset) {
        int localOffset = offset;

        // pack session metric id
        builder.putInt(operand.sessionMetricId, 17, localOffset);
    }

    /**
     * Slice size is the only field for this op code, and it uses format code 18 rather than the
     * code 17 used by most neighbouring fields.
     */
    private static void packSliceTransferParamsOperand(SliceTransportParamsOperand operand, BlePayload.Builder builder, int offset) {
        int localOffset = offset;

        // pack slice size
        builder.putInt(operand.sliceSize, 18, localOffset);
    }

    /**
     * Layout after the op code is request type, then the union of the control flags, then the
     * token from packRepositoryToken. For example, the token begins three sizeOf(17) widths from
     * the payload start, counting the op code.
     */
    private static void packRepositoryRequestOperand(RepositoryRequestOperand operand, BlePayload.Builder builder, int offset) {
        int localOffset = offset;

        // pack request type
        builder.putInt(operand.repositoryRequestType.getValue(), 17, localOffset);
        localOffset += BlePayload.sizeOf(17);

        // pack request control flags
        builder.putInt(FlagUtils.unionIntFlags(operand.requestControlFlags), 17, localOffset);
        localOffset += BlePayload.sizeOf(17);

        packRepositoryToken(operand.repositoryDownloadRequest, builder, localOffset);
    }

    /**
     * Writes the three repository id fields in the same order and format codes that
     * RepositoryIdConverter reads them (source id 20, history type 17, instance id 17). Token type
     * follows, then the start and end indexes, written as longs with code 20.
     */
    private static void packRepositoryToken(RepositoryDownloadRequest request, BlePayload.Builder builder, int offset) {
        int localOffset = offset;

        // pack repository id: device source id
        builder.putInt(request.repositoryId.deviceSourceId, 20, localOffset);
        localOffset += BlePayload.sizeOf(20);

        // pack repository id: history type
        builder.putInt(request.repositoryId.historyType.getValue(), 17, localOffset);
        localOffset += BlePayload.sizeOf(17);

        // pack repository id: instance id
        builder.putInt(request.repositoryId.instanceId, 17, localOffset);
        localOffset += BlePayload.sizeOf(17);

        // pack token type
        builder.putInt(request.tokenType.getValue(), 17, localOffset);
        localOffset += BlePayload.sizeOf(17);

        // pack start index
        builder.putLong(request.startIndex, 20, localOffset);
        localOffset += BlePayload.sizeOf(20);

        // pack end index
        builder.putLong(request.endIndex, 20, localOffset);
    }

    /**
     * The transfer session id comes first as a long with code 20, so the block sequence number
     * sits sizeOf(20) past the given offset.
     */
    private static void packGetNextBlockOperand(GetNextTransferBlockOperand operand, BlePayload.Builder builder, int offset) {
        int localOffset = offset;

        // pack transfer session id
        builder.putLong(operand.transferSessionId, 20, localOffset);
        localOffset += BlePayload.sizeOf(20);

        // pack block sequence number
        builder.putInt(operand.blockSequenceNumber, 17, localOffset);
    }

    /**
     * The parameter type is written first and then decides which single setting follows, so a
     * compression request ignores encryptionSetting and the reverse.
     */
    private static void packTransferBlockParamsOperand(TransferBlockGenerationParams operand, BlePayload.Builder builder, int offset) throws PackingException {
        int localOffset = offset;

        // pack parameter type
        builder.putInt(operand.parameterType.getValue(), 17, localOffset);
        localOffset += BlePayload.sizeOf(17);

        switch (operand.parameterType) {
            case COMPRESSION_SETTING:
                // A null setting for the chosen type throws with
                // INCOMPLETE_TRANSFER_BLOCK_SETTINGS_ERROR before anything is written for it.
                CompressionSetting compressionSetting = Optional2.ofNullable(operand.compressionSetting)
                        .orElseThrow(provideIncompleteSettingsErrorSupplier(operand.parameterType));
                builder.putInt(compressionSetting.getValue(), 17, localOffset);
                break;
            case ENCRYPTION_SETTING:
                EncryptionSetting encryptionSetting = Optional2.ofNullable(operand.encryptionSetting)
                        .orElseThrow(provideIncompleteSettingsErrorSupplier(operand.parameterType));
                builder.putInt(encryptionSetting.getValue(), 17, localOffset);
                break;
            // Any other parameter type has no packing rule and aborts the whole command.
            default:
                throw new PackingException(String.format("Packing is not supported for the %s transfer block parameter.",
                        operand.parameterType.toString()));
        }
    }

    /**
     * Carries only the transfer session id, written as a long with the same code 20 used in
     * packGetNextBlockOperand.
     */
    private static void packEndTransferSessionOperand(EndTransferSessionOperand operand, BlePayload.Builder builder, int offset) {
        int localOffset = offset;

        // pack transfer session id
        builder.putLong(operand.transferSessionId, 20, localOffset);
    }

    /**
     * Returns a supplier, so the exception and its formatted message are built only when the
     * setting is actually null.
     */
    private static ValueSupplier<PackingException> provideIncompleteSettingsErrorSupplier(ParameterType parameterType) {
        return () -> new PackingException(String.format(INCOMPLETE_TRANSFER_BLOCK_SETTINGS_ERROR, parameterType.toString()));
    }

    /**
     * Uses the same deferred pattern for a null command operand, capturing the op code so the
     * message names the failing command.
     */
    private static ValueSupplier<PackingException> provideNullOperandExceptionSupplier(RtmcpOpCode opCode) {
        return () -> new PackingException(String.format("Failed to pack %s command with null operand.", opCode));
    }
}
