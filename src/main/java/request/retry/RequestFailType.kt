/*
 * Names the kinds of request failure that retry rules are keyed on.
 */
package request.retry

enum class RequestFailType {
    UNKNOWN_HOST,
    HTTP_401,
    HTTP_500,
    HTTP_503,
    HTTP_504;

    companion object {
        @JvmStatic
        fun fromHttpCode(code: Int): RequestFailType? = when (code) {
            500 -> HTTP_500
            503 -> HTTP_503
            504 -> HTTP_504
            401 -> HTTP_401
            else -> null
        }
    }
}
