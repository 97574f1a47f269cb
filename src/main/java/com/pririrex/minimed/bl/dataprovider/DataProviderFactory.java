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

import ej.d_2;
import ik.a_2;

/**
 * Builds a new HistoryDataProviderImpl on every get(). Four dependencies go through the
 * constructor and twenty more are assigned afterwards through DataProviderMembersInjector. Field
 * and parameter names do not follow the types they hold, so pair them by type. For example,
 * deviceProvider supplies the SgMeasurementMapper that injectDevice stores as
 * glucoseRecordTransformer.
 */
public final class DataProviderFactory implements d_2<HistoryDataProviderImpl> {
  /**
   * Only the first four providers feed the constructor. All the rest are set on the finished
   * instance.
   */
  private final a_2<HistoryRefTimeTransformer> pumpProvider;

  private final a_2<HistoryDataRepository> dataSourceProvider;

  private final a_2<TypedRepository> repositoryProvider;

  private final a_2<PumpTimeSource> settingsProvider;

  private final a_2<SgMeasurementMapper> deviceProvider;

  private final a_2<HistoryEventTransformer> clockProvider;

  private final a_2<ReferenceTimeRecordMapper> sessionProvider;

  private final a_2<TimeChangeMapper> alarmProvider;

  private final a_2<MicroBolusRecordMapper> batteryProvider;

  private final a_2<BasalRateMapper> bolusProvider;

  private final a_2<BasalRateTransformer> basalProvider;

  private final a_2<TherapyContextMapper> historyProvider;

  private final a_2<BolusEventMapper> statusProvider;

  private final a_2<GlucoseLimitTransformer> timeProvider;

  private final a_2<LowGlucoseSuspendMapper> profileProvider;

  private final a_2<AutoModeStateMapper> therapyProvider;

  private final a_2<TempBasalRateStartedMapper> sensorProvider;

  private final a_2<TempBasalRateEndedMapper> reservoirProvider;

  private final a_2<InsulinSuspendedRecordTransformer> unitProvider;

  private final a_2<AnnunciationClearedMapper> cgmProvider;

  private final a_2<AnnunciationStatusMapper> remoteProvider;

  private final a_2<CgmAnalyticsMapper> pairingProvider;

  private final a_2<MaxAutoBasalRateTransformer> notificationProvider;

  private final a_2<MaxBolusAmountTransformer> eventProvider;

  /**
   * Only stores the providers. Nothing is resolved until get(), and no argument is checked for
   * null here.
   */
  public DataProviderFactory(a_2<HistoryRefTimeTransformer> pumpProvider,
      a_2<HistoryDataRepository> dataSourceProvider,
      a_2<TypedRepository> repositoryProvider, a_2<PumpTimeSource> settingsProvider,
      a_2<SgMeasurementMapper> deviceProvider,
      a_2<HistoryEventTransformer> clockProvider,
      a_2<ReferenceTimeRecordMapper> sessionProvider,
      a_2<TimeChangeMapper> alarmProvider,
      a_2<MicroBolusRecordMapper> batteryProvider, a_2<BasalRateMapper> bolusProvider,
      a_2<BasalRateTransformer> basalProvider,
      a_2<TherapyContextMapper> historyProvider,
      a_2<BolusEventMapper> statusProvider,
      a_2<GlucoseLimitTransformer> timeProvider,
      a_2<LowGlucoseSuspendMapper> profileProvider,
      a_2<AutoModeStateMapper> therapyProvider,
      a_2<TempBasalRateStartedMapper> sensorProvider,
      a_2<TempBasalRateEndedMapper> reservoirProvider,
      a_2<InsulinSuspendedRecordTransformer> unitProvider,
      a_2<AnnunciationClearedMapper> cgmProvider,
      a_2<AnnunciationStatusMapper> remoteProvider,
      a_2<CgmAnalyticsMapper> pairingProvider,
      a_2<MaxAutoBasalRateTransformer> notificationProvider,
      a_2<MaxBolusAmountTransformer> eventProvider) {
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
   * Static equivalent of the constructor. It takes the same twenty-four arguments in the same
   * order, and that order must keep matching the constructor's.
   */
  public static DataProviderFactory create(a_2<HistoryRefTimeTransformer> pumpProvider,
      a_2<HistoryDataRepository> dataSourceProvider,
      a_2<TypedRepository> repositoryProvider, a_2<PumpTimeSource> settingsProvider,
      a_2<SgMeasurementMapper> deviceProvider,
      a_2<HistoryEventTransformer> clockProvider,
      a_2<ReferenceTimeRecordMapper> sessionProvider,
      a_2<TimeChangeMapper> alarmProvider,
      a_2<MicroBolusRecordMapper> batteryProvider, a_2<BasalRateMapper> bolusProvider,
      a_2<BasalRateTransformer> basalProvider,
      a_2<TherapyContextMapper> historyProvider,
      a_2<BolusEventMapper> statusProvider,
      a_2<GlucoseLimitTransformer> timeProvider,
      a_2<LowGlucoseSuspendMapper> profileProvider,
      a_2<AutoModeStateMapper> therapyProvider,
      a_2<TempBasalRateStartedMapper> sensorProvider,
      a_2<TempBasalRateEndedMapper> reservoirProvider,
      a_2<InsulinSuspendedRecordTransformer> unitProvider,
      a_2<AnnunciationClearedMapper> cgmProvider,
      a_2<AnnunciationStatusMapper> remoteProvider,
      a_2<CgmAnalyticsMapper> pairingProvider,
      a_2<MaxAutoBasalRateTransformer> notificationProvider,
      a_2<MaxBolusAmountTransformer> eventProvider) {
    return new DataProviderFactory(pumpProvider, dataSourceProvider, repositoryProvider, settingsProvider, deviceProvider, clockProvider, sessionProvider, alarmProvider, batteryProvider, bolusProvider, basalProvider, historyProvider, statusProvider, timeProvider, profileProvider, therapyProvider, sensorProvider, reservoirProvider, unitProvider, cgmProvider, remoteProvider, pairingProvider, notificationProvider, eventProvider);
  }

  /**
   * Goes through the constructor only. The result has none of the twenty mapper fields set, and
   * observeAll has not run on it. Use get() when a fully prepared instance is needed.
   */
  public static HistoryDataProviderImpl newInstance(
      HistoryRefTimeTransformer historyDataTransformer, HistoryDataRepository historyRepository,
      TypedRepository repository, PumpTimeSource pumpTimeProvider) {
    return new HistoryDataProviderImpl(historyDataTransformer, historyRepository, repository, pumpTimeProvider);
  }

  @Override
  public HistoryDataProviderImpl get() {
    // Asks each of the twenty-four providers exactly once per call. Whether the dependencies are
    // shared between instances depends on what those providers return.
    HistoryDataProviderImpl instance = newInstance(pumpProvider.get(), dataSourceProvider.get(), repositoryProvider.get(), settingsProvider.get());
    // Field injection starts only after the constructor returns, so nothing the constructor runs
    // can rely on these fields yet.
    DataProviderMembersInjector.injectDevice(instance, deviceProvider.get());
    DataProviderMembersInjector.injectClock(instance, clockProvider.get());
    DataProviderMembersInjector.injectSession(instance, sessionProvider.get());
    DataProviderMembersInjector.injectAlarm(instance, alarmProvider.get());
    DataProviderMembersInjector.injectBattery(instance, batteryProvider.get());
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
    // Must stay after every inject call so that observeAll runs on an instance with all twenty
    // fields assigned. Moving it earlier would let it run while later fields are still unset.
    DataProviderMembersInjector.finishInjection(instance);
    return instance;
  }
}
