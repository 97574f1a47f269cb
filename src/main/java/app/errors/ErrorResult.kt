package app.errors

/**
 * What a [ThrowableMapper] makes of an error.
 */
interface ErrorResult
