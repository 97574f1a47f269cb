/*
 * Dagger factory for SakeKeysService that leaves the choice to a SakeModule instance, so the
 * result follows the reorderingEnabled flag that module was built with.
 */
package app.pairing.session;

import app.sake.NoOpSakeKeysManager;
import app.sake.SakeKeysManager;
import app.sake.SakeKeysService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SakeSchedulerFactory implements Factory<SakeKeysService> {
    private final SakeModule module;
    /**
     * Supplies a SakeKeysManager, while timerProvider below supplies the NoOpSakeKeysManager.
     */
    private final Provider<SakeKeysManager> schedulerProvider;
    private final Provider<NoOpSakeKeysManager> timerProvider;

    public SakeSchedulerFactory(SakeModule module, Provider<SakeKeysManager> schedulerProvider, Provider<NoOpSakeKeysManager> timerProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
        this.timerProvider = timerProvider;
    }

    public static SakeSchedulerFactory create(SakeModule module, Provider<SakeKeysManager> schedulerProvider, Provider<NoOpSakeKeysManager> timerProvider) {
        return new SakeSchedulerFactory(module, schedulerProvider, timerProvider);
    }

    public static SakeKeysService provideScheduler(SakeModule module, SakeKeysManager realSke, NoOpSakeKeysManager noOpSake) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.selectScheduler(realSke, noOpSake));
    }

    @Override
    public SakeKeysService get() {
        // Both candidates are resolved on every call even though only one is returned, so each
        // provider's creation cost is paid each time.
        return provideScheduler(module, schedulerProvider.get(), timerProvider.get());
    }
}
