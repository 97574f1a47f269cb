/*
 * Pairs an RtmcpOpCode with an optional RtmcpOperand, using static factories that each fix the
 * opcode and build the matching operand through RtmcpOperand. The operand stays private. Callers
 * reach its contents only through typed getters, each of which returns null when the command was
 * built without an operand. The GET_SLICE_TRANSPORT_PARAMETERS, GET_TRANSFER_BLOCK_PARAMETERS,
 * CANCEL_REPOSITORY_REQUEST and GET_REPOSITORY_REQUEST_STATUS factories pass a null operand.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import java.util.Set;

public class RtmcpCommand {
    public final RtmcpOpCode opCode;

    /**
     * May be null. Every getter below checks for this before reading a field of the operand.
     */
    private final RtmcpOperand operand;

    public RtmcpCommand(RtmcpOpCode opCode, RtmcpOperand operand) {
        this.opCode = opCode;
        this.operand = operand;
    }

    /**
     * Sends no operand, so getSliceTransportParametersOperand returns null for this command.
     */
    public static RtmcpCommand buildGetSliceTransportParamsCommand() {
        return new RtmcpCommand(RtmcpOpCode.GET_SLICE_TRANSPORT_PARAMETERS, null);
    }

    /**
     * The int params value goes straight to RtmcpOperand.buildSliceTransportParamsOperand; it is
     * not checked here.
     */
    public static RtmcpCommand buildSetSliceTransportParamsCommand(int params) {
        return new RtmcpCommand(
            RtmcpOpCode.SET_SLICE_TRANSPORT_PARAMETERS,
            RtmcpOperand.buildSliceTransportParamsOperand(params));
    }

    public static RtmcpCommand buildGetTransferBlockParamsCommand() {
        return new RtmcpCommand(RtmcpOpCode.GET_TRANSFER_BLOCK_PARAMETERS, null);
    }

    /**
     * Two overloads share the SET_TRANSFER_BLOCK_PARAMETERS opcode. The Java type of the argument
     * decides which RtmcpOperand builder runs.
     */
    public static RtmcpCommand buildSetTransferBlockParamsCommand(CompressionSetting setting) {
        return new RtmcpCommand(
            RtmcpOpCode.SET_TRANSFER_BLOCK_PARAMETERS,
            RtmcpOperand.buildTransferBlockParamsOperand(setting));
    }

    public static RtmcpCommand buildSetTransferBlockParamsCommand(EncryptionSetting setting) {
        return new RtmcpCommand(
            RtmcpOpCode.SET_TRANSFER_BLOCK_PARAMETERS,
            RtmcpOperand.buildTransferBlockParamsOperand(setting));
    }

    /**
     * The three arguments are passed unchanged to RtmcpOperand.buildRepositoryRequestOperand,
     * whose result getRepositoryRequestOperand reads back.
     */
    public static RtmcpCommand buildRepositoryRequestCommand(
        RepositoryRequestType repositoryRequestType,
        Set<RequestControlFlags> requestControlFlags,
        RepositoryDownloadRequest repositoryDownloadRequest) {

        return new RtmcpCommand(
            RtmcpOpCode.REPOSITORY_REQUEST,
            RtmcpOperand.buildRepositoryRequestOperand(
                repositoryRequestType, requestControlFlags, repositoryDownloadRequest));
    }

    /**
     * The session id and block number are passed through unchanged. Both are read back through
     * getNextTransferBlockOperand.
     */
    public static RtmcpCommand buildNextTransferBlockCommand(
        long transferSessionId, int blockSequenceNumber) {

        return new RtmcpCommand(
            RtmcpOpCode.GET_NEXT_TRANSFER_BLOCK,
            RtmcpOperand.buildNextTransferBlockOperand(transferSessionId, blockSequenceNumber));
    }

    /**
     * Takes no arguments and has no operand, so every operand getter returns null for this
     * command.
     */
    public static RtmcpCommand buildCancelRepositoryRequestCommand() {
        return new RtmcpCommand(RtmcpOpCode.CANCEL_REPOSITORY_REQUEST, null);
    }

    public static RtmcpCommand buildEndTransferSessionCommand(long transferSessionId) {
        return new RtmcpCommand(
            RtmcpOpCode.END_TRANSFER_SESSION,
            RtmcpOperand.buildEndTransferSessionOperand(transferSessionId));
    }

    public static RtmcpCommand buildGetRepositoryRequestStatusCommand() {
        return new RtmcpCommand(RtmcpOpCode.GET_REPOSITORY_REQUEST_STATUS, null);
    }

    public static RtmcpCommand buildGetSessionMetricsCommand(int sessionMetricId) {
        return new RtmcpCommand(
                RtmcpOpCode.GET_SESSION_METRICS,
                RtmcpOperand.buildGetSessionMetricsOperand(sessionMetricId));
    }

    /**
     * For commands with a null operand, such as the result of buildGetSliceTransportParamsCommand,
     * this returns null instead of throwing.
     */
    public SliceTransportParamsOperand getSliceTransportParametersOperand() {
        return operand != null ? operand.sliceTransportParamsOperand : null;
    }

    public RepositoryRequestOperand getRepositoryRequestOperand() {
        return operand != null ? operand.repositoryRequestOperand : null;
    }

    public GetNextTransferBlockOperand getNextTransferBlockOperand() {
        return operand != null ? operand.getNextTransferBlockOperand : null;
    }

    public EndTransferSessionOperand getEndTransferSessionOperand() {
        return operand != null ? operand.endTransferSessionOperand : null;
    }

    /**
     * Reads transferBlockGenerationParams from the operand. That value comes from RtmcpOperand,
     * not from any field of this class.
     */
    public TransferBlockGenerationParams getTransferBlockGenerationParams() {
        return operand != null ? operand.transferBlockGenerationParams : null;
    }

    public GetSessionMetricsOperand getSessionMetricsOperand() {
        return operand != null ? operand.getSessionMetricsOperand : null;
    }

    /**
     * The operand prints as "null" for the commands built without one.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName()
            + "{"
            + "opCode = " + opCode
            + ", operand = " + operand
            + "}";
    }
}
