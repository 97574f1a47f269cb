/*
 * Dagger factory for SecureSessionResponseTransformer. The factory is a lazily built singleton,
 * while each get or create call makes a fresh transformer.
 */
package com.pririrex.minimed.ngpsdk.securesession.pump.api.sses;

import dagger.internal.Factory;

public final class SecureSessionResponseTransformerProvider implements Factory<SecureSessionResponseTransformer> {

  public static SecureSessionResponseTransformerProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static SecureSessionResponseTransformer create() {
    return new SecureSessionResponseTransformer();
  }

  @Override
  public SecureSessionResponseTransformer get() {
    return create();
  }

  /**
   * The instance is built when this nested class is first initialized, which the JVM does once,
   * thread-safely, on the first getInstance call.
   */
  private static final class InstanceHolder {
    private static final SecureSessionResponseTransformerProvider instance =
        new SecureSessionResponseTransformerProvider();

    static SecureSessionResponseTransformerProvider getInstance() {
      return instance;
    }
  }
}
