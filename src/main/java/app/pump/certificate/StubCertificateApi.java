/*
 * CertificateApi that never touches a pump: writes and initialize complete at once without using
 * their arguments, and reads emit one of three fixed byte arrays. readAuthority returns
 * certificateAuthority for every authority type, readCertificate returns registrationAuthority,
 * and readEnrollment returns firmwareAuthority.
 */
package app.pump.certificate;

import io.reactivex.Single;
import io.reactivex.Completable;

/**
 * Certificate management API stub returning fixed data.
 */
public class StubCertificateApi implements CertificateApi {

    /**
     * Each static array is one shared instance emitted on every matching read, so a caller that
     * changes its contents changes what later reads return.
     */
    private static final byte[] certificateAuthority = new byte[] {(byte) 0x30, (byte) 0x82, (byte) 0x06, (byte) 0xb9, (byte) 0x06, (byte) 0x09, (byte) 0x2a, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xf7, (byte) 0x0d, (byte) 0x01, (byte) 0x07, (byte) 0x02, (byte) 0xa0, (byte) 0x82, (byte) 0x06, (byte) 0xaa, (byte) 0x30, (byte) 0x82, (byte) 0x06};
    private static final byte[] registrationAuthority = new byte[] {(byte) 0x30, (byte) 0x82, (byte) 0x06, (byte) 0x9a, (byte) 0x06, (byte) 0x09, (byte) 0x2a, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xf7, (byte) 0x0d, (byte) 0x01, (byte) 0x07, (byte) 0x02, (byte) 0xa0, (byte) 0x82, (byte) 0x06, (byte) 0x8b, (byte) 0x30, (byte) 0x82, (byte) 0x06};
    private static final byte[] firmwareAuthority = new byte[] {(byte) 0x30, (byte) 0x82, (byte) 0x06, (byte) 0x9a, (byte) 0x06, (byte) 0x09, (byte) 0x2a, (byte) 0x86, (byte) 0x48, (byte) 0x86, (byte) 0xf7, (byte) 0x0d, (byte) 0x01, (byte) 0x07, (byte) 0x02, (byte) 0xa0, (byte) 0x82, (byte) 0x06, (byte) 0x8b, (byte) 0x30, (byte) 0x82, (byte) 0x06};

    /**
     * Package-private; StubCertificateApiFactory in this package builds it.
     */
    StubCertificateApi() {
    }

    @Override
    public Completable writeEnrollment(byte[] enrollment) {
        // The enrollment bytes are discarded, so a later readEnrollment still returns the fixed
        // array.
        return Completable.complete();
    }

    @Override
    public Single<byte[]> readEnrollment() {
        return Single.just(firmwareAuthority);
    }

    @Override
    public Completable writeAuthority(AuthorityType2 authorityType, byte[] authority) {
        return Completable.complete();
    }

    @Override
    public Single<byte[]> readAuthority(AuthorityType2 authorityType) {
        // The authorityType argument is ignored.
        return Single.just(certificateAuthority);
    }

    @Override
    public Single<byte[]> readCertificate() {
        return Single.just(registrationAuthority);
    }

    @Override
    public Completable initialize() {
        return Completable.complete();
    }
}
