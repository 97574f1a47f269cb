package com.pririrex.minimed.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintLayoutEx extends ConstraintLayout {

  /**
   * TouchInterceptListener decides whether touch events are intercepted by this layout.
   */
  public interface TouchInterceptListener{
    /**
     * Event handler for modifying the behaviour of touch events
     * @param motionEvent - the event to be intercepted
     * @return true to intercept the event from the child views, otherwise false
     */
    boolean onIntercept(MotionEvent motionEvent);
  }

  private TouchInterceptListener interceptListener;

  public ConstraintLayoutEx(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ConstraintLayoutEx(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
    // With a listener set, it alone decides interception and the ConstraintLayout default is never
    // consulted.
    return interceptListener == null ? super.onInterceptTouchEvent(motionEvent) : interceptListener.onIntercept(motionEvent);
  }

  /**
   * Only one listener is kept; a new one replaces the old, and null restores the default
   * interception.
   */
  public void setInterceptTouchListener(TouchInterceptListener interceptListener) {
    this.interceptListener = interceptListener;
  }
}
