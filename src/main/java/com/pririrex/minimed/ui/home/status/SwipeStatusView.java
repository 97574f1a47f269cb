/*
 * Draws a row of page-indicator dots near the bottom of a ConstraintLayout, one dot per page, with
 * the current page's dot in its own colour and at twice the normal radius. The dot colours, radius
 * and spacing are read from resources once, at construction. The page count, current index and
 * bottom offset are set by callers and read again on each onDraw. None of the setters requests a
 * redraw, so a change shows only after the view is next invalidated or laid out.
 */
package com.pririrex.minimed.ui.home.status;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;

public class SwipeStatusView extends ConstraintLayout {

    private final Paint defaultPaint = new Paint();
    private final Paint selectedPaint = new Paint();

    /**
     * Height of the band at the bottom that holds the dots. Dots are centred half this distance
     * above the bottom edge, and the default of 0 puts their centres on the edge itself.
     */
    private int indicatorOffset;
    private int indicatorSpacing;
    private int indicatorRadius;
    private int totalPages;
    private int currentPageIndex;

    public SwipeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeStatusView(Context context, AttributeSet attrs, int defStylRes) {
        super(context, attrs, defStylRes);
        init(context);
    }

    /**
     * The radius uses getDimensionPixelSize, which rounds and keeps any non-zero size at one pixel
     * or more. The spacing uses getDimensionPixelOffset, which truncates.
     */
    private void init(Context context) {
        Resources r = getResources();
        r.getDisplayMetrics();

        defaultPaint.setColor(ContextCompat.getColor(context, R.color.status_panel_indicator_default));
        defaultPaint.setStyle(Paint.Style.FILL);

        selectedPaint.setColor(ContextCompat.getColor(context, R.color.status_panel_indicator_selected));
        selectedPaint.setStyle(Paint.Style.FILL);

        indicatorRadius = r.getDimensionPixelSize(R.dimen.panel_slider_indicator_radius);
        indicatorSpacing = r.getDimensionPixelOffset(R.dimen.panel_slider_indicator_spacing);

        // ViewGroups skip onDraw by default, and clearing this flag is what makes the dots get
        // painted.
        setWillNotDraw(false);
    }

    void setIndicatorOffset(int indicatorOffset) {
        this.indicatorOffset = indicatorOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int totalPages = this.totalPages;
        int currentPageIdx = currentPageIndex;

        int centerX = getWidth() / 2;
        // For example, a height of 100 and an offset of 40 put the dot centres at y = 80.
        int centerY = getHeight() - indicatorOffset / 2;

        // Centres the row on centerX. With centerX 100 and spacing 20, three pages give left = 80
        // and dots at 80, 100 and 120. Four pages give 100 - 40 + 10 = 70 and dots at 70, 90, 110
        // and 130.
        int left = totalPages % 2 != 0 ?
                centerX - (indicatorSpacing * (totalPages / 2)) :
                centerX - (indicatorSpacing * (totalPages / 2)) + indicatorSpacing / 2;

        // A total of zero or less draws nothing. An index outside 0..totalPages-1 leaves every dot
        // in the default style.
        for (int i = 0; i < totalPages; ++i) {
            // The selected dot's radius is doubled, so a radius of 4 is drawn as 8.0.
            if (i == currentPageIdx) {
                // Current page indicator
                canvas.drawCircle(left + (indicatorSpacing * i),
                                  centerY,
                                  indicatorRadius + indicatorRadius * 1.0f,
                                  selectedPaint);
            } else {
                // Non current page indicator
                canvas.drawCircle(left + (indicatorSpacing * i),
                                  centerY,
                                  indicatorRadius,
                                  defaultPaint);
            }
        }
    }

    public void setCurrentPageIndex(int page) {
        currentPageIndex = page;
    }

    public void setTotalPagesInStatus(int totalPages) {
        this.totalPages = totalPages;
    }
}
