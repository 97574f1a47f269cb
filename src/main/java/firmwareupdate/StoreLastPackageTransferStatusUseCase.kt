/*
 * Saves a package transfer status in the repository. It drops the value that add emits and signals
 * only completion or error.
 */
package firmwareupdate

import com.pririrex.minimed.ngpsdk.firmwareupdate.bl.LastPackageTransferStatus
import io.reactivex.Completable
import storage.Repository

class StoreLastPackageTransferStatusUseCase(private val objectRepository: Repository) {

    fun storeStatus(status: LastPackageTransferStatus): Completable {
        return objectRepository.add(status).ignoreElement()
    }
}
