/*
 * Shows the info box for a selected graph point. bindState fills either a large or a small message
 * layout, plus the timestamp and the background. render then slides the box down into view, and
 * hide slides it up and sets it GONE. The stored viewHeight from setHeight drives both the slide
 * distance and the landscape text sizing; until setHeight runs it is 0, so slides have no travel
 * and landscape sizes collapse to zero. The view also acts as the container whose inner movable
 * content InfoBoxPositionRenderer shifts sideways.
 */
package com.pririrex.minimed.ui.home.infobox;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.infobox.GraphIconSet;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.ui.widget.ImageViewEx;

public class InfoBoxFrameView extends FrameLayout implements InfoBoxPresenter.InfoBoxView, InfoBoxPositionRenderer.MovableContentContainer {

    private final View backGradientView;
    private final TextView messageText;

    private final View smallMessageLayout;
    private final ImageViewEx imageView;
    private final TextView smallMessageText;

    private final TextView timestampText;
    private final View blurView;
    private final View solidBackgroundView;
    private final ViewGroup messageLayout;
    private final View movableContent;

    /**
     * Kept so the current orientation can be read at construction and again on every render.
     */
    private Context context;
    private float viewHeight;
    /**
     * Set true when a hide animation starts and false when it ends; render uses it to turn a hide
     * in progress back into a show.
     */
    private boolean animating;

