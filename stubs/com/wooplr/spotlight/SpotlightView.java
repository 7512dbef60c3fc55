// Stand-in for Spotlight's SpotlightView: a mask over the activity with the heading and
// sub-heading text next to the target view, shown only once per usage id (shown ids are kept in
// SharedPreferences). A tap dismisses it when dismissOnTouch is set; with performClick, a tap on
// the target's area also clicks the target. Animation settings are accepted and not animated.
package com.wooplr.spotlight;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wooplr.spotlight.utils.SpotlightListener;

public class SpotlightView extends FrameLayout {

    static final int DEFAULT_MASK_COLOR = 0x70000000;
    private static final String PREFS = "spotlight_shown_ids";

    private final Builder builder;
    private float touchX = -1;
    private float touchY = -1;

    private SpotlightView(Activity activity, Builder builder) {
        super(activity);
        this.builder = builder;
        // The mask covers the whole window, target included, where Spotlight cuts a clear circle
        // around the target.
        setBackgroundColor(builder.maskColor);
        setClickable(true);

        TextView heading = new TextView(activity);
        heading.setText(builder.headingText);
        heading.setTextColor(builder.headingColor);
        heading.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.headingSize);
        TextView subHeading = new TextView(activity);
        subHeading.setText(builder.subHeadingText);
        subHeading.setTextColor(builder.subHeadingColor);
        subHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subHeadingSize);

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(32, 32, 32, 32);
        texts.addView(heading);
        texts.addView(subHeading);

        // The text goes below the target when the target is in the upper half, else above it.
        Rect target = targetRect();
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (target.centerY() <= screenHeight / 2) {
            params.gravity = Gravity.TOP;
            params.topMargin = target.bottom;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = Math.max(0, screenHeight - target.top);
        }
        addView(texts, params);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean onTarget = targetRect().contains((int) touchX, (int) touchY);
                if (builder.dismissOnTouch || (builder.performClick && onTarget)) {
                    dismiss();
                }
                if (builder.performClick && onTarget && builder.target != null) {
                    builder.target.performClick();
                }
            }
        });
        if (builder.dismissOnBackPress) {
            setFocusableInTouchMode(true);
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        touchX = event.getRawX();
        touchY = event.getRawY();
        return super.dispatchTouchEvent(event);
    }

    private Rect targetRect() {
        Rect rect = new Rect();
        if (builder.target != null) {
            int[] location = new int[2];
            builder.target.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + builder.target.getWidth(),
                    location[1] + builder.target.getHeight());
        }
        return rect;
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (builder.listener != null) {
            builder.listener.onUserClicked(builder.usageId);
        }
    }

    public static class Builder {

        private final Activity activity;
        private View target;
        private String usageId;
        private int maskColor = DEFAULT_MASK_COLOR;
        private CharSequence headingText = "";
        private int headingColor = Color.WHITE;
        private float headingSize = 24;
        private CharSequence subHeadingText = "";
        private int subHeadingColor = Color.WHITE;
        private float subHeadingSize = 16;
        private boolean dismissOnTouch;
        private boolean dismissOnBackPress;
        private boolean performClick;
        private SpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder usageId(String usageId) {
            this.usageId = usageId;
            return this;
        }

        public Builder maskColor(int maskColor) {
            this.maskColor = maskColor;
            return this;
        }

        public Builder headingTvText(String text) {
            this.headingText = text;
            return this;
        }

        public Builder headingTvColor(int color) {
            this.headingColor = color;
            return this;
        }

        public Builder headingTvSize(int sizeSp) {
            this.headingSize = sizeSp;
            return this;
        }

        public Builder subHeadingTvText(String text) {
            this.subHeadingText = text;
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            this.subHeadingColor = color;
            return this;
        }

        public Builder subHeadingTvSize(int sizeSp) {
            this.subHeadingSize = sizeSp;
            return this;
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            this.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder dismissOnBackPress(boolean dismissOnBackPress) {
            this.dismissOnBackPress = dismissOnBackPress;
            return this;
        }

        public Builder performClick(boolean performClick) {
            this.performClick = performClick;
            return this;
        }

        public Builder setListener(SpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        /** Accepted; the stand-in shows the mask at once. */
        public Builder introAnimationDuration(long millis) {
            return this;
        }

        /** Accepted; the stand-in shows the text at once. */
        public Builder fadeinTextDuration(long millis) {
            return this;
        }

        /** Accepted; the stand-in draws no line. */
        public Builder lineAnimDuration(long millis) {
            return this;
        }

        /** Accepted; the stand-in draws no line or arc. */
        public Builder lineAndArcColor(int color) {
            return this;
        }

        /** Accepted; the stand-in can be dismissed as soon as it is shown. */
        public Builder enableDismissAfterShown(boolean enable) {
            return this;
        }

        /**
         * Adds the spotlight over the activity and records its usage id. Returns null, showing
         * nothing, when that usage id was shown before.
         */
        public SpotlightView show() {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (usageId != null && prefs.getBoolean(usageId, false)) {
                return null;
            }
            SpotlightView view = new SpotlightView(activity, this);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            view.requestFocus();
            if (usageId != null) {
                prefs.edit().putBoolean(usageId, true).apply();
            }
            return view;
        }
    }
}
