package app.settings;

import ik.a_2;

public final class EntityProvider implements ej.d_2<InstructionViewModel> {
  private final a_2<InstructionNavigator> source;

  public EntityProvider(a_2<InstructionNavigator> source) {
    this.source = source;
  }

  public static EntityProvider create(a_2<InstructionNavigator> source) {
    return new EntityProvider(source);
  }

  public static InstructionViewModel provide(InstructionNavigator navigator) {
    return new InstructionViewModel(navigator);
  }

  @Override
  public InstructionViewModel get() {
    // Each call fetches a navigator from source and wraps it in a new InstructionViewModel.
    return provide(source.get());
  }
}
