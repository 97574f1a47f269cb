/*
 * Reports whether the stored package-transfer status is NOT_FINISHED.
 */
package app.di.factories2

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.downloading.PackageTransferAndCheckTransferredStatus
import io.reactivex.Single

internal class GetPackageTransferNotFinishedUseCase(private val identityRepository: TypedRepository) {

    fun isPackageTransferNotFinished(): Single<Boolean> {
        // A missing status becomes UNDEFINED and so gives false, and only NOT_FINISHED gives true.
        // A repository error is not caught, so it fails the Single.
        return identityRepository.get(PackageTransferAndCheckTransferredStatus::class.java)
            .toSingle(PackageTransferAndCheckTransferredStatus.UNDEFINED)
            .map {
                it == PackageTransferAndCheckTransferredStatus.NOT_FINISHED
            }
    }
}
