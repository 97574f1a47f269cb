/*
 * Dagger factory for InstructionViewModel: get pulls an InstructionNavigator from the injected
 * provider and hands it to the static provide method.
 */
package app.settings;

import javax.inject.Provider;

public final class EntityProvider implements dagger.internal.Factory<InstructionViewModel> {
  private final Provider<InstructionNavigator> source;

  public EntityProvider(Provider<InstructionNavigator> source) {
    this.source = source;
  }

  public static EntityProvider create(Provider<InstructionNavigator> source) {
    return new EntityProvider(source);
  }

  public static InstructionViewModel provide(InstructionNavigator navigator) {
    return new InstructionViewModel(navigator);
  }

  @Override
  public InstructionViewModel get() {
    // Nothing is cached here, so every get call yields a new view model.
    return provide(source.get());
  }
}
