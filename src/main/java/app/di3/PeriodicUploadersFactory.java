/*
 * Assembles the list of periodic packagers for BleNgpPeriodic payloads. get() resolves seven
 * providers, one per packager type, and hands the objects by position to
 * BackendModule.createPeriodicList, which builds the list. When tracing, go by the declared types
 * rather than the names: uploadProvider yields PumpInfoPackager, syncProvider PumpStatePackager,
 * logProvider HistoryEventsPackager, alarmProvider SystemStatePackager, eventProvider
 * PhoneStatePackager, pumpProvider AnnunciationHistoryPackager and historyProvider
 * TimeInRangePackager.
 */
package app.di3;

import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;

import java.util.List;

import app.packager.AnnunciationHistoryPackager;
import app.packager.HistoryEventsPackager;
import app.packager.Packager;
import app.packager.PhoneStatePackager;
import app.packager.PumpInfoPackager;
import app.packager.PumpStatePackager;
import app.packager.SystemStatePackager;
import app.packager.TimeInRangePackager;

public final class PeriodicUploadersFactory implements dagger.internal.Factory<List<Packager<BleNgpPeriodic>>> {
  private final javax.inject.Provider<PumpInfoPackager> uploadProvider;

  private final javax.inject.Provider<PumpStatePackager> syncProvider;

  private final javax.inject.Provider<HistoryEventsPackager> logProvider;

  private final javax.inject.Provider<SystemStatePackager> alarmProvider;

  private final javax.inject.Provider<PhoneStatePackager> eventProvider;

  private final javax.inject.Provider<AnnunciationHistoryPackager> pumpProvider;

  private final javax.inject.Provider<TimeInRangePackager> historyProvider;

  public PeriodicUploadersFactory(javax.inject.Provider<PumpInfoPackager> uploadProvider,
      javax.inject.Provider<PumpStatePackager> syncProvider, javax.inject.Provider<HistoryEventsPackager> logProvider,
      javax.inject.Provider<SystemStatePackager> alarmProvider, javax.inject.Provider<PhoneStatePackager> eventProvider,
      javax.inject.Provider<AnnunciationHistoryPackager> pumpProvider,
      javax.inject.Provider<TimeInRangePackager> historyProvider) {
    this.uploadProvider = uploadProvider;
    this.syncProvider = syncProvider;
    this.logProvider = logProvider;
    this.alarmProvider = alarmProvider;
    this.eventProvider = eventProvider;
    this.pumpProvider = pumpProvider;
    this.historyProvider = historyProvider;
  }

  @Override
  public List<Packager<BleNgpPeriodic>> get() {
    // All seven providers are resolved on each call, left to right, before createPeriodicList
    // runs. If one of them throws, the later providers are not resolved and no list is returned.
    return providePeriodicUploaders(uploadProvider.get(), syncProvider.get(), logProvider.get(), alarmProvider.get(), eventProvider.get(), pumpProvider.get(), historyProvider.get());
  }

  public static PeriodicUploadersFactory create(javax.inject.Provider<PumpInfoPackager> uploadProvider,
      javax.inject.Provider<PumpStatePackager> syncProvider, javax.inject.Provider<HistoryEventsPackager> logProvider,
      javax.inject.Provider<SystemStatePackager> alarmProvider, javax.inject.Provider<PhoneStatePackager> eventProvider,
      javax.inject.Provider<AnnunciationHistoryPackager> pumpProvider,
      javax.inject.Provider<TimeInRangePackager> historyProvider) {
    return new PeriodicUploadersFactory(uploadProvider, syncProvider, logProvider, alarmProvider, eventProvider, pumpProvider, historyProvider);
  }

  public static List<Packager<BleNgpPeriodic>> providePeriodicUploaders(
      PumpInfoPackager uploadProvider, PumpStatePackager syncProvider,
      HistoryEventsPackager logProvider, SystemStatePackager alarmProvider,
      PhoneStatePackager eventProvider, AnnunciationHistoryPackager pumpProvider,
      TimeInRangePackager historyProvider) {
    // checkNotNullFromProvides only rejects a null list reference; it does not inspect the
    // packagers inside the list.
    return dagger.internal.Preconditions.checkNotNullFromProvides(BackendModule.createPeriodicList(uploadProvider, syncProvider, logProvider, alarmProvider, eventProvider, pumpProvider, historyProvider));
  }
}
