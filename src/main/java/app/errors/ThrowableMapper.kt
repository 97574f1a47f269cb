/*
 * Contract for turning any throwable into an ErrorResult for callers.
 */
package app.errors

interface ThrowableMapper {

    fun map(throwable: Throwable): ErrorResult
}
