package app.pairing.session

import io.reactivex.c_2
import io.reactivex.j_2

/**
 * Status values and completion are exposed as separate streams, observable independently.
 */
interface PairingSession {
    fun observeValue(): j_2<SakeStatus>

    fun observeCompletion(): c_2
}
