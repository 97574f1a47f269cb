/*
 * Shows time-in-range statistics as a table of above, in-range and below percentages plus average
 * sensor glucose. When data is lacking, it shows a gray chart rendered into a blurred image with a
 * popup message instead. updateStatistics drives everything: with data, it fills the table through
 * updateSummaryViews and hides the chart, blur, background and popup; without data, it shows the
 * popup and the blur image. A one-shot pre-draw listener sets the blurred flag, so an actual blur
 * starts only for updates made after the first draw. Blur subscriptions live in a
 * CompositeDisposable that is released by cancelBlur or disposeBlur.
 */
package com.pririrex.minimed.ui.home.status;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics;
import com.pririrex.minimed.ui.util.BlurHelper;
import com.pririrex.minimed.ui.util.CarbConverter;

import java.util.Collections;

import io.reactivex.disposables.CompositeDisposable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A tabular illustration of time in range statistics with a pie chart as the background.
 * When there is not enough data, the chart is displayed in a blurred state.
 */
public class HomePageTableStatisticsView extends SwipeStatusView {

    private static final Logger LOG = LoggerFactory.getLogger("HomePageTableStatisticsView");

    private TextView timeRangeText;
    private TextView labelText;
    private PieChart pieChart;
    private ImageView blurView;
    private View backgroundView;
    private View popupView;

    private View summaryView;
    private SplitTextView aboveStat;
    private SplitTextView inRangeStat;
    private SplitTextView belowStat;
    private SplitTextView averageSgStat;
    private TextView popupTitle;

    /**
     * False until the chart's first pre-draw; updateStatistics requests a blur only while this is
     * true.
     */
    private boolean blurred;

    /**
     * Collects running blur subscriptions so they can be cleared or disposed.
     */
    private CompositeDisposable disposables;

    public HomePageTableStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomePageTableStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        disposables = new CompositeDisposable();

        // Attaches the layout to this view, so the lookups below search its inflated children.
        View mainView = View.inflate(
                getContext(), R.layout.view_time_in_range_table_statistics, this);

        timeRangeText = mainView.findViewById(R.id.statistics_time_range);
        labelText = mainView.findViewById(R.id.statistics_label);
        pieChart = mainView.findViewById(R.id.pie_chart);
        ViewTreeObserver vto = pieChart.getViewTreeObserver();

