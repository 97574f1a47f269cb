/*
 * Dagger factory for a transformer with no dependencies. create always returns one shared factory
 * held in a lazily loaded holder class, yet each get still builds a new transformer.
 */
package com.pririrex.minimed.data.syvador.converters;

import dagger.internal.Factory;

public final class UrlToHostTransformer_Factory implements Factory<UrlToHostTransformer> {
  @Override
  public UrlToHostTransformer get() {
    return newInstance();
  }

  public static UrlToHostTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UrlToHostTransformer newInstance() {
    return new UrlToHostTransformer();
  }

  private static final class InstanceHolder {
    private static final UrlToHostTransformer_Factory INSTANCE = new UrlToHostTransformer_Factory();
  }
}
