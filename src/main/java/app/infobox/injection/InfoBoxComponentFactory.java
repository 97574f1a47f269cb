package app.infobox.injection;

import ej.d_2;
import ej.g_2;
import glucose.unit.UnitConverter;

public final class InfoBoxComponentFactory implements d_2<UnitConverter> {
  private final InfoBoxModule module;

  public InfoBoxComponentFactory(InfoBoxModule module) {
    this.module = module;
  }

  @Override
  public UnitConverter get() {
    // The module is asked again on every call, because InfoBoxModule does not cache the converter.
    return provideComponent(module);
  }

  public static UnitConverter provideComponent(InfoBoxModule instance) {
    // The module's result is passed through g_2.f before it is returned.
    return g_2.f(instance.getComponent());
  }

  public static InfoBoxComponentFactory create(InfoBoxModule module) {
    return new InfoBoxComponentFactory(module);
  }
}
