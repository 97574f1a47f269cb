/*
 * Two-valued link state, CONNECTED or DISCONNECTED, with its own fixed @Identity UUID.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model;

import com.pririrex.minimed.common.DoNotObfuscate;
import com.pririrex.minimed.common.repository.Identity;

@Identity(uuid = "8e4aa2f9-b189-4a99-8e96-e5813ab28db9")
@DoNotObfuscate
public enum ConnectionState {
    CONNECTED, DISCONNECTED
}
