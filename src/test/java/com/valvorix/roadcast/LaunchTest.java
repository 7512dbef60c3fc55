/*
 * Checks where SplashActivity sends the user for three stored states: a first run, a later run
 * with no user, and a stored user.
 */
package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;

import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.helper.session.SessionManager;

import org.junit.Test;

/** J01: launch routing from SplashActivity. */
public class LaunchTest extends AppTestBase {

    /**
     * Opens a fresh splash and returns the class name of the screen it started.
     */
    private String routeFromSplash() {
        SplashActivity splash = open(SplashActivity.class, null);
        return nextScreen(splash).getComponent().getClassName();
    }

    @Test
    public void j01_firstRunOnboardsThenLoginThenHome() {
        assertEquals(GetStartedScreen.class.getName(), routeFromSplash());

        new SessionManager(app).setFirstTime(false);
        assertEquals(StartLogin.class.getName(), routeFromSplash());

        // A stored user outranks the first-run flag and goes straight to home.
        new RealmManagerClass().createUser("101", "Anna Berg", "anna@mail.example", "5550101", app);
        // Signed up from the onboarding: the first-run flag is still set.
        new SessionManager(app).setFirstTime(true);
        assertEquals(HomeActivity.class.getName(), routeFromSplash());
    }
}
