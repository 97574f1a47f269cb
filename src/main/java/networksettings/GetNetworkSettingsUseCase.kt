package networksettings

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.data.utilities.NetworkSettings
import io.reactivex.Single

/**
 * The stored network settings; with none stored, the connection type is NONE.
 */
class GetNetworkSettingsUseCase(private val identityRepository: TypedRepository) {

    operator fun invoke(): Single<NetworkSettings> =
        identityRepository.get(NetworkSettings::class.java)
            .toSingle(NetworkSettings(NetworkSettings.ConnectionType.NONE))
}
