/*
 * Maps the pump exchange implementations onto their interfaces and chooses the implementations for
 * therapy data and the history-and-trace operator. The five bind methods return their argument
 * unchanged, so they only widen the static type. The two instance methods each receive a real and
 * a simulated implementation wrapped in dagger.Lazy, and they resolve only the real one, so they
 * never build the simulated object. The scheduler method wraps a fresh single-thread executor for
 * ordered background work.
 */
package app.di4;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.PumpTherapyDataApiImpl;
import com.pririrex.minimed.data.pump.ble.exchange.battery.BatteryServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.battery.BatteryServiceApiImpl;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.ContinuousGlucoseMonitoringServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.ContinuousGlucoseMonitoringServiceApiImpl;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorImpl;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperatorSimulation;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloader;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloaderImpl;
import com.pririrex.minimed.data.pump.ble.exchange.ids.InsulinDeliveryServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.ids.InsulinDeliveryServiceApiImpl;
import com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApiImpl;
import com.pririrex.minimed.data.pump.simulation.SimulatedPumpTherapyDataApi;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

public class PumpServiceBindingsModule {
  static InsulinDeliveryServiceApi bindInsulinDeliveryServiceApi(InsulinDeliveryServiceApiImpl impl) {
    return impl;
  }

  static BatteryServiceApi bindBatteryServiceApi(BatteryServiceApiImpl impl) {
    return impl;
  }

  static CurrentTimeServiceApi bindCurrentTimeServiceApi(CurrentTimeServiceApiImpl impl) {
    return impl;
  }

  static HistoryAndTraceDownloader bindHistoryAndTraceDownloader(HistoryAndTraceDownloaderImpl impl) {
    return impl;
  }

  static ContinuousGlucoseMonitoringServiceApi bindCgmServiceApi(ContinuousGlucoseMonitoringServiceApiImpl impl) {
    return impl;
  }

  /**
   * Returns a scheduler that runs its work in order on a single background thread.
   */
  static Scheduler provideExecutorScheduler() {
    // Each call makes a new executor and thread, so tasks run in order only when they share the
    // scheduler from one call.
    return Schedulers.from(Executors.newSingleThreadExecutor());
  }

  // The simulated implementation is never selected here.
  PumpTherapyDataApi providePumpTherapyDataApi(dagger.Lazy<PumpTherapyDataApiImpl> impl,
      dagger.Lazy<SimulatedPumpTherapyDataApi> simulation) {
    // Lazy.get() builds the real implementation on its first call, which happens during this
    // method; the other Lazy is left unresolved.
    return impl.get();
  }

  HatServiceOperator provideHatServiceOperator(dagger.Lazy<HatServiceOperatorImpl> impl,
      dagger.Lazy<HatServiceOperatorSimulation> simulation) {
    // Same pattern as the therapy data API: only the HatServiceOperatorImpl Lazy is resolved.
    return impl.get();
  }
}
