/*
 * Presents the time-in-range page. Once the worker service is CREATED, or no state is stored, it
 * combines the host view's TIR stream, sampled once a second, with delivery-feature updates, then
 * posts each result to the view and keeps it for saveState(). When the worker service is destroyed
 * or not restarted, subscriptions are cleared and a placeholder is shown whose unit flag follows
 * the latest delivery features. The blur view is hidden while the main menu is open and comes back
 * when the activity result is 1.
 */
package com.pririrex.minimed.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.service.ServiceLifeState;
import com.pririrex.minimed.ui.base.BasePresenter;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.home.status.TimeInRangeData;
import com.pririrex.minimed.ui.menu.MainMenuActivity;
import com.pririrex.minimed.ui.util.CarbConverter;
import com.pririrex.minimed.ui.util.SpanStringFormatter;

import app.platform.Optional2;

import scheduling.SchedulerFactory;
import scheduling.AppSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import rx.RxTransformers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Notification;

import java.util.concurrent.TimeUnit;

public class TimeInRangePresenter extends BasePresenter<TimeInRangePresenter.TimeInRangeView> {
    private static final Logger logger = LoggerFactory.getLogger("HomePage2Presenter");

    private final PumpDataSource dataProvider;

    private final CarbConverter formatter;

    private final SpanStringFormatter spannableFormatter;

    private final ParametersForTesting parameters;

    private final CompositeDisposable disposables;

    private boolean blurViewShown;


    /**
     * Written by onTirData on the background scheduler and read by saveState(), hence volatile.
     */
    private volatile TimeInRangeData timeInRangeData;

    /**
     * A single mutable instance, whose unit flag updateFeatures() changes in place; it is shown
     * when the worker service goes away.
     */
    private final TimeInRangeData lastTimeInRangeData;
    /**
     * Creates instance.
     *
     * @param context current context.
     */
    TimeInRangePresenter(Context context, PumpDataSource dataProvider, CarbConverter formatter,
                         SpanStringFormatter spannableFormatter, ParametersForTesting parameters) {

        super(context, false);
        this.dataProvider = dataProvider;
        this.formatter = formatter;
        this.spannableFormatter = spannableFormatter;
        this.parameters = parameters;
        disposables = new CompositeDisposable();
        lastTimeInRangeData = TimeInRangeData.empty();
    }

    @Override
    public void bind(TimeInRangeView view) {
        super.bind(view);
        // defaultIfEmpty makes a missing life state count as CREATED, and only CREATED starts
        // observing; lookup errors are logged and nothing starts.
        disposables.add(identityRepository.get(ServiceLifeState.class)
                .compose(RxTransformers.valueTransformer())
                .defaultIfEmpty(ServiceLifeState.CREATED)
                .filter(TimeInRangePresenter::isCreated)
                .subscribe(ready -> startObserving(),
                        e -> logger.debug("Getting current WorkerService life state failed.", e)));
        // Marks blur as applied whether or not observing has started.
        updateBlur(true);
    }

    /**
     * Format carbohydrate value
     *
     * @param carbohydrateValue carbohydrate value to format
     * @param isSiUsed          unit system
     * @return {@link String}
     */
    String formatValue(float carbohydrateValue, boolean isSiUsed) {
        // Delegates to formatSgValue, passing the SI flag that selects the unit system.
        return formatter.formatSgValue(carbohydrateValue, isSiUsed);
    }


    @Override
    public void destroy() {
        // Disposing before super.destroy() ends the streams while the base presenter is still in
        // place.
        disposables.dispose();
        super.destroy();
    }

    /**
     * Builds spannable string using provided formatter
     *
     * @param formatter    string resource id of the format
     * @param firstText    first text
     * @param secondText   second text
     * @param textPxSize   text size
     * @return {@link CharSequence}
     */
    CharSequence buildSpannable(int formatter, String firstText,
                                String secondText, int textPxSize) {

        // Both texts become spannables, and one size span in pixels goes along with the format
        // resource to SpanStringFormatter.format.
        SpannableString firstTextSpannable = spannableFormatter.toSpannable(firstText);
        SpannableString secondTextSpannable = spannableFormatter.toSpannable(secondText);

        AbsoluteSizeSpan span = new AbsoluteSizeSpan(textPxSize);

        return spannableFormatter.format(formatter, firstTextSpannable, secondTextSpannable, span);
    }

