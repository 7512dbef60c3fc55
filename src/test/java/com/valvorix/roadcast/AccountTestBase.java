package com.valvorix.roadcast;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.valvorix.roadcast.RealmManager.RealmManagerClass;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

/** What the launch and account jobs' tests do: a logged-in account; on screens find a text, type, tap, wait for a toast. */
public abstract class AccountTestBase extends AppTestBase {

    /** An account on the server, on this device, that is logged in here. */
    BackendServer.User loggedIn(String first, String mobile) {
        BackendServer.User u = server.addUser(first, "Ahl", first.toLowerCase() + "@mail.example", "46", mobile, "pass-1");
        u.imei = "device-1";
        new RealmManagerClass().createUser(String.valueOf(u.id), u.fullName(), u.email, mobile, app);
        return u;
    }

    /** The shown text views of a screen, in layout order. */
    static List<TextView> texts(View view, List<TextView> into) {
        if (view instanceof TextView && view.isShown()) into.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    static TextView text(Activity screen, String text) {
        for (TextView v : texts(screen.getWindow().getDecorView(), new ArrayList<>()))
            if (v.getText().toString().equals(text)) return v;
        throw new AssertionError("no view reading " + text);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view; the main thread then runs what the tap posted (bound clicks are debounced until then). */
    void click(View view) {
        view.performClick();
        idle();
    }

    void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
