package com.pririrex.minimed.ui.home.status;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.format.TimeInRangeStatisticsCalculator;

/**
 * Home screen, time-in-range page: the pie chart view takes the data the home presenter builds
 * (TimeInRangeData.of with the statistics, or the no-data message).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScreensHomePageTest {

    private HomePagePieChartStatisticsView newView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new HomePagePieChartStatisticsView(activity, null);
    }

    @Test
    public void pieChartShowsTheDistributionAndTheInRangeShare() {
        HomePagePieChartStatisticsView view = newView();
        TimeInRangeStatistics statistics = TimeInRangeStatisticsCalculator.calculate(Arrays.asList(60, 70, 180, 181));

        view.updateStatistics(TimeInRangeData.of("Last 24 hours", "50", statistics, false));

        assertEquals("above_25_below_25_within_50",
                view.findViewById(R.id.pie_chart).getContentDescription().toString());
        assertEquals("Last 24 hours", ((TextView) view.findViewById(R.id.statistics_time_range)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.pie_chart_center_text_root_view).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.statistics_popup).getVisibility());
    }

    /** Not enough data: no share is shown, the popup carries the message instead. */
    @Test
    public void withoutDataThePopupReplacesTheShare() {
        HomePagePieChartStatisticsView view = newView();

        view.updateStatistics(TimeInRangeData.ofDetailMessage("No data"));

        assertEquals("not_enough_data", view.findViewById(R.id.pie_chart).getContentDescription().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.statistics_popup).getVisibility());
        assertEquals("No data", ((TextView) view.findViewById(R.id.popup_title)).getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.pie_chart_center_text_root_view).getVisibility());
    }
}
