/*
 * Factory for FirmwareUpdateResponseValidator. create always returns the single factory instance
 * kept by a nested holder class, while each get or newInstance call builds a fresh validator.
 */
package com.pririrex.minimed.ngpsdk.firmwareupdate.data.pump.api;

import dagger.internal.Factory;
public final class FirmwareUpdateResponseValidatorFactory implements Factory<FirmwareUpdateResponseValidator> {
  public static FirmwareUpdateResponseValidatorFactory create() {
    return FirmwareUpdateResponseValidatorFactory.Holder.getInstance();
  }

  public static FirmwareUpdateResponseValidator newInstance() {
    return new FirmwareUpdateResponseValidator();
  }

  @Override
  public FirmwareUpdateResponseValidator get() {
    return newInstance();
  }

  /**
   * The JVM initializes this class once, on the first call to create, so concurrent first calls
   * still share one factory without locking.
   */
  private static final class Holder {
    private static final FirmwareUpdateResponseValidatorFactory INSTANCE = new FirmwareUpdateResponseValidatorFactory();

    static FirmwareUpdateResponseValidatorFactory getInstance() {
      return Holder.INSTANCE;
    }
  }
}
