/*
 * Pump connection as one of two states: DISCONNECTED or CONNECTED.
 */
package com.pririrex.minimed.bl.dataprovider.model;

public enum PumpConnectionState {
    DISCONNECTED,
    CONNECTED
}
