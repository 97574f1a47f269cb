/*
 * Fixed error categories that throwables are mapped to, each a singleton ErrorResult.
 */
package app.devices

import app.errors.ErrorResult

sealed class ErrorType : ErrorResult {
    object BridarexError : ErrorType()
    object Cancelled : ErrorType()
    object InsufficientConnectivity : ErrorType()
    object OtherError : ErrorType()
}