        if (vto.isAlive()) {
            // Runs once after layout: it removes itself and then enables blurring. Unlike the
            // pie-chart view, it does not size any text.
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    pieChart.getViewTreeObserver().removeOnPreDrawListener(this);
                    blurred = true;
                    return true;
                }
            });
        }

        // The table rows are looked up inside the summary container, so their ids resolve within
        // it.
        summaryView = mainView.findViewById(R.id.sg_statistics_summary);
        aboveStat = summaryView.findViewById(R.id.statistics_above);
        inRangeStat = summaryView.findViewById(R.id.statistics_in_range);
        belowStat = summaryView.findViewById(R.id.statistics_below);
        averageSgStat = summaryView.findViewById(R.id.statistics_average_sg);

        blurView = mainView.findViewById(R.id.statistics_blur_view);
        backgroundView = mainView.findViewById(R.id.background_view);
        popupView = mainView.findViewById(R.id.statistics_popup);
        popupTitle = mainView.findViewById(R.id.popup_title);

        int bottomOffset = (int) getResources().getDimension(R.dimen.panel_slider_bottom_space);
        setIndicatorOffset(bottomOffset);
    }

    /**
     * Completion callback of the blur task; nothing to do.
     */
    private static void emptyBlurTask() throws Exception {
    }

    /**
     * Logs a blur task error.
     *
     * @param throwable A blur task execution error.
     */
    private static void logBlurError(Throwable throwable) throws Exception {
        LOG.warn("Failed to blur pie chart into an ImageView.", throwable);
    }

    /**
     * Fills the whole circle with one default-colored slice; unlike the pie-chart view, it sets no
     * content description.
     */
    private void showEmptyChart() {
        pieChart.setSlices(Collections.singletonList(new PieChart.Slice(
                100.0, ContextCompat.getColor(getContext(), R.color.status_panel_chart_default)
        )));
    }

    /**
     * Chooses key labels by the unit flag, then fills each row with a value and a unit.
     */
    private void updateSummaryViews(TimeInRangeData timeInRangeData,
                                    CarbConverter carbConverter) {

        Context context = getContext();
        String timeAboveLabel;
        String timeInRangeLabel;
        String timeBelowLabel;
        String averageSgLabel;

        // Only the above, below and average labels change with the unit; the in-range label uses
        // the same resource in both branches.
        if (timeInRangeData.isShowingGlucoseInMmolPerLiter()) {
            timeAboveLabel = context.getString(R.string.BC_LABEL_ABOVE180_MMOL);
            timeInRangeLabel = context.getString(R.string.BC_LABEL_INRANGE70180);
            timeBelowLabel = context.getString(R.string.BC_LABEL_BELOW70_MMOL);
            averageSgLabel = context.getString(R.string.BC_LABEL_AVERAGE_SG_MMOL);
        } else {
            timeAboveLabel = context.getString(R.string.BC_LABEL_ABOVE180);
            timeInRangeLabel = context.getString(R.string.BC_LABEL_INRANGE70180);
            timeBelowLabel = context.getString(R.string.BC_LABEL_BELOW70);
            averageSgLabel = context.getString(R.string.BC_LABEL_AVERAGE_SG_MGDL);
        }

        aboveStat.setKeyText(timeAboveLabel);
        inRangeStat.setKeyText(timeInRangeLabel);
        belowStat.setKeyText(timeBelowLabel);
        averageSgStat.setKeyText(averageSgLabel);

        TimeInRangeStatistics values = timeInRangeData.getValuesDistribution();

        // The percentages go through the int_value resource. The average is formatted by
        // carbConverter with the same unit flag that picks the unit text below, so the value and
        // the unit agree.
        String aboveValue = context.getString(R.string.int_value, values.getSgAbovePercent());
        String inRangeValue = context.getString(R.string.int_value, values.getSgInRangePercent());
        String belowValue = context.getString(R.string.int_value, values.getSgBelowPercent());
        String averageSgValue = carbConverter.formatSgValue(
                values.getAverageSgValue(), timeInRangeData.isShowingGlucoseInMmolPerLiter());

        aboveStat.setValueText(aboveValue);
        aboveStat.setUnitText(context.getString(R.string.BC_PERCENT));

        inRangeStat.setValueText(inRangeValue);
        inRangeStat.setUnitText(context.getString(R.string.BC_PERCENT));

        belowStat.setValueText(belowValue);
        belowStat.setUnitText(context.getString(R.string.BC_PERCENT));

        averageSgStat.setValueText(averageSgValue);
        averageSgStat.setUnitText(context.getString(timeInRangeData.isShowingGlucoseInMmolPerLiter()
                ? R.string.BC_UNITS_MMOL_PER_L
                : R.string.BC_UNITS_MG_PER_DL));
    }

    /**
     * Any pending blur operation is disposed.
     */
    public void disposeBlur() {
        // After dispose, any blur added later is disposed at once, so this is meant for final
        // teardown.
        disposables.dispose();
    }

    public void cancelBlur() {
        // Stops the current blurs but keeps the composite reusable.
        disposables.clear();
    }

    /**
     * Updates the statistics view. When there is not enough data to show statistics,
     * a blurred chart with the detail message is displayed instead.
     *
     * @param timeInRangeData Represents a statistical model to be displayed in the view.
     * @param addYOffset Hides the background view when true.
     * @param carbConverter Formats the average sensor glucose value.
     */
    public void updateStatistics(TimeInRangeData timeInRangeData,
                                 boolean addYOffset,
                                 CarbConverter carbConverter) {

        // Both header labels are set on every call; the time range always reads last 24 hours,
        // whether or not data is available.
        labelText.setText(getContext().getString(R.string.BC_LABEL_TIME_IN_RANGE));
        timeRangeText.setText(
                getContext().getString(R.string.BC_LABEL_TIME_IN_RANGE_LAST_24_HOURS));

        if (timeInRangeData.isDataAvailable()) {
            summaryView.setVisibility(View.VISIBLE);
            blurView.setVisibility(View.GONE);
            backgroundView.setVisibility(View.GONE);
            popupView.setVisibility(View.GONE);
            // With data, the table replaces the chart, so the chart is hidden while keeping its
            // layout space.
            pieChart.setVisibility(View.INVISIBLE);

            updateSummaryViews(timeInRangeData, carbConverter);
        } else {
            // An empty detail message leaves the previous popup title text in place.
            if (!TextUtils.isEmpty(timeInRangeData.getDetailMessage())) {
                popupTitle.setText(timeInRangeData.getDetailMessage());
            }
            summaryView.setVisibility(View.GONE);
            // The chart is made visible and given the gray slice before the blur is requested,
            // then hidden again below, so only the blur image remains shown.
            pieChart.setVisibility(View.VISIBLE);

            showEmptyChart();

            // Before the first pre-draw, no blur is requested.
            if (blurred) {
                disposables.add(BlurHelper.blur(
                        4,
                        4,
                        pieChart, blurView)
                            .subscribe(
                                  () -> emptyBlurTask(),
                                  throwable -> logBlurError(throwable)));
                pieChart.setVisibility(View.INVISIBLE);
            }
            // The blur view is shown even when no blur ran in this call.
            blurView.setVisibility(View.VISIBLE);

            // Hidden again after the if block, so the chart ends invisible whether or not a blur
            // started.
            pieChart.setVisibility(View.INVISIBLE);
            // When addYOffset is true, the background is GONE and takes no space; otherwise it is
            // shown.
            backgroundView.setVisibility(
                    addYOffset
                            ? View.GONE
                            : View.VISIBLE);
            popupView.setVisibility(View.VISIBLE);
        }
    }
}
