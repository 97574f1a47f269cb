/*
 * Removes a partly transferred package from the pump when the stored transfer status says the last
 * transfer did not finish. Otherwise it does nothing.
 */
package firmwareupdate

import com.pririrex.minimed.ngpsdk.firmwareupdate.bl.LastPackageTransferStatus
import io.reactivex.Completable
import org.slf4j.LoggerFactory

/**
 * Discards the package on the pump when the last transfer was not finished
 * and resets the stored transfer status afterwards.
 */
class DiscardNotFinishedTransferUseCase(
    private val getLastPackageTransferStatusUseCase: GetLastPackageTransferStatusUseCase,
    private val discardTransferredPackageUseCase: DiscardTransferredPackageUseCase,
    private val storeLastPackageTransferStatusUseCase: StoreLastPackageTransferStatusUseCase
) {

    fun execute(): Completable {
        // filter turns the Single into a Maybe. For any status other than NOT_FINISHED it is
        // empty, and flatMapCompletable completes without discarding or storing anything.
        return getLastPackageTransferStatusUseCase.getLastTransferStatus()
            .filter { it == LastPackageTransferStatus.NOT_FINISHED }
            .flatMapCompletable {
                // The status is reset to UNDEFINED only after the discard completes. If the
                // discard fails, NOT_FINISHED stays stored, so a later call tries the discard
                // again.
                discardTransferredPackageUseCase.discardTransferredPackage()
                    .doOnComplete { logger.debug("Discarded package on pump due to not finished install.") }
                    .andThen(
                        storeLastPackageTransferStatusUseCase.storeStatus(
                            LastPackageTransferStatus.UNDEFINED
                        )
                    )
            }
    }

    companion object {
        private val logger = LoggerFactory.getLogger("DiscardPackageOnPumpIfLastTransferIsNotFinishedProperlyUseCase")
    }
}
