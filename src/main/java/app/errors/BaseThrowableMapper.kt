/*
 * Sorts throwables into Retry or Fatal and logs each one it maps.
 */
package app.errors

import com.pririrex.minimed.data.syvador.exception.SyvaDorException
import java.io.IOException

open class BaseThrowableMapper : ThrowableMapper {

    /**
     * SyvaDorException or any IOException subtype yields Retry; everything else, errors included,
     * yields Fatal.
     */
    override fun map(throwable: Throwable): ErrorResult = when (throwable) {
        is SyvaDorException, is IOException -> ErrorAction.Retry
        else -> ErrorAction.Fatal
    }.also {
        logger.error("Handle error: ", throwable)
    }

    companion object {
        private val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("BaseThrowableMapper")
    }
}
