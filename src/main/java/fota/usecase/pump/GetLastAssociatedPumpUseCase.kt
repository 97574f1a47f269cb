/*
 * Reads the stored LastAssociatedPump record, if there is one, from the typed repository as a
 * Maybe, and logs any read failure.
 */
package fota.usecase.pump

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.pump.lastassociatedpump.LastAssociatedPump
import io.reactivex.Maybe
import org.slf4j.LoggerFactory

class GetLastAssociatedPumpUseCase(
        private val identityRepository: TypedRepository
) {

    companion object {
        private val logger = LoggerFactory.getLogger("GetLastAssociatedPumpUseCase")
    }

    fun fetchLastAssociatedPump(): Maybe<LastAssociatedPump> {
        // doOnError only logs, so the error still reaches subscribers, which decide how to
        // recover.
        return identityRepository.get(LastAssociatedPump::class.java)
                .doOnError { logger.error("Failed to get last associated pump: ", it) }
    }

}
