/*
 * Picks the first real screen at launch from two inputs, the session's first-launch flag and the
 * login state held by RealmManagerClass, then starts that screen and closes the splash.
 */
package com.valvorix.roadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.helper.session.SessionManager;

public class SplashActivity extends Activity {

    Context context = this;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView adds content, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        sessionManager = new SessionManager(context);

        RealmManagerClass rmc = new RealmManagerClass();
        // On the first launch the onboarding screen is shown instead of the login screen
        if (sessionManager.isFirstTime() && !rmc.isLoggedIn()) {
            Intent i = new Intent(context, GetStartedScreen.class);
            startActivity(i);
        } else {
            // Reached on later launches or when a user is already logged in, so a stored login
            // takes priority over onboarding.
            if (rmc.isLoggedIn()) {
                Intent i = new Intent(context, HomeActivity.class);
                startActivity(i);
            } else {
                Intent i = new Intent(context, StartLogin.class);
                startActivity(i);
            }
        }
        // Finishing here keeps the splash off the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
