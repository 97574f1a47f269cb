/*
 * Builds a new UnpairInstructionsPumpAhclProvider from a Context each time get is called.
 */
package fota.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextAwareFactory implements Factory<UnpairInstructionsPumpAhclProvider> {
  private final Provider<Context> contextProvider;

  public ContextAwareFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextAwareFactory create(Provider<Context> contextProvider) {
    return new ContextAwareFactory(contextProvider);
  }

  public static UnpairInstructionsPumpAhclProvider newInstance(Context context) {
    return new UnpairInstructionsPumpAhclProvider(context);
  }

  @Override
  public UnpairInstructionsPumpAhclProvider get() {
    // The Context is read from its provider on every call rather than saved at construction, so
    // each instance gets whatever Context the provider returns at that moment.
    return newInstance(contextProvider.get());
  }
}
