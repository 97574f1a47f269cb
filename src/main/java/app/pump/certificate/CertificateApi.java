/*
 * Reactive contract for certificate data: the enrollment, three authority kinds and the
 * certificate are read as Single byte arrays or written as Completables, plus an initialize step.
 */
package app.pump.certificate;

import io.reactivex.Single;
import io.reactivex.Completable;

/**
 * Certificate management API
 */
public interface CertificateApi {

    Completable writeEnrollment(byte[] enrollment);

    Single<byte[]> readEnrollment();

    Completable writeAuthority(AuthorityType2 authorityType, byte[] authority);

    Single<byte[]> readAuthority(AuthorityType2 authorityType);

    Single<byte[]> readCertificate();

    Completable initialize();

    enum AuthorityType2 {
        CERTIFICATE, REGISTRATION, FIRMWARE
    }
}
