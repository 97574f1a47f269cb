/*
 * Builds info box messages for the selected graph point and pushes them to the attached view. The
 * constructor subscribes to carb unit, display format, bolus status, delivery feature and pump
 * time streams. Every update except pump time is written into infoBoxModel and the current
 * selection is shown again, so the box refreshes without a new tap. For bolus events,
 * isInfoBoxEligible compares the bolus end time with pump time and stored status timestamps to
 * produce a flag for the message source. dispose ends all subscriptions.
 */
package com.pririrex.minimed.ui.home.infobox;

import android.content.res.Resources;

import app.chart2.DataPoint;
import app.chart2.GraphEventType;
import app.infobox.InfoBoxData;
import app.infobox.InfoBoxMessageSource;
import infoboxmodel.InfoBoxModel;
import app.platform.Optional2;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.dataprovider.model.BolusStatus;
import com.pririrex.minimed.bl.dataprovider.model.CarbUnit;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.event.BolusEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.pump.ble.exchange.model.LastBackfillProcessedTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.LastHistoryEventIddStatusChangedTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.LastTimeIddStatusFlagsUpdated;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.RxTransformers;

public class InfoBoxPresenter {

    private final TypedRepository pumpRepository;
    private final InfoBoxMessageSource stateBuilder;
    private final PumpDataSource pumpDataProvider;
    private final InfoBoxModel infoBoxModel;

    /**
     * Stays zero until the first pump time update, so until then isInfoBoxEligible returns false
     * for any bolus whose end time is not negative.
     */
    private long currentPumpTimeSeconds;
    /**
     * The last selection passed to onSelectionChanged; it is shown again after each model update
     * and set to null by clearSelection.
     */
    private DataPoint selection;
    private final Resources resources;
    private final ParametersForTesting testing;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null while detached; showEvent and clearSelection skip every view call in that case.
     */
    private InfoBoxView view;

    public InfoBoxPresenter(TypedRepository pumpRepository, InfoBoxMessageSource stateBuilder, PumpDataSource pumpDataProvider, PumpTimeSource pumpTimeSource,
            LansaLiaManager lansaLiaManager, Resources resources, InfoBoxModel infoBoxModel, ParametersForTesting testing) {
        this.pumpRepository = pumpRepository;
        this.stateBuilder = stateBuilder;
        this.resources = resources;
        this.infoBoxModel = infoBoxModel;
        this.pumpDataProvider = pumpDataProvider;
        this.testing = testing;

        // Wraps each lansaLiaManager value in Optional2 so it can use the same onCarbUnit handler
        // as the pump stream.
        final io.reactivex.Flowable<Optional2<CarbUnit>> carbUnit = lansaLiaManager.observeCarbUnit().map(Optional2::of);

        // The pump's carb units are followed only until lansaLiaManager emits; after that, only
        // lansaLiaManager's values are used.
        disposables.add(pumpDataProvider
                .getCarbUnits()
                .takeUntil(carbUnit)
                .concatWith(carbUnit)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onCarbUnit));

