package app.infobox.injection;

import android.content.Context;
import android.content.res.Resources;

import ej.d_2;
import ej.g_2;
import ik.a_2;

public final class ResourcesFactory implements d_2<Resources> {
  private final InfoBoxModule module;

  private final a_2<Context> contextProvider;

  public ResourcesFactory(InfoBoxModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // The Context is resolved per call, so the Resources come from the Context current at that
    // time.
    return provideResources(module, contextProvider.get());
  }

  public static Resources provideResources(InfoBoxModule module, Context contextProvider) {
    // The Resources come from the module's provideResources(), then pass through g_2.f.
    return g_2.f(module.provideResources(contextProvider));
  }

  public static ResourcesFactory create(InfoBoxModule module, a_2<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }
}
