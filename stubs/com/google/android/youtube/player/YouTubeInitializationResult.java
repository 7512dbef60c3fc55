// Stand-in for the YouTube player's initialization failure reasons. The only failure the
// stand-in can detect is a missing developer key, which the user cannot fix.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {

    DEVELOPER_KEY_INVALID;

    public boolean isUserRecoverableError() {
        return false;
    }

    /** A dialog telling the reason; requestCode is unused, as no recovery screen exists here. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The video player could not start: " + this)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
