/*
 * Shows its children with a one-time entrance animation, each sliding in from 100 px to the right
 * while fading in, staggered by child position, and swallows all touch input until the last
 * child's start delay has passed. onLayout drives both steps: it starts each child's animation,
 * posts EnableTouchRunnable to the view's handler, and clears animate once children exist so later
 * layouts do not replay the effect.
 */
package com.dranotor.boardingpax.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    /**
     * Starts false, so every touch is swallowed until EnableTouchRunnable runs after the first
     * animated layout, or until animation is turned off.
     */
    private boolean touchEnabled = false;
    private boolean animate = true;

    public void setAnimate(boolean animate) {
        this.animate = animate;
        // With no entrance animation left to wait for, touch is let through at once.
        if (!animate)
            touchEnabled = true;
    }

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void animateItem(View view, int position) {
        view.animate().cancel();
        view.setTranslationX(100);
        view.setAlpha(0);
        view.animate()
                .alpha(1)
                .translationX(0)
                .setDuration(300)
                .setStartDelay(position * 100);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Returning true marks the event as consumed, so no child or scroll handling sees it.
        if (!touchEnabled) return true;
        return super.dispatchTouchEvent(e);
    }

    class EnableTouchRunnable implements Runnable {

        @Override
        public void run() {
            touchEnabled = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (animate) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                animateItem(view, i);
                if (i == getChildCount() - 1) {
                    // This delay equals the last child's start delay; for example, 4 children give
                    // 300 ms.
                    getHandler().postDelayed(new EnableTouchRunnable(), i * 100);
                }
            }
            if (getChildCount() != 0)
                animate = false;
        }
    }
}
