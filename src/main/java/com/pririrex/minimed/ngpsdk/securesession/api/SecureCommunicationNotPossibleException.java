package com.pririrex.minimed.ngpsdk.securesession.api;

/**
 * The pump certificate can neither be enrolled nor used, so no secure session can be opened.
 */
public class SecureCommunicationNotPossibleException extends CertificateManagementException {

    public SecureCommunicationNotPossibleException() {
        super("Secure communication with the pump is not possible.");
    }
}
