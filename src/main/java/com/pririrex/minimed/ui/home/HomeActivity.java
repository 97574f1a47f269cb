/*
 * Hosts a two-page home screen. Page factories are ordered by the presenter's slide direction and
 * handed to a HomePagerAdapter inside a ViewPager, and page selections are reported back to the
 * presenter. A notification banner at the top is filled from style attributes, recolors the status
 * bar, and animates in and out; a close click or an upward swipe dismisses it through the
 * presenter. Pager swiping is blocked while a banner shows and in landscape. setUpPager reads the
 * presenter, so it relies on the presenter already being injected.
 */
package com.pririrex.minimed.ui.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.base.PresentableFragment;
import com.pririrex.minimed.ui.home.status.TimeInRangeData;
import com.pririrex.minimed.ui.util.BlurHelper;
import com.pririrex.minimed.ui.widget.ImageViewEx;
import com.pririrex.minimed.ui.widget.TextViewEx;

import controller.FragmentController;
import fota.di2.ActivityComponent;
import focus.WindowFocusListener;
import app.functional.ValueSupplier;
import io.reactivex.Observable;
import android.graphics.PorterDuff;
import ui.AnimationEndListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeActivity extends PresentableActivity<HomeScreenPresenter> implements HomeScreenPresenter.HomeScreenView {

    /**
     * Page factories in display order, filled by addPages and passed to the adapter when it is
     * built; index 0 is the leftmost page.
     */
    private final List<ValueSupplier<HomeScreenBaseFragment>> pageFactories = new ArrayList<>();

    private ViewPager pager;
    private HomePagerAdapter pagerAdapter;
    private View notificationRoot;
    private ImageViewEx notificationIcon;
    private TextViewEx notificationTime;
    private TextViewEx notificationHeader;
    private TextViewEx notificationDetail;
    private TextViewEx notificationCheckPumpLabel;
    private ImageViewEx notificationClose;
    private Animation expandDownAnimation;
    private Animation collapseUpAnimation;
    private int homeBackgroundColor;
    /**
     * The page the pager opens on: 0 for left-to-right, otherwise the last index (1 with two
     * pages).
     */
    private int initialPage;

    private ViewGroup notificationContent;
    private ViewGroup rootView;
    private ImageView blurView;

    private ActivityComponent activityComponent;

    /**
     * When false, onPagerTouch consumes every pager touch, so the pages cannot be swiped;
     * setSwipeEnabled forces it false in landscape.
     */
    private boolean swipeAllowed = true;
    private boolean resumed;
    /**
     * True between showNotification and hideAnnunciation, even while animations are still running;
     * onBackPressed reads it to send back presses to the presenter.
     */
    private final AtomicBoolean notificationShowing =  new AtomicBoolean(false);

    /**
     * Guarded by its own monitor; the add, remove and snapshot methods all synchronize on it.
     */
    private final List<WindowFocusListener> focusListeners = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookups made during the
        // superclass's onCreate see the inflated views.
        setContentView(R.layout.activity_home);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 triggers onMenuClosed; every result, including that one, is then
        // forwarded to the fragment on the current page.
        if (requestCode == 1) {
            presenter.onMenuClosed();
        }

        PresentableFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Resolves the fragment at the pager's current index through the adapter; callers treat a null
     * result as no page.
     */
    private HomeScreenBaseFragment getCurrentFragment() {
        return pagerAdapter.getFragmentAt(pager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        // Back presses go to an open notification first, closing it through the presenter.
        // Otherwise page 1 may consume the press, and only if it doesn't does the activity handle
        // back normally.
        if (isNotificationShowing()) {
            presenter.onOngoingClosed();
        } else {
            if (!isPage1Expanded()) {
                super.onBackPressed();
            }
        }
    }

    private boolean isPage1Expanded() {
        HomeScreenBaseFragment fragment = getCurrentFragment();

        // Calls handleBackPress only when the current page is HomePage1Fragment and returns its
        // answer; on any other page this is false, so back falls through.
        return fragment instanceof HomePage1Fragment && ((HomePage1Fragment) fragment).handleBackPress();
    }

    @Override
    public void onPause() {
        resumed = false;
        lifecycleAwareHandler.onPause();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Iterates a snapshot, so listeners can add or remove themselves from within the callback,
        // and the lock is not held while calling out.
        for (WindowFocusListener windowFocusListener : copyFocusListeners()) {
            windowFocusListener.onWindowFocusChanged(hasFocus);
        }
    }

    private List<WindowFocusListener> copyFocusListeners() {
        synchronized (focusListeners) {
            return new ArrayList<>(focusListeners);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state goes into the same bundle after the superclass has written its own.
        presenter.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The presenter restores its state before the superclass restores the view hierarchy.
        presenter.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // Views must be bound first, because setUpPager uses pager, rootView, notificationRoot and
        // notificationClose.
        bindViews();
        setUpPager();
    }

    @Override
    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    @Override
    protected void injectDependencies(ActivityComponent appComponent) {
        appComponent.injectHomeActivity(this);
        // The component is kept after injection so getActivityComponent can return it.
        activityComponent = appComponent;
    }

    private void bindViews() {
        pager = findViewById(R.id.home_pager);

        rootView = findViewById(R.id.home_screen_root);
        blurView = findViewById(R.id.background_blur_view);

        notificationRoot = findViewById(R.id.notification_root);
        notificationIcon = findViewById(R.id.notification_icon);
        notificationTime = findViewById(R.id.notification_time);
        notificationHeader = findViewById(R.id.notification_header);
        notificationDetail = findViewById(R.id.notification_detail);
        notificationCheckPumpLabel = findViewById(R.id.notification_check_pump_label);
        notificationClose = findViewById(R.id.notification_close);
        notificationContent = findViewById(R.id.notification_custom_content);

        // Both animations are loaded once and reused for every banner; only their listeners are
        // swapped between uses.
        expandDownAnimation = AnimationUtils.loadAnimation(this, R.anim.expand_down);
        collapseUpAnimation = AnimationUtils.loadAnimation(this, R.anim.collapse_up);
        homeBackgroundColor = ContextCompat.getColor(this, R.color.home_background);
    }

    private void setUpPager() {
        // Page order must be fixed before the adapter is created, since the adapter receives
        // pageFactories at construction.
        if (!isRunningInUiTests()) {
            addPages(presenter.getSlideDirection());
        } else {
            // UI tests always use the left-to-right page order
            addPages(HomeScreenPresenter.SlideDirection.LEFT_TO_RIGHT);
        }

        // Applies the landscape rule to the initial swipeAllowed value, so in landscape paging is
        // blocked from the start.
        setSwipeEnabled(swipeAllowed);

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), pageFactories);
        pager.setAdapter(pagerAdapter);

        pager.addOnPageChangeListener(createPageChangeListener());

        // A one-shot pre-draw listener: it removes itself on the first frame, once the root has a
        // layout, and asks the presenter to refresh the blur. Returning true lets that frame draw.
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                presenter.notifyBlurChanged();
                return true;
            }
        });

        // Set after the adapter is attached. For right-to-left this is index 1, where
        // HomePage1Fragment sits.
        pager.setCurrentItem(initialPage);

        // Returning true from this listener consumes the touch, so the pager cannot scroll while
        // swiping is disallowed.
        pager.setOnTouchListener(this::onPagerTouch);

        notificationClose.setOnClickListener(this::onCloseClicked);
        SwipeGestureDetector gestureDetector = new SwipeGestureDetector(this);

        // Both the banner and its close button feed the detector, so an upward swipe starting on
        // either dismisses the notification.
        gestureDetector.attachTouchListener(notificationRoot);
        gestureDetector.attachTouchListener(notificationClose);
        gestureDetector.setCallback(this::onSwipeGesture);
    }

    private void onSwipeGesture(SwipeGestureDetector.SwipeDirection direction) {
        if(direction == SwipeGestureDetector.SwipeDirection.SWIPE_UP) {
            presenter.onOngoingClosed();
        }
    }

    private void onCloseClicked(View view) {
        presenter.onOngoingClosed();
    }

    private boolean onPagerTouch(View view, MotionEvent event) {
        return !swipeAllowed;
    }

    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Acts on position, not on which fragment sits there: with right-to-left order,
                // position 0 is HomePage2Fragment.
                if (position == 0) {
                    presenter.onPageFullyShown();
                } else if (position == 1) {
                    presenter.onOngoingPageTransition();
                }
            }
        };
    }

    @Override
    public void setAnnunciationVisible(boolean visible) {
        notificationRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSwipeEnabled(boolean enabled) {
        // The orientation is read at call time. Enabled in portrait gives true, enabled in
        // landscape gives false, and disabled always gives false. A later rotation has no effect
        // until this is called again.
        swipeAllowed = enabled && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void showNotification(NotificationViewType type, NotificationAttributes attributes) {

        // Page 1 is told to show its notification area, and its controller, if any, is informed
        // before the banner animates.
        HomePage1Fragment fragment = findFragment(HomePage1Fragment.class);
        if (fragment != null) {
            fragment.setNotificationHidden(false);

            FragmentController fragmentController = fragment.getFragmentController();
            if (fragmentController != null) {
                fragmentController.onNotificationShown();
            }
        }

        notificationShowing.set(true);
        setSwipeEnabled(false);

        // If a banner is already visible, it collapses first, and the new content is applied only
        // when the collapse ends, then it expands. Otherwise the content is applied and the banner
        // expands at once.
        if (notificationRoot.getVisibility() == View.VISIBLE) {
            notificationRoot.startAnimation(collapseUpAnimation);

            // Replaces the hide-on-end listener that applyNotificationContent installs, so this
            // collapse neither hides the root nor resets the status bar. Applying the new content
            // then reinstalls that hiding listener for the next collapse.
            collapseUpAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    applyNotificationFrom(HomeActivity.this, type, attributes);
                    notificationRoot.startAnimation(expandDownAnimation);
                }
            });
        } else {
            applyNotificationContent(type, attributes);

            notificationRoot.setVisibility(View.VISIBLE);
            notificationRoot.startAnimation(expandDownAnimation);
        }
    }

    /**
     * A static bridge that lets the anonymous listener reach the private content method; it only
     * forwards.
     */
    static void applyNotificationFrom(HomeActivity homeActivity, NotificationViewType type, NotificationAttributes
        attributes) {
        homeActivity.applyNotificationContent(type, attributes);
    }

    @Override
    public void hideAnnunciation() {
        // The flag clears at once while the collapse runs. Hiding the root and restoring the
        // status bar are left to the collapse listener installed by applyNotificationContent.
        notificationShowing.set(false);

        if (notificationRoot.getVisibility() == View.VISIBLE) {
            notificationRoot.startAnimation(collapseUpAnimation);
        }

        HomePage1Fragment fragment = findFragment(HomePage1Fragment.class);
        if (fragment != null) {
            fragment.setNotificationHidden(true);
        }
    }

    @Override
    public void setTranslucentBackground(boolean blur) {
        // The previous blurred image is cleared on every call, whether blur is being turned on or
        // off.
        blurView.setImageDrawable(null);

        if (blur) {
            // The screen is drawn blurred into blurView (radius 16 at 1/4 size), darkened.
            blurView.setColorFilter(ContextCompat.getColor(this, R.color.blur_dark_color), PorterDuff.Mode.SRC_ATOP);
            BlurHelper.blur(16, 4, rootView, blurView)
                .subscribe(() -> blurView.setVisibility(View.VISIBLE));
        } else {
            // blurView is made visible only after the blur completes, but it is hidden here
            // straight away.
            blurView.setVisibility(View.GONE);
        }
    }

    private void applyNotificationContent(NotificationViewType type, NotificationAttributes attributes) {
        // The style supplies color resource ids, which are resolved here. The content color tints
        // the icon and all the text, while the marker color tints only the close button.
        int primaryColor = ContextCompat.getColor(this, attributes.getNotificationStyle().getPrimaryColor());
        int statusBarColor = ContextCompat.getColor(this, attributes.getNotificationStyle().getStatusBarColor());
        int textColor = ContextCompat.getColor(this, attributes.getNotificationStyle().getContentColor());
        int markerColor = ContextCompat.getColor(this, attributes.getNotificationStyle().getMarkerColor());

        // While the banner shows, the status bar uses the style's color; the collapse listener
        // below resets it to the home background.
        getWindow().setStatusBarColor(statusBarColor);

        notificationRoot.setBackgroundColor(primaryColor);
        notificationIcon.setImageResource(attributes.getNotificationStyle().getIconRes());
        notificationIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        notificationTime.setText(attributes.getTime());
        notificationTime.setTextColor(textColor);
        notificationHeader.setText(attributes.getHeader());

        notificationHeader.setTextColor(textColor);
        notificationCheckPumpLabel.setTextColor(textColor);
        notificationClose.setColorFilter(markerColor, PorterDuff.Mode.SRC_ATOP);

        notificationDetail.setText(attributes.getDescriptionText());
        notificationDetail.setTextColor(textColor);

        // Old custom content is removed so views from the previous notification don't pile up; a
        // null view from provideView leaves the area empty.
        notificationContent.removeAllViews();

        View contentView = type.provideView(notificationContent, attributes);

        if (contentView != null) {
            notificationContent.addView(contentView);
        }

        // Installs the default collapse-end behavior, which hides the banner and restores the home
        // status bar color; hideAnnunciation depends on this listener being in place.
        collapseUpAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                notificationRoot.setVisibility(View.GONE);
                getWindow().setStatusBarColor(homeBackgroundColor);
            }
        });
    }

    private void showBlurredBackground(BitmapDrawable drawable) {
        blurView.setImageDrawable(drawable);
        blurView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Orientation requests are ignored on this screen
    }

    public void onNotificationDismissed() {
        presenter.onMenuCalled();
    }

    public void addPages(HomeScreenPresenter.SlideDirection direction) {
        // Left-to-right gives [HomePage1, HomePage2] opening at 0. Otherwise the order is
        // [HomePage2, HomePage1], opening at size-1 = 1, so HomePage1 shows first either way.
        // Entries are appended to any already present.
        if (direction == HomeScreenPresenter.SlideDirection.LEFT_TO_RIGHT) {
            pageFactories.add(HomePage1Fragment::new);
            pageFactories.add(HomePage2Fragment::new);
            initialPage = 0;
        } else {
            pageFactories.add(HomePage2Fragment::new);
            pageFactories.add(HomePage1Fragment::new);
            initialPage = pageFactories.size() - 1;
        }
    }

    <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        // Delegates to the adapter, so setUpPager must have run first to create pagerAdapter.
        return pagerAdapter.findFragment(fragmentClass);
    }

    public void addWindowFocusListener(WindowFocusListener anObject) {
        synchronized (focusListeners) {
            focusListeners.add(anObject);
        }
    }

    public void removeWindowFocusListener(WindowFocusListener anObject) {
        synchronized (focusListeners) {
            focusListeners.remove(anObject);
        }
    }

    @Override
    public Observable<TimeInRangeData> getTirStatisticsStream() {
        // Exposes the presenter's time-in-range subject typed only as an Observable.
        return presenter.getTirSubject();
    }

    /**
     * @return the notification showing status
     */
    boolean isNotificationShowing() {
        return notificationShowing.get();
    }
}
