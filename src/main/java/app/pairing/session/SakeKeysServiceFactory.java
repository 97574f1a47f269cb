package app.pairing.session;

import app.sake.NoOpSakeKeysManager;
import app.sake.SakeKeysManager;
import app.sake.SakeKeysService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SakeKeysServiceFactory implements Factory<SakeKeysService> {
    private final SakeModule module;
    private final Provider<SakeKeysManager> realSakeKeysManager;
    private final Provider<NoOpSakeKeysManager> noOpSakeKeysManager;

    public SakeKeysServiceFactory(SakeModule module, Provider<SakeKeysManager> realSakeKeysManager, Provider<NoOpSakeKeysManager> noOpSakeKeysManager) {
        this.module = module;
        this.realSakeKeysManager = realSakeKeysManager;
        this.noOpSakeKeysManager = noOpSakeKeysManager;
    }

    @Override
    public SakeKeysService get() {
        return module.selectScheduler(realSakeKeysManager.get(), noOpSakeKeysManager.get());
    }

    public static SakeKeysServiceFactory create(SakeModule module, Provider<SakeKeysManager> realSakeKeysManager, Provider<NoOpSakeKeysManager> noOpSakeKeysManager) {
        return new SakeKeysServiceFactory(module, realSakeKeysManager, noOpSakeKeysManager);
    }
}
