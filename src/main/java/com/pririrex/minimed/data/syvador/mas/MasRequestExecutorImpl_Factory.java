/*
 * Dagger factory for MasRequestExecutorImpl: create() returns one shared factory kept in a lazily
 * loaded holder class, while get() builds a new executor on each call.
 */
package com.pririrex.minimed.data.syvador.mas;

import dagger.internal.Factory;

public final class MasRequestExecutorImpl_Factory implements Factory<MasRequestExecutorImpl> {
  @Override
  public MasRequestExecutorImpl get() {
    return newInstance();
  }

  public static MasRequestExecutorImpl_Factory create() { return InstanceHolder.getInstance(); }

  public static MasRequestExecutorImpl newInstance() { return new MasRequestExecutorImpl(); }

  private static final class InstanceHolder {
    private static final MasRequestExecutorImpl_Factory INSTANCE = new MasRequestExecutorImpl_Factory();

    static MasRequestExecutorImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
