/*
 * Holds how many retries a fail type allows and how long to pause before each one.
 */
package request.retry

data class RetryProcedure(
    val retriesAllowed: Int,
    val pauseBetweenAttemptsInSeconds: Long
) {
    companion object {
        val NONE = RetryProcedure(0, 0)
        val RETRY_ONCE_IMMEDIATELY = RetryProcedure(1, 0)
    }
}