    @Override
    public String getAssociatedScreenId() {
        return "TIME_IN_RANGE";
    }

    void openMenu() {
        applyToView(this::openMainMenu);
    }

    /**
     * Blur is hidden and marked not applied before the menu launches; request code 1 pairs with
     * the check in onActivityResult().
     */
    private void openMainMenu(TimeInRangeView view) {
        setBlurInView(false);
        updateBlur(false);
        // Request code 1 identifies the main menu result
        view.startActivityForResult(MainMenuActivity.class, 1, false);
    }

    void restoreState(Bundle savedState) {
        // getParcelable gives null when the key is absent, and then nothing is posted to the view.
        timeInRangeData = savedState.getParcelable("STATISTICS_DATA_KEY");
        // The restored blur flag is only stored here; it reaches the view on the next
        // setBlurShown() call.
        blurViewShown = savedState.getBoolean("STATISTICS_BLUR_VIEW_SHOWN_KEY");
        if (timeInRangeData != null) {
            postTimeInRange(timeInRangeData);
        }
        logger.info("Restore state : {}", timeInRangeData);
    }

    void saveState(Bundle outState) {
        // Stores null if no TIR data has arrived yet.
        outState.putParcelable("STATISTICS_DATA_KEY", timeInRangeData);
        outState.putBoolean("STATISTICS_BLUR_VIEW_SHOWN_KEY", blurViewShown);
    }

    void setBlurShown(boolean shown) {
        blurViewShown = shown;
        notifyBlurChanged();
    }

    @Override
    public void onActivityResult(int result) {
        super.onActivityResult(result);
        // Undoes openMainMenu(): marks blur applied again and shows the blur view.
        if (result == 1) {
            updateBlur(true);
            setBlurInView(true);
        }
    }

    @Override
    protected void onWorkerServiceCreated() {
        logger.info("onWorkerServiceCreated");
        super.onWorkerServiceCreated();
        startObserving();
    }

    @Override
    protected void onWorkerServiceDestroyed() {
        logger.info("onWorkerServiceDestroyed");
        super.onWorkerServiceDestroyed();
        // Clears before posting the placeholder, so a late stream value cannot overwrite it.
        disposeSubscriptions();
        postTimeInRange(lastTimeInRangeData);
    }

    @Override
    protected void onWorkerServiceNotRestarted() {
        logger.info("onWorkerServiceNotRestarted");
        // Same as the destroyed case, but done before the base class handles the event.
        disposeSubscriptions();
        postTimeInRange(lastTimeInRangeData);
        super.onWorkerServiceNotRestarted();
    }

    @Override
    public void unbind() {
        disposeSubscriptions();
        super.unbind();
    }

    /**
     * Clearing first means repeated starts, from bind() and onWorkerServiceCreated(), leave only
     * one active chain.
     */
    private void startObserving() {
        disposeSubscriptions();
        applyToView(this::bindTimeInRange);
    }

    private void showTranslucent(TimeInRangeView view) {
        view.setBlurInView(blurViewShown);
    }

    private static boolean isCreated(ServiceLifeState lifeState) throws Exception {
        return ServiceLifeState.CREATED == lifeState;
    }

    /**
     * combineLatest waits for one TIR value and one delivery-features value; combineTirData keeps
     * only the TIR data, so the features stream only gates emission and updates the placeholder.
     * An error is logged and ends the chain until startObserving() runs again.
     */
    private void bindTimeInRange(TimeInRangeView view) {
        disposables.add(
                Flowable.combineLatest(observeTirData(view), observeDeliveryFeatures(),
                        TimeInRangePresenter::combineTirData)
                        .observeOn(AppSchedulers.background())
                        .subscribe(this::onTirData,
                                e -> logger.debug("Time in range stream terminated.", e))
        );
    }

    private void showTimeInRangeData(TimeInRangeData data, TimeInRangeView view) {
        // The view also gets the testing flag that allows a translucent background.
        view.showTimeInRange(data, parameters.isUseTranslucentBackgroundWhereApplicable());
    }

    private static void logTirUpdate(Notification update) throws Exception {
        logger.info("ObserveTirDataUpdates : {}", update);
    }

    private Optional2<DeliveryFeatures> recordDeliveryFeatures(Optional2<DeliveryFeatures> deliveryFeatures)
            throws Exception {
        updateFeatures(deliveryFeatures);
        return deliveryFeatures;
    }

