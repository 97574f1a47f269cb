/*
 * Thrown by getSolvaVoOrThrowIfUnknown while the stored generation is UNKNOWN.
 */
package com.pririrex.minimed.data.pump.ble

class UnknownSolvaVoException : IllegalStateException("Application is connected to an unknown pump type")
