/*
 * Supplies a UnitConverter obtained through an InfoBoxModule, which asks its source's Provider for
 * a value on each get().
 */
package app.infobox.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import glucose.unit.UnitConverter;

public final class InfoBoxComponentFactory implements Factory<UnitConverter> {
  private final InfoBoxModule module;

  public InfoBoxComponentFactory(InfoBoxModule module) {
    this.module = module;
  }

  @Override
  public UnitConverter get() {
    return provideComponent(module);
  }

  /**
   * A null UnitConverter from the module raises a NullPointerException here instead of being
   * returned to the caller.
   */
  public static UnitConverter provideComponent(InfoBoxModule instance) {
    // The module's result is passed through Preconditions.f before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.getComponent());
  }

  public static InfoBoxComponentFactory create(InfoBoxModule module) {
    return new InfoBoxComponentFactory(module);
  }
}
