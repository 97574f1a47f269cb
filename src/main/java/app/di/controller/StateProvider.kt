/*
 * Exposes the connectivity state as a Single, one value per subscription.
 */
package app.di.controller

import io.reactivex.Single
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConnectivityState

interface StateProvider {
    val state: Single<ConnectivityState>
}
