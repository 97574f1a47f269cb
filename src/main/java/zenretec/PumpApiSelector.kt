/*
 * Chooses between real and simulated pump APIs using one flag fixed at construction. Both choices
 * arrive as dagger.Lazy, and get is called only on the chosen one, so the other is never created
 * here.
 */
package zenretec

import app.pump.certificate.CertificateApi
import app.pump.certificate.PumpCertificateClient
import app.pump.certificate.StubCertificateApi
import app.securesession.AckModule
import app.securesession.SecureSessionEstablishmentPumpApi
import app.securesession.StubSecureSession

internal class PumpApiSelector(private val useSimulatedPump: Boolean, val pumpModelId: Int) {

    fun selectPumpApi(
        pumpApi: dagger.Lazy<PumpCertificateClient>,
        simulatedPumpApi: dagger.Lazy<StubCertificateApi>
    ): CertificateApi =
        if (useSimulatedPump) simulatedPumpApi.get() else pumpApi.get()

    /**
     * Returns the model id given at construction.
     */
    fun providePumpModelId(): Int = pumpModelId

    fun provideDeveloperApi(pumpApi: dagger.Lazy<AckModule>,
                            simulatedPumpApi: dagger.Lazy<StubSecureSession>): SecureSessionEstablishmentPumpApi {
        return if (useSimulatedPump) simulatedPumpApi.get() else pumpApi.get()
    }
}
