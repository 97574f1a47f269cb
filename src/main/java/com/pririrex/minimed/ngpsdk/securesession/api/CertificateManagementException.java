package com.pririrex.minimed.ngpsdk.securesession.api;

/**
 * Enrolling the pump or managing its certificates failed.
 */
public class CertificateManagementException extends Exception {

    public CertificateManagementException() {
        super();
    }

    public CertificateManagementException(String message) {
        super(message);
    }

    public CertificateManagementException(String message, Throwable cause) {
        super(message, cause);
    }
}
