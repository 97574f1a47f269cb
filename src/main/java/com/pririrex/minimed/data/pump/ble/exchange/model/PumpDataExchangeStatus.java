/*
 * Declares three plain constants, with no values or behavior, for an exchange's state.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.common.repository.Identity;

@Identity(uuid = "453ea922-9b8d-4aa6-b694-154a96c3b539")
public enum PumpDataExchangeStatus {
    UNDEFINED,
    ACTIVE,
    INACTIVE
}
