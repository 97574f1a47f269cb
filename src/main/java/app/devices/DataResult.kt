/*
 * Holds either a loaded value or an ErrorResult category describing the failure.
 */
package app.devices

import app.errors.ErrorResult

sealed class DataResult<out T> {
    data class Success<T>(val data: T) : DataResult<T>()
    data class Failure<T>(val type: ErrorResult) : DataResult<T>()
}
