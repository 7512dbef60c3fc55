package com.valvorix.roadcast.gmap_wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Wraps the map and records whether a finger is on it, so the map fragments can tell a user's
 * drag from a camera move made in code.
 */
public class TouchableWrapper extends FrameLayout {

    /**
     * True from a finger going down until the last one is lifted or the gesture is cancelled.
     */
    public static boolean mMapIsTouched = false;

    public TouchableWrapper(Context context) {
        super(context);
    }

    public TouchableWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMapIsTouched = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMapIsTouched = false;
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
