package com.teldalio.moazen.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.teldalio.moazen.events.SwipingEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The frame around the prayer wheel. Touches on the wheel stay with the wheel, which handles its
 * own taps and swipes; a touch that no child takes (the margins around the wheel) is followed
 * here, and a horizontal swipe posts the same SwipingEvent the wheel does: 0 for a move to the
 * right (previous day), 1 for a move to the left (next day).
 */
public class TouchableFrameLayout extends FrameLayout {

    /**
     * Minimum horizontal travel in pixels, the same threshold the wheel uses.
     */
    private static final int SWIPE_THRESHOLD = 100;

    private float startX;
    private float startY;

    public TouchableFrameLayout(Context context) {
        super(context);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reached only for touches that no child consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float diffX = event.getX() - startX;
                float diffY = event.getY() - startY;
                if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_THRESHOLD) {
                    EventBus.getDefault().post(new SwipingEvent(diffX > 0 ? 0 : 1));
                }
                break;
        }
        // Taking the whole gesture, the down event included, is what brings the up event here.
        return true;
    }
}
