package com.valvorix.roadcast.helper;

import android.content.Context;

/**
 * Holds the context for a connectivity check. Its one caller, MarkerActivity, only creates it and
 * calls nothing on it, so no check is offered.
 */
public class ConnectionDetector {

    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }
}
