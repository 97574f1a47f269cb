/*
 * Supplies the MasResponseToStreamTransformer made by
 * SyvaDorModule.createMasResponseToStreamTransformer, after a null check. It does this through one
 * shared factory instance that needs no dependencies.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.minimed.data.syvador.converters.MasResponseToStreamTransformer;

import dagger.internal.Factory;

public final class MasStreamTransformerFactory implements Factory<MasResponseToStreamTransformer> {
  public static MasStreamTransformerFactory getInstance() {
    return MasStreamTransformerFactoryHolder.getInstance();
  }

  public static MasResponseToStreamTransformer provideMasStreamTransformer() {
    return checkNotNullFromProvides(SyvaDorModule.createMasResponseToStreamTransformer());
  }

  @Override public MasResponseToStreamTransformer get() {
    // Nothing is cached in this factory, so SyvaDorModule decides whether each call gets a new
    // transformer.
    return provideMasStreamTransformer();
  }

  /**
   * JVM class initialization creates the single instance lazily and only once.
   */
  private static final class MasStreamTransformerFactoryHolder {
    private static final MasStreamTransformerFactory instance = new MasStreamTransformerFactory();

    static MasStreamTransformerFactory getInstance() {
      return instance;
    }
  }
}
