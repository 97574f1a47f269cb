/*
 * Database row holding one certificate's host and cert, both defaulting to empty.
 */
package com.pririrex.minimed.data.repository.dbflow.certificate

import com.pririrex.minimed.common.DoNotObfuscate

@DoNotObfuscate
data class TlsCertificateDto(
    var host: String = "",

    var cert: String = ""
)
