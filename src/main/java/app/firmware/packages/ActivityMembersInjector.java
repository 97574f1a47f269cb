/*
 * Dagger members injector that fills nine fields of an NgpSdkTestActivity from nine providers. The
 * constructor only stores the providers. Nothing is fetched until injectMembers runs. That method
 * calls get() on each provider once per call and hands the result to the matching static setter.
 * The setters are public and static, so a single field can also be set directly with a ready
 * value. Injection must complete before the activity reads those fields, since until then they
 * keep whatever value they held.
 */
package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;

import app.firmware.discard.CheckEligibilityProcedure;
import app.firmware.discard.ConfirmUpdateProcedure;
import app.firmware.discard.DiscardPackageProcedure;
import app.firmware.discard.ObtainCommandProcedure;
import app.firmware.discard.TransferPackageProcedure;
import app.device.DeviceIdSource;
import config.ConfigHolder;
import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public final class ActivityMembersInjector
    implements MembersInjector<NgpSdkTestActivity> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final javax.inject.Provider<CheckEligibilityProcedure> checkEligibilityProcedureProvider;

  private final javax.inject.Provider<TransferPackageProcedure> transferPackageProcedureProvider;

  private final javax.inject.Provider<DeviceIdSource> deviceIdSourceProvider;

  private final javax.inject.Provider<DiscardPackageProcedure> discardPackageProcedureProvider;

  private final javax.inject.Provider<ObtainCommandProcedure> obtainCommandProcedureProvider;

  /**
   * Yields a ConfigHolder, which injectPumpConnection stores in the activity field pumpConnection.
   */
  private final javax.inject.Provider<ConfigHolder> pumpConnectionProvider;

  /**
   * Yields the SecureSessionsManager that injectSecureSession stores in the field
   * secureSessionApi.
   */
  private final javax.inject.Provider<SecureSessionsManager> secureSessionProvider;

  private final javax.inject.Provider<ConfirmUpdateProcedure> confirmUpdateProcedureProvider;

  /**
   * Stores each provider as given without calling it, so building this injector constructs no
   * dependencies; a null provider only shows up later, as a NullPointerException inside
   * injectMembers.
   */
  public ActivityMembersInjector(javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<CheckEligibilityProcedure> checkEligibilityProcedureProvider,
      javax.inject.Provider<TransferPackageProcedure> transferPackageProcedureProvider,
      javax.inject.Provider<DeviceIdSource> deviceIdSourceProvider,
      javax.inject.Provider<DiscardPackageProcedure> discardPackageProcedureProvider,
      javax.inject.Provider<ObtainCommandProcedure> obtainCommandProcedureProvider,
      javax.inject.Provider<ConfigHolder> pumpConnectionProvider,
      javax.inject.Provider<SecureSessionsManager> secureSessionProvider,
      javax.inject.Provider<ConfirmUpdateProcedure> confirmUpdateProcedureProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.checkEligibilityProcedureProvider = checkEligibilityProcedureProvider;
    this.transferPackageProcedureProvider = transferPackageProcedureProvider;
    this.deviceIdSourceProvider = deviceIdSourceProvider;
    this.discardPackageProcedureProvider = discardPackageProcedureProvider;
    this.obtainCommandProcedureProvider = obtainCommandProcedureProvider;
    this.pumpConnectionProvider = pumpConnectionProvider;
    this.secureSessionProvider = secureSessionProvider;
    this.confirmUpdateProcedureProvider = confirmUpdateProcedureProvider;
  }

  /**
   * Every call fetches nine values again and overwrites every field, so injecting the same
   * activity twice replaces all of them; whether those values are new objects or shared ones
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(NgpSdkTestActivity instance) {
    // Each get() is evaluated before its setter runs, and providers are asked in the order listed;
    // if one throws, fields set by earlier lines stay set and later fields are left untouched.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectCheckEligibilityProcedure(instance, checkEligibilityProcedureProvider.get());
    injectTransferPackageProcedure(instance, transferPackageProcedureProvider.get());
    injectDeviceIdSource(instance, deviceIdSourceProvider.get());
    injectDiscardPackageProcedure(instance, discardPackageProcedureProvider.get());
    injectObtainCommandProcedure(instance, obtainCommandProcedureProvider.get());
    injectPumpConnection(instance, pumpConnectionProvider.get());
    injectSecureSession(instance, secureSessionProvider.get());
    injectConfirmUpdateProcedure(instance, confirmUpdateProcedureProvider.get());
  }

  /**
   * Each setter is named after the field it writes.
   */
  public static void injectAndroidInjector(NgpSdkTestActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // Plain assignment with no null check, so a null argument sets the field to null.
    instance.androidInjector = androidInjector;
  }

  public static void injectCheckEligibilityProcedure(NgpSdkTestActivity instance,
      CheckEligibilityProcedure checkEligibilityProcedure) {
    instance.checkEligibilityProcedure = checkEligibilityProcedure;
  }

  public static void injectTransferPackageProcedure(NgpSdkTestActivity instance, TransferPackageProcedure transferPackageProcedure) {
    instance.transferPackageProcedure = transferPackageProcedure;
  }

  public static void injectDeviceIdSource(NgpSdkTestActivity instance, DeviceIdSource deviceIdSource) {
    instance.deviceIdSource = deviceIdSource;
  }

  public static void injectDiscardPackageProcedure(NgpSdkTestActivity instance,
      DiscardPackageProcedure discardPackageProcedure) {
    instance.discardPackageProcedure = discardPackageProcedure;
  }

  public static void injectObtainCommandProcedure(NgpSdkTestActivity instance,
      ObtainCommandProcedure obtainCommandProcedure) {
    instance.obtainCommandProcedure = obtainCommandProcedure;
  }

  public static void injectPumpConnection(NgpSdkTestActivity instance, ConfigHolder pumpConnection) {
    instance.pumpConnection = pumpConnection;
  }

  public static void injectSecureSession(NgpSdkTestActivity instance,
      SecureSessionsManager secureSessionApi) {
    // Writes the field secureSessionApi, whose name differs from the setter's.
    instance.secureSessionApi = secureSessionApi;
  }

  public static void injectConfirmUpdateProcedure(NgpSdkTestActivity instance,
      ConfirmUpdateProcedure confirmUpdateProcedure) {
    instance.confirmUpdateProcedure = confirmUpdateProcedure;
  }
}
