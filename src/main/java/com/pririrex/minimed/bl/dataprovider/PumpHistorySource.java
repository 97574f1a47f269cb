/*
 * Declares the reactive history feeds that consumers subscribe to: most methods return a Flowable
 * of lists of one record or event type, while timestamps arrive as single Long values and the two
 * glucose limit feeds are wrapped in Optional2. In the shown code LocalTimeInRangeDataProvider
 * subscribes to getGlucoseRecords and treats each emitted list as a full replacement of its cached
 * records.
 */
package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.bl.dataprovider.model.AutoModeState;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseLimit;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.LowGlucoseSuspendState;
import com.pririrex.minimed.bl.dataprovider.model.MaxAutoBasalRateChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MaxBolusAmountChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MicroBolus;
import com.pririrex.minimed.bl.dataprovider.model.TimeChangeRecord;
import com.pririrex.minimed.bl.dataprovider.model.event.AnnunciationClearEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.AnnunciationStatusChangedConsolidatedEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.CgmAnalyticsEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;

import io.reactivex.Flowable;

import java.util.List;

import app.platform.Optional2;

public interface PumpHistorySource {

    Flowable<List<Event>> getEvents();

    /**
     * LocalTimeInRangeDataProvider takes each emission as the complete record set, not a delta,
     * and recomputes its statistics for it.
     */
    Flowable<List<GlucoseRecord>> getGlucoseRecords();

    Flowable<List<CgmAnalyticsEvent>> getCgmAnalyticsEvents();

    Flowable<List<AnnunciationStatusChangedConsolidatedEvent>> getAnnunciationStatusChanges();

    Flowable<List<AnnunciationClearEvent>> getAnnunciationClears();

    Flowable<List<LowGlucoseSuspendState>> getLowGlucoseSuspendStates();

    Flowable<List<AutoModeState>> getAutoModeStates();

    Flowable<List<MaxAutoBasalRateChangedRecord>> getMaxAutoBasalRateChanges();

    Flowable<List<MaxBolusAmountChangedRecord>> getMaxBolusAmountChanges();

    Flowable<List<TimeChangeRecord>> getTimeChangeRecords();

    Flowable<Long> getTimeStamps();

    Flowable<List<MicroBolus>> getMicroBoluses();

    Flowable<Optional2<List<GlucoseLimit>>> getGlucoseLimits();
    Flowable<Optional2<List<GlucoseLimit>>> getGlucoseLimitUpdates();
}
