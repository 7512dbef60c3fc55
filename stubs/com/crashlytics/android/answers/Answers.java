// Stand-in for Fabric Answers (analytics): events are written to the log and go nowhere else.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom event: " + event.getName());
    }

    public void logSignUp(SignUpEvent event) {
        Log.i("Answers", "sign-up event");
    }
}
