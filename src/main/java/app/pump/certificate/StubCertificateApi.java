package app.pump.certificate;

import io.reactivex.c0_2;
import io.reactivex.c_2;

/**
 * Certificate management API stub returning fixed data.
 */
public class StubCertificateApi implements CertificateApi {

    private static final byte[] certificateAuthority = new byte[] {(byte) 0x30, (byte) 0x82, (byte) 0x06, (byte) 0xb9, (byte) 0x06, (byte) 0x09, (byte) 0x2a, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xf7, (byte) 0x0d, (byte) 0x01, (byte) 0x07, (byte) 0x02, (byte) 0xa0, (byte) 0x82, (byte) 0x06, (byte) 0xaa, (byte) 0x30, (byte) 0x82, (byte) 0x06};
    private static final byte[] registrationAuthority = new byte[] {(byte) 0x30, (byte) 0x82, (byte) 0x06, (byte) 0x9a, (byte) 0x06, (byte) 0x09, (byte) 0x2a, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xf7, (byte) 0x0d, (byte) 0x01, (byte) 0x07, (byte) 0x02, (byte) 0xa0, (byte) 0x82, (byte) 0x06, (byte) 0x8b, (byte) 0x30, (byte) 0x82, (byte) 0x06};
    private static final byte[] firmwareAuthority = new byte[] {(byte) 0x30, (byte) 0x82, (byte) 0x06, (byte) 0x9a, (byte) 0x06, (byte) 0x09, (byte) 0x2a, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xf7, (byte) 0x0d, (byte) 0x01, (byte) 0x07, (byte) 0x02, (byte) 0xa0, (byte) 0x82, (byte) 0x06, (byte) 0x8b, (byte) 0x30, (byte) 0x82, (byte) 0x06};

    /**
     * Writes and initialize complete without using their arguments. Every read returns one of the
     * fixed tables above.
     */
    StubCertificateApi() {
    }

    @Override
    public c_2 writeEnrollment(byte[] enrollment) {
        // The enrollment bytes are not stored, so readEnrollment never reflects them.
        return c_2.l();
    }

    @Override
    public c0_2<byte[]> readEnrollment() {
        return c0_2.G(firmwareAuthority);
    }

    @Override
    public c_2 writeAuthority(AuthorityType2 authorityType, byte[] authority) {
        return c_2.l();
    }

    @Override
    public c0_2<byte[]> readAuthority(AuthorityType2 authorityType) {
        // The authority type is ignored: every type reads back the certificateAuthority bytes.
        return c0_2.G(certificateAuthority);
    }

    @Override
    public c0_2<byte[]> readCertificate() {
        return c0_2.G(registrationAuthority);
    }

    @Override
    public c_2 initialize() {
        return c_2.l();
    }
}
