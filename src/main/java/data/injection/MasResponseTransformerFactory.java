/*
 * Returns the MasResponseToStringTransformer made by NetworkModule.provideMasResponseTransformer,
 * and needs no dependencies besides the module.
 */
package data.injection;

import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MasResponseTransformerFactory implements Factory<MasResponseToStringTransformer> {
  private final NetworkModule module;

  public MasResponseTransformerFactory(NetworkModule module) {
    this.module = module;
  }

  public static MasResponseTransformerFactory create(NetworkModule module) {
    return new MasResponseTransformerFactory(module);
  }

  public static MasResponseToStringTransformer provide(NetworkModule module) {
    // The module is called on every get, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideMasResponseTransformer());
  }

  @Override
  public MasResponseToStringTransformer get() {
    return provide(module);
  }
}
