/*
 * Dagger factory that builds an InstructionPresenter around an InstructionNavigator, which
 * SimpleHandlerFactory can create.
 */
package app.instruction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoundHandlerFactory implements Factory<InstructionPresenter> {
  private final Provider<InstructionNavigator> provider;

  public BoundHandlerFactory(Provider<InstructionNavigator> provider) {
    this.provider = provider;
  }

  public static BoundHandlerFactory create(Provider<InstructionNavigator> provider) {
    return new BoundHandlerFactory(provider);
  }

  public static InstructionPresenter provide(InstructionNavigator navigator) {
    return new InstructionPresenter(navigator);
  }

  @Override
  public InstructionPresenter get() {
    // Resolves the navigator provider and builds a new presenter on every call; whether presenters
    // share a navigator depends on that provider's binding.
    return provide(provider.get());
  }
}
