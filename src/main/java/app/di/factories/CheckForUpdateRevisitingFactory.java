/*
 * Dagger factory for CheckForUpdateRevisitingUseCase, which needs two use cases, one checking
 * install completion and one checking post-update completion. Both are pulled from their providers
 * on each get and passed to newInstance, which constructs a new instance every time.
 */
package app.di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.di.repository.IsInstallUpdateCompletedUseCase;
import app.di.repository.IsPostUpdateCompletedUseCase;

public final class CheckForUpdateRevisitingFactory implements Factory<CheckForUpdateRevisitingUseCase> {
  private final Provider<IsInstallUpdateCompletedUseCase> isInstallUpdateCompletedUseCaseProvider;

  private final Provider<IsPostUpdateCompletedUseCase> postUpdateCompletedUseCaseProvider;

  public CheckForUpdateRevisitingFactory(
      Provider<IsInstallUpdateCompletedUseCase> isInstallUpdateCompletedUseCaseProvider,
      Provider<IsPostUpdateCompletedUseCase> postUpdateCompletedUseCaseProvider) {
    this.isInstallUpdateCompletedUseCaseProvider = isInstallUpdateCompletedUseCaseProvider;
    this.postUpdateCompletedUseCaseProvider = postUpdateCompletedUseCaseProvider;
  }

  @Override
  public CheckForUpdateRevisitingUseCase get() {
    // The install provider is read before the post-update provider, matching the use case's
    // constructor order. Swapping them would not compile, because the two types differ.
    return newInstance(isInstallUpdateCompletedUseCaseProvider.get(), postUpdateCompletedUseCaseProvider.get());
  }

  public static CheckForUpdateRevisitingFactory create(
      Provider<IsInstallUpdateCompletedUseCase> isInstallUpdateCompletedUseCaseProvider,
      Provider<IsPostUpdateCompletedUseCase> postUpdateCompletedUseCaseProvider) {
    return new CheckForUpdateRevisitingFactory(isInstallUpdateCompletedUseCaseProvider, postUpdateCompletedUseCaseProvider);
  }

  /**
   * Lets callers build the use case directly from ready instances without going through providers;
   * get delegates here.
   */
  public static CheckForUpdateRevisitingUseCase newInstance(
      IsInstallUpdateCompletedUseCase isInstallUpdateCompletedUseCase,
      IsPostUpdateCompletedUseCase postUpdateCompletedUseCase) {
    return new CheckForUpdateRevisitingUseCase(isInstallUpdateCompletedUseCase, postUpdateCompletedUseCase);
  }
}
