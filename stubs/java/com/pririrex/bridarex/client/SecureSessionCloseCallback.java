// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// the answer to one secure-session request.
package com.pririrex.bridarex.client;

import com.pririrex.bridarex.models.*;

public interface SecureSessionCloseCallback {
    void closedSession(SecureSession secureSession);

    void failed(SecureSession secureSession, Throwable throwable);
}
