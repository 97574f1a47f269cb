/*
 * Supplies PackageUpdateServiceImpl instances to Dagger from a client provider and a retry-policy
 * provider.
 */
package app.bridarex;

import com.pririrex.bridarex.client.PackageUpdateClient;

import app.network.retry.RetryPolicy;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackageUpdateServiceFactory implements Factory<PackageUpdateServiceImpl> {
    private final Provider<PackageUpdateClient> clientProvider;
    private final Provider<RetryPolicy> schedulerProvider;

    public PackageUpdateServiceFactory(Provider<PackageUpdateClient> clientProvider, Provider<RetryPolicy> schedulerProvider) {
        this.clientProvider = clientProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public PackageUpdateServiceImpl get() {
        return newInstance(clientProvider.get(), schedulerProvider.get());
    }

    /**
     * Only stores the providers; neither is asked for a value until get runs.
     */
    public static PackageUpdateServiceFactory create(Provider<PackageUpdateClient> clientProvider, Provider<RetryPolicy> schedulerProvider) {
        return new PackageUpdateServiceFactory(clientProvider, schedulerProvider);
    }

    /**
     * The constructor is package-private, so code outside app.bridarex obtains instances through this
     * method.
     */
    public static PackageUpdateServiceImpl newInstance(PackageUpdateClient client, RetryPolicy scheduler) {
        // Arguments go in constructor order, client first and retry policy second.
        return new PackageUpdateServiceImpl(client, scheduler);
    }
}
