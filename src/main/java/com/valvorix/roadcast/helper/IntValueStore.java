/*
 * Holds one int and calls a single optional listener with the new value on every setValue, even
 * when the value is unchanged.
 */
package com.valvorix.roadcast.helper;

public class IntValueStore {
    int mValue;
    private IntValueStoreListener mListener;

    public IntValueStore(int initialValue) {
        this.mValue = initialValue;
    }

    public void setListener(IntValueStoreListener listener) {
        mListener = listener;
    }

    public void setValue(int value) {
        // Writing mValue directly from this package skips the listener call.
        mValue = value;
        if (mListener != null) {
            mListener.onValueChanged(value);
        }
    }

    public int getValue() {
        return mValue;
    }

    public interface IntValueStoreListener {
        void onValueChanged(int newValue);
    }
}
