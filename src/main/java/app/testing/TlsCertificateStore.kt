/*
 * Reactive storage contract for TLS certificates: add one, look one up by host, or remove all.
 */
package app.testing

import com.pririrex.minimed.data.syvador.model.TlsCertificate
import io.reactivex.Completable
import io.reactivex.Maybe

interface TlsCertificateStore {

    fun add(tlsCertificate: TlsCertificate): Completable

    fun getByHost(hostName: String): Maybe<TlsCertificate>

    fun removeAll(): Completable
}