    private static void logDeliveryFeatures(Optional2<DeliveryFeatures> deliveryFeatures) throws Exception {
        logger.info("Delivery features : {}", deliveryFeatures.orElse(null));
    }

    private static void logDeliveryFeaturesError(Throwable e) throws Exception {
        logger.error("An error occurred on the deliveryFeatures flowable.", e);
    }

    private static Flowable<TimeInRangeData> observeTirData(TimeInRangeView view) {
        // sample passes at most the newest value per one-second window, so three updates within
        // one second yield only the last, and a second with no update yields nothing.
        return view.getNavigationHost()
                .getTirStatisticsStream()
                .sample(1, TimeUnit.SECONDS)
                .doOnEach(TimeInRangePresenter::logTirUpdate)
                .toFlowable(BackpressureStrategy.MISSING)
                .doOnError(TimeInRangePresenter::logTirError);
    }

    private static void logTirError(Throwable error) throws Exception {
        logger.warn("An error occurred while receiving TIR statistics.", error);
    }

    private void postTimeInRange(TimeInRangeData data) {
        postToView(view -> showTimeInRangeData(data, view));
    }

    /**
     * Ignores the features argument and returns the TIR data unchanged.
     */
    private static TimeInRangeData combineTirData(TimeInRangeData data,
                                                  Optional2<DeliveryFeatures> deliveryFeatures) throws Exception {
        return data;
    }

    private void onTirData(TimeInRangeData data) throws Exception {
        // Posts before storing, so a saveState() between the two steps saves the previous value.
        postTimeInRange(data);
        timeInRangeData = data;
    }

    private Flowable<Optional2<DeliveryFeatures>> observeDeliveryFeatures() {
        // Subscribes on the background scheduler and observes on the main thread, so
        // recordDeliveryFeatures changes the placeholder on the main thread.
        return dataProvider.getDeliveryFeaturesUpdates()
                .subscribeOn(AppSchedulers.background())
                .observeOn(SchedulerFactory.mainThread())
                .doOnNext(TimeInRangePresenter::logDeliveryFeatures)
                .doOnError(TimeInRangePresenter::logDeliveryFeaturesError)
                .map(this::recordDeliveryFeatures);
    }

    private void notifyBlurChanged() {
        postToView(this::showTranslucent);
    }

    private void updateBlur(boolean blurState) {
        applyToView(view -> applyBlur(blurState, view));
    }

    private static void applyBlur(boolean blurState, TimeInRangeView view) {
        view.setBlurApplied(blurState);
    }

    private void setBlurInView(boolean blurState) {
        applyToView(view -> setBlurState(blurState, view));
    }

    private static void setBlurState(boolean blurState, TimeInRangeView view) {
        view.setBlurVisibility(blurState);
    }

    private void updateFeatures(Optional2<DeliveryFeatures> features) {
        // An empty Optional leaves the placeholder's unit flag as it was.
        if (features.isPresent()) {
            DeliveryFeatures unwrapped = features.get();
            lastTimeInRangeData.setShowingGlucoseInMmolPerLiter(unwrapped.isShowingGlucoseInMmolPerLiter());
        }
    }

    private void disposeSubscriptions() {
        // clear() rather than dispose(), so startObserving() can add a new chain later.
        disposables.clear();
    }

    interface TimeInRangeView extends BaseView {
        /**
         * Shows current system status information on main view.
         *
         * @param timeInRangeData Statistics data to be displayed.
         */
        void showTimeInRange(TimeInRangeData timeInRangeData, boolean translucentBackgroundWhereApplicable);

        /**
         * Retrieve host activity.
         *
         * @return activity host view.
         */
        HomeScreenPresenter.HomeScreenView getNavigationHost();

        /**
         * Receives blurViewShown from showTranslucent().
         */
        void setBlurInView(boolean blurInView);

        /**
         * Change view visibility for blur view.
         *
         * @param visibility {@code true} make view visible, {@code false} - otherwise.
         */
        void setBlurVisibility(boolean visibility);

        /**
         * Sets whether blur is applied.
         *
         * @param blurApplied {@code true} if blur is applied, {@code false} - otherwise.
         */
        void setBlurApplied(boolean blurApplied);
    }
}
