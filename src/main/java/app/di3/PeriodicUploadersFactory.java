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

/**
 * Builds the list of periodic packagers. Field names do not match what the fields hold; go by each
 * field's packager type.
 */
public final class PeriodicUploadersFactory implements ej.d_2<List<Packager<BleNgpPeriodic>>> {
  private final ik.a_2<PumpInfoPackager> uploadProvider;

  private final ik.a_2<PumpStatePackager> syncProvider;

  private final ik.a_2<HistoryEventsPackager> logProvider;

  private final ik.a_2<SystemStatePackager> alarmProvider;

  private final ik.a_2<PhoneStatePackager> eventProvider;

  private final ik.a_2<AnnunciationHistoryPackager> pumpProvider;

  private final ik.a_2<TimeInRangePackager> historyProvider;

  public PeriodicUploadersFactory(ik.a_2<PumpInfoPackager> uploadProvider,
      ik.a_2<PumpStatePackager> syncProvider, ik.a_2<HistoryEventsPackager> logProvider,
      ik.a_2<SystemStatePackager> alarmProvider, ik.a_2<PhoneStatePackager> eventProvider,
      ik.a_2<AnnunciationHistoryPackager> pumpProvider,
      ik.a_2<TimeInRangePackager> historyProvider) {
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
    // All seven packagers are fetched from their providers on every call.
    return providePeriodicUploaders(uploadProvider.get(), syncProvider.get(), logProvider.get(), alarmProvider.get(), eventProvider.get(), pumpProvider.get(), historyProvider.get());
  }

  public static PeriodicUploadersFactory create(ik.a_2<PumpInfoPackager> uploadProvider,
      ik.a_2<PumpStatePackager> syncProvider, ik.a_2<HistoryEventsPackager> logProvider,
      ik.a_2<SystemStatePackager> alarmProvider, ik.a_2<PhoneStatePackager> eventProvider,
      ik.a_2<AnnunciationHistoryPackager> pumpProvider,
      ik.a_2<TimeInRangePackager> historyProvider) {
    return new PeriodicUploadersFactory(uploadProvider, syncProvider, logProvider, alarmProvider, eventProvider, pumpProvider, historyProvider);
  }

  public static List<Packager<BleNgpPeriodic>> providePeriodicUploaders(
      PumpInfoPackager uploadProvider, PumpStatePackager syncProvider,
      HistoryEventsPackager logProvider, SystemStatePackager alarmProvider,
      PhoneStatePackager eventProvider, AnnunciationHistoryPackager pumpProvider,
      TimeInRangePackager historyProvider) {
    // Arguments go in this fixed order: pump info, pump state, history events, system state, phone
    // state, annunciation history, time in range. Each type is distinct, so a swap fails to
    // compile.
    return ej.g_2.f(BackendModule.createPeriodicList(uploadProvider, syncProvider, logProvider, alarmProvider, eventProvider, pumpProvider, historyProvider));
  }
}