    @SuppressLint("ClickableViewAccessibility")
    public InfoBoxFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Because attachToRoot is true, inflate returns this view itself, so the touch listeners
        // below are set on the info box and not on an inner child.
        ViewGroup root = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.infobox_view, this, true);

        // consume all touch events
        root.setOnTouchListener((view, motionEvent) -> true);

        backGradientView = root.findViewById(R.id.infobox_back_gradient);
        messageText = root.findViewById(R.id.infobox_message);

        smallMessageLayout = root.findViewById(R.id.infobox_message_small_layout);
        imageView = root.findViewById(R.id.infobox_image);
        smallMessageText = root.findViewById(R.id.infobox_message_small);

        timestampText = root.findViewById(R.id.infobox_timestamp);
        blurView = root.findViewById(R.id.infobox_blur_view);
        solidBackgroundView = root.findViewById(R.id.infobox_solid_background_for_testing_view);
        messageLayout = root.findViewById(R.id.infobox_message_layout);
        movableContent = root.findViewById(R.id.movable_content_container);

        // Being clickable and focusable, together with the listener that consumes every touch,
        // stops taps from reaching views behind the box.
        setClickable(true);
        setFocusable(true);

        // In landscape the consuming listener is replaced by one that also asks the parent not to
        // intercept, so a parent container cannot take over a gesture that starts on the box.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            disallowParentInterceptOnTouch(root);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private static void disallowParentInterceptOnTouch(ViewGroup root) {
        // Runs on every touch event and reads getParent each time, so the request goes to
        // whichever parent holds the view at that moment.
        root.setOnTouchListener((view, motionEvent) -> {
            root.getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        });
    }

    private void onHideStart() {
        animating = true;
    }

    private void onHideEnd() {
        // Runs only at the end of the hide animation, making the view GONE once it has moved out
        // of sight.
        super.setVisibility(GONE);
        animating = false;
    }


    private void onShowStart() {
        animating = false;
    }

    /**
     * Moves the blur layer down by the same amount the frame moves up, so the blur stays still on
     * screen. Example: with height 120 at fraction 0.5, the frame is at -60 and the blur at +60.
     */
    private void updateOutTranslation(float translationYMax, ValueAnimator animation) {
        float animatedFraction = animation.getAnimatedFraction();
        float translationY = translationYMax * animatedFraction;
        blurView.setTranslationY(translationY);
    }

    /**
     * Mirrors the hide case: the blur starts at +height while the frame starts at -height, and
     * both reach 0 together. Example: with height 120 at fraction 0.25, the blur is at 90.
     */
    private void updateInTranslation(float translationYMax, ValueAnimator animation) {
        float animatedFraction = animation.getAnimatedFraction();
        float translationY = translationYMax - animatedFraction * translationYMax;
        blurView.setTranslationY(translationY);
    }

    /**
     * Position, alpha and blur offset are reset first, so the slide always starts from the fully
     * shown state.
     */
    private void animateOut() {
        final int duration = getResources().getInteger(R.integer.infobox_view_animation_duration);
        float translationYMax = viewHeight;

        setTranslationY(0f);
        setAlpha(1f);
        blurView.setTranslationY(0f);

        // Slides up by one viewHeight and fades to half opacity; the update listener keeps the
        // blur counter-shifted on every frame.
        animate()
                .setDuration(duration)
                .translationY(-translationYMax)
                .alpha(0.5f)
                .withStartAction(this::onHideStart)
                .withEndAction(this::onHideEnd)
                .setUpdateListener(animation -> InfoBoxFrameView.this.updateOutTranslation(translationYMax, animation));
    }

    private void animateIn() {
        // The view is made visible before the slide starts so the animation can be seen.
        setVisibility(VISIBLE);

        final int duration = getResources().getInteger(R.integer.infobox_view_animation_duration);
        float translationYMax = viewHeight;

        // Starts one height above its resting place at half opacity, with the blur pushed down by
        // the same amount to cancel the offset.
        setTranslationY(-translationYMax);
        setAlpha(0.5f);
        blurView.setTranslationY(translationYMax);

        animate()
                .setDuration(duration)
                .translationY(0f)
                .alpha(1f)
                .withStartAction(this::onShowStart)
                .setUpdateListener(animation -> InfoBoxFrameView.this.updateInTranslation(translationYMax, animation));
    }

    private void bindState(InfoBoxMessage state, ParametersForTesting testing) {
        // The testing flag chooses either the blur layer with the icon set's background, or the
        // solid view with a black background. After each call exactly one of the two layers is
        // visible.
        if (testing.isUseTranslucentBackgroundWhereApplicable()) {
            solidBackgroundView.setVisibility(View.GONE);
            blurView.setVisibility(VISIBLE);
        } else {
            blurView.setVisibility(View.GONE);
            solidBackgroundView.setVisibility(VISIBLE);
        }
        timestampText.setText(state.timestamp);

        GraphIconSet iconSet = state.iconSet;

        int backResId = testing.isUseTranslucentBackgroundWhereApplicable() ? iconSet.getBackgroundResource() : android.R.color.black;
        backGradientView.setBackgroundResource(backResId);

        int resId = iconSet.getImageResource();

        // The unused layout is hidden and its text and image cleared, so switching between small
        // and large leaves no stale content behind; image resource 0 leaves the icon empty.
        if (state.useSmallLayout) {
            messageLayout.setVisibility(GONE);
            messageText.setText(null);

            smallMessageLayout.setVisibility(VISIBLE);
            smallMessageText.setText(state.text);
            imageView.setImageResource(resId);

        } else {
            smallMessageLayout.setVisibility(GONE);
            smallMessageText.setText(null);
            imageView.setImageResource(0);

            messageLayout.setVisibility(VISIBLE);
            messageText.setText(state.text);
        }
    }

    private void layoutForLandscape() {

        float height = viewHeight;

        // Splits viewHeight into a message row and a timestamp row, with text at 80% of the row
        // height. Example: height 200 gives margin 20, a message row of 110 with 88 px text, and a
        // timestamp row of 110 with 56 px text and top padding 20.
        int verticalMargin = (int) (height * 0.1f);
        int messageHeight = (int) (height * 0.65f) - verticalMargin;
        int timestampHeight = (int) (height - messageHeight) + verticalMargin;

        messageText.setHeight(messageHeight);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.8f * messageHeight));

        timestampText.setHeight(timestampHeight);
        timestampText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (0.8f * (timestampHeight - verticalMargin * 2)));

        timestampText.setPadding(timestampText.getPaddingLeft(), verticalMargin,
                timestampText.getPaddingRight(), timestampText.getPaddingBottom());
    }

    @Override
    public void render(InfoBoxMessage state, ParametersForTesting testing) {
        // Landscape sizing is redone on every render, so it follows the latest setHeight value.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutForLandscape();
        }

        bindState(state, testing);

        // Animates in when the box is hidden or while a hide is still running, restarting the
        // slide from above. When the box is already shown and still, render only rebinds its
        // content.
        if (getVisibility() != VISIBLE || getVisibility() == VISIBLE && animating) {
            animateIn();
        }
    }

    @Override
    public void hide() {
        // Acts only while VISIBLE. A hide that is already running is still VISIBLE, so calling
        // hide again restarts it from the shown position.
        if (getVisibility() == VISIBLE) {
            animateOut();
        }
    }

    @Override
    public int getMovableContentWidth() {
        return movableContent.getWidth();
    }

    /**
     * getLayoutParams must not be null here. The height is truncated to whole pixels for layout
     * but kept as a float for animations and landscape sizing.
     */
    public void setHeight(float height) {
        viewHeight = height;
        getLayoutParams().height = (int) height;
        requestLayout();
    }

    @Override
    public void setMovableContentPosition(float positionX) {
        // setX places the inner container relative to its own parent, independent of the frame's
        // translation.
        movableContent.setX(positionX);
    }
}
