/*
 * Runs the first home page: it builds the layout, a status panel, a slide-in banner, a call button
 * and an embedded pump graph child fragment with an info box. It also implements the presenter's
 * View callbacks, which push values into those views. Each status card setter remembers the last
 * value it received and closes a balloon anchored on that card when the value changes. One
 * StatusBalloon field holds the status balloon. Taps on status views and graph annunciations open
 * it, while back presses, pauses and intercepted root touches close it. Lifecycle order matters:
 * onCreateView builds views and the info box presenter, onStart attaches listeners and reads
 * balloon settings, onStop detaches them, and onDestroy disposes the info box presenter.
 */
package com.pririrex.minimed.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentTransaction;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.graph.GraphFragment;
import com.pririrex.graph.GraphView;
import com.pririrex.minimed.bl.dataprovider.model.SystemStatus;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.home.graph.PumpGraphFragment;
import com.pririrex.minimed.ui.home.graph.SelectedDataPointHelper;
import com.pririrex.minimed.ui.home.infobox.InfoBoxFrameView;
import com.pririrex.minimed.ui.home.infobox.InfoBoxPresenter;
import com.pririrex.minimed.ui.home.status.HomePageMainStatusView;
import com.pririrex.minimed.ui.home.status.PumpStatusPanelView;
import com.pririrex.minimed.ui.menu.ChangeSignInActivity;
import com.pririrex.minimed.ui.menu.ConnectDevicesActivity;
import com.pririrex.minimed.ui.menu.PumpNotificationOptionsUpdateActivity;
import com.pririrex.minimed.ui.util.PumpStatusInfo;
import com.pririrex.minimed.ui.widget.ConstraintLayoutEx;
import com.pririrex.minimed.ui.widget.TextViewEx;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.format.DataVisibility;
import app.format.HomePanelIndicator;
import app.infobox.injection.InfoBoxModule;
import notification.NotificationSettingsTarget;
import controller.FragmentController;
import statusview.CallButtonView;
import statusview.GroupStatusView;
import tooltip.StatusBalloon;
import ui.AnimationEndListener;

