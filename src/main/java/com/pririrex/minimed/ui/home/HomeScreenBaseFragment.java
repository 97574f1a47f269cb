/*
 * Base for the home pages. It stores the page index and total that HomePagerAdapter assigns, and
 * reports the page to the analytics tracker when it resumes and pauses. When tracking applies, the
 * presenter's screen id must be non-null, or requireNonNull throws.
 */
package com.pririrex.minimed.ui.home;

import android.annotation.SuppressLint;

import com.pririrex.minimed.ui.base.BasePresenter;
import com.pririrex.minimed.ui.base.PresentableFragment;

import java.util.Objects;

import analytics2.AppAnalyticsScheduler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeScreenBaseFragment<P extends BasePresenter> extends PresentableFragment<P> {

    private static final Logger logger = LoggerFactory.getLogger("HomeScreenBaseFragment");

    /**
     * Set by HomePagerAdapter before the view exists. Subclasses pass them to their status views
     * in onCreateView.
     */
    protected int totalPages;
    protected int currentPageIndex;

    @SuppressLint("UnknownNullness")
    protected AppAnalyticsScheduler analyticsTracker;

    private void trackScreenShown() {
        if (shouldBeTrackedForAnalytics()) {
            analyticsTracker.enterScreen(
                    Objects.requireNonNull(presenter.getAssociatedScreenId()),
                    getActivity()
            );
        }
    }

    private void trackScreenHidden() {
        // Also skips when no tracker was injected.
        if (shouldBeTrackedForAnalytics() && analyticsTracker != null) {
            analyticsTracker.exitScreen(Objects.requireNonNull(presenter.getAssociatedScreenId()));
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so subclasses that call super first have this step done
        // before their own cleanup.
        cancelAllPosted();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.debug("Page {} unselected and not visible.", this.getClass().getSimpleName());
        // Runs after super.onPause, so subclasses that call super first report the hide before
        // their own pause steps.
        trackScreenHidden();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("Page {} selected and visible.", this.getClass().getSimpleName());
        trackScreenShown();
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

}
