package com.pririrex.minimed.data.pump.ble.profile.client.cgm

/**
 * Uses the Bluetooth base UUID, so this service identifier is a standard assigned number.
 */
private const val SERVICE_UUID = "0000181F-0000-1000-8000-00805F9B34FB"
