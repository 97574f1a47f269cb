package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.common.repository.Identity;

/**
 * The HTTP status of the last failed snapshot upload, stored so the next diagnostic code reported
 * for the upload can carry it.
 */
@Identity(uuid = "c669aa18-8c50-4920-891b-3752af2fa77c")
public class HttpDiagnosticCode {
    private final int code;

    public HttpDiagnosticCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
