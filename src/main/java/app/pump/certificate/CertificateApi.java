package app.pump.certificate;

import io.reactivex.c0_2;
import io.reactivex.c_2;

/**
 * Certificate management API
 */
public interface CertificateApi {

    c_2 writeEnrollment(byte[] enrollment);

    c0_2<byte[]> readEnrollment();

    c_2 writeAuthority(AuthorityType2 authorityType, byte[] authority);

    c0_2<byte[]> readAuthority(AuthorityType2 authorityType);

    c0_2<byte[]> readCertificate();

    c_2 initialize();

    /**
     * Selects which authority readAuthority and writeAuthority address. The client maps each
     * constant to a separate GET and SET op code.
     */
    enum AuthorityType2 {
        CERTIFICATE, REGISTRATION, FIRMWARE
    }
}
