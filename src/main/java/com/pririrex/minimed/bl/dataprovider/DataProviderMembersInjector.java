/*
 * Assigns the field dependencies of HistoryDataProviderImpl from outside the class, one static
 * method per field. Each method writes the field directly, so the fields must stay visible to this
 * package. The factory calls all twenty assignment methods on a new object and then
 * finishInjection, which starts observeAll. The method names follow the factory's provider names
 * rather than the fields they set, so go by the parameter type.
 */
package com.pririrex.minimed.bl.dataprovider;

import dagger.MembersInjector;

import app.history.map.AnnunciationClearedMapper;
import app.history.map.AnnunciationStatusMapper;
import app.history.map.AutoModeStateMapper;
import app.history.map.BasalRateMapper;
import app.history.map.BasalRateTransformer;
import app.history.map.BolusEventMapper;
import app.history.map.CgmAnalyticsMapper;
import app.history.map.GlucoseLimitTransformer;
import app.history.map.HistoryEventTransformer;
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

/**
 * The class keeps no state of its own. Every method acts only on the instance it is passed, and
 * repeating a call simply overwrites the field with the latest value.
 */
public final class DataProviderMembersInjector {
  /**
   * Stores the SgMeasurementMapper in glucoseRecordTransformer. There is no null check, so a null
   * argument replaces any earlier value.
   */
  public static void injectDevice(HistoryDataProviderImpl instance,
      SgMeasurementMapper glucoseRecordTransformer) {
    instance.glucoseRecordTransformer = glucoseRecordTransformer;
  }

  public static void injectClock(HistoryDataProviderImpl instance,
      HistoryEventTransformer eventTransformer) {
    instance.eventTransformer = eventTransformer;
  }

  public static void injectSession(HistoryDataProviderImpl instance,
      ReferenceTimeRecordMapper referenceTimeTransformer) {
    instance.referenceTimeTransformer = referenceTimeTransformer;
  }

  public static void injectAlarm(HistoryDataProviderImpl instance,
      TimeChangeMapper timeChangeTransformer) {
    instance.timeChangeTransformer = timeChangeTransformer;
  }

  public static void injectBattery(HistoryDataProviderImpl instance,
      MicroBolusRecordMapper microBolusTransformer) {
    instance.microBolusTransformer = microBolusTransformer;
  }

  /**
   * Despite its name, this method sets basalRateTransformer from a BasalRateMapper. The next
   * method, injectBasal, sets settingsTransformer from a BasalRateTransformer.
   */
  public static void injectBolus(HistoryDataProviderImpl instance,
      BasalRateMapper basalRateTransformer) {
    instance.basalRateTransformer = basalRateTransformer;
  }

  public static void injectBasal(HistoryDataProviderImpl instance,
      BasalRateTransformer settingsTransformer) {
    instance.settingsTransformer = settingsTransformer;
  }

  public static void injectHistory(HistoryDataProviderImpl instance,
      TherapyContextMapper therapyContextTransformer) {
    instance.therapyContextTransformer = therapyContextTransformer;
  }

  public static void injectStatus(HistoryDataProviderImpl instance,
      BolusEventMapper bolusEventTransformer) {
    instance.bolusEventTransformer = bolusEventTransformer;
  }

  public static void injectTime(HistoryDataProviderImpl instance,
      GlucoseLimitTransformer glucoseLimitTransformer) {
    instance.glucoseLimitTransformer = glucoseLimitTransformer;
  }

  /**
   * Stores the LowGlucoseSuspendMapper in lowGlucoseSuspendProcessor. Like the other setters, it
   * assumes the instance is not null and dereferences it directly.
   */
  public static void injectProfile(HistoryDataProviderImpl instance,
      LowGlucoseSuspendMapper lowGlucoseSuspendProcessor) {
    instance.lowGlucoseSuspendProcessor = lowGlucoseSuspendProcessor;
  }

  public static void injectTherapy(HistoryDataProviderImpl instance,
      AutoModeStateMapper autoModeProcessor) {
    instance.autoModeProcessor = autoModeProcessor;
  }

  public static void injectSensor(HistoryDataProviderImpl instance,
      TempBasalRateStartedMapper tempBasalRateStartedTransformer) {
    instance.tempBasalRateStartedTransformer = tempBasalRateStartedTransformer;
  }

  public static void injectReservoir(HistoryDataProviderImpl instance,
      TempBasalRateEndedMapper tempBasalRateEndedTransformer) {
    instance.tempBasalRateEndedTransformer = tempBasalRateEndedTransformer;
  }

  /**
   * Stores the InsulinSuspendedRecordTransformer in insulinDeliveryStoppedTransformer. The factory
   * passes it the value from unitProvider.
   */
  public static void injectUnit(HistoryDataProviderImpl instance,
      InsulinSuspendedRecordTransformer insulinDeliveryStoppedTransformer) {
    instance.insulinDeliveryStoppedTransformer = insulinDeliveryStoppedTransformer;
  }

  public static void injectCgm(HistoryDataProviderImpl instance,
      AnnunciationClearedMapper annunciationClearTransformer) {
    instance.annunciationClearTransformer = annunciationClearTransformer;
  }

  public static void injectRemote(HistoryDataProviderImpl instance,
      AnnunciationStatusMapper annunciationTransformer) {
    instance.annunciationTransformer = annunciationTransformer;
  }

  public static void injectPairing(HistoryDataProviderImpl instance,
      CgmAnalyticsMapper cgmAnalyticsTransformer) {
    instance.cgmAnalyticsTransformer = cgmAnalyticsTransformer;
  }

  public static void injectNotification(HistoryDataProviderImpl instance,
      MaxAutoBasalRateTransformer maxAutoBasalRateTransformer) {
    instance.maxAutoBasalRateTransformer = maxAutoBasalRateTransformer;
  }

  /**
   * Sets maxBolusAmountTransformer. This is the last field the factory assigns before calling
   * finishInjection.
   */
  public static void injectEvent(HistoryDataProviderImpl instance,
      MaxBolusAmountTransformer maxBolusAmountTransformer) {
    instance.maxBolusAmountTransformer = maxBolusAmountTransformer;
  }

  /**
   * Runs observeAll on the instance. It should be called only after every inject method has run,
   * so that observeAll starts with all the fields already assigned.
   */
  public static void finishInjection(HistoryDataProviderImpl instance) {
    instance.observeAll();
  }
}
