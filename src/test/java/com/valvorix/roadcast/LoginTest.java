/*
 * Follows the onboarding from GetStartedScreen through VerticalTutorial to login, and from the
 * help menu back to HelpMenu, then drives the StartLogin form against the fake server. Where the
 * tutorial ends depends on its source extra: with none it leads to StartLogin, and with help_menu
 * it leads back to HelpMenu. The login test goes from empty fields to a wrong password to a
 * correct email login, then checks the sign-up and forgot-password links.
 */
package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.helper.HelpMenu;
import com.valvorix.roadcast.helper.HelpScreens.VerticalTutorial;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J02 onboarding slides and J03 log in. */
public class LoginTest extends AccountTestBase {

    @Test
    public void j02_slidesFromGetStartedToLoginAndFromHelpBackToHelp() {
        GetStartedScreen start = open(GetStartedScreen.class, null);
        start.findViewById(R.id.imagebtn).performClick();
        Intent tutorial = nextScreen(start);
        assertEquals(VerticalTutorial.class.getName(), tutorial.getComponent().getClassName());

        VerticalTutorial slides = open(VerticalTutorial.class, tutorial);
        List<String> titles = new ArrayList<>();
        // Four Next taps step through five slides, and a title is read before each tap and once
        // more after the last.
        for (int i = 0; i < 4; i++) {
            // The first TextView that texts collects from the window is taken as the slide's
            // title.
            titles.add(texts(slides.getWindow().getDecorView(), new ArrayList<>()).get(0).getText().toString());
            text(slides, "Next").performClick();
        }
        titles.add(texts(slides.getWindow().getDecorView(), new ArrayList<>()).get(0).getText().toString());
        assertEquals(List.of(app.getString(R.string.create_and_share_journey), app.getString(R.string.invite_followers),
                app.getString(R.string.mark_location), app.getString(R.string.instant_message),
                app.getString(R.string.saved_journeys)), titles);
        text(slides, "Done").performClick();
        assertEquals(StartLogin.class.getName(), nextScreen(slides).getComponent().getClassName());

        // Opened with source help_menu, the same slides lead back to HelpMenu on Skip.
        VerticalTutorial fromHelp = open(VerticalTutorial.class, new Intent(app, VerticalTutorial.class).putExtra("source", "help_menu"));
        text(fromHelp, "Skip").performClick();
        assertEquals(HelpMenu.class.getName(), nextScreen(fromHelp).getComponent().getClassName());
    }

    @Test
    public void j03_loginByNumberOrEmailStoresTheUserAndOpensHome() {
        server.addUser("Anna", "Berg", "anna@mail.example", "46", "5550101", "secret1");
        StartLogin login = open(StartLogin.class, null);

        // Empty fields are rejected at once, so the toast is read directly. The wrong password
        // needs the server's answer, so its toast is waited for.
        click(login.findViewById(R.id.login));
        assertEquals("Please enter your mobile number or email and password", ShadowToast.getTextOfLatestToast());

        type(login, R.id.username, "5550101");
        type(login, R.id.password, "wrong-one");
        click(login.findViewById(R.id.login));
        waitForToast("Invalid username or password");

        // Logs in by email for a user the server keys by number. The stored id and joined full
        // name come from that record, and the server records this device as device-1.
        type(login, R.id.username, "anna@mail.example");
        type(login, R.id.password, "secret1");
        click(login.findViewById(R.id.login));
        assertEquals(HomeActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        RealmManagerClass local = new RealmManagerClass();
        assertEquals(server.user("5550101").id, local.getUserId());
        assertEquals("Anna Berg", local.getUser().getFullName());
        assertEquals("device-1", server.user("5550101").imei);

        click(login.findViewById(R.id.signup));
        assertEquals(SignUp1.class.getName(), nextScreen(login).getComponent().getClassName());
        click(login.findViewById(R.id.forgotPassword));
        assertEquals(ForgotPassword.class.getName(), nextScreen(login).getComponent().getClassName());
    }
}
