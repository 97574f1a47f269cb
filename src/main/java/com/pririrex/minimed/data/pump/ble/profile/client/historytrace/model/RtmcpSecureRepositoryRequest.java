package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class represents the transport mode control point (RTMCP) request for secure repository
 * slices, sent with the {@link RtmcpOpCode#SECURE_REPOSITORY_REQUEST} op code.
 * <p>
 * Fixed fields - {@link #opCode}, {@link #requestType}, {@link #controlFlags}
 *
 */
public class RtmcpSecureRepositoryRequest {

    /**
     * This set always holds MULTI_BLOCK_ENABLE. It also holds FORCE_RE_CACHE, but only when
     * clearCache was true.
     */
    private final Set<RequestControlFlags> controlFlags = new HashSet<>();
    private final byte[] requestBytes;

    public final RtmcpOpCode opCode;
    public final RepositoryRequestType requestType;

    public RtmcpSecureRepositoryRequest(byte[] requestBytes, boolean clearCache) {
        // The array is copied so later changes by the caller do not alter the request. A null
        // array throws NullPointerException here.
        this.requestBytes = Arrays.copyOf(requestBytes, requestBytes.length);

        // set the fixed fields
        this.opCode = RtmcpOpCode.SECURE_REPOSITORY_REQUEST;
        this.requestType = RepositoryRequestType.ASYNCHRONOUS_REQUEST;

        controlFlags.add(RequestControlFlags.MULTI_BLOCK_ENABLE);
        if (clearCache) {
            controlFlags.add(RequestControlFlags.FORCE_RE_CACHE);
        }
    }

    public Set<RequestControlFlags> getControlFlags() {
        // This returns a read-only view, so callers cannot add or remove flags.
        return Collections.unmodifiableSet(controlFlags);
    }

    public byte[] getRequestBytes() {
        // Each call returns a fresh copy, so changes to the result leave the stored bytes intact.
        return Arrays.copyOf(requestBytes, requestBytes.length);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "requestBytes = " + Arrays.toString(requestBytes) +
                ", controlFlags = " + controlFlags +
                ", opCode = " + opCode +
                ", requestType = " + requestType +
                '}';
    }
}
