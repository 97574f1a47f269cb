/*
 * Holds the operand of an RTMCP request as one of six operand types. Each constructor stores its
 * argument in one field and sets the other five to null. Each static build method creates the
 * inner operand from plain values, or takes it from TransferBlockGenerationParams, and passes it
 * to the matching constructor. All fields are final and are set once, so the kind of operand
 * chosen at build time cannot change later.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import java.util.Set;

/**
 * This class represents the Operand for the supported transport Mode control point (RTMCP) requests.
 * Only one of the fields will be populated at a time, according to the static "buildXYZOperand"
 * method used to construct it.
 *
 */
public final class RtmcpOperand {

    /**
     * At most one of these six fields is non-null in any instance, because every constructor
     * assigns its argument to one field and null to the rest.
     */
    public final RepositoryRequestOperand repositoryRequestOperand;
    public final GetNextTransferBlockOperand getNextTransferBlockOperand;
    public final SliceTransportParamsOperand sliceTransportParamsOperand;
    public final TransferBlockGenerationParams transferBlockGenerationParams;
    public final EndTransferSessionOperand endTransferSessionOperand;
    public final GetSessionMetricsOperand getSessionMetricsOperand;

    private RtmcpOperand(RepositoryRequestOperand repositoryRequestOperand) {
        this.repositoryRequestOperand = repositoryRequestOperand;
        this.getNextTransferBlockOperand = null;
        this.sliceTransportParamsOperand = null;
        this.transferBlockGenerationParams = null;
        this.getSessionMetricsOperand = null;
        this.endTransferSessionOperand = null;
    }

    private RtmcpOperand(GetNextTransferBlockOperand getNextTransferBlockOperand) {
        this.getNextTransferBlockOperand = getNextTransferBlockOperand;
        this.repositoryRequestOperand = null;
        this.sliceTransportParamsOperand = null;
        this.transferBlockGenerationParams = null;
        this.getSessionMetricsOperand = null;
        this.endTransferSessionOperand = null;
    }

    private RtmcpOperand(SliceTransportParamsOperand sliceTransportParamsOperand) {
        this.sliceTransportParamsOperand = sliceTransportParamsOperand;
        this.repositoryRequestOperand = null;
        this.getNextTransferBlockOperand = null;
        this.transferBlockGenerationParams = null;
        this.getSessionMetricsOperand = null;
        this.endTransferSessionOperand = null;
    }

    /**
     * Unlike the other constructors, this one is public, so code outside the class can wrap an
     * existing TransferBlockGenerationParams without going through the build methods.
     */
    public RtmcpOperand(TransferBlockGenerationParams transferBlockGenerationParams) {
        this.transferBlockGenerationParams = transferBlockGenerationParams;
        this.repositoryRequestOperand = null;
        this.getNextTransferBlockOperand = null;
        this.sliceTransportParamsOperand = null;
        this.endTransferSessionOperand = null;
        this.getSessionMetricsOperand = null;
    }

    private RtmcpOperand(EndTransferSessionOperand endTransferSessionOperand) {
        this.endTransferSessionOperand = endTransferSessionOperand;
        this.repositoryRequestOperand = null;
        this.getNextTransferBlockOperand = null;
        this.sliceTransportParamsOperand = null;
        this.transferBlockGenerationParams = null;
        this.getSessionMetricsOperand = null;
    }

    /**
     * This constructor assigns the fields in a different order from the others. The order has no
     * effect, since every final field is set exactly once.
     */
    private RtmcpOperand(GetSessionMetricsOperand getSessionMetricsOperand) {
        this.endTransferSessionOperand = null;
        this.repositoryRequestOperand = null;
        this.getNextTransferBlockOperand = null;
        this.sliceTransportParamsOperand = null;
        this.transferBlockGenerationParams = null;
        this.getSessionMetricsOperand = getSessionMetricsOperand;
    }

    public static RtmcpOperand buildRepositoryRequestOperand(RepositoryRequestType requestType,
                                                             Set<RequestControlFlags> controlFlags,
                                                             RepositoryDownloadRequest request) {
        // All three arguments pass to RepositoryRequestOperand unchanged. Nothing is checked here,
        // so null values reach that constructor as given.
        return new RtmcpOperand(new RepositoryRequestOperand(requestType, controlFlags, request));
    }

    public static RtmcpOperand buildNextTransferBlockOperand(long transferSessionId, int maxBlockSequence) {
        // The session id is a long and the maximum block sequence an int, and both are forwarded
        // unchecked.
        return new RtmcpOperand(new GetNextTransferBlockOperand(transferSessionId, maxBlockSequence));
    }

    public static RtmcpOperand buildSliceTransportParamsOperand(int sliceSize) {
        return new RtmcpOperand(new SliceTransportParamsOperand(sliceSize));
    }

    /**
     * Build the operand requesting the given encryption setting for transfer block payloads.
     *
     * @param encryptionSetting defines the desired encryption level for the payload
     * @return Operand carrying the transfer block generation parameters
     */
    public static RtmcpOperand buildTransferBlockParamsOperand(EncryptionSetting encryptionSetting) {
        // This overload and the compression one below share a name and differ only in argument
        // type, so the compiler picks one by the static type of the argument. A bare null argument
        // would be ambiguous and would not compile.
        return new RtmcpOperand(TransferBlockGenerationParams.buildEncryptionSettings(encryptionSetting));
    }

    /**
     * Build the operand requesting the given compression setting for transfer block payloads.
     *
     * @param compressionSetting defines the desired compression level for the payload
     * @return Operand carrying the transfer block generation parameters
     */
    public static RtmcpOperand buildTransferBlockParamsOperand(CompressionSetting compressionSetting) {
        return new RtmcpOperand(TransferBlockGenerationParams.buildCompressionSettings(compressionSetting));
    }

    public static RtmcpOperand buildEndTransferSessionOperand(long transferSessionId) {
        // The session id is a long here, the same type taken by buildNextTransferBlockOperand.
        return new RtmcpOperand(new EndTransferSessionOperand(transferSessionId));
    }

    public static RtmcpOperand buildGetSessionMetricsOperand(int metricIdMask) {
        // The mask is passed through as an int with no bits checked or cleared here.
        return new RtmcpOperand(new GetSessionMetricsOperand(metricIdMask));
    }

    @Override
    public String toString() {
        // Prints all six fields, and the fields left unset by the constructor appear as null in
        // the text.
        return "RtmcpOperand{" +
                "repositoryRequestOperand=" + repositoryRequestOperand +
                ", getNextTransferBlockOperand=" + getNextTransferBlockOperand +
                ", sliceTransportParamsOperand=" + sliceTransportParamsOperand +
                ", transferBlockGenerationParams=" + transferBlockGenerationParams +
                ", endTransferSessionOperand=" + endTransferSessionOperand +
                ", getSessionMetricsOperand=" + getSessionMetricsOperand +
                '}';
    }
}
