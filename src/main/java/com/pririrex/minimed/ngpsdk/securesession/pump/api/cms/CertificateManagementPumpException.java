package com.pririrex.minimed.ngpsdk.securesession.pump.api.cms;

import com.pririrex.minimed.ngpsdk.securesession.api.CertificateManagementException;

/**
 * The pump answered a certificate management request with an unexpected or failed response.
 */
public class CertificateManagementPumpException extends CertificateManagementException {

    public CertificateManagementPumpException(String message) {
        super(message);
    }
}
