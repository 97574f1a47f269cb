/*
 * Supplies HistoryDataProviderImpl objects through Dagger's Factory contract, holding one Provider
 * for each dependency until get() is called. get() builds each object in three ordered stages.
 * First it resolves four providers and passes them to the constructor through newInstance. Then it
 * resolves the other twenty and assigns each to a field through DataProviderMembersInjector. Last
 * it calls finishInjection, which runs observeAll on the finished object. Every call to get()
 * builds a new HistoryDataProviderImpl and calls each provider's get() once.
 */
package com.pririrex.minimed.bl.dataprovider;

import app.history.HistoryDataRepository;

import app.history.map.AnnunciationClearedMapper;
import app.history.map.AnnunciationStatusMapper;
import app.history.map.AutoModeStateMapper;
import app.history.map.BasalRateMapper;
import app.history.map.BasalRateTransformer;
import app.history.map.BolusEventMapper;
import app.history.map.CgmAnalyticsMapper;
import app.history.map.GlucoseLimitTransformer;
import app.history.map.HistoryEventTransformer;
import app.history.map.HistoryRefTimeTransformer;
import app.history.map.InsulinSuspendedRecordTransformer;
import app.history.map.LowGlucoseSuspendMapper;
import app.history.map.MaxAutoBasalRateTransformer;
import app.history.map.MaxBolusAmountTransformer;
import app.history.map.MicroBolusRecordMapper;
import app.history.map.ReferenceTimeRecordMapper;
import app.history.map.SgMeasurementMapper;
import app.history.map.TempBasalRateEndedMapper;
import app.history.map.TempBasalRateStartedMapper;
import app.history.map.TherapyContextMapper;
import app.history.map.TimeChangeMapper;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataProviderFactory implements Factory<HistoryDataProviderImpl> {
  /**
   * The field names do not match the types they supply: pumpProvider supplies the
   * HistoryRefTimeTransformer. To trace a dependency, match it by its generic type and by its
   * position in the constructor and in get(), not by its name.
   */
  private final Provider<HistoryRefTimeTransformer> pumpProvider;

  private final Provider<HistoryDataRepository> dataSourceProvider;

  private final Provider<TypedRepository> repositoryProvider;

  /**
   * settingsProvider supplies the PumpTimeSource, which is the fourth and last constructor
   * argument. This field and the three above it are the only providers whose values go to the
   * constructor.
   */
  private final Provider<PumpTimeSource> settingsProvider;

  /**
   * This field and every provider declared below it, twenty in all from deviceProvider to
   * eventProvider, feed field injections in get() rather than the constructor.
   */
  private final Provider<SgMeasurementMapper> deviceProvider;

  private final Provider<HistoryEventTransformer> clockProvider;

  private final Provider<ReferenceTimeRecordMapper> sessionProvider;

  private final Provider<TimeChangeMapper> alarmProvider;

  private final Provider<MicroBolusRecordMapper> batteryProvider;

  private final Provider<BasalRateMapper> bolusProvider;

  private final Provider<BasalRateTransformer> basalProvider;

  private final Provider<TherapyContextMapper> historyProvider;

  private final Provider<BolusEventMapper> statusProvider;

  private final Provider<GlucoseLimitTransformer> timeProvider;

  private final Provider<LowGlucoseSuspendMapper> profileProvider;

  private final Provider<AutoModeStateMapper> therapyProvider;

  private final Provider<TempBasalRateStartedMapper> sensorProvider;

  private final Provider<TempBasalRateEndedMapper> reservoirProvider;

  private final Provider<InsulinSuspendedRecordTransformer> unitProvider;

  private final Provider<AnnunciationClearedMapper> cgmProvider;

  private final Provider<AnnunciationStatusMapper> remoteProvider;

  private final Provider<CgmAnalyticsMapper> pairingProvider;

  private final Provider<MaxAutoBasalRateTransformer> notificationProvider;

  private final Provider<MaxBolusAmountTransformer> eventProvider;

  /**
   * Only stores the providers and resolves none of them, so no dependency is created until get()
   * runs. Each Provider has a distinct type argument, so passing arguments in the wrong order
   * fails to compile instead of wiring the wrong object.
   */
  public DataProviderFactory(Provider<HistoryRefTimeTransformer> pumpProvider,
      Provider<HistoryDataRepository> dataSourceProvider,
      Provider<TypedRepository> repositoryProvider, Provider<PumpTimeSource> settingsProvider,
      Provider<SgMeasurementMapper> deviceProvider,
      Provider<HistoryEventTransformer> clockProvider,
      Provider<ReferenceTimeRecordMapper> sessionProvider,
      Provider<TimeChangeMapper> alarmProvider,
      Provider<MicroBolusRecordMapper> batteryProvider, Provider<BasalRateMapper> bolusProvider,
      Provider<BasalRateTransformer> basalProvider,
      Provider<TherapyContextMapper> historyProvider,
      Provider<BolusEventMapper> statusProvider,
      Provider<GlucoseLimitTransformer> timeProvider,
      Provider<LowGlucoseSuspendMapper> profileProvider,
      Provider<AutoModeStateMapper> therapyProvider,
      Provider<TempBasalRateStartedMapper> sensorProvider,
      Provider<TempBasalRateEndedMapper> reservoirProvider,
      Provider<InsulinSuspendedRecordTransformer> unitProvider,
      Provider<AnnunciationClearedMapper> cgmProvider,
      Provider<AnnunciationStatusMapper> remoteProvider,
      Provider<CgmAnalyticsMapper> pairingProvider,
      Provider<MaxAutoBasalRateTransformer> notificationProvider,
      Provider<MaxBolusAmountTransformer> eventProvider) {
    this.pumpProvider = pumpProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.deviceProvider = deviceProvider;
    this.clockProvider = clockProvider;
    this.sessionProvider = sessionProvider;
    this.alarmProvider = alarmProvider;
    this.batteryProvider = batteryProvider;
    this.bolusProvider = bolusProvider;
    this.basalProvider = basalProvider;
    this.historyProvider = historyProvider;
    this.statusProvider = statusProvider;
    this.timeProvider = timeProvider;
    this.profileProvider = profileProvider;
    this.therapyProvider = therapyProvider;
    this.sensorProvider = sensorProvider;
    this.reservoirProvider = reservoirProvider;
    this.unitProvider = unitProvider;
    this.cgmProvider = cgmProvider;
    this.remoteProvider = remoteProvider;
    this.pairingProvider = pairingProvider;
    this.notificationProvider = notificationProvider;
    this.eventProvider = eventProvider;
  }

  /**
   * Forwards to the constructor with the same argument order. It adds no checks and no caching, so
   * each call returns a separate factory.
   */
  public static DataProviderFactory create(Provider<HistoryRefTimeTransformer> pumpProvider,
      Provider<HistoryDataRepository> dataSourceProvider,
      Provider<TypedRepository> repositoryProvider, Provider<PumpTimeSource> settingsProvider,
      Provider<SgMeasurementMapper> deviceProvider,
      Provider<HistoryEventTransformer> clockProvider,
      Provider<ReferenceTimeRecordMapper> sessionProvider,
      Provider<TimeChangeMapper> alarmProvider,
      Provider<MicroBolusRecordMapper> batteryProvider, Provider<BasalRateMapper> bolusProvider,
      Provider<BasalRateTransformer> basalProvider,
      Provider<TherapyContextMapper> historyProvider,
      Provider<BolusEventMapper> statusProvider,
      Provider<GlucoseLimitTransformer> timeProvider,
      Provider<LowGlucoseSuspendMapper> profileProvider,
      Provider<AutoModeStateMapper> therapyProvider,
      Provider<TempBasalRateStartedMapper> sensorProvider,
      Provider<TempBasalRateEndedMapper> reservoirProvider,
      Provider<InsulinSuspendedRecordTransformer> unitProvider,
      Provider<AnnunciationClearedMapper> cgmProvider,
      Provider<AnnunciationStatusMapper> remoteProvider,
      Provider<CgmAnalyticsMapper> pairingProvider,
      Provider<MaxAutoBasalRateTransformer> notificationProvider,
      Provider<MaxBolusAmountTransformer> eventProvider) {
    return new DataProviderFactory(pumpProvider, dataSourceProvider, repositoryProvider, settingsProvider, deviceProvider, clockProvider, sessionProvider, alarmProvider, batteryProvider, bolusProvider, basalProvider, historyProvider, statusProvider, timeProvider, profileProvider, therapyProvider, sensorProvider, reservoirProvider, unitProvider, cgmProvider, remoteProvider, pairingProvider, notificationProvider, eventProvider);
  }

  /**
   * Runs only the constructor stage. It does not run the field injections or finishInjection, so a
   * caller that uses it directly must do those steps itself, in the same order get() does.
   */
  public static HistoryDataProviderImpl newInstance(
      HistoryRefTimeTransformer historyDataTransformer, HistoryDataRepository historyRepository,
      TypedRepository repository, PumpTimeSource pumpTimeProvider) {
    return new HistoryDataProviderImpl(historyDataTransformer, historyRepository, repository, pumpTimeProvider);
  }

  @Override
  public HistoryDataProviderImpl get() {
    // The four constructor dependencies are resolved here, before any field injection, because the
    // object must exist before its fields can be assigned.
    HistoryDataProviderImpl instance = newInstance(pumpProvider.get(), dataSourceProvider.get(), repositoryProvider.get(), settingsProvider.get());
    // Each inject call below assigns one field of the new object. A method's name does not tell
    // which field it sets: injectDevice stores the SgMeasurementMapper in
    // glucoseRecordTransformer. A null returned by a provider is stored as it is.
    DataProviderMembersInjector.injectDevice(instance, deviceProvider.get());
    DataProviderMembersInjector.injectClock(instance, clockProvider.get());
    DataProviderMembersInjector.injectSession(instance, sessionProvider.get());
    DataProviderMembersInjector.injectAlarm(instance, alarmProvider.get());
    DataProviderMembersInjector.injectBattery(instance, batteryProvider.get());
    // injectBolus stores a BasalRateMapper and injectBasal stores a BasalRateTransformer in
    // separate fields. The two are easy to confuse when adding or reordering calls.
    DataProviderMembersInjector.injectBolus(instance, bolusProvider.get());
    DataProviderMembersInjector.injectBasal(instance, basalProvider.get());
    DataProviderMembersInjector.injectHistory(instance, historyProvider.get());
    DataProviderMembersInjector.injectStatus(instance, statusProvider.get());
    DataProviderMembersInjector.injectTime(instance, timeProvider.get());
    DataProviderMembersInjector.injectProfile(instance, profileProvider.get());
    DataProviderMembersInjector.injectTherapy(instance, therapyProvider.get());
    DataProviderMembersInjector.injectSensor(instance, sensorProvider.get());
    DataProviderMembersInjector.injectReservoir(instance, reservoirProvider.get());
    DataProviderMembersInjector.injectUnit(instance, unitProvider.get());
    DataProviderMembersInjector.injectCgm(instance, cgmProvider.get());
    DataProviderMembersInjector.injectRemote(instance, remoteProvider.get());
    DataProviderMembersInjector.injectPairing(instance, pairingProvider.get());
    DataProviderMembersInjector.injectNotification(instance, notificationProvider.get());
    DataProviderMembersInjector.injectEvent(instance, eventProvider.get());
    // finishInjection must stay after all twenty assignments, because it calls observeAll on the
    // object. Moving it earlier would run observeAll while some of the fields below it are still
    // unassigned.
    DataProviderMembersInjector.finishInjection(instance);
    return instance;
  }
}
