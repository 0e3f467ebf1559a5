/*
 * Sits in front of libGDX's Android input on the game view. Each touch event updates a running
 * pointer count and the last move position, and every action except move is logged under a debug
 * tag. The event is then passed unchanged to the AndroidInput delegate.
 */
package com.selvanor.main;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidInput;

public final class TouchDebugListener implements View.OnTouchListener {
    private float touchX = 0.0F;
    private float touchY = 0.0F;
    private int pointerCount = 0;
    private AndroidInput delegate;

    public TouchDebugListener(AndroidInput delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Keeps only the low 8 action bits: 0 down, 1 up, 2 move, 3 cancel, 5 and 6 extra pointer
        // down and up.
        int action = event.getAction() & 255;
        event.getPointerId((event.getAction() & '\uff00') >> 8);
        switch (action) {
            case 0:
                ++this.pointerCount;
                break;
            case 1:
                --this.pointerCount;
                break;
            case 2:
                this.touchX = event.getX();
                this.touchY = event.getY();
                break;
            case 3:
                // Cancel resets the count; otherwise the count is not clamped, so an unmatched up
                // can drive it negative.
                this.pointerCount = 0;
                break;
            case 5:
                ++this.pointerCount;
                this.touchX = event.getX();
                this.touchY = event.getY();
                break;
            case 4:
            default:
                break;
            case 6:
                --this.pointerCount;
                break;
        }

        if(event.getAction() != 2){
            Log.d("INPUT DEBUG", "onTouch: " + action + " " + pointerCount);
        }

        delegate.onTouch(view, event);

        // Returning true consumes the event, so the view keeps receiving the rest of each gesture.
        return true;
    }
}
