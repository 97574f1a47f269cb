/*
 * Handles a pairing challenge request, and the returned Completable signals when handling is done.
 */
package app.pairing.challenge

import io.reactivex.Completable

interface ChallengeHandler {
    fun handle(request: ByteArray): Completable
}
