package com.pririrex.minimed.migration;

/**
 * The pump communication state as database version 1 stored it. Migration1To2 reads it once and
 * turns it into a ConnectionState: only RESUMED means the pump was connected.
 */
public enum CommunicationState {
    RESUMED,
    SUSPENDED
}
