package com.pririrex.minimed.data.syvador.converters

import java.net.HttpURLConnection

/**
 * The HTTP status codes that the SyvaDor error handling tells apart.
 */
internal enum class HttpStatusCode(val code: Int) {
    HTTP_OK(HttpURLConnection.HTTP_OK),
    HTTP_UNAUTHORIZED(HttpURLConnection.HTTP_UNAUTHORIZED),
    HTTP_NOT_ACCEPTABLE(HttpURLConnection.HTTP_NOT_ACCEPTABLE),
    HTTP_CONFLICT(HttpURLConnection.HTTP_CONFLICT),
    HTTP_INTERNAL_ERROR(HttpURLConnection.HTTP_INTERNAL_ERROR);

    companion object {
        /** The entry for the code, or the fallback when the code is none of them. */
        fun by(code: Int, fallback: HttpStatusCode): HttpStatusCode =
            values().firstOrNull { it.code == code } ?: fallback
    }
}
