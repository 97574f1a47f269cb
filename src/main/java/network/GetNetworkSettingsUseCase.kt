package network

import com.pririrex.minimed.fota.data.utilities.NetworkSettings
import io.reactivex.Single
import storage.Repository

class GetNetworkSettingsUseCase(private val objectRepository: Repository) {

    /**
     * Nothing stored yet means no connection type was chosen, so the user is asked.
     */
    operator fun invoke(): Single<NetworkSettings> {
        return objectRepository.get(NetworkSettings::class.java)
            .toSingle(NetworkSettings(NetworkSettings.ConnectionType.NONE))
    }
}
