/*
 * Dagger factory that builds a new SystemStatePackager on each get, passing the data provider that
 * the injected Provider returns at that moment.
 */
package app.packager;

import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemStatePackagerFactory implements Factory<SystemStatePackager> {
    private final Provider<SystemStatusDataProvider> provider;

    public SystemStatePackagerFactory(Provider<SystemStatusDataProvider> provider) {
        this.provider = provider;
    }

    public static SystemStatePackagerFactory create(Provider<SystemStatusDataProvider> provider) {
        return new SystemStatePackagerFactory(provider);
    }

    public static SystemStatePackager newInstance(SystemStatusDataProvider provider) {
        return new SystemStatePackager(provider);
    }

    @Override
    public SystemStatePackager get() {
        return newInstance(provider.get());
    }
}
