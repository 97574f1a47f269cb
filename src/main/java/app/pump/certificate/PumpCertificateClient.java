/*
 * Implements CertificateApi over one CertificateTransaction: each call builds a
 * CertificateManagementRequest with the matching CertificateOpCode, then reads go through
 * transaction.receive and writes through transaction.send with the enrollment or authority bytes,
 * always with the stored timeout and false as the last flag. Reads return the data field of the
 * GattStreamReadResult, and writes drop the send result and only signal completion. Errors that
 * GattExceptions.isGattException recognises are wrapped in an ExchangeProtocolException naming the
 * operation, while any other error passes through unchanged; initialize() forwards to the
 * transaction with no mapping.
 */
package app.pump.certificate;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReadResult;

import app.pump.certificate2.CertificateManagementRequest;
import app.pump.certificate2.CertificateOpCode;

import gatt.exceptions.GattExceptions;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.SingleSource;
import io.reactivex.CompletableSource;

/**
 * Pump certificate management client.
 *
 * <p>
 * Reads and writes the enrollment, the certificate and the different types of authorities
 * through the certificate management transaction.
 * </p>
 */
public class PumpCertificateClient implements CertificateApi {

    /**
     * One transaction carries every request this client makes; the client keeps no other state.
     */
    private final CertificateTransaction transaction;
    /**
     * Passed unchanged to every send and receive; PumpCertificateClientFactory fills it from an
     * injected Integer.
     */
    private final Integer timeoutMs;

