/*
 * Names the requests that retry procedures can be built for.
 */
package request.retry

enum class RequestType {
    UPDATE_METADATA,
    UNKNOWN,
    USER_UPDATE_CONFIRMATION
}
