/*
 * Bundles a request with its timeout and its retry rule for each fail type.
 */
package request.retry

data class RequestProcedure(
    val request: RequestType,
    val timeoutInSeconds: Long,
    val requestFailTypeToRetryProcedure: Map<RequestFailType, RetryProcedure>
)
