/*
 * Turns fling gestures on a view into one of four swipe directions for a callback. A
 * GestureDetector, fed by the touch listener this class installs, passes each fling to
 * SwipeListener. SwipeListener picks the axis with the larger movement and reports a swipe only
 * when the distance exceeds 30 pixels times the display density, the speed along that axis exceeds
 * 300, and the drift on the other axis stays below 300 pixels.
 */
package com.pririrex.minimed.ui.home;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class SwipeGestureDetector {
    private final GestureDetector gestureDetector;
    private final SwipeListener listener;

    SwipeGestureDetector(Context context) {
        // Density scales the distance threshold, so on a density of 2.0 a swipe must travel more
        // than 60 pixels.
        listener = new SwipeListener(context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, listener);
    }

    void attachTouchListener(View childView) {
        // Replaces any touch listener the view already had; the detector's result decides whether
        // the event is consumed.
        childView.setOnTouchListener((view, motionEvent) -> onTouch(view, motionEvent));
    }

    void setCallback(SwipeCallback callback) {
        listener.callback = callback;
    }

    private boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    static class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        private final static int SWIPE_THRESHOLD = 30;
        private final static int SWIPE_VELOCITY_THRESHOLD = 300;

        private final float density;
        SwipeCallback callback;

        SwipeListener(float density) {
            this.density = density;
        }

        /**
         * For example, with density 2, diffX -80, diffY 10 and velocityX -500, the swipe is
         * horizontal, 80 > 60, 500 > 300 and 10 < 300, so SWIPE_LEFT is sent. Returns true whether
         * or not a swipe was reported.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            SwipeDirection direction;
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            float scaledThreshold = SWIPE_THRESHOLD * density;
            // When both movements are equal, the vertical branch is taken.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > scaledThreshold && Math
                        .abs(velocityX) > SWIPE_VELOCITY_THRESHOLD && Math
                        .abs(diffY) < SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        direction = SwipeDirection.SWIPE_RIGHT;
                    } else {
                        direction = SwipeDirection.SWIPE_LEFT;
                    }
                    dispatchSwipe(direction);
                }
            } else {
                if (Math.abs(diffY) > scaledThreshold && Math
                        .abs(velocityY) > SWIPE_VELOCITY_THRESHOLD && Math
                        .abs(diffX) < SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        direction = SwipeDirection.SWIPE_DOWN;
                    } else {
                        direction = SwipeDirection.SWIPE_UP;
                    }
                    dispatchSwipe(direction);
                }
            }
            return true;
        }

        private void dispatchSwipe(SwipeDirection direction) {
            // Swipes are dropped until setCallback() provides a callback.
            if (callback != null) {
                callback.onSwipe(direction);
            }
        }
    }

    enum SwipeDirection {
        SWIPE_UP, SWIPE_RIGHT, SWIPE_DOWN, SWIPE_LEFT
    }

    interface SwipeCallback {

        void onSwipe(SwipeDirection direction);
    }
}
