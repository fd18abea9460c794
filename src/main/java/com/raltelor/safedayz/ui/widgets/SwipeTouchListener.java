/*
 * Turns horizontal flings into onSwipeLeft and onSwipeRight calls. onTouch passes each event to a
 * GestureDetector, whose listener claims the down event and then sorts each fling by its larger
 * axis.
 */
package com.raltelor.safedayz.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    // Subclasses override both swipe callbacks.
    public void onSwipeLeft() {
        // The base body throws a NullPointerException, which onFling catches, so a swipe that is
        // not overridden makes onFling return false.
        throw null;
    }

    public void onSwipeRight() {
        throw null;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event, so onTouch reports it as handled and the view
            // keeps receiving the moves that make up a fling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Only mostly horizontal motion counts, with no distance or speed threshold: dx
                // 120 with dy -40 is a right swipe, while dx -30 with dy 80 is ignored and returns
                // false.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (diffX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    result = true;
                }
            } catch (Exception ignored) {
            }
            return result;
        }
    }
}
