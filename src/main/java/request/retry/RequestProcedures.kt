/*
 * Supplies ready-made request procedures: a server 500 is retried once at once, an unknown host
 * once after ten seconds, and each attempt times out after thirty seconds.
 */
package request.retry

import request.retry.RequestFailType.HTTP_500
import request.retry.RequestFailType.UNKNOWN_HOST
import request.retry.RequestType.UPDATE_METADATA

object RequestProcedures {

    private fun createProcedure(request: RequestType) =
            RequestProcedureBuilder(request)
                    .addRetryProcedure(HTTP_500, RetryProcedure.RETRY_ONCE_IMMEDIATELY)
                    .addRetryProcedure(UNKNOWN_HOST, RetryProcedure(retriesAllowed = 1, pauseBetweenAttemptsInSeconds = 10L))
                    .setTimeoutInSeconds(30)

    fun createUpdateMetadataProcedure() = createProcedure(request = UPDATE_METADATA).build()
}
