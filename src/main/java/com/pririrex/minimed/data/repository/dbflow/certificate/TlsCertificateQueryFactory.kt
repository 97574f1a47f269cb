/*
 * Builds DBFlow statements without running them: an insert of one certificate's host and cert, a
 * select of every row, and a delete of every row. The repository executes them with executeInsert,
 * queryResults or executeUpdateDelete.
 */
package com.pririrex.minimed.data.repository.dbflow.certificate

import com.pririrex.minimed.data.syvador.model.TlsCertificate
import com.raizlabs.android.dbflow.sql.language.From
import com.raizlabs.android.dbflow.sql.language.Insert
import com.raizlabs.android.dbflow.sql.language.SQLite

class TlsCertificateQueryFactory {

    fun add(certificate: TlsCertificate): Insert<TlsCertificateDto> {
        return SQLite
            .insert(TlsCertificateDto::class.java)
            .columns(TlsCertificateDto_Table.host, TlsCertificateDto_Table.data)
            .values(certificate.host, certificate.cert)
    }

    fun getAll(): From<TlsCertificateDto> {
        return SQLite
            .select()
            .from(TlsCertificateDto::class.java)
    }

    fun removeAll(): From<TlsCertificateDto> {
        return SQLite
            .delete(TlsCertificateDto::class.java)
    }

}
