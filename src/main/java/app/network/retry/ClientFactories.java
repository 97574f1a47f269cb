/*
 * Static builders for three client types. Each call constructs a new client around a new Config
 * made from the same constant argument, so no client or Config is shared between calls.
 */
package app.network.retry;

import com.pririrex.bridarex.client.EnrollmentClient;
import com.pririrex.bridarex.client.PackageUpdateClient;
import com.pririrex.bridarex.client.SecureSessionClient;
import com.pririrex.bridarex.config.Config;

public class ClientFactories {

    static EnrollmentClient enrollmentClient() {
        return new EnrollmentClient(new Config(""));
    }

    static PackageUpdateClient packageUpdateClient() {
        return new PackageUpdateClient(new Config(""));
    }

    static SecureSessionClient secureSessionClient() {
        return new SecureSessionClient(new Config(""));
    }

}
