/*
 * Specialises BridarexException and always requires both a message and an underlying cause.
 */
package com.pririrex.minimed.bridarex.api

class InvalidDeviceTokenException(message: String, cause: Throwable) : BridarexException(message, cause)