    /**
     * Package-private, so only code in this package, such as PumpCertificateClientFactory, can
     * construct it.
     */
    PumpCertificateClient(CertificateTransaction transaction, Integer timeoutMs) {
        this.transaction = transaction;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public Single<byte[]> readAuthority(AuthorityType2 authorityType) {
        // The opcode is resolved when readAuthority is called, not on subscription, so a failure
        // here is thrown from this call instead of being emitted through the Single.
        CertificateOpCode opCode = toGetAuthorityType(authorityType);
        CertificateManagementRequest request = new CertificateManagementRequest(opCode);

        // map comes before onErrorResumeNext, so errors from extraction also reach the mapper.
        // Example: readAuthority(FIRMWARE) failing with a GATT error emits an
        // ExchangeProtocolException with message "Pump error while retrieving FIRMWARE
        // authority.", since the enum prints its constant name.
        return transaction
                .receive(request, timeoutMs, false)
                .map(PumpCertificateClient::extractBytes)
                .onErrorResumeNext(e -> mapAuthorityReadError(authorityType, e));
    }

    @Override
    public Completable writeEnrollment(byte[] enrollment) {
        // SET_ENROLLMENT carries the enrollment bytes as the send payload.
        CertificateManagementRequest request = new CertificateManagementRequest(CertificateOpCode.SET_ENROLLMENT);

        // A GATT error ends as "Pump error while setting new enrollment"; any other error is
        // re-emitted as it is.
        return transaction
                .send(request, enrollment, timeoutMs, false)
                .ignoreElement()
                .onErrorResumeNext(PumpCertificateClient::mapEnrollmentSetError);
    }

    @Override
    public Completable writeAuthority(AuthorityType2 authorityType, byte[] authority) {
        // Resolved eagerly, as in readAuthority, so an exception propagates from this call itself.
        CertificateOpCode opCode = toSetAuthorityType(authorityType);
        CertificateManagementRequest request = new CertificateManagementRequest(opCode);

        // Here the error mapper returns SingleSource and is attached before F(). writeEnrollment's mapper
        // returns CompletableSource and is attached after F(). Keep each mapper on the side matching its return
        // type.
        return transaction
                .send(request, authority, timeoutMs, false)
                .onErrorResumeNext(e -> mapAuthoritySetError(authorityType, e))
                .ignoreElement();
    }

    @Override
    public Single<byte[]> readCertificate() {
        // GET_CERTIFICATE is distinct from GET_CERTIFICATE_AUTHORITY, which
        // readAuthority(CERTIFICATE) uses.
        CertificateManagementRequest request = new CertificateManagementRequest(CertificateOpCode.GET_CERTIFICATE);
        return transaction
                .receive(request, timeoutMs, false)
                .map(PumpCertificateClient::extractCertificate)
                .onErrorResumeNext(PumpCertificateClient::mapCertificateReadError);
    }

    @Override
    public Single<byte[]> readEnrollment() {
        CertificateManagementRequest request = new CertificateManagementRequest(CertificateOpCode.GET_ENROLLMENT);

        return transaction
                .receive(request, timeoutMs, false)
                .map(PumpCertificateClient::extractEnrollment)
                .onErrorResumeNext(PumpCertificateClient::mapEnrollmentReadError);
    }

    @Override
    public Completable initialize() {
        // Errors from the transaction's initialize are not wrapped, unlike those of every other
        // method here.
        return transaction.initialize();
    }

    /**
     * Returns the result's data field as is; extractCertificate and extractEnrollment do the same.
     */
    private static byte[] extractBytes(GattStreamReadResult response) throws Exception {
        return response.data;
    }

    /**
     * Returns an error source in both branches, so recovery never turns a failure into success; it
     * only changes the exception type and message for GATT errors.
     */
    private static SingleSource mapAuthorityReadError(AuthorityType2 authorityType, Throwable e) throws Exception {
        return GattExceptions.isGattException(e)
                ? Single.error(new ExchangeProtocolException("Pump error while retrieving " + authorityType + " authority.", e))
                : Single.error(e);
    }

    private static byte[] extractCertificate(GattStreamReadResult response) throws Exception {
        return response.data;
    }

    private static SingleSource mapCertificateReadError(Throwable e) throws Exception {
        return GattExceptions.isGattException(e)
                ? Single.error(new ExchangeProtocolException("Pump error while getting certificate", e))
                : Single.error(e);
    }

    private static byte[] extractEnrollment(GattStreamReadResult response) throws Exception {
        return response.data;
    }

    private static SingleSource mapEnrollmentReadError(Throwable e) throws Exception {
        return GattExceptions.isGattException(e)
                ? Single.error(new ExchangeProtocolException("Pump error while getting enrollment request", e))
                : Single.error(e);
    }

    /**
     * The message includes the authority type, for example "Pump error while setting REGISTRATION
     * authority.".
     */
    private static SingleSource mapAuthoritySetError(AuthorityType2 authorityType, Throwable e) throws Exception {
        return GattExceptions.isGattException(e)
                ? Single.error(new ExchangeProtocolException("Pump error while setting " + authorityType + " authority.", e))
                : Single.error(e);
    }

    /**
     * Same wrapping rule as the other mappers, but built through Completable for the write path that maps
     * after F().
     */
    private static CompletableSource mapEnrollmentSetError(Throwable e) throws Exception {
        return GattExceptions.isGattException(e)
                ? Completable.error(new ExchangeProtocolException("Pump error while setting new enrollment", e))
                : Completable.error(e);
    }

    private static CertificateOpCode toGetAuthorityType(AuthorityType2 authorityType) {
        // Each of the three AuthorityType2 constants has a case; a null authorityType makes the
        // switch itself throw NullPointerException, so the IllegalArgumentException below is
        // reached only by a constant without a case.
        switch (authorityType) {
            case CERTIFICATE:
                return CertificateOpCode.GET_CERTIFICATE_AUTHORITY;
            case FIRMWARE:
                return CertificateOpCode.GET_FIRMWARE_AUTHORITY;
            case REGISTRATION:
                return CertificateOpCode.GET_REGISTRATION_AUTHORITY;
        }
        throw new IllegalArgumentException("Authority type " + authorityType + " is not supported.");
    }

    /**
     * Mirrors toGetAuthorityType with the SET_ opcodes; both switches cover the same three
     * constants.
     */
    private static CertificateOpCode toSetAuthorityType(AuthorityType2 authorityType) {
        switch (authorityType) {
            case CERTIFICATE:
                return CertificateOpCode.SET_CERTIFICATE_AUTHORITY;
            case FIRMWARE:
                return CertificateOpCode.SET_FIRMWARE_AUTHORITY;
            case REGISTRATION:
                return CertificateOpCode.SET_REGISTRATION_AUTHORITY;
        }
        throw new IllegalArgumentException("Authority type " + authorityType + " is not supported.");
    }
}
