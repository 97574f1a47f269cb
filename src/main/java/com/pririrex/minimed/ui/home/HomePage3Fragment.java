/*
 * Shows the time-in-range page built from a statistics table and a child graph fragment, with a
 * call button that opens the main menu. The presenter drives it through setCallButtonEnabled,
 * setNavigationVisible and showTimeInRange; the last forwards the data, the translucency flag and
 * statisticsFormatter to the table. The instance and view tree are kept across configuration
 * changes, and the tree is rebuilt only when the orientation or host changes. Resuming locks
 * orientation away from the sensor, and pausing releases it and cancels the table's blur.
 */
package com.pririrex.minimed.ui.home;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.graph.GraphFragment;
import com.pririrex.minimed.ui.home.graph.PumpGraphFragment;
import com.pririrex.minimed.ui.home.status.HomePageTableStatisticsView;
import com.pririrex.minimed.ui.home.status.TimeInRangeData;
import com.pririrex.minimed.ui.util.CarbConverter;

import statusview.CallButtonView;

public class HomePage3Fragment extends HomeScreenBaseFragment<HomePage3Presenter> implements HomePage3Presenter.HomePage3View {

    /**
     * Package-private and not assigned in this class. It is handed to the table on every update.
     */
    CarbConverter statisticsFormatter;

    private ViewGroup rootView;
    private HomeActivity activity;
    private int lastOrientation;
    private HomePageTableStatisticsView tableStatistics;
    private PumpGraphFragment graphFragment;
    private CallButtonView callButton;

    /**
     * Looks up the graph by the same tag used in the transaction, so a child the child fragment
     * manager already holds is reused instead of duplicated. Only a newly created one gets
     * TIME_IN_RANGE mode; an existing one keeps its mode.
     */
    private PumpGraphFragment findOrCreateGraphFragment() {
        PumpGraphFragment existingFragment = (PumpGraphFragment) getChildFragmentManager().findFragmentByTag("PUMP_TIME_IN_RANGE_FRAGMENT_TAG");
        if (null == existingFragment) {
            existingFragment = new PumpGraphFragment();
            existingFragment.setRangeMode(GraphFragment.RangeMode.TIME_IN_RANGE);
        }
        return existingFragment;
    }

    private void onCallButtonClicked(View view) {
        presenter.onMainMenuClicked();
        activity.onNotificationDismissed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, which is why rootView and the other fields
        // survive and onCreateView must decide whether to rebuild.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is cached and rebuilt only on the first call, after a rotation or in a new
        // host activity. The graph transaction below runs only on a rebuild.
        final int orientation = getResources().getConfiguration().orientation;

        final HomeActivity previousActivity = activity;
        activity = (HomeActivity) getActivity();
        // Injection runs on every call, even when the cached tree is returned, so a new host's
        // component fills the members again.
        activity.getActivityComponent().injectHomePage3Fragment(this);

        // verify if the orientation or host activity changed where we need to recreate this view
        if (rootView == null || orientation != lastOrientation || activity != previousActivity) {

            rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.activity_home_page3, container, false);

            tableStatistics = rootView.findViewById(R.id.home_status_panel_table_statistics);
            // Page index and total come from HomePagerAdapter, which sets them before the fragment
            // is added.
            tableStatistics.setTotalPagesInStatus(totalPages);
            tableStatistics.setCurrentPageIndex(currentPageIndex);

            final ViewGroup mainContent = rootView.findViewById(R.id.home_screen_page_root);

            callButton = new CallButtonView(R.id.main_menu_call_button, mainContent);
            callButton.setOnClickListener(this::onCallButtonClicked);

            graphFragment = findOrCreateGraphFragment();

            // replace puts the graph into the new tree's placeholder. commit is asynchronous, so
            // the graph appears when the transaction runs, not when this method returns.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.graph_fragment_time_in_range_placeholder, graphFragment, "PUMP_TIME_IN_RANGE_FRAGMENT_TAG");
            transaction.commit();
            // Fills the table once, so a rebuilt tree has content before the presenter's first
            // update.
            showTimeInRange(TimeInRangeData.empty(), true);
        }
        // Stored even when the tree is reused, so the next call compares against the orientation
        // now in use.
        lastOrientation = orientation;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // tableStatistics is set only in onCreateView, so this relies on a view having been
        // created at least once.
        tableStatistics.disposeBlur();
    }

    @Override
    public void setCallButtonEnabled(boolean enabled) {
        // Enabled means not loading, so false puts the button into loading.
        callButton.setLoading(!enabled);
    }

    @Override
    public void setNavigationVisible(boolean visible) {
        // Hiding navigation disables page swiping in the host. The presenter hides it while the
        // main menu is open.
        activity.setSwipeEnabled(visible);
    }

    @Override
    public void showTimeInRange(TimeInRangeData statistics, boolean useTranslucentBackground) {
        tableStatistics.updateStatistics(statistics, useTranslucentBackground, statisticsFormatter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the table's blur, then unlocks the orientation taken in onResume.
        tableStatistics.cancelBlur();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public HomeScreenPresenter.HomeScreenView getNavigationHost() {
        return activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != savedInstanceState) {
            presenter.restoreState(savedInstanceState);
        }
    }
}
