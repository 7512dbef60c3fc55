// Stand-in for VerticalIntro's base activity: shows the slides added in init() one at a time on a
// screen built in code, with a Skip button and a Next button that reads Done on the last slide.
// Skip calls onSkipPressed, Done calls onDonePressed, each move to another slide
// onFragmentChanged.
package com.luseen.verticalintrolibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class VerticalIntro extends Activity {

    private final List<VerticalIntroItem> items = new ArrayList<>();
    private int position;
    private LinearLayout root;
    private ImageView image;
    private TextView title;
    private TextView text;
    private LinearLayout bottomBar;
    private TextView skip;
    private TextView next;

    protected abstract void init();

    protected abstract void onFragmentChanged(int newFragmentPosition);

    /** A colour resource id for the bottom bar on the last slide. */
    protected abstract Integer setLastItemBottomViewColor();

    protected abstract void onSkipPressed(View view);

    protected abstract void onDonePressed();

    protected void addIntroItem(VerticalIntroItem item) {
        items.add(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 0);

        image = new ImageView(this);
        image.setAdjustViewBounds(true);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        title = new TextView(this);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(title);
        text = new TextView(this);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(text);

        bottomBar = new LinearLayout(this);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setPadding(0, 32, 0, 32);
        skip = new TextView(this);
        skip.setText("Skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipPressed(v);
            }
        });
        bottomBar.addView(skip, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        next = new TextView(this);
        next.setGravity(Gravity.END);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this stub, the Next button is the only way to move between slides. The
                // library's vertical swiping is absent, so onFragmentChanged is called only from
                // this branch, after showItem has set the new position.
                if (position < items.size() - 1) {
                    showItem(position + 1);
                    onFragmentChanged(position);
                } else {
                    onDonePressed();
                }
            }
        });
        bottomBar.addView(next, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bottomBar);

        setContentView(root);
        if (!items.isEmpty()) {
            showItem(0);
        }
    }

    private void showItem(int index) {
        position = index;
        VerticalIntroItem item = items.get(index);
        boolean last = index == items.size() - 1;
        root.setBackgroundColor(item.backgroundColor != 0 ? getResources().getColor(item.backgroundColor) : Color.WHITE);
        if (item.image != 0) {
            image.setImageResource(item.image);
        } else {
            image.setImageDrawable(null);
        }
        title.setText(item.title);
        title.setTextColor(Color.parseColor(item.titleColor));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
        text.setText(item.text);
        text.setTextColor(Color.parseColor(item.textColor));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
        next.setText(last ? "Done" : "Next");
        next.setTextColor(Color.parseColor(item.nextTextColor));
        Integer lastColor = setLastItemBottomViewColor();
        if (last && lastColor != null) {
            bottomBar.setBackgroundColor(getResources().getColor(lastColor));
        } else {
            bottomBar.setBackground(null);
        }
    }
}
