package mobileconfig

import app.compat.VersionUtils
import com.pririrex.minimed.data.syvador.model.MobileApprovedConfigurations
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/**
 * Keeps only the app version configurations whose every app version template is valid, so a
 * malformed entry from the server cannot make the version selection throw.
 */
class ValidAppVersionConfigurationsFilter :
    SingleTransformer<MobileApprovedConfigurations, MobileApprovedConfigurations> {

    override fun apply(upstream: Single<MobileApprovedConfigurations>): SingleSource<MobileApprovedConfigurations> {
        return upstream.map { configurations ->
            configurations.copy(appVersionConfigurations = configurations.appVersionConfigurations.filter { configuration ->
                configuration.appVersionList?.all { VersionUtils.isValidTemplate(it) } ?: false
            })
        }
    }
}
