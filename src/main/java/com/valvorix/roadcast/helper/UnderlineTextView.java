/*
 * A TextView that paints a solid bar, 2 dp high and in the default text colour, along its bottom
 * edge. The bottom padding is enlarged by the bar's height so the text sits above it. onDraw adds
 * the bar after the normal text drawing.
 */
package com.valvorix.roadcast.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class UnderlineTextView  extends TextView {

    private final Paint mPaint = new Paint();
    private int mUnderlineHeight = 0;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Converts 2 dp to whole pixels for the current screen density; at a density of 3 this
        // gives 6 px.
        this.mUnderlineHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Every padding change gets the bar height added to the bottom, so callers pass only the
        // padding they want around the text.
        super.setPadding(left, top, right, bottom + mUnderlineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The colour is read on each draw, so the bar follows later changes to the text colour.
        mPaint.setColor(getTextColors().getDefaultColor());

        // The bar spans the full width and covers the last mUnderlineHeight pixels of the view's
        // height.
        canvas.drawRect(
                0,
                getHeight() - mUnderlineHeight,
                getWidth(),
                getHeight(),
                mPaint);
    }
}
