package com.valvorix.roadcast.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The home screens' root: a DrawerLayout holding the main content, a START drawer (options) and
 * an END drawer (notifications).
 */
public class CustomLinearLayout extends DrawerLayout {

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
