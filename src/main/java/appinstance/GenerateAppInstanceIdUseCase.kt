/*
 * Creates a new app instance id from a random UUID string and logs it.
 */
package appinstance

import com.pririrex.minimed.bl.misc.AppInstanceId
import java.util.UUID
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class GenerateAppInstanceIdUseCase {

    /**
     * Every call yields a different id and stores nothing.
     */
    fun generateAppInstanceId(): AppInstanceId =
        UUID.randomUUID().toString()
            .also { logger.debug("Generated App Instance Id = {}", it) }
            .let(::AppInstanceId)

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("GenerateAppInstanceIdUseCase")
    }
}
