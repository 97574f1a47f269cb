/*
 * Three states of pump communication; @Identity ties a fixed UUID to the enum type.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model;

import com.pririrex.minimed.common.DoNotObfuscate;
import com.pririrex.minimed.common.repository.Identity;

@Identity(uuid = "a3e26798-0ef1-43fb-9a5e-3a435949a8f0")
@DoNotObfuscate
public enum CommunicationStatus {
    STOPPED, STARTED, FAILURE
}
