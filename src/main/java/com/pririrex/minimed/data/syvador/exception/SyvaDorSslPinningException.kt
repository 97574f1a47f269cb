package com.pririrex.minimed.data.syvador.exception

/**
 * This exception indicates that an SSL pinning problem occurred.
 */
class SyvaDorSslPinningException : SyvaDorException("Certificate pinning error")
