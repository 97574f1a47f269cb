/*
 * Each get() reads a Context from the stored provider and hands it to the static provide method,
 * which wraps it in a new PumpPairingFullInstructions, so every call yields a separate instance.
 */
package app.pairing2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBoundProviderFactory implements Factory<PumpPairingFullInstructions> {
  private final Provider<Context> contextProvider;

  public ContextBoundProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundProviderFactory create(Provider<Context> contextProvider) {
    return new ContextBoundProviderFactory(contextProvider);
  }

  public static PumpPairingFullInstructions provide(Context context) {
    return new PumpPairingFullInstructions(context);
  }

  @Override
  public PumpPairingFullInstructions get() {
    return provide(contextProvider.get());
  }
}
