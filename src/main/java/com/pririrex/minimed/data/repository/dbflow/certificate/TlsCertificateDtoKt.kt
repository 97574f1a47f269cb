/*
 * Copies a stored row's host and cert into a new TlsCertificate business object.
 */
package com.pririrex.minimed.data.repository.dbflow.certificate

import com.pririrex.minimed.data.syvador.model.TlsCertificate

fun TlsCertificateDto.toBo(): TlsCertificate {
    return TlsCertificate().also {
        it.host = this.host
        it.cert = this.cert
    }
}
