/*
 * Exposes a pairing session's SakeStatus values and its completion as streams.
 */
package app.pairing.session

import io.reactivex.Completable
import io.reactivex.Flowable

interface PairingSession {
    fun observeValue(): Flowable<SakeStatus>

    fun observeCompletion(): Completable
}
