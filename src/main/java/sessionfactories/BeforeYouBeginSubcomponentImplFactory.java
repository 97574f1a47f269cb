/*
 * Constructs BeforeYouBeginSubcomponentImpl from a SessionStore and a
 * StoreInstallUpdateStateUseCase. provide takes both objects directly, while get first obtains
 * them from the two providers.
 */
package sessionfactories;

import app.firmwareupdate2.StoreInstallUpdateStateUseCase;

import di.Factory;
import inject.Provider;

/**
 * BeforeYouBeginSubcomponentImpl Factory
 */
public final class BeforeYouBeginSubcomponentImplFactory implements Factory<BeforeYouBeginSubcomponentImpl> {

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<StoreInstallUpdateStateUseCase> useCaseProvider;

  public BeforeYouBeginSubcomponentImplFactory(Provider<SessionStore> sessionStoreProvider,
      Provider<StoreInstallUpdateStateUseCase> useCaseProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static BeforeYouBeginSubcomponentImplFactory create(Provider<SessionStore> sessionStoreProvider,
      Provider<StoreInstallUpdateStateUseCase> useCaseProvider) {
    return new BeforeYouBeginSubcomponentImplFactory(sessionStoreProvider, useCaseProvider);
  }

  /**
   * The argument order matches the constructor: session store first, then the install-update-state
   * use case.
   */
  public static BeforeYouBeginSubcomponentImpl provide(SessionStore sessionStore,
      StoreInstallUpdateStateUseCase storeInstallUpdateStateUseCase) {
    return new BeforeYouBeginSubcomponentImpl(sessionStore, storeInstallUpdateStateUseCase);
  }

  @Override
  public BeforeYouBeginSubcomponentImpl get() {
    // Both providers are queried on every call and a new instance is returned each time; whether
    // the dependencies are shared depends on the providers.
    return provide(sessionStoreProvider.get(), useCaseProvider.get());
  }
}
