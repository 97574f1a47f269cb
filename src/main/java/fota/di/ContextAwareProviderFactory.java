/*
 * Builds a new UnpairInstructionsPumpPreAhclProvider from a Context each time get is called.
 */
package fota.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextAwareProviderFactory implements Factory<UnpairInstructionsPumpPreAhclProvider> {
  private final Provider<Context> contextProvider;

  public ContextAwareProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextAwareProviderFactory create(
      Provider<Context> contextProvider) {
    return new ContextAwareProviderFactory(contextProvider);
  }

  public static UnpairInstructionsPumpPreAhclProvider newInstance(Context context) {
    return new UnpairInstructionsPumpPreAhclProvider(context);
  }

  @Override
  public UnpairInstructionsPumpPreAhclProvider get() {
    // The Context provider is asked on every call, so a new instruction provider is made for each
    // request, with no caching.
    return newInstance(contextProvider.get());
  }
}
