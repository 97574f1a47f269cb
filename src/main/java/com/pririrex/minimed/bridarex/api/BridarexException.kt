package com.pririrex.minimed.bridarex.api

/**
 * A failure of a call to the package or secure session server.
 */
open class BridarexException @JvmOverloads constructor(message: String, cause: Throwable? = null) :
    Exception(message, cause)
