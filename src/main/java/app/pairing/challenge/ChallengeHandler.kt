package app.pairing.challenge

import io.reactivex.c_2

/**
 * Handles one challenge request given as raw bytes.
 */
interface ChallengeHandler {
    fun handle(request: ByteArray): c_2
}
