package app.devices

import app.errors.ErrorCategory

/**
 * Holds either a value or a mapped error category, never both.
 */
sealed class DataResult<out T> {
    data class Success<T>(val data: T) : DataResult<T>()
    data class Error<T>(val type: ErrorCategory) : DataResult<T>()
}
