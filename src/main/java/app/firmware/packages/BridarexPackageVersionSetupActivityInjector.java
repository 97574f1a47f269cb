/*
 * A Dagger members injector for BridarexPackageVersionSetupActivity. It keeps four providers;
 * injectMembers asks each one for a value and hands the value to a matching static setter, which
 * writes one field of the activity. The static setters can also be called directly with ready
 * values, without building an injector.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.BridarexPackageVersionSetupActivity;

import dagger.android.DispatchingAndroidInjector;

import config.ConfigHolder;
import app.repository.AssignPackageUseCase;
import app.repository.AvailablePackagesFetcher;
import javax.inject.Provider;

public final class BridarexPackageVersionSetupActivityInjector implements dagger.MembersInjector<BridarexPackageVersionSetupActivity> {
    /**
     * Each provider is asked once per injectMembers call, so the provider's own scoping decides
     * whether activities share one instance or get fresh ones.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<AssignPackageUseCase> assignPackageUseCaseProvider;

    private final Provider<ConfigHolder> configHolderProvider;

    private final Provider<AvailablePackagesFetcher> availablePackagesFetcherProvider;

    public BridarexPackageVersionSetupActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<AssignPackageUseCase> assignPackageUseCaseProvider, Provider<ConfigHolder> configHolderProvider,
            Provider<AvailablePackagesFetcher> availablePackagesFetcherProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.assignPackageUseCaseProvider = assignPackageUseCaseProvider;
        this.configHolderProvider = configHolderProvider;
        this.availablePackagesFetcherProvider = availablePackagesFetcherProvider;
    }

    /**
     * Factory that only forwards its four providers to the constructor, in the same order.
     */
    public static dagger.MembersInjector<BridarexPackageVersionSetupActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<AssignPackageUseCase> assignPackageUseCaseProvider, Provider<ConfigHolder> configHolderProvider,
            Provider<AvailablePackagesFetcher> availablePackagesFetcherProvider) {
        return new BridarexPackageVersionSetupActivityInjector(androidInjectorProvider, assignPackageUseCaseProvider,
                configHolderProvider, availablePackagesFetcherProvider);
    }

    @Override
    public void injectMembers(BridarexPackageVersionSetupActivity instance) {
        // The four assignments do not depend on each other, so their order does not matter. A null
        // from a provider is stored as is.
        injectDispatchingInjector(instance, androidInjectorProvider.get());
        injectAssignPackageUseCase(instance, assignPackageUseCaseProvider.get());
        // The ConfigHolder is stored in the activity field named pumpConnection.
        injectPumpConnection(instance, configHolderProvider.get());
        injectAvailablePackagesFetcher(instance, availablePackagesFetcherProvider.get());
    }

    /**
     * Writes the field directly, so the field must be visible from this package.
     */
    public static void injectDispatchingInjector(final BridarexPackageVersionSetupActivity instance, final DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectAssignPackageUseCase(final BridarexPackageVersionSetupActivity instance, final AssignPackageUseCase assignPackageUseCase) {
        instance.assignPackageUseCase = assignPackageUseCase;
    }

    public static void injectPumpConnection(final BridarexPackageVersionSetupActivity instance, final ConfigHolder configHolder) {
        instance.pumpConnection = configHolder;
    }

    public static void injectAvailablePackagesFetcher(final BridarexPackageVersionSetupActivity instance, final AvailablePackagesFetcher packagesFetcher) {
        instance.availablePackagesFetcher = packagesFetcher;
    }
}
