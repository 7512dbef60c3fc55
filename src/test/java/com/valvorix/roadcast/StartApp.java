package com.valvorix.roadcast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host: the backend replacement on 127.0.0.1, then SplashActivity in
 * Robolectric, following each activity it starts and printing each screen (activity and visible
 * texts) as it opens. It does the host's part only and asserts nothing. Run it with
 * {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        BackendServer server = BackendServer.start(0);
        System.setProperty("roadcast.server", server.url());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
            for (int screens = 0; intent != null && screens < 10; screens++) {
                Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                StringBuilder texts = new StringBuilder();
                collect(activity.getWindow().getDecorView(), texts);
                System.out.println("== " + activity.getClass().getSimpleName() + texts);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
