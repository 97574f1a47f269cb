/*
 * Maps a failure from a MAS request to a single domain exception and always emits it as an error
 * Single. apply walks the throwable's cause chain from the outermost throwable inward, and the
 * first recognised cause decides the result. HTTP failures go through extractHttpException, which
 * picks an exception by status code.
 */
package com.pririrex.minimed.data.syvador.converters

import com.ca.mas.core.error.TargetApiException
import com.ca.mas.foundation.MAS
import com.ca.mas.foundation.MASResponse
import com.pririrex.minimed.data.syvador.exception.SyvaDorAuthenticationException
import com.pririrex.minimed.data.syvador.exception.SyvaDorConflictException
import com.pririrex.minimed.data.syvador.exception.SyvaDorException
import com.pririrex.minimed.data.syvador.exception.SyvaDorHttpException
import com.pririrex.minimed.data.syvador.exception.SyvaDorInternalServerError
import com.pririrex.minimed.data.syvador.exception.SyvaDorNotAcceptableException
import com.pririrex.minimed.data.syvador.exception.SyvaDorSslPinningException
import com.pririrex.minimed.data.syvador.exception.SyvaDorUnknownHostException

import io.reactivex.Single
import io.reactivex.SingleSource

import java.net.UnknownHostException

import javax.net.ssl.SSLException

import io.reactivex.functions.Function

internal class SyvaDorExceptionTransformer : Function<Throwable, SingleSource<MASResponse<*>>> {

    companion object {
        const val REQUIRED_AUTHENTICATION_KEY = "REQUIRED_AUTHENTICATION"
    }

    private fun extractHttpException(e: TargetApiException): SyvaDorException {
        val responseCode = e.response.responseCode
        val responseMessage = e.response.responseMessage
        // A response code that HttpStatusCode does not know falls back to HTTP_OK. That value
        // matches no branch, so it ends up in the generic else case.
        val httpStatusCode = HttpStatusCode.by(responseCode, HttpStatusCode.HTTP_OK)

        // Only four codes map to dedicated exceptions. Every other code becomes a
        // SyvaDorHttpException flagged as a connection error.
        return when (httpStatusCode) {
            HttpStatusCode.HTTP_NOT_ACCEPTABLE -> SyvaDorNotAcceptableException()
            HttpStatusCode.HTTP_UNAUTHORIZED -> SyvaDorAuthenticationException()
            HttpStatusCode.HTTP_CONFLICT -> SyvaDorConflictException()
            HttpStatusCode.HTTP_INTERNAL_ERROR -> SyvaDorInternalServerError()
            else -> SyvaDorHttpException(responseMessage, responseCode, true)
        }
    }

    override fun apply(exception: Throwable): SingleSource<MASResponse<*>> {
        // The list runs from the outermost throwable inward. For a RuntimeException wrapping an
        // SSLException that wraps an UnknownHostException, the SSLException is reached first and
        // gives SyvaDorSslPinningException.
        val causes = generateSequence(exception) { it.cause }.toList()
        causes.forEach { cause ->
            when (cause) {
                is TargetApiException -> return Single.error(extractHttpException(cause))
                is UnknownHostException -> return Single.error(SyvaDorUnknownHostException())
                is MAS.RequestCancelledException -> {
                    // A cancellation without the authentication key in its data, or with no data,
                    // does not return. The loop then goes on to deeper causes.
                    cause.data?.let { bundle ->
                        if (bundle.containsKey(REQUIRED_AUTHENTICATION_KEY)) {
                            return Single.error(SyvaDorAuthenticationException())
                        }
                    }
                }
                is SSLException -> return Single.error(SyvaDorSslPinningException())
            }
        }

        // Reached only when no cause matched. It uses the outermost message, or empty text when
        // that message is null.
        return Single.error(SyvaDorException(exception.message ?: ""))
    }
}
