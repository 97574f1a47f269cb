package com.pririrex.securerepositories;

import com.pririrex.securerepositories.internal.logger.Logger;

/**
 * {@code SecureRepository} allows a {@link SecureRepositoryLogger} implementation to be installed to
 * receive the log events reported internally by this library.
 */
public class SecureRepository {

    /**
     * Sets the {@link SecureRepositoryLogger} instance that will be used to report internal
     * log events to the developer.
     *
     * @param logger {@link SecureRepositoryLogger} instance to report logs of this library
     */
    public static synchronized void setLogger(SecureRepositoryLogger logger) {
        // One static logger is shared by every Logger. Passing null turns off all library logging.
        Logger.secureRepositoryLogger = logger;
    }
}
