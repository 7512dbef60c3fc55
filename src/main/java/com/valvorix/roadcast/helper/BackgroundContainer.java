package com.valvorix.roadcast.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a list and, while a row is swiped, draws a shaded band behind that row so the space the
 * row slides out of is not blank. The band is drawn before the children, so the list covers it.
 */
public class BackgroundContainer extends FrameLayout {

    private final Paint shade = new Paint();
    private boolean showing = false;
    private int bandTop;
    private int bandHeight;

    public BackgroundContainer(Context context) {
        super(context);
        init();
    }

    public BackgroundContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackgroundContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A FrameLayout skips onDraw unless told otherwise.
        setWillNotDraw(false);
        shade.setColor(Color.parseColor("#DDDDDD"));
    }

    /**
     * Shows the band from top, in this container's coordinates, for height pixels.
     */
    public void showBackground(int top, int height) {
        bandTop = top;
        bandHeight = height;
        showing = true;
        invalidate();
    }

    public void hideBackground() {
        showing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showing) {
            canvas.drawRect(0, bandTop, getWidth(), bandTop + bandHeight, shade);
        }
    }
}
