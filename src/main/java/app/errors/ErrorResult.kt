package app.errors

/**
 * What a ThrowableMapper turns a failure into: an error category or an action to take.
 */
interface ErrorResult
