/*
 * Holds the operand of an RTMCP response as one of five types. Each private constructor stores its
 * argument in one field and sets the other four to null. Each static build method constructs the
 * inner object from plain values and passes it to the matching constructor. RtmcpResponse reads
 * these public fields through its getters, so the field a builder fills decides which getter
 * returns a value. Because the constructors are private, the build methods are the only way to
 * create an instance.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import java.util.Set;

/**
 * This class represents the Operand for the supported transport Mode control point (RTMCP) message
 * responses. Only one of the fields will be populated at a time, according to the static
 * "buildXYZOperand" method used to construct it.
 *
 */
public final class RtmcpResponseOperand {

    /**
     * At most one of these five fields is non-null. Every build method passes a newly constructed
     * object, so an instance built through them has exactly one field set.
     */
    public final RtmcpGenericResponseOperand genericResponseOperand;
    public final RepositoryRequestStatusResponseOperand requestStatusResponseOperand;
    public final SliceTransportParamsOperand sliceTransportParamsOperand;
    public final TransferBlockGenerationParametersResponse transferBlockParametersResponse;
    public final SessionMetricsResponseOperand sessionMetricsResponseOperand;

    /**
     * The constructor overloads are told apart by argument type alone, and each build method below
     * calls exactly one of them.
     */
    private RtmcpResponseOperand(RtmcpGenericResponseOperand genericResponseOperand) {
        this.genericResponseOperand = genericResponseOperand;
        this.requestStatusResponseOperand = null;
        this.sliceTransportParamsOperand = null;
        this.transferBlockParametersResponse = null;
        this.sessionMetricsResponseOperand = null;
    }

    private RtmcpResponseOperand(RepositoryRequestStatusResponseOperand statusResponseOperand) {
        this.requestStatusResponseOperand = statusResponseOperand;
        this.genericResponseOperand = null;
        this.sliceTransportParamsOperand = null;
        this.transferBlockParametersResponse = null;
        this.sessionMetricsResponseOperand = null;
    }

    private RtmcpResponseOperand(SliceTransportParamsOperand sliceTransportParamsOperand) {
        this.sliceTransportParamsOperand = sliceTransportParamsOperand;
        this.genericResponseOperand = null;
        this.requestStatusResponseOperand = null;
        this.transferBlockParametersResponse = null;
        this.sessionMetricsResponseOperand = null;
    }

    private RtmcpResponseOperand(TransferBlockGenerationParametersResponse transferBlockParametersResponse) {
        this.transferBlockParametersResponse = transferBlockParametersResponse;
        this.genericResponseOperand = null;
        this.requestStatusResponseOperand = null;
        this.sliceTransportParamsOperand = null;
        this.sessionMetricsResponseOperand = null;
    }

    /**
     * This constructor assigns the fields in a different order from the others. The order has no
     * effect, since each final field is set once.
     */
    private RtmcpResponseOperand(SessionMetricsResponseOperand sessionMetricsResponseOperand) {
        this.transferBlockParametersResponse = null;
        this.genericResponseOperand = null;
        this.requestStatusResponseOperand = null;
        this.sliceTransportParamsOperand = null;
        this.sessionMetricsResponseOperand = sessionMetricsResponseOperand;
    }

    public static RtmcpResponseOperand buildGenericResponseOperand(RtmcpOpCode requestOpCode,
                                                                   RtmcpResponseCode responseCode) {
        return new RtmcpResponseOperand(new RtmcpGenericResponseOperand(requestOpCode, responseCode));
    }

    /**
     * The boxed Long and Integer parameters accept null. All six values are forwarded unchanged
     * and in the same order.
     */
    public static RtmcpResponseOperand buildRequestStatusResponseOperand(Set<RepositoryStatusFlags> repositoryStatusFlags,
                                                                         RepositoryRequestStatus repositoryRequestStatus,
                                                                         Long transferSessionId,
                                                                         Integer firstSliceIndex,
                                                                         Integer lastSliceIndex,
                                                                         ReCacheResult reCacheResult) {

        return new RtmcpResponseOperand(new RepositoryRequestStatusResponseOperand(repositoryStatusFlags,
                                                                                   repositoryRequestStatus,
                                                                                   transferSessionId,
                                                                                   firstSliceIndex,
                                                                                   lastSliceIndex,
                                                                                   reCacheResult));
    }

    public static RtmcpResponseOperand buildSliceParamsResponseOperand(int sliceSize) {
        // Reuses SliceTransportParamsOperand, the same type
        // RtmcpOperand.buildSliceTransportParamsOperand wraps, so a slice size has one type in
        // both the request and the response.
        return new RtmcpResponseOperand(new SliceTransportParamsOperand(sliceSize));
    }

    public static RtmcpResponseOperand buildTransferParametersResponseOperand(CompressionSetting compressionSetting,
                                                                              EncryptionSetting encryptionSetting) {
        return new RtmcpResponseOperand(new TransferBlockGenerationParametersResponse(compressionSetting,
                                                                                      encryptionSetting));
    }

    public static RtmcpResponseOperand buildSessionMetricsResponseOperand(long totalCompressionTimeTicks,
                                                                          long totalEncryptionTimeTicks) {
        return new RtmcpResponseOperand(new SessionMetricsResponseOperand(totalCompressionTimeTicks,
                                                                          totalEncryptionTimeTicks));
    }

    @Override
    public String toString() {
        // Prints all five fields, and the four fields left unset print as null.
        return "RtmcpResponseOperand{" +
                "genericResponseOperand=" + genericResponseOperand +
                ", requestStatusResponseOperand=" + requestStatusResponseOperand +
                ", sliceTransportParamsOperand=" + sliceTransportParamsOperand +
                ", transferBlockParametersResponse=" + transferBlockParametersResponse +
                ", sessionMetricsResponseOperand=" + sessionMetricsResponseOperand +
                '}';
    }
}
