/*
 * Pairs an RTMCP response op code with its operand and exposes the operand's parts through typed
 * getters. Each getter reads one field of the shared RtmcpResponseOperand, so it returns null when
 * the operand was built for a different kind.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

/**
 * This class represents the Server response for the supported transport Mode
 * control point (RTMCP) response messages.
 *
 */
public class RtmcpResponse {

    public final RtmcpOpCode opCode;
    /**
     * The operand is private, so callers reach it only through the getters below. A null operand
     * makes every getter throw NullPointerException.
     */
    private final RtmcpResponseOperand operand;

    public RtmcpResponse(RtmcpOpCode opCode, RtmcpResponseOperand operand) {
        this.opCode = opCode;
        this.operand = operand;
    }

    public RtmcpGenericResponseOperand getGenericOperand() {
        return operand.genericResponseOperand;
    }

    public RepositoryRequestStatusResponseOperand getRequestStatusOperand() {
        return operand.requestStatusResponseOperand;
    }

    public SessionMetricsResponseOperand getSessionMetricsResponseOperand() {
        return operand.sessionMetricsResponseOperand;
    }

    public SliceTransportParamsOperand getSliceTransportParamsOperand() {
        return operand.sliceTransportParamsOperand;
    }

    public TransferBlockGenerationParametersResponse getTransferBlockParamsOperand() {
        return operand.transferBlockParametersResponse;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "opCode = " + opCode +
                ", operand = " + operand +
                '}';
    }
}
