package com.pririrex.securerepositories.internal.utility;

import com.pririrex.securerepositories.RepositoryError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;

/**
 * Utility class for building error with optional exception.
 */
public class ExceptionsUtility {

    /**
     * Build {@link RepositoryError} with {@link Throwable}. The main target is to handle all exceptions which are related to
     * connection to the integrity server. It will return {@link RepositoryError.ErrorType#INTEGRITY_SERVER_DOWN}
     * for standard connection issues or {@link RepositoryError.ErrorType#INSECURE_SERVER_CONNECTION} for
     * connection issues caused by unsecure connections.
     * {@link Throwable} are saved as cause of {@link RepositoryError}.
     *
     * @param cause Prime exception which can be connected with integrity server down or unsecure connection.
     * @return {@link RepositoryError} based on {@link Throwable}
     */
    public static RepositoryError buildConnectionErrorWithOptionalCause(Throwable cause) {
        RepositoryError.ErrorType reason =
                isInsecureConnectionError(cause) ?
                        RepositoryError.ErrorType.INSECURE_SERVER_CONNECTION :
                        RepositoryError.ErrorType.INTEGRITY_SERVER_DOWN;

        RepositoryError repositoryError = new RepositoryError(reason);
        repositoryError.initCause(cause);
        return repositoryError;
    }

    private static boolean isInsecureConnectionError(Throwable cause) {
        return Arrays.stream(getThrowables(cause)).anyMatch(t-> t instanceof SSLException);
    }

    /**
     * Builds list of {@link Throwable} by walking through the cause chain, starting with the given one.
     *
     * @param cause {@link Throwable}.
     * @return all {@link Throwable} of the cause chain as {@link List}.
     */
    private static List<Throwable> getThrowableList(Throwable cause) {
        List<Throwable> list = new ArrayList<>();
        while (cause != null && !list.contains(cause)) {
            list.add(cause);
            cause = cause.getCause();
        }
        return list;
    }

    /**
     * Returns {@link Throwable} as Array from the provided cause. This can be used to unwrap cause.
     *
     * @param cause {@link Throwable}.
     * @return all {@link Throwable} of the cause chain as {@link Throwable}[].
     */
    private static Throwable[] getThrowables(Throwable cause) {
        List<Throwable> list = getThrowableList(cause);
        return list.toArray(new Throwable[0]);
    }
}
