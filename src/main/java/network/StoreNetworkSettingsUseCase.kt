package network

import com.pririrex.minimed.fota.data.utilities.NetworkSettings
import io.reactivex.Completable
import storage.Repository

class StoreNetworkSettingsUseCase(private val objectRepository: Repository) {

    operator fun invoke(settings: NetworkSettings): Completable {
        return objectRepository.add(settings).ignoreElement()
    }
}
