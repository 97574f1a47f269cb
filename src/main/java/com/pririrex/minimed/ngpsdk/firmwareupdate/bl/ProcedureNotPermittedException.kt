package com.pririrex.minimed.ngpsdk.firmwareupdate.bl

/**
 * Error raised when a procedure is not permitted.
 */
class ProcedureNotPermittedException(message: String) : Error(message)
