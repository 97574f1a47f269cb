/*
 * Exception type that carries only a caller-supplied message and adds no fields.
 */
package com.pririrex.minimed.bl.backend.model

class DataNotReadyException(message: String) : Exception(message)