        disposables.add(pumpDataProvider
                .getDisplayFormatUpdates()
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onDisplayFormats));

        disposables.add(pumpDataProvider
                .getBolusStatuses()
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onBolusStatuses));

        disposables.add(pumpDataProvider
                .getDeliveryFeaturesUpdates()
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onDeliveryFeatures));

        // Pump time only updates the stored seconds and does not redraw the box.
        disposables.add(pumpTimeSource.getPumpTimeUpdates(5, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::onPumpTime));
    }

    private void onBolusStatuses(Optional2<List<BolusStatus>> bolusStatuses) {

        // A present list passes each status to the model keyed by its bolus id; only an absent
        // value clears the stored statuses.
        if (bolusStatuses.isPresent()) {
            List<BolusStatus> items = bolusStatuses.get();

            for (BolusStatus bolusStatus : items) {
                infoBoxModel.putBolusStatus(bolusStatus.getBolusId(), bolusStatus);
            }
        } else {
            infoBoxModel.clearBolusStatuses();
        }

        onSelectionChanged(selection);
    }

    private void onCarbUnit(Optional2<CarbUnit> carbUnit) {
        // An absent value falls back to CarbUnit.DEFAULT; the delivery feature and display format
        // handlers below fall back to their own defaults in the same way.
        infoBoxModel.setCarbUnit(carbUnit.orElse(CarbUnit.DEFAULT));

        onSelectionChanged(selection);
    }

    private void onDeliveryFeatures(Optional2<DeliveryFeatures> features) {
        infoBoxModel.setDeliveryFeatures(features.orElse(DeliveryFeatures.DEFAULT));

        onSelectionChanged(selection);
    }

    private void onDisplayFormats(Optional2<DisplayFormats> displayFormats) {
        infoBoxModel.setDisplayFormats(displayFormats.orElse(DisplayFormats.DEFAULT_WITH_THOUSANDS));

        onSelectionChanged(selection);
    }

    private void onPumpTime(PumpTime pumpTime) {
        // Truncates to whole seconds, the unit used by every comparison in isInfoBoxEligible.
        currentPumpTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(pumpTime.getPumpTimeMillis());
    }

    private boolean isBolusEvent(InfoBoxData e) {
        return e.getGraphDataType() == GraphEventType.BOLUS_EVENT
                || e.getGraphDataType() == GraphEventType.MICRO_BOLUS_EVENT
                || e.getGraphDataType() == GraphEventType.AUTO_CORRECTION_BOLUS_EVENT;
    }

    /**
     * Looks up a value keyed by its class. A missing or null entry throws NullPointerException
     * naming the class, and the cast is unchecked, so a value of another type fails only where it
     * is later used.
     */
    private static <T> T getRequired(Class<T> cls, Map<Object, Object> data) {
        Object object = data.get(cls);
        Objects.requireNonNull(object, String.format("Expected argument of class %s to be present, got null instead.", cls.getSimpleName()));
        return (T) object;
    }

    private void showEvent(InfoBoxData e, ParametersForTesting testing, int orientation) {
        if (view == null) {
            return;
        }

        // isBolusEvent is evaluated first, so isInfoBoxEligible, which needs an Event argument
        // with bolus extras, runs only for the three bolus types.
        InfoBoxMessage state = stateBuilder.createMessage(e, orientation, pumpDataProvider.getSolvaVo(),
                isBolusEvent(e) && isInfoBoxEligible(e)
        );
        view.render(state, testing);
    }

    public void attachView(InfoBoxView view) {
        this.view = view;
    }

    public void dispose() {
        // A disposed CompositeDisposable also disposes anything added later. Since subscriptions
        // are made only in the constructor, a disposed presenter cannot be restarted.
        disposables.dispose();
    }

    /**
     * Gives the expected bolus length: extended uses the programmed minutes, multiwave adds 15
     * minutes to them, and every other type takes 15 minutes. Example: 30 programmed minutes give
     * 1800 s for extended and 2700 s for multiwave.
     */
    public long getBolusDurationSeconds(BolusEventParam param) {
        switch (param.getType()) {
            case EXTENDED:
                return TimeUnit.MINUTES.toSeconds(param.getProgrammedBolusDuration());

            case MULTIWAVE:
                return TimeUnit.MINUTES.toSeconds(param.getProgrammedBolusDuration()) + 15 * 60;

            default:
                return 15 * 60;
        }
    }

    public void clearSelection() {
        selection = null;

        if (view != null) {
            view.hide();
        }
    }

    /**
     * Reads three stored timestamps with blocking calls, using their initial states when no value
     * is present, so the calling thread waits on the repository.
     */
    boolean isInfoBoxEligible(InfoBoxData e) {
        LastTimeIddStatusFlagsUpdated flagsUpdated = pumpRepository.get(LastTimeIddStatusFlagsUpdated.class)
                .toSingle(LastTimeIddStatusFlagsUpdated.INITIAL_STATE)
                .blockingGet();

        LastHistoryEventIddStatusChangedTime iddStatusChangedTime = pumpRepository.get(LastHistoryEventIddStatusChangedTime.class)
                .toSingle(LastHistoryEventIddStatusChangedTime.INITIAL_STATE)
                .blockingGet();

        LastBackfillProcessedTime backfillProcessedTime = pumpRepository.get(LastBackfillProcessedTime.class)
                .toSingle(LastBackfillProcessedTime.INITIAL_STATE)
                .blockingGet();

        long flagsChangeTimeSeconds = flagsUpdated.getPumpTimeSeconds();
        long window = iddStatusChangedTime.getPumpTimeSeconds();
        long backfillProcessedTimeSeconds = backfillProcessedTime.getPumpTimeSeconds();

        BolusEventParam param = getRequired(Event.class, e.getArguments()).getExtras(BolusEventParam.class);

        // A delivered bolus never qualifies.
        boolean isDelivered = param.getDelivered();
        if (isDelivered) {
            return false;
        }

        long bolusEventTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(e.getTimestamp());

        long bolusEndTimeSeconds = bolusEventTimeSeconds + getBolusDurationSeconds(param);

        // Both the current pump time and the last flag update must be later than the bolus end.
        if (currentPumpTimeSeconds <= bolusEndTimeSeconds) {
            return false;
        }

        if (flagsChangeTimeSeconds <= bolusEndTimeSeconds) {
            return false;
        }

        // Example: a standard bolus at 1000 s ends at 1900. With current time 2000 and flags at
        // 1950, a status change at 1800 returns true. A status change at 1950 instead needs
        // backfill processed after 1950, so backfill at 2000 qualifies and backfill at 1900 does
        // not.
        if (window < bolusEndTimeSeconds) {
            return true;
        }

        return backfillProcessedTimeSeconds > window;
    }

    /**
     * Stores the selection even when no data is found for it, and in that case leaves the view as
     * it is instead of hiding it.
     */
    public void onSelectionChanged(DataPoint selection) {
        this.selection = selection;

        InfoBoxData data = infoBoxModel.getInfoBoxData(selection);
        if (data != null) {
            showEvent(data, testing, resources.getConfiguration().orientation);
        }
    }

    public void detachView() {
        this.view = null;
    }

    public interface InfoBoxView {
        void render(InfoBoxMessage state, ParametersForTesting testing);

        void hide();
    }
}
