/*
 * Subclasses BackendImpl so that secure snapshot, periodic, diagnostic and consent calls return
 * fixed results without contacting a server, while every method not overridden here keeps
 * BackendImpl's behavior. Each override ignores its arguments and answers at once with an empty
 * list, an already-completed Completable or a constant response.
 */
package app.syvador.factory

import analytics2.AppAnalyticsTracker
import dagger.Lazy
import com.pririrex.minimed.bl.backend.BackendImpl
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.data.syvador.SyvaDorApi
import com.pririrex.minimed.data.syvador.api.PublicApi
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot
import com.pririrex.minimed.data.syvador.model.OneTimeCodeResponse
import com.pririrex.minimed.data.syvador.model.SecureRepositoryToken
import com.pririrex.minimed.data.syvador.model.UserConsentConfiguration
import com.pririrex.minimed.data.syvador.model.UserConsentStatus
import com.pririrex.minimed.data.syvador.model.UserCurrentConsentResultsResponse
import com.pririrex.minimed.data.repository.TypedRepository
import io.reactivex.Completable
import io.reactivex.Single
import periodic.SimulatedWhitelistReader

/**
 * All constructor arguments, including the FakeAuthenticator, are handed unchanged to BackendImpl.
 */
class FakeBackendApi(
    syvaDorApi: SyvaDorApi,
    publicApi: PublicApi,
    identityRepository: TypedRepository,
    parametersForTesting: ParametersForTesting,
    appAnalyticsTrackerLazy: Lazy<AppAnalyticsTracker>,
    readSimulatedApprovedConfigurationsUseCase: SimulatedWhitelistReader,
    authenticator: FakeAuthenticator,
) : BackendImpl(
    syvaDorApi,
    publicApi,
    identityRepository,
    parametersForTesting,
    appAnalyticsTrackerLazy,
    readSimulatedApprovedConfigurationsUseCase,
    authenticator,
) {
    override fun getSecureSnapshotMetadataRepositories(
        sessionId: String,
        pumpSerial: String,
    ): Single<List<SecureRepositoryToken>> {
        // Returns an empty token list for any session and pump serial.
        return Single.just(emptyList())
    }

    override fun getSecureSnapshotRepositories(
        sessionId: String,
        snapshot: BleNgpSnapshot,
    ): Single<List<SecureRepositoryToken>> {
        return Single.just(emptyList())
    }

    override fun postSecureSnapshot(sessionId: String, snapshot: BleNgpSnapshot): Completable {
        // The snapshot upload is reported as succeeded without sending anything.
        return Completable.complete()
    }

    override fun postPeriodic(periodicMessage: BleNgpPeriodic): Completable {
        // Periodic messages are dropped and reported as sent.
        return Completable.complete()
    }

    override fun postDiagnosticCode(sessionId: String, code: Int): Completable {
        // Routed through sendDiagnosticCode, which is also public, so both paths complete
        // immediately.
        return sendDiagnosticCode(sessionId, code)
    }

    override fun getCurrentConsentResults(): Single<UserCurrentConsentResultsResponse> {
        // Returns an empty result list, and getUserConsentConfiguration likewise returns no
        // configurations for any country code.
        return Single.just(
            UserCurrentConsentResultsResponse(emptyList()),
        )
    }

    override fun getOneTimeCode(): Single<OneTimeCodeResponse> {
        // The one-time code response is a constant, the same on every call.
        return Single.just(OneTimeCodeResponse(""))
    }

    override fun getUserConsentConfiguration(
        countryCode: String,
    ): Single<List<UserConsentConfiguration>> {
        return Single.just(emptyList())
    }

    override fun getUserConsentStatus(): Single<UserConsentStatus> {
        // The consent status is always ACCEPTED.
        return Single.just(UserConsentStatus.ACCEPTED)
    }

    /**
     * Not an override, and it completes without using sessionId or code.
     */
    fun sendDiagnosticCode(
        sessionId: String,
        code: Int,
    ): Completable {
        return Completable.complete()
    }
}
