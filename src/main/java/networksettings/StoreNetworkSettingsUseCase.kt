package networksettings

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.data.utilities.NetworkSettings
import io.reactivex.Completable

class StoreNetworkSettingsUseCase(private val identityRepository: TypedRepository) {

    operator fun invoke(networkSettings: NetworkSettings): Completable =
        identityRepository.add(networkSettings).ignoreElement()
}
