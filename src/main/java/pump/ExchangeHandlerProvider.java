/*
 * A Dagger factory for PumpDataManager. It stores seven providers, and on each get() it resolves
 * every one of them and passes the values to createInstance, which calls the PumpDataManager
 * constructor. The argument order in create, the constructor, createInstance and get() must stay
 * aligned with that constructor, since several parameters could be swapped without an obvious
 * mismatch in the code. Nothing is cached, so each get() builds a new manager from whatever the
 * providers return at that time.
 */
package pump;

import app.pairing.session.PairingSession;
import app.pump.status.MainDataExchangeWorkflow;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator;

import dagger.internal.Factory;
import javax.inject.Provider;
import config.ConfigHolder;

public final class ExchangeHandlerProvider implements
        Factory<PumpDataManager> {
  private final Provider<MainDataExchangeWorkflow> sessionProvider;

  private final Provider<CommunicationWakeLock> wakeLockProvider;

  private final Provider<PairingSession> pairingSessionProvider;

  private final Provider<PumpTherapyDataApi> therapyDataApiProvider;

  private final Provider<HatServiceOperator> operatorProvider;

  private final Provider<ConfigHolder> configHolderProvider;

  /**
   * Supplies the ConnectionRecoveryManager that is passed as the last argument to PumpDataManager.
   */
  private final Provider<ConnectionRecoveryManager> timeFormatterProvider;

  public ExchangeHandlerProvider(Provider<MainDataExchangeWorkflow> sessionProvider,
      Provider<CommunicationWakeLock> wakeLockProvider,
      Provider<PairingSession> pairingSessionProvider,
      Provider<PumpTherapyDataApi> therapyDataApiProvider,
      Provider<HatServiceOperator> operatorProvider,
      Provider<ConfigHolder> configHolderProvider,
      Provider<ConnectionRecoveryManager> timeFormatterProvider) {
    this.sessionProvider = sessionProvider;
    this.wakeLockProvider = wakeLockProvider;
    this.pairingSessionProvider = pairingSessionProvider;
    this.therapyDataApiProvider = therapyDataApiProvider;
    this.operatorProvider = operatorProvider;
    this.configHolderProvider = configHolderProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  public static ExchangeHandlerProvider create(
      Provider<MainDataExchangeWorkflow> sessionProvider,
      Provider<CommunicationWakeLock> wakeLockProvider,
      Provider<PairingSession> pairingSessionProvider,
      Provider<PumpTherapyDataApi> therapyDataApiProvider,
      Provider<HatServiceOperator> operatorProvider, Provider<ConfigHolder> configHolderProvider,
      Provider<ConnectionRecoveryManager> timeFormatterProvider) {
    return new ExchangeHandlerProvider(sessionProvider, wakeLockProvider, pairingSessionProvider, therapyDataApiProvider, operatorProvider, configHolderProvider, timeFormatterProvider);
  }

  /**
   * Lets callers build a PumpDataManager from already resolved dependencies without going through
   * providers.
   */
  public static PumpDataManager createInstance(MainDataExchangeWorkflow session, CommunicationWakeLock wakeLock, PairingSession pairingSession, PumpTherapyDataApi therapyDataApi, HatServiceOperator operator, ConfigHolder configHolder, ConnectionRecoveryManager timeFormatter) {
    return new PumpDataManager(session, wakeLock, pairingSession, therapyDataApi, operator, configHolder, timeFormatter);
  }

  @java.lang.Override
  public PumpDataManager get() {
    // Every provider is resolved on each call, in the same order as the PumpDataManager
    // constructor parameters.
    return createInstance(sessionProvider.get(), wakeLockProvider.get(), pairingSessionProvider.get(), therapyDataApiProvider.get(), operatorProvider.get(), configHolderProvider.get(), timeFormatterProvider.get());
  }
}
