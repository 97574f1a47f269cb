/*
 * Reads the stored last package transfer status. It falls back to UNDEFINED when the repository
 * emits nothing.
 */
package firmwareupdate

import com.pririrex.minimed.ngpsdk.firmwareupdate.bl.LastPackageTransferStatus
import io.reactivex.Single
import storage.Repository

class GetLastPackageTransferStatusUseCase(private val objectRepository: Repository) {

    /**
     * Repository errors still propagate.
     */
    fun getLastTransferStatus(): Single<LastPackageTransferStatus> {
        return objectRepository.get(LastPackageTransferStatus::class.java)
            .toSingle(LastPackageTransferStatus.UNDEFINED)
    }
}
