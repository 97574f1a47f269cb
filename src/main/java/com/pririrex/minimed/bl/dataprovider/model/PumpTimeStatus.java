/*
 * Pump clock state: either ACCURATE or HAS_DRIFT, nothing else.
 */
package com.pririrex.minimed.bl.dataprovider.model;

public enum PumpTimeStatus {
    ACCURATE,
    HAS_DRIFT
}
