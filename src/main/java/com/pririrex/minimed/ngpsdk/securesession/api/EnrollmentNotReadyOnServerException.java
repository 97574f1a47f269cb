package com.pririrex.minimed.ngpsdk.securesession.api;

/**
 * The server has not finished the pump's enrollment yet; the request is retried later.
 */
public class EnrollmentNotReadyOnServerException extends CertificateManagementException {

    public EnrollmentNotReadyOnServerException() {
        super("Enrollment is not ready on the server.");
    }
}
