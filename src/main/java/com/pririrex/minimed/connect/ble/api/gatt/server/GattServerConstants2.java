/*
 * Holds no members; final, so it cannot be subclassed.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

public final class GattServerConstants2 {}
