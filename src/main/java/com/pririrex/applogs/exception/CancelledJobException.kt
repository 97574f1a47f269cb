package com.pririrex.applogs.exception

/**
 * The error is thrown any time job's system execution was stopped due to e.g. system's directive.
 */
internal class CancelledJobException : Exception(ERROR_MESSAGE) {
    companion object {
        /**
         * Thrown internally when the system stops the job before it finishes.
         */
        private const val ERROR_MESSAGE = "Background Job was cancelled by system!"
    }
}
