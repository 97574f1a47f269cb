package com.pririrex.minimed.ngpsdk.connect.pump.connect.implementation

import com.pririrex.minimed.ngpsdk.connect.pump.connect.exception.PumpConnectionError

/**
 * Thrown when the SAKE 2.0 handshake fails because an invalid passkey was entered.
 */
class InvalidSake2PasskeyException(cause: Throwable) :
    PumpConnectionError("SAKE 2.0 handshake failed, invalid passkey entered", cause)
