/*
 * Yields the SecureSessionControlPointTransaction that SecureSessionGattModule.createControlPoint
 * makes from a SecureSessionCommand and a ControlPointErrorCode.
 */
package app.securesession;

import com.pririrex.minimed.ngpsdk.securesession.pump.api.sses.ControlPointErrorCode;

import ble.securesession.SecureSessionCommand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecureSessionFactory implements Factory<SecureSessionControlPointTransaction> {
  private final SecureSessionGattModule module;

  /**
   * Supplies the SecureSessionCommand that is given to createControlPoint as its first argument.
   */
  private final Provider<SecureSessionCommand> settings;

  /**
   * Supplies the ControlPointErrorCode that is given to createControlPoint as its second argument.
   */
  private final Provider<ControlPointErrorCode> sseSettings;

  public SecureSessionFactory(SecureSessionGattModule module,
      Provider<SecureSessionCommand> settings, Provider<ControlPointErrorCode> sseSettings) {
    this.module = module;
    this.settings = settings;
    this.sseSettings = sseSettings;
  }

  @Override
  public SecureSessionControlPointTransaction get() {
    // settings is resolved before sseSettings, and the module itself is reused across calls.
    return provide(module, settings.get(), sseSettings.get());
  }

  public static SecureSessionFactory create(SecureSessionGattModule module,
      Provider<SecureSessionCommand> settings, Provider<ControlPointErrorCode> sseSettings) {
    return new SecureSessionFactory(module, settings, sseSettings);
  }

  public static SecureSessionControlPointTransaction provide(SecureSessionGattModule module,
      SecureSessionCommand settings, ControlPointErrorCode sseSettings) {
    // checkNotNullFromProvides turns a null from createControlPoint into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createControlPoint(settings, sseSettings));
  }
}
