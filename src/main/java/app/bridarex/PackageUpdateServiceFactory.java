package app.bridarex;

import com.pririrex.bridarex.client.PackageUpdateClient;

import app.network.retry.RetryPolicy;
import ej.d_2;
import ik.a_2;

/**
 * Builds a new PackageUpdateServiceImpl on each get(). The field named schedulerProvider supplies
 * the RetryPolicy used only for the eligibility request.
 */
public final class PackageUpdateServiceFactory implements d_2<PackageUpdateServiceImpl> {
    private final a_2<PackageUpdateClient> clientProvider;
    private final a_2<RetryPolicy> schedulerProvider;

    public PackageUpdateServiceFactory(a_2<PackageUpdateClient> clientProvider, a_2<RetryPolicy> schedulerProvider) {
        this.clientProvider = clientProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public PackageUpdateServiceImpl get() {
        return newInstance(clientProvider.get(), schedulerProvider.get());
    }

    public static PackageUpdateServiceFactory create(a_2<PackageUpdateClient> clientProvider, a_2<RetryPolicy> schedulerProvider) {
        return new PackageUpdateServiceFactory(clientProvider, schedulerProvider);
    }

    /**
     * The constructor is package-private, so code outside app.bridarex obtains instances through this
     * method.
     */
    public static PackageUpdateServiceImpl newInstance(PackageUpdateClient client, RetryPolicy scheduler) {
        return new PackageUpdateServiceImpl(client, scheduler);
    }
}
