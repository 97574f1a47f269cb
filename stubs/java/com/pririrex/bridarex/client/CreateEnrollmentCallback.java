// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves:
// the answer to one enrollment request.
package com.pririrex.bridarex.client;

import com.pririrex.bridarex.models.*;

import java.util.List;

public interface CreateEnrollmentCallback {
    void createdEnrollment(Enrollment enrollment);

    void failed(Throwable throwable);
}
