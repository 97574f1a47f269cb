package com.pririrex.minimed.ngpsdk.firmwareupdate.api

/**
 * Exception raised when a result is not available for a procedure.
 *
 * @param procedureName name of the procedure whose result is not available.
 */
class NoResultAvailableException internal constructor(
  private val procedureName: String
) : Exception("Result is not available for $procedureName")
