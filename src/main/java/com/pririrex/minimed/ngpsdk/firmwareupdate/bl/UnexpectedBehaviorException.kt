package com.pririrex.minimed.ngpsdk.firmwareupdate.bl

/**
 * Error raised when unexpected behavior happens.
 */
class UnexpectedBehaviorException(message: String) : Error(message)
