/*
 * Decrypts data with a key through EncryptionUtility.decryptCbcAes and passes the plain text to
 * the success listener. Both values are set through setKey and setData before execute. The work
 * runs synchronously inside execute, with no running flag, timer or stop handling.
 */
package com.pririrex.securerepositories.internal.sequencejobs.network;

import static com.pririrex.securerepositories.RepositoryError.ErrorType.DECRYPTION_ERROR;

import com.pririrex.securerepositories.RepositoryError;
import com.pririrex.securerepositories.internal.logger.Logger;
import com.pririrex.securerepositories.internal.sequencejobs.Job;
import com.pririrex.securerepositories.internal.sequencejobs.JobListenerError;
import com.pririrex.securerepositories.internal.sequencejobs.JobListenerSuccess;
import com.pririrex.securerepositories.internal.utility.EncryptionUtility;

/**
 * Implementation of a job that decrypts the data using the given key.
 */
public class DecryptionMessageJob extends Job {
    private final Logger logger = Logger.createLogger("DecryptionMessageJob");
    private String key;
    private String data;

    @Override
    public void execute(final JobListenerSuccess jobListenerSuccess,
                        final JobListenerError jobListenerError) {
        super.execute(jobListenerSuccess, jobListenerError);
        // If either value is missing, decryption is not attempted and DECRYPTION_ERROR is
        // reported.
        if (key != null && data != null) {
            logger.debug("SecureRepositories - DecryptionMessageJob: Executing DecryptionMessageJob (5/5). Job started.");
            final String text;
            try {
                text = EncryptionUtility.decryptCbcAes(key, data);
                logger.debug("SecureRepositories - DecryptionMessageJob: Data decrypted successfully.");
            } catch (Exception exception) {
                logger.error("SecureRepositories - DecryptionMessageJob: Cannot decrypt the data: ", exception);
                // Any exception from decryption maps to DECRYPTION_ERROR; the exception is only
                // logged, not attached as the cause.
                jobListenerError.onError(new RepositoryError(DECRYPTION_ERROR));
                return;
            }
            // Called outside the try block, so an exception thrown by the success listener itself
            // is not turned into a DECRYPTION_ERROR report.
            jobListenerSuccess.onSuccess(text);
        } else {
            logger.error("SecureRepositories - DecryptionMessageJob: Cannot perform decryption, data and key cannot be null.");
            jobListenerError.onError(new RepositoryError(DECRYPTION_ERROR));
        }
    }

    /**
     * Sets the decryption data to the job
     *
     * @param data decryption data value
     */
    public void setData(String data) {
        // Values stay set after execute, so a later execute decrypts the same data again unless
        // new values are set.
        this.data = data;
    }

    /**
     * Sets the decryption key to the job
     *
     * @param key decryption key value
     */
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "DecryptMessageJob";
    }
}
