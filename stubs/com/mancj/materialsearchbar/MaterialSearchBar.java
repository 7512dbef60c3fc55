// Stand-in for MaterialSearchBar: a row with a search icon, a placeholder shown while search is
// off, an EditText shown while it is on, and a right-hand button (speech while off when speech
// mode is set, close while on). Text changes reach the added TextWatchers; the keyboard's search
// action, the buttons and enabling or closing search reach the OnSearchActionListener.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialSearchBar extends LinearLayout {

    private static final int BUTTON_SPEECH = 1;

    private final ImageView searchIcon;
    private final TextView placeHolder;
    private final EditText searchEdit;
    private final TextView rightButton;
    private boolean searchEnabled;
    private boolean speechMode;
    private OnSearchActionListener listener;

    public MaterialSearchBar(Context context) {
        this(context, null);
    }

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        searchIcon = new ImageView(context);
        searchIcon.setImageResource(android.R.drawable.ic_menu_search);
        searchIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enableSearch();
            }
        });
        addView(searchIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        placeHolder = new TextView(context);
        placeHolder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enableSearch();
            }
        });
        addView(placeHolder, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (listener != null) {
                    listener.onSearchConfirmed(searchEdit.getText());
                }
                return true;
            }
        });
        addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        // The right-hand button is a plain text view reading Voice or Close, where the library
        // shows icons.
        rightButton = new TextView(context);
        rightButton.setPadding(16, 0, 16, 0);
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchEnabled) {
                    disableSearch();
                } else if (listener != null) {
                    listener.onButtonClicked(BUTTON_SPEECH);
                }
            }
        });
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        showState();
    }

    public void setHint(CharSequence hint) {
        searchEdit.setHint(hint);
    }

    public void setPlaceHolder(CharSequence placeHolder) {
        this.placeHolder.setText(placeHolder);
    }

    public void setSearchIcon(int iconResId) {
        searchIcon.setImageResource(iconResId);
    }

    public void setSpeechMode(boolean speechMode) {
        this.speechMode = speechMode;
        showState();
    }

    public void setText(String text) {
        searchEdit.setText(text);
    }

    public void addTextChangeListener(TextWatcher watcher) {
        searchEdit.addTextChangedListener(watcher);
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    /** Turns search on: the text field replaces the placeholder and takes the focus. */
    public void enableSearch() {
        if (searchEnabled) {
            return;
        }
        searchEnabled = true;
        showState();
        searchEdit.requestFocus();
        if (listener != null) {
            listener.onSearchStateChanged(true);
        }
    }

    private void disableSearch() {
        searchEnabled = false;
        showState();
        if (listener != null) {
            listener.onSearchStateChanged(false);
        }
    }

    private void showState() {
        placeHolder.setVisibility(searchEnabled ? GONE : VISIBLE);
        searchEdit.setVisibility(searchEnabled ? VISIBLE : GONE);
        rightButton.setText(searchEnabled ? "Close" : "Voice");
        rightButton.setVisibility(searchEnabled || speechMode ? VISIBLE : GONE);
    }

    public interface OnSearchActionListener {

        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }
}
