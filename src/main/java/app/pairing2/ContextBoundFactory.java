/*
 * Builds a new PumpPairingQuickInstructions from an Android Context on each request: get() pulls
 * the current Context from the stored provider and passes it to the static provide method, which
 * can also be called directly with a Context.
 */
package app.pairing2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<PumpPairingQuickInstructions> {
  private final Provider<Context> contextProvider;

  public ContextBoundFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextBoundFactory create(Provider<Context> contextProvider) {
    return new ContextBoundFactory(contextProvider);
  }

  public static PumpPairingQuickInstructions provide(Context context) {
    return new PumpPairingQuickInstructions(context);
  }

  @Override
  public PumpPairingQuickInstructions get() {
    return provide(contextProvider.get());
  }
}
