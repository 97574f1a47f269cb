/*
 * Sends a public key to the peer through the secure control point and turns the reply into a
 * Completable. Each subscription to handle draws the next exchange ID from a counter shared by all
 * calls. It then sends the key in a send-data request and accepts only a confirm-data reply that
 * echoes that ID and reports valid key data. Any other outcome fails the Completable with an
 * ExchangeProtocolException.
 */
package app.controlpoint

import app.ble.request.ConfirmDataSecureControlResponse
import app.ble.request.ConfirmDataStatus
import app.ble.request.OpCode
import app.ble.request.SendDataSecureControlRequest
import app.pairing.challenge.ChallengeHandler
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicInteger

/**
 * Performs Public Key Exchange procedure.
 *
 * Sends Send Data Secure Control Request with the public key.
 * Expects Confirm Data Secure Control Response and checks its validity.
 *
 */
class PublicKeyExchanger(
    private val secureControlPoint: SecureControlPoint
) : ChallengeHandler {

    /**
     * Starts at 0, so the first exchange gets ID 1, the next gets 2, and so on; AtomicInteger
     * keeps concurrent handle calls from getting the same ID.
     */
    private val exchangeIdCounter = AtomicInteger()

    private fun nextExchangeId(): Single<Int> {
        // fromCallable defers the increment until subscription, so every resubscription, such as a
        // retry, sends a new ID rather than reusing the old one.
        return Single.fromCallable { incrementExchangeId() }
    }

    private fun incrementExchangeId() = exchangeIdCounter.incrementAndGet()

    override fun handle(publicKeyBytes: ByteArray): Completable =
        nextExchangeId()
            .flatMapCompletable { requestExchangeId ->
                val request = SendDataSecureControlRequest(requestExchangeId, publicKeyBytes)

                secureControlPoint.execute(request, true)
                    .flatMapCompletable { response ->
                        when (response.type) {
                            OpCode.CONFIRM_DATA -> {
                                response as ConfirmDataSecureControlResponse
                                when {
                                    // The ID check runs before the status check, so a reply to
                                    // another exchange is rejected even if it carries
                                    // VALID_KEY_DATA.
                                    request.exchangeId != response.exchangeId ->
                                        Completable.error(ExchangeProtocolException("Request and response exchange IDs do not match"))
                                    response.status != ConfirmDataStatus.VALID_KEY_DATA ->
                                        Completable.error(ExchangeProtocolException("Key data is rejected by pump"))
                                    else ->
                                        Completable.complete()
                                }
                            }
                            else -> {
                                Completable.error(ExchangeProtocolException("Unexpected response opcode ${response.type}"))
                            }
                        }
                    }
            }
}