public class HomePage1Fragment extends HomeScreenBaseFragment<HomePagePresenter>
    implements HomePagePresenter.View {

  /**
   * When true, showStatusBalloon opens nothing. The call button and setBalloonVisible(false) set
   * it, and onResume or setBalloonVisible(true) clears it.
   */
  private boolean balloonSuppressed;
  private HomePageMainStatusView statusPanel;
  /**
   * The balloon last built by showStatusBalloon. It is null until the first one and is replaced on
   * each new show.
   */
  private StatusBalloon balloon;
  private PumpGraphFragment pumpGraphFragment;
  /**
   * Loaded in onCreateView. moveDownAnimation's end listener is what sets the banner to GONE.
   */
  private Animation fadeInAnimation;
  private Animation moveUpAnimation;
  private Animation moveDownAnimation;
  private TextViewEx bannerMessageText;
  private TextViewEx bannerDetailsText;

  private View bannerView;
  private GroupStatusView pumpTimeView;
  /**
   * Copied from the presenter in onStart and applied to every balloon built after that.
   */
  private int balloonAutoCloseDelay;
  private boolean balloonContrastEnabled;
  /**
   * Kept as fields so getTapAction hands out the same Runnable instances on every call.
   */
  private final Runnable appNotificationSettingsAction = this::openAppNotificationSettings;
  private final Runnable pumpNotificationSettingsAction = this::openPumpNotificationSettings;
  private final Runnable changeSignInAction = this::openChangeSignIn;

  private final SelectedDataPointHelper.SelectedDataPointListener graphListener = new GraphListenerImpl();

  private CallButtonView callButtonView;
  private boolean notificationHidden = true;

  private InfoBoxPresenter infoBoxPresenter;
  private InfoBoxFrameView infoBoxFrameView;

  private HomeActivity homeActivity;
  private ConstraintLayoutEx rootLayout;
  private ViewGroup pageRoot;

  private View graphAnchorView;

  /**
   * The value last passed to each status card setter. Each starts null and is compared with equals
   * to detect a change that should close that card's balloon.
   */
  private PumpStatusInfo lastSensorCalibrationStatus = null;
  private PumpStatusInfo lastSensorLifeStatus = null;
  private PumpStatusInfo lastReservoirStatus = null;
  private PumpStatusInfo lastPumpBatteryStatus = null;
  private PumpStatusInfo lastSensorBatteryStatus = null;
  private PumpStatusInfo lastPumpConnectionStatus = null;
  private PumpStatusInfo lastSensorConnectionStatus = null;
  private PumpStatusInfo lastNotificationStatus = null;

  /**
   * True only while a balloon exists and reports itself as showing.
   */
  private boolean isBalloonShowing() {
    return balloon != null && balloon.isShowing();
  }

  /**
   * A new balloon is allowed only when none was ever built or the last one reports it was
   * dismissed, not merely when it is not showing.
   */
  private boolean canShowBalloon() {
    return balloon == null || balloon.isDismissed();
  }


  /**
   * Returns the larger bottom edge of the banner and the status panel, counting the banner only
   * when it is not GONE and using 0 for a view not yet set. For example, banner bottom 120 and
   * panel bottom 300 give 300.
   */
  private int computeContentBottom() {
    int bannerBottom = 0;
    int statusBottom = 0;
    if ((bannerView != null) && bannerView.getVisibility() != View.GONE) {
      bannerBottom = bannerView.getBottom();
    }
    if (statusPanel != null) {
      statusBottom = statusPanel.getBottom();
    }
    return Math.max(bannerBottom, statusBottom);
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setUpTouchListener() {
    rootLayout.setOnTouchListener((view, event) -> onPanelTouch(view, event));
  }

  /**
   * Closes the open balloon only when its anchor has the given id, so a card update closes just
   * the balloon pointing at that card. viewId is unboxed for the comparison, so it must be
   * non-null.
   */
  private void dismissBalloonFor(Integer viewId) {
    if (!isBalloonShowing()) {
      return;
    }
    View balloonTarget = balloon.getAnchorView();
    if (balloonTarget.getId() == viewId) {
      balloon.dismiss();
    }

  }

  /**
   * Returns whether a showing balloon was actually closed, so callers such as back handling and
   * touch interception consume the event only in that case.
   */
  private boolean dismissBalloon() {
    if (!isBalloonShowing()) {
      return false;
    }
    balloon.dismiss();
    return true;
  }

  private void hideGraphWhiteBox() {
    rootLayout.findViewById(R.id.graph_white_box_view).setVisibility(View.GONE);
  }

  /**
   * Reuses the graph fragment the child fragment manager already holds under this tag, for example
   * one restored after recreation, so a second instance is not added. onCreateView then places
   * whichever instance is returned under the same tag.
   */
  private PumpGraphFragment findOrCreatePumpGraphFragment() {

    final PumpGraphFragment pumpGraphFragmentExisting =
        (PumpGraphFragment) getChildFragmentManager().findFragmentByTag("PUMP_NORMAL_FRAGMENT_TAG");
    if (pumpGraphFragmentExisting != null) {
      return pumpGraphFragmentExisting;
    } else {
      return new PumpGraphFragment();
    }
  }

  /**
   * Touches whose y lies below the graph's bottom edge (graph y plus its height) are consumed and
   * stop the parent from intercepting them. Touches at or above that edge return false. For
   * example, with the graph at y 200 and height 400, a touch at 650 is kept and one at 550 is
   * passed on.
   */
  private boolean onPanelTouch(View view, MotionEvent event) {
    ViewParent parent = rootLayout.getParent();
    GraphView graphView = pumpGraphFragment.getGraphView();
    if (graphView != null && event.getY() > graphView.getY() + graphView.getHeight()) {
      parent.requestDisallowInterceptTouchEvent(true);
      return true;
    }
    return false;
  }

  /**
   * Opens the system notification settings for this app. The package name goes under both extra
   * keys and the uid is added too, because different Android versions read different keys.
   */
  private void openAppNotificationSettings() {
    Intent intent = new Intent();

    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
    intent.putExtra("app_package", homeActivity.getPackageName());
    intent.putExtra("android.provider.extra.APP_PACKAGE", homeActivity.getPackageName());
    intent.putExtra("app_uid", homeActivity.getApplicationInfo().uid);
    startActivity(intent);
  }

  private void openPumpNotificationSettings() {
    startActivity(new Intent(this.getActivity(), PumpNotificationOptionsUpdateActivity.class));
  }

  private void openChangeSignIn() {
    startActivity(new Intent(this.getActivity(), ChangeSignInActivity.class));
  }

  /**
   * Used as the root layout's intercept listener. It returns true only when it closed a balloon,
   * so a tap that closes a balloon does nothing else.
   */
  private boolean onInterceptTouch(MotionEvent event) {
    return dismissBalloon();
  }

  /**
   * Opens the main menu only when no balloon blocks, the activity's single alert dialog is
   * dismissed and no notification is showing. It also suppresses new balloons until onResume or
   * setBalloonVisible(true).
   */
  private void onCallButtonClick(View view) {
    if (canShowBalloon() && isAlertDialogDismissed() && !homeActivity.isNotificationShowing()) {
      balloonSuppressed = true;
      presenter.onMainMenuRequested();
      homeActivity.onNotificationDismissed();
    }

  }

  /**
   * The pairing prompt opens the menu and then the connect devices screen. Every other status view
   * gets a balloon below it, with whatever tap action getTapAction finds.
   */
  private void onStatusViewClick(View view) {
    if (view.getId() == R.id.home_message_tap_to_pair_device) {
      presenter.onMainMenuRequested();
      homeActivity.onNotificationDismissed();
      startActivity(ConnectDevicesActivity.class);
    } else {
      showStatusBalloon(view, getTapAction(view), Gravity.BOTTOM);
    }
  }

  /**
   * The new range itself is ignored; any range change just asks the presenter to refresh.
   */
  private void onDataRangeChanged(DataRange dataRange) {
    presenter.refreshAfterAction();
  }

  /**
   * Only the notification status view and the authentication status view get a tap action. For the
   * notification view, the target enum stored in its tag chooses pump or system notification
   * settings. A missing tag or any other enum value returns null, so the balloon has no tap
   * action.
   */
  private Runnable getTapAction(View view) {
    Runnable runnable = null;
    if (view.getId() == R.id.home_notification_status) {
      NotificationSettingsTarget action =
          (NotificationSettingsTarget) view.getTag(R.id.status_info_balloon_tap_action_type);
      if (action != null) {
        switch (action) {
          case OPEN_PUMP_NOTIFICATION_SETTINGS:
            runnable = pumpNotificationSettingsAction;
            break;
          case OPEN_APP_SYSTEM_NOTIFICATION_SETTINGS:

            runnable = appNotificationSettingsAction;
            break;
          default:
            break;
        }
      }
    } else if (view.getId() == R.id.home_authentication_status) {
      runnable = changeSignInAction;
    }
    return runnable;
  }

  private void showStatusBalloon(View view, Runnable action, int verticalGravity) {
    // Nothing opens while a previous balloon is undismissed, balloons are suppressed, or the
    // activity shows a notification.
    if (!canShowBalloon() || balloonSuppressed || homeActivity.isNotificationShowing()) {
      return;
    }
    dismissBalloon();

    // A view without a details HTML tag gets no balloon. With it, the right-aligned and text copy
    // tags are unboxed, so they must be set too, as showAnnunciationView does.
    if (view.getTag(R.id.status_info_details_html) != null) {
      int textAlignment;
      // Alignment is END for right-aligned views, START for the active insulin cleared text, and
      // CENTER otherwise.
      if ((Boolean) view.getTag(R.id.status_info_right_aligned)) {
        textAlignment = Gravity.END;
      } else if ((Integer) view.getTag(R.id.status_info_text_copy_id) == R.id
          .home_active_insulin_cleared_status_balloon_text) {
        textAlignment = Gravity.START;
      } else {
        textAlignment = Gravity.CENTER;
      }

      StatusBalloon.Builder balloonBuilder = new StatusBalloon.Builder()
          .setTextId((Integer) view.getTag(R.id.status_info_text_copy_id))
          .setAnchorView(view)
          .setGravity(verticalGravity)
          .setTapAction(action)
          .setBackgroundColor(requireContext().getColor(R.color.bg_color_status_bubble_message))
          .setDetailsHtml((String) view.getTag(R.id.status_info_details_html))
          .setTextGravity(textAlignment)
          .setAutoCloseDelay(balloonAutoCloseDelay)
          .setActiveInsulinCleared((Integer) view.getTag(R.id.status_info_text_copy_id) == R.id
              .home_active_insulin_cleared_status_balloon_text);

      // The high contrast setting overrides the bubble color set above and also switches the text
      // to white.
      if (balloonContrastEnabled) {
        balloonBuilder.setBackgroundColor(Color.BLACK);
        balloonBuilder.setTextColor(Color.WHITE);
      }

      // show() returns the balloon that is kept, so later dismiss and anchor checks act on this
      // instance.
      balloon = balloonBuilder.build().show();
    }
  }

  private boolean isAlertDialogDismissed() {
    return homeActivity.isSingleAlertDialogDismissed();
  }

  StatusBalloon getBalloon() {
    return balloon;
  }

  /**
   * Forwards to the status panel. This one dereferences statusPanel directly, so it relies on
   * onCreateView having run.
   */
  @Override
  public void setIndicatorVisible(boolean visible) {
    statusPanel.setSgAndPlgmVisible(visible);
  }

  @Override
  public void setBasalBanner(String basal, String delivered, int progress, boolean isAnimated) {
    // The null check skips updates that arrive before onCreateView assigns statusPanel, and the
    // same check guards the other forwarding setters.
    if (statusPanel != null) {
      statusPanel.setDeliveryInfo(basal, delivered, progress, isAnimated);
    }
  }

  @Override
  public void setPumpHeader(PumpStatusInfo homeFooter) {
    if (statusPanel != null) {
      statusPanel.setAuthenticationStatus(homeFooter);
    }
  }

  @Override
  public void setWarningVisible(boolean visible) {
    if (statusPanel != null) {
      statusPanel.setReconnectingVisible(visible);
    }
  }

  /**
   * Sets the status panel's active insulin cleared text from the value and time.
   */
  @Override
  public void setTimeRange(String value, String time) {
    if (statusPanel != null) {
      statusPanel.setActiveInsulinClearedText(value, time);
    }
  }

  /**
   * Sizes the info box to the lower of the banner and status panel bottoms before passing the
   * point on, so the box fits the current layout.
   */
  @Override
  public void showNotification(DataPoint dataPoint) {
    infoBoxFrameView.setHeight(computeContentBottom());
    infoBoxPresenter.onSelectionChanged(dataPoint);
  }

  @Override
  public void setAlertVisible(boolean visible) {
    if (statusPanel != null) {
      statusPanel.setUpdatingVisible(visible);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The activity's component injects into this fragment before any view is built.
    homeActivity = (HomeActivity) this.getActivity();
    homeActivity.getActivityComponent().injectHomePage1Fragment(this);

    rootLayout = (ConstraintLayoutEx) LayoutInflater.from((homeActivity))
        .inflate(R.layout.activity_home_page1, container, false);
    rootLayout.setInterceptTouchListener(event -> onInterceptTouch(event));
    bannerView = rootLayout.findViewById(R.id.home_banner);

    // The banner starts hidden. showBannerContent slides it up when a title arrives.
    bannerView.setVisibility(View.GONE);
    statusPanel = rootLayout.findViewById(R.id.home_status_panel);
    bannerMessageText = rootLayout.findViewById(R.id.home_banner_message);
    bannerDetailsText = rootLayout.findViewById(R.id.home_banner_details);

    fadeInAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in);
    moveUpAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.move_up);
    moveDownAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.move_down);

    // Setting GONE only when the slide-down ends keeps the banner visible while it animates out.
    moveDownAnimation.setAnimationListener(new AnimationEndListener() {
      @Override
      public void onAnimationEnd(Animation animation) {
        bannerView.setVisibility(View.GONE);
      }
    });

    pageRoot = rootLayout.findViewById(R.id.home_screen_page_root);
    callButtonView = new CallButtonView(R.id.main_menu_call_button, pageRoot);
    callButtonView.setOnClickListener(this::onCallButtonClick);
    statusPanel.setOnStatusViewClickListener(v -> onStatusViewClick(v));

    // The page index and count are shown only in the portrait layout. onActivityCreated repeats
    // this with restored values.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      statusPanel.setCurrentPageIndex(currentPageIndex);
      statusPanel.setTotalPagesInStatus(totalPages);
    }

    pumpTimeView = new GroupStatusView(R.id.home_pump_time_status, pageRoot);

    infoBoxFrameView = rootLayout.findViewById(R.id.infobox_view);

    pumpGraphFragment = findOrCreatePumpGraphFragment();
    pumpGraphFragment.setStateListener(graphListener);
    pumpGraphFragment.setInfoBoxReference(infoBoxFrameView);
    pumpGraphFragment.setRangeMode(GraphFragment.RangeMode.NORMAL);
    // runningInUiTests comes from the base fragment and tells the graph to skip refreshing.
    pumpGraphFragment.setSkipRefresh(runningInUiTests);

    // commit() schedules the transaction rather than running it at once, so the graph view may not
    // exist yet. This is why graph view reads elsewhere check for null.
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.graph_fragment_normal_placeholder, pumpGraphFragment,
        "PUMP_NORMAL_FRAGMENT_TAG");
    transaction.commit();

    // The info box presenter is built from the graph's meta provider, so the graph fragment must
    // be chosen first. It is attached only in onStart.
    infoBoxPresenter = homeActivity.getActivityComponent()
        .createFragmentComponent(new InfoBoxModule(pumpGraphFragment.getGraphMetaProvider()))
        .getComponent();

    graphAnchorView = rootLayout.findViewById(R.id.graph_anchor_view);

    setUpTouchListener();
    hideGraphWhiteBox();
    return rootLayout;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposes the info box presenter that onCreateView created.
    infoBoxPresenter.dispose();
  }

  /**
   * Whether the home screen's notification banner is hidden; while it shows, a newly shown banner
   * closes any open balloon (getFragmentController).
   */
  public void setNotificationHidden(boolean hidden) {
    notificationHidden = hidden;
  }

  @Override
  public void setBalloonVisible(boolean visible) {
    // Visible maps to not suppressed. For example, false blocks showStatusBalloon until true
    // arrives or onResume runs.
    balloonSuppressed = !visible;
  }

  /**
   * Returns a FragmentController backed by dismissBalloon, so its holder can close this page's
   * balloon and learn whether one was open.
   */
  public FragmentController getFragmentController() {
    return this::dismissBalloon;
  }

  public boolean handleBackPress() {
    GraphView graphView = pumpGraphFragment.getGraphView();
    // clear graph selection if any is present
    if (graphView != null && graphView.getCurrentSelection() != null) {
      // When a selection existed, the back press counts as handled whether or not a balloon was
      // open.
      graphView.clearSelectionLater();

      dismissBalloon();

      return true;
    }

    // With no selection, the back press counts as handled only if a balloon was closed.
    return dismissBalloon();
  }

  @Override
  public void setHomeFooter(PumpStatusInfo sensorCalibrationStatus) {
    if (statusPanel != null) {
      statusPanel.setSensorCalibrationStatus(sensorCalibrationStatus);
      if (!sensorCalibrationStatus.equals(lastSensorCalibrationStatus)) {
        dismissBalloonFor(statusPanel.getSensorCalibrationStatusViewId());
      }
      lastSensorCalibrationStatus = sensorCalibrationStatus;
    }
  }

  @Override
  public void setStatusText(String message, int panelBottomMargin, HomePanelIndicator indicator,
      boolean isAnimated) {
    if (statusPanel != null) {
      statusPanel.setMessage(message, panelBottomMargin, indicator, isAnimated);
    }
  }


  /**
   * Does nothing while the graph fragment or its view is missing.
   */
  public void setGraphTouchEnabled(boolean enable) {
    if (pumpGraphFragment != null) {
      GraphView graphView = pumpGraphFragment.getGraphView();
      if (graphView != null) {
        if (enable) {
          graphView.enableTouchEvents();
        } else {
          graphView.disableTouchEvents();
        }
      }
    }
  }

  @Override
  public void setStatusIcon(int text, DataVisibility dataVisibility) {
    if (statusPanel != null) {
      statusPanel.setPlgmState(text, dataVisibility);
    }
  }

  @Override
  public void setIobVisible(boolean isClickable, boolean menuClickable) {
    if (statusPanel != null) {
      statusPanel.setActiveInsulinClickable(isClickable, menuClickable);
    }
  }

  public void setLoading(boolean isLoading) {
    // callButtonView is created in onCreateView, so this must not run before it.
    callButtonView.setLoading(isLoading);
  }

  @Override
  public void setBannerVisible(boolean visible) {
    // Despite its name, this only turns the activity's swipe on or off.
    homeActivity.setSwipeEnabled(visible);
  }

  @Override
  public void onPause() {
    // Graph touches are disabled and the balloon closed before the base pause runs. onResume turns
    // touches back on.
    setGraphTouchEnabled(false);
    dismissBalloon();
    super.onPause();
  }

  @Override
  public void setGlucoseCard(PumpStatusInfo glucoseLevel) {
    if (statusPanel != null) {
      statusPanel.setPumpConnectionStatus(glucoseLevel);
      if (!glucoseLevel.equals(lastPumpConnectionStatus)) {
        dismissBalloonFor(statusPanel.getPumpConnectionStatusViewId());
      }
      lastPumpConnectionStatus = glucoseLevel;
    }
  }

  @Override
  public void setBasalCard(PumpStatusInfo bolus, NotificationSettingsTarget action) {
    if (statusPanel != null) {
      statusPanel.setNotificationStatus(bolus, action);
      if (!bolus.equals(lastNotificationStatus)) {
        dismissBalloonFor(statusPanel.getNotificationStatusViewId());
      }
      lastNotificationStatus = bolus;
    }
  }

  @Override
  public void setInsulinCard(PumpStatusInfo pumpBatteryState) {
    if (statusPanel != null) {
      statusPanel.setPumpBatteryStatus(pumpBatteryState);
      if (!pumpBatteryState.equals(lastPumpBatteryStatus)) {
        dismissBalloonFor(statusPanel.getPumpBatteryStatusViewId());
      }
      lastPumpBatteryStatus = pumpBatteryState;
    }
  }

  @Override
  public void setSensorCard(PumpStatusInfo cgmBatteryState) {
    if (statusPanel != null) {
      statusPanel.setSensorBatteryStatus(cgmBatteryState);
      if (!cgmBatteryState.equals(lastSensorBatteryStatus)) {
        dismissBalloonFor(statusPanel.getSensorBatteryStatusViewId());
      }
      lastSensorBatteryStatus = cgmBatteryState;
    }
  }

  @Override
  public void setPumpCard(PumpStatusInfo reservoirLeft) {
    if (statusPanel != null) {
      statusPanel.setReservoirStatus(reservoirLeft);
      if (!reservoirLeft.equals(lastReservoirStatus)) {
        dismissBalloonFor(statusPanel.getPumpReservoirStatusViewId());
      }
      lastReservoirStatus = reservoirLeft;
    }
  }

  @Override
  public void setStatusCard(PumpStatusInfo serverConnection) {
    if (statusPanel != null) {
      statusPanel.setSensorConnectionStatus(serverConnection);
      if (!serverConnection.equals(lastSensorConnectionStatus)) {
        dismissBalloonFor(statusPanel.getSensorConnectionStatusViewId());
      }
      lastSensorConnectionStatus = serverConnection;
    }
  }

  @Override
  public void onResume() {
    // Graph touches come back only when the activity shows no notification. Clearing the
    // suppression flag undoes the call button's block.
    setGraphTouchEnabled(!homeActivity.isNotificationShowing());
    balloonSuppressed = false;
    super.onResume();
  }

  @Override
  public void setBatteryCard(PumpStatusInfo battery) {
    if (statusPanel != null) {
      statusPanel.setSensorLifeStatus(battery);
      if (!battery.equals(lastSensorLifeStatus)) {
        dismissBalloonFor(statusPanel.getSensorLifeStatusViewId());
      }
      lastSensorLifeStatus = battery;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Page index and count are saved through the presenter, and onActivityCreated reads them back.
    presenter.saveState(outState, currentPageIndex, totalPages);

    super.onSaveInstanceState(outState);

    // Hiding the banner means the next titled showBannerContent finds it not visible and slides it
    // in again.
    bannerView.setVisibility(View.GONE);
  }

  @Override
  public void onStart() {
    super.onStart();

    // Attaches the info box and listeners that onStop removes, keeping them paired per start and
    // stop.
    infoBoxPresenter.attachView(infoBoxFrameView);
    pumpGraphFragment.setPointListener(this::onDataRangeChanged);
    homeActivity.addWindowFocusListener(presenter);
    // Balloon settings are reread on each start, so later balloons pick up any change.
    balloonAutoCloseDelay = presenter.getBalloonAutoCloseDelay();
    balloonContrastEnabled = presenter.isBalloonContrastEnabled();
  }

  @Override
  public void setActiveInsulinText(boolean visible, String text) {
    if (statusPanel != null) {
      statusPanel.setActiveInsulinValue(visible, text);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Mirrors onStart: the info box view, graph point listener and window focus listener are
    // removed.
    infoBoxPresenter.detachView();
    pumpGraphFragment.clearPointListener();
    homeActivity.removeWindowFocusListener(presenter);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Restored counts replace the fields before the base class runs, and are shown only in
    // portrait.
    if (savedInstanceState != null) {
      totalPages = presenter.getTotalPages(savedInstanceState);
      currentPageIndex = presenter.getCurrentPageIndex(savedInstanceState);
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        statusPanel.setTotalPagesInStatus(totalPages);
        statusPanel.setCurrentPageIndex(currentPageIndex);
      }
    }
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void showBannerContent(String title, String description, int color, int textColor) {
    // A null title hides the banner: it slides down only if visible, and its old text stays. With
    // a title, the colors are always applied. A hidden banner is shown and slides up, a visible
    // one fades in only when the title changed, and the same title on a visible banner animates
    // nothing. For example, a visible "A" updated to "B" fades in and sets the text.
    boolean bannerWasVisible = bannerView.getVisibility() == View.VISIBLE;

    if (title == null) {
      // set null as title to hide banner
      if (bannerWasVisible) {
        bannerView.startAnimation(moveDownAnimation);
      }
    } else {
      // Compared even while hidden, so a banner shown again with its previous title keeps the
      // current text and is not reset.
      boolean sameTitle = title.equals(bannerMessageText.getText().toString());
      bannerView.setBackgroundColor(color);
      bannerMessageText.setTextColor(textColor);
      if (!bannerWasVisible) {
        bannerView.setVisibility(View.VISIBLE);
        bannerView.startAnimation(moveUpAnimation);
      } else if (!sameTitle) {
        bannerView.startAnimation(fadeInAnimation);
      }

      if (!sameTitle) {
        bannerMessageText.setText(title);
        bannerMessageText.setSelected(true);
      }

      // A non-empty description shows the details line and start-aligns the title. Null or empty
      // hides the details and centers the title.
      if (description != null && !description.isEmpty()) {
        if (!description.equals(bannerDetailsText.getText().toString())) {
          bannerDetailsText.setText(description);
        }
        bannerDetailsText.setVisibility(View.VISIBLE);
        bannerDetailsText.setSelected(true);
        bannerDetailsText.setTextColor(textColor);
        bannerMessageText.setGravity(Gravity.START);
        bannerMessageText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
      } else {
        bannerDetailsText.setVisibility(View.GONE);
        bannerMessageText.setGravity(Gravity.CENTER_HORIZONTAL);
        bannerMessageText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
      }
    }
  }

  @Override
  public void setTimeDriftVisible(boolean visible) {
    if (pumpTimeView != null) {
      // GONE rather than INVISIBLE, so the time drift view takes no space when hidden.
      pumpTimeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void showProgressDialogIndeterminate(PopupType popupType) {
    homeActivity.showProgressDialogIndeterminate(popupType);
  }

  @Override
  public void showSingleAlertDialog(BleConnectDialogModel model) {
    homeActivity.showSingleAlertDialog(model);
  }

  @Override
  public void showAnnunciationView(final DataPoint dataPoint) {
    // Hides the info box and, if the graph view exists, moves the anchor view to the data point's
    // x on the graph ruler and 15 dp below the graph's top. For example, at density 2.0 that is a
    // 30 px margin. It then tags the anchor like a status view and shows a balloon above it with
    // no tap action. Nothing happens without a graph view.
    infoBoxFrameView.hide();
    if (pumpGraphFragment.getGraphView() != null) {
      int marginX = pumpGraphFragment.getGraphView().getGraphRuler()
          .timeToX(dataPoint.getHorizontalPosition());
      ConstraintSet constraints = new ConstraintSet();
      constraints.clone((ConstraintLayout) pageRoot);
      constraints.connect(R.id.graph_anchor_view, ConstraintSet.START,
          ConstraintSet.PARENT_ID, ConstraintSet.START, marginX);
      constraints.connect(R.id.graph_anchor_view, ConstraintSet.TOP,
          R.id.graph_fragment_normal_placeholder, ConstraintSet.TOP,
          (int) (getResources().getDisplayMetrics().density * 15F));
      constraints.applyTo((ConstraintLayout) pageRoot);
      graphAnchorView
          .setTag(R.id.status_info_text_copy_id,
              R.id.graph_time_zone_changed);
      // The right-aligned tag must be set because showStatusBalloon unboxes it. False with this
      // text id gives CENTER alignment.
      graphAnchorView.setTag(R.id.status_info_right_aligned, false);
      graphAnchorView.setTag(R.id.status_info_details_html,
          getString(R.string.BC_LABEL_TIME_CHANGED));
      showStatusBalloon(graphAnchorView, null, Gravity.TOP);
    }
  }

  @Override
  public void setIndicatorIcon(int textId, DataVisibility visibility) {
    if (statusPanel != null) {
      statusPanel.setAutoModeShield(textId, visibility);
    }
  }

  @Override
  public void setGlucoseValue(boolean isCalibrationNeeded, boolean showSgUnit, float sgValue,
      SystemStatus systemStatus, int calibrationNeededTextId, int sgValueDescriptionId,
      int sgValueIndicatorResId, SolvaVo solvaVo, DataVisibility sgVisibility) {
    // Glucose below the lower limit or above the upper limit uses the presenter's status text and
    // is flagged as an announcement. Any other status formats the sensor value. Portrait is passed
    // as the layout flag.
    if (statusPanel != null) {
      final boolean isAnnouncementNeeded = systemStatus == SystemStatus.SG_BELOW_LOWER_LIMIT
          || systemStatus == SystemStatus.SG_ABOVE_UPPER_LIMIT;
      boolean isHomePageLayout1 =
          getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

      final String status = isAnnouncementNeeded ? presenter
          .getSgStatusText(systemStatus, showSgUnit, isHomePageLayout1) : presenter
          .getSgText(isCalibrationNeeded, showSgUnit, isHomePageLayout1, sgValue);

      statusPanel.setSgValue(status,
          calibrationNeededTextId != R.string.label_no_sg_value ? getString(calibrationNeededTextId)
              : "", sgValueDescriptionId, sgValueIndicatorResId, isAnnouncementNeeded,
          sgVisibility);
    }
  }

  /**
   * Relays graph selection events. Both callbacks go through post rather than running inline.
   */
  private class GraphListenerImpl implements SelectedDataPointHelper.SelectedDataPointListener {

    private void notifyAnnunciation(DataPoint dataPoint) {
      // Lets the presenter decide how to react, which may lead to showAnnunciationView.
      presenter.onAnnunciation(dataPoint);
    }

    /**
     * Clears the info box selection and, when the graph view exists, tells it that touch listeners
     * were released.
     */
    private void clearInfoBoxSelection() {
      infoBoxPresenter.clearSelection();
      if (pumpGraphFragment.getGraphView() != null) {
        pumpGraphFragment.getGraphView().notifyTouchListenersReleased();
      }
    }

    @Override
    public void onSelected(final DataPoint dataPoint) {
      post(() -> notifyAnnunciation(dataPoint));
    }

    @Override
    public void onCleared() {
      post(this::clearInfoBoxSelection);
    }
  }
}
