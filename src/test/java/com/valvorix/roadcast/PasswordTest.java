/*
 * Drives the password screens against the test backend: recovery by email or by mobile number with
 * an OTP, changing the password from the settings, and loading the privacy policy page. Each test
 * creates its account on the server, opens one screen at a time with the intent the previous
 * screen started, types into fields and clicks. It then checks the toast, the next screen and the
 * password held on the server's user object. The out-of-reach test points the app at a closed
 * local port through the roadcast.server property and puts the test server's address back in a
 * finally block.
 */
package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J08 forgot password, J09 change password, J10 privacy policy page. */
public class PasswordTest extends AccountTestBase {

    @Test
    public void j08_recoveryByEmailOrByNumberWithOtpThenNewPassword() {
        BackendServer.User fia = server.addUser("Fia", "Berg", "fia@mail.example", "46", "5550606", "old-pass");
        ForgotPassword forgot = open(ForgotPassword.class, null);
        type(forgot, R.id.username, "fia@");
        click(forgot.findViewById(R.id.proceed));
        // An address with nothing after the at sign is refused with a toast that is read at once,
        // with no wait, so no server reply is involved.
        assertEquals("Please enter a valid email-id or mobile number", ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.username, "fia@mail.example");
        click(forgot.findViewById(R.id.proceed));
        // A valid email goes to the server, so the test waits for the reply's toast instead of
        // reading it immediately.
        waitForToast("Email sent successfully. Please reset your password.");
        assertEquals(StartLogin.class.getName(), nextScreen(forgot).getComponent().getClassName());

        // The same field also accepts a bare mobile number, which leads to OTP verification
        // instead of an email; the forgotPassword extra is checked before the intent is handed to
        // VerifyOTP.
        type(forgot, R.id.username, "5550606");
        click(forgot.findViewById(R.id.proceed));
        Intent byNumber = nextScreen(forgot);
        assertTrue(byNumber.getBooleanExtra("forgotPassword", false));
        VerifyOTP verify = open(VerifyOTP.class, byNumber);
        // The OTP is read only once the server has issued it and the progress dialog has closed,
        // so typing does not race the request that sends it.
        waitUntil("the OTP", () -> server.lastOtp("5550606") != null && !ShadowDialog.getLatestDialog().isShowing());
        type(verify, R.id.userOtp, server.lastOtp("5550606"));
        click(verify.findViewById(R.id.verify));

        ResetPassword reset = open(ResetPassword.class, nextScreen(verify));
        type(reset, R.id.newPassword, "new-pass");
        type(reset, R.id.confirmPassword, "new-pass");
        click(reset.findViewById(R.id.reset));
        assertEquals(StartLogin.class.getName(), nextScreen(reset).getComponent().getClassName());
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // The user object returned by addUser is the server's own record, so the new password
        // shows up on it directly.
        assertEquals("new-pass", fia.password);
    }

    @Test
    public void j09_changePasswordFromSettingsChecksTheOldOne() {
        BackendServer.User gus = loggedIn("Gus", "05550707");
        AppSettingsActivity settings = open(AppSettingsActivity.class, null);
        click(settings.findViewById(R.id.resetPasswordLayout));

        ResetPassword change = open(ResetPassword.class, nextScreen(settings));
        type(change, R.id.newPassword, "new-pass");
        type(change, R.id.confirmPassword, "new-pass");
        click(change.findViewById(R.id.reset));
        // With the old password left empty the form is refused at once, before any request.
        assertEquals("All fields are compulsory.", ShadowToast.getTextOfLatestToast());
        type(change, R.id.oldPassword, "guess");
        click(change.findViewById(R.id.reset));
        // A wrong old password is refused only after the server answers, hence the wait; the
        // correct one then returns to the leader home screen.
        waitForToast("The old password is incorrect.");

        type(change, R.id.oldPassword, "pass-1");
        click(change.findViewById(R.id.reset));
        assertEquals(HomeActivityForLeader.class.getName(), nextScreen(change).getComponent().getClassName());
        assertEquals("new-pass", gus.password);
    }

    @Test
    public void j09_changePasswordWithTheServerOutOfReachStaysOnTheForm() {
        BackendServer.User hed = loggedIn("Hed", "05551111");
        ResetPassword change = open(ResetPassword.class, new Intent(app, ResetPassword.class).putExtra("username", "05551111"));
        type(change, R.id.oldPassword, "pass-1");
        type(change, R.id.newPassword, "new-pass");
        type(change, R.id.confirmPassword, "new-pass");
        // Port 1 on the local host is expected to refuse the connection, so the reset request
        // fails; the finally block restores the test server's address even if the click or the
        // wait throws.
        System.setProperty("roadcast.server", "http://127.0.0.1:1/");
        try {
            click(change.findViewById(R.id.reset));
            waitUntil("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("roadcast.server", server.url());
        }
        // No screen was started and the server still holds the old password, so a failed request
        // leaves the user on the form.
        assertEquals(null, shadowOf(change).getNextStartedActivity());
        assertEquals("pass-1", hed.password);
    }

    @Test
    public void j10_privacyPolicyPageLoads() {
        PrivacyPolicy policy = open(PrivacyPolicy.class, null);
        // The WebView is the first child of the activity's content view; its shadow reports the
        // URL it was last asked to load.
        WebView page = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.tripshare.example/privacy-policy.html", shadowOf(page).getLastLoadedUrl());
    }
}
