/*
 * Dagger factory that builds a ControlPointErrorCode from an Integer taken from an injected
 * provider.
 */
package com.pririrex.minimed.ngpsdk.securesession.pump.api.sses;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegerSupplierProvider implements Factory<ControlPointErrorCode> {
  private final Provider<Integer> supplier;

  public IntegerSupplierProvider(Provider<Integer> supplier) {
    this.supplier = supplier;
  }

  public static IntegerSupplierProvider of(Provider<Integer> supplier) {
    return new IntegerSupplierProvider(supplier);
  }

  /**
   * Static path for callers that already hold the Integer, so the provider is not consulted.
   */
  public static ControlPointErrorCode create(Integer supplier) {
    return new ControlPointErrorCode(supplier);
  }

  @Override
  public ControlPointErrorCode get() {
    // The provider is queried on every call, so each get builds a new instance from the value it
    // returns at that moment.
    return create(supplier.get());
  }
}
