package com.pririrex.minimed.data.pump.ble.profile.client.ids

/**
 * Fixed service identifier; changing any character makes it a different UUID.
 */
private const val SERVICE_UUID = "00000100-0000-1000-0000-009132591325"
