package app.instruction;

import ej.d_2;

import ik.a_2;

public final class BoundHandlerFactory implements d_2<InstructionPresenter> {
  private final a_2<InstructionNavigator> provider;

  public BoundHandlerFactory(a_2<InstructionNavigator> provider) {
    this.provider = provider;
  }

  public static BoundHandlerFactory create(a_2<InstructionNavigator> provider) {
    return new BoundHandlerFactory(provider);
  }

  /**
   * Static so a caller holding a navigator can skip the provider.
   */
  public static InstructionPresenter provide(InstructionNavigator navigator) {
    return new InstructionPresenter(navigator);
  }

  @Override
  public InstructionPresenter get() {
    // Asks the provider for a navigator on every call, then builds a new presenter.
    return provide(provider.get());
  }
}
