package app.errors

/**
 * Result a ThrowableMapper picks; Retry and Fatal are the only cases.
 */
sealed class ErrorAction : ErrorResult {

    // Returned for I/O and SyvaDor failures
    object Retry : ErrorAction()

    // Returned for any other failure
    object Fatal : ErrorAction()
}
