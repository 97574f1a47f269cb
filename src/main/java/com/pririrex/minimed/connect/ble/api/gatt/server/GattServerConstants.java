/*
 * Empty final class that declares no constants or other members.
 */
package com.pririrex.minimed.connect.ble.api.gatt.server;

public final class GattServerConstants {}
