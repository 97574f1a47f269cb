/*
 * Supplies the MasResponseToStringTransformer from
 * SyvaDorModule.createMasResponseToStringTransformer, after a non-null check, through a single
 * factory instance that needs no dependencies.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;

import dagger.internal.Factory;

public final class MasStringTransformerFactory implements Factory<MasResponseToStringTransformer> {
  public static MasStringTransformerFactory getInstance() {
    return MasStringTransformerFactoryHolder.getInstance();
  }

  public static MasResponseToStringTransformer provideMasStringTransformer() {
    return checkNotNullFromProvides(SyvaDorModule.createMasResponseToStringTransformer());
  }

  @Override public MasResponseToStringTransformer get() {
    // This factory caches nothing, so SyvaDorModule decides whether transformers are reused.
    return provideMasStringTransformer();
  }

  /**
   * The JVM initializes this only on the first getInstance call, so all callers share one
   * instance.
   */
  private static final class MasStringTransformerFactoryHolder {
    private static final MasStringTransformerFactory instance = new MasStringTransformerFactory();

    static MasStringTransformerFactory getInstance() {
      return instance;
    }
  }
}
