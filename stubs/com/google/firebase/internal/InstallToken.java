// Helper of the Firebase stand-ins (no counterpart in the real SDK): this install's messaging
// token, generated once and kept in the app's preferences as Play services keeps it on a device.
package com.google.firebase.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class InstallToken {

    private static final String PREFERENCES = "firebase_messaging";
    private static final String TOKEN = "token";

    private InstallToken() {
    }

    /** The stored token, or null before one was generated. */
    public static String get(Context context) {
        return preferences(context).getString(TOKEN, null);
    }

    /** Generates and stores a new token. */
    public static String generate(Context context) {
        String token = RandomIds.alphanumeric(22) + ":" + RandomIds.alphanumeric(140);
        preferences(context).edit().putString(TOKEN, token).apply();
        return token;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
