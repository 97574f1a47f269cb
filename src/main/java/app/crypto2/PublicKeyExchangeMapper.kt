/*
 * Hands back the given PublicKeyExchanger unchanged, typed as a ChallengeHandler, which it must
 * already implement.
 */
package app.crypto2

import app.controlpoint.PublicKeyExchanger
import app.pairing.challenge.ChallengeHandler

class PublicKeyExchangeMapper {
    fun toPublicKeyExchangeApi(publicKeyExchangeApi: PublicKeyExchanger): ChallengeHandler {
        return publicKeyExchangeApi
    }
}
