package com.pririrex.securerepositories.internal.sequencejobs;

import com.pririrex.securerepositories.RepositoryError;

/**
 * Told when a job has failed.
 */
public interface JobListenerError {
    void onError(RepositoryError error);
}
