/*
 * Supplies the Resources of a Context through an InfoBoxModule. get() reads the Context from its
 * provider, and the module returns that Context's getResources().
 */
package app.infobox.injection;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources> {
  private final InfoBoxModule module;

  private final Provider<Context> contextProvider;

  public ResourcesFactory(InfoBoxModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // The Context is resolved on each call, so the Resources follow whatever Context the provider
    // returns at that moment.
    return provideResources(module, contextProvider.get());
  }

  /**
   * A null Resources value becomes a NullPointerException instead of being returned.
   */
  public static Resources provideResources(InfoBoxModule module, Context contextProvider) {
    // The Resources come from the module's provideResources(), then pass through Preconditions.f.
    return Preconditions.checkNotNullFromProvides(module.provideResources(contextProvider));
  }

  public static ResourcesFactory create(InfoBoxModule module, Provider<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }
}
