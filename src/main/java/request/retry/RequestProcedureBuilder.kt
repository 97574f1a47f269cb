/*
 * Builds a RequestProcedure through chained calls, starting with a ten second timeout and no retry
 * rules.
 */
package request.retry

import java.util.HashMap

class RequestProcedureBuilder(
    private val request: RequestType
) {

    /**
     * This value is used when setTimeoutInSeconds is never called.
     */
    private var timeoutInSeconds: Long = 10

    private val requestFailTypeToRetryProcedure = HashMap<RequestFailType, RetryProcedure>()

    fun build() = RequestProcedure(
            request = request,
            requestFailTypeToRetryProcedure = requestFailTypeToRetryProcedure,
            timeoutInSeconds = timeoutInSeconds
    )

    fun addRetryProcedure(requestFailType: RequestFailType, retryProcedure: RetryProcedure): RequestProcedureBuilder {
        // A second rule for the same fail type replaces the first one.
        requestFailTypeToRetryProcedure[requestFailType] = retryProcedure
        return this
    }

    fun setTimeoutInSeconds(timeoutInSeconds: Long): RequestProcedureBuilder {
        this.timeoutInSeconds = timeoutInSeconds
        return this
    }

}
