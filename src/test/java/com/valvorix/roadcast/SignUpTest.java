/*
 * Walks the sign-up flows against the test backend: the one-page form, the OTP screen with a wrong
 * entry, a call and an SMS, the three-step sign-up, and the last step with password and picture.
 * OTPs are read from the server and either typed or delivered by broadcasting a hand-built SMS,
 * after which the test expects the next screen without a click. smsPdu and pickAndCrop are static
 * so other tests can reuse them. Two tests point the app at an unreachable address through the
 * roadcast.server property and restore it in a finally block.
 */
package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import backend.BackendServer;

import com.hbb20.CountryCodePicker;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J04 to J07: signing up with one form or in steps, the OTP check and finishing the account. */
public class SignUpTest extends AccountTestBase {

    /** A GSM SMS-DELIVER PDU of a 7-bit text, as the radio hands it to SMS_RECEIVED receivers. */
    static byte[] smsPdu(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        for (int b : new int[]{0x00, 0x04, 0x04, 0x81, 0x21, 0x43, 0x00, 0x00, 0x52, 0x10, 0x10, 0x21, 0x00, 0x00, 0x00})
            pdu.write(b); // no SMSC, DELIVER, sender 1234, GSM 7-bit, a timestamp
        // The length written is the number of 7-bit characters, not of bytes; the mask below drops
        // the high bit of any character above 0x7f.
        pdu.write(text.length());
        // Each character's 7 bits are ORed in above the bits still pending, and while 8 or more
        // are pending the low byte is written and shifted out. For "ab", 0x61 waits with 7 bits,
        // then 0x62 shifted by 7 gives 0x3161 with 14 bits, 0x61 is written and 0x31 stays with 6
        // bits.
        int bits = 0, acc = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7f) << bits;
            for (bits += 7; bits >= 8; bits -= 8, acc >>= 8) pdu.write(acc & 0xff);
        }
        // Fewer than 8 leftover bits fill the last byte, as 0x31 in the example; a text whose
        // length is a multiple of 8 leaves none.
        if (bits > 0) pdu.write(acc);
        return pdu.toByteArray();
    }

    void receiveOtpSms(String otp) {
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsPdu("Your RoadCast verification code is: " + otp)}));
        idle();
    }

    void waitForDialogToClose() {
        // The latest dialog is captured once, so a dialog opened later does not end the wait.
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil("the progress dialog to close", () -> !dialog.isShowing());
    }

    static String wrong(String otp) {
        // Always differs from the real OTP: 1111 when the OTP is 0000, otherwise 0000.
        return otp.equals("0000") ? "1111" : "0000";
    }

    @Test
    public void j04_oneFormNeedsTermsAndMatchingPasswordsThenRegisters() {
        // An existing user already holds the email typed first, so the server refuses it until a
        // new address is entered.
        server.addUser("Eva", "Ek", "eva@mail.example", "46", "5550200", "secret0");
        SignUpActivity form = open(SignUpActivity.class, null);
        type(form, R.id.firstname, "Bo");
        type(form, R.id.lastname, "Lind");
        type(form, R.id.username, "5550202");
        type(form, R.id.email, "eva@mail.example");
        type(form, R.id.password, "secret2");
        type(form, R.id.confirmpassword, "secret3");
        ((CountryCodePicker) form.findViewById(R.id.ccp)).setCountryForPhoneCode(46);

        // The checks come in order: terms first, then matching passwords, then the server's email
        // check, and each one stops the submit.
        click(form.findViewById(R.id.signUp));
        assertEquals("Please agree to the terms and conditions", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tandc));
        // The terms link opens the privacy policy screen.
        assertEquals(PrivacyPolicy.class.getName(), nextScreen(form).getComponent().getClassName());
        click(form.findViewById(R.id.termsCheckBox));
        click(form.findViewById(R.id.signUp));
        assertEquals("Password and Confirm Password do not match", ShadowToast.getTextOfLatestToast());

        type(form, R.id.confirmpassword, "secret2");
        click(form.findViewById(R.id.signUp));
        waitForToast("This email is already registered");

        type(form, R.id.email, "bo@mail.example");
        click(form.findViewById(R.id.signUp));
        Intent verify = nextScreen(form);
        assertEquals(VerifyOTP.class.getName(), verify.getComponent().getClassName());
        // The new user is created inactive with the picked country code, and its id is passed to
        // VerifyOTP as a string.
        BackendServer.User bo = server.user("5550202");
        assertEquals("Bo Lind", bo.fullName());
        assertEquals("46", bo.countryCode);
        assertFalse(bo.active);
        assertEquals(String.valueOf(bo.id), verify.getStringExtra("userId"));
        assertEquals("46", verify.getStringExtra("country_code"));
    }

    @Test
    public void j05_otpTypedWrongThenCalledThenReadFromSmsActivates() {
        BackendServer.User cy = server.addUser("Cy", "Holm", "cy@mail.example", "46", "5550303", "x");
        // Made inactive so that the SMS OTP below is what activates the account.
        cy.active = false;
        VerifyOTP screen = open(VerifyOTP.class, new Intent(app, VerifyOTP.class).putExtra("firstname", "Cy")
                .putExtra("lastname", "Holm").putExtra("username", "5550303").putExtra("email", "cy@mail.example")
                .putExtra("country_code", "46").putExtra("userId", String.valueOf(cy.id)));
        // Opening the screen requests an OTP, and its progress dialog must close before the
        // server's OTP is read.
        waitForDialogToClose();

        type(screen, R.id.userOtp, wrong(server.lastOtp("5550303")));
        click(screen.findViewById(R.id.verify));
        assertEquals("Entered OTP is incorrect. Please retry.", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.resendOtpViaCall));
        // Resending by call asks for confirmation first; the positive button sends the request and
        // the reply comes as a toast.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("You will receive a call on, this mobile no. (5550303) to receive OTP.");

        // A new OTP is sent by SMS, and the latest one on the server is the one broadcast.
        click(screen.findViewById(R.id.resendOtp));
        waitForDialogToClose();
        receiveOtpSms(server.lastOtp("5550303"));
        // The OTP read from the SMS activates the account without a click, opens the leader home
        // with justLoggedIn set and stores the user locally.
        Intent home = nextScreen(screen);
        assertEquals(HomeActivityForLeader.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("justLoggedIn", false));
        assertTrue(cy.active);
        assertEquals("Cy Holm", new RealmManagerClass().getUser().getFullName());
    }

    @Test
    public void j06_stepsFromNameToNumberToSmsOtp() {
        SignUp1 first = open(SignUp1.class, null);
        type(first, R.id.fullName, "Dag Ek");
        type(first, R.id.email, "dag@mail");
        click(first.findViewById(R.id.proceed));
        // An address whose domain has no dot is refused locally.
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        type(first, R.id.email, "dag@mail.example");
        click(first.findViewById(R.id.proceed));

        SignUp2 second = open(SignUp2.class, nextScreen(first));
        type(second, R.id.mobileNumber, "5550404");
        ((CountryCodePicker) second.findViewById(R.id.ccp2)).setCountryForPhoneCode(47);
        click(second.findViewById(R.id.verify));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation shows the number as a plus sign, the country code, a dash and the
        // number, e.g. +47-5550404.
        assertEquals("+47-5550404", ((android.widget.TextView) confirm.findViewById(R.id.txtMessage)).getText().toString());
        click(confirm.findViewById(R.id.btnOk));
        // Both conditions are needed: the OTP field is shown and the progress dialog is gone, so
        // the server has created the user before it is looked up.
        waitUntil("the OTP form", () -> second.findViewById(R.id.submitOtp).isShown() && !ShadowDialog.getLatestDialog().isShowing());
        BackendServer.User dag = server.user("5550404");
        assertEquals("Dag Ek", dag.fullName());
        assertEquals("47", dag.countryCode);

        // A wrong OTP is refused with a toast that is read at once, without a wait.
        type(second, R.id.userOTP, wrong(server.lastOtp("5550404")));
        click(second.findViewById(R.id.submitOtp));
        assertEquals("Entered OTP is incorrect. Please retry.", ShadowToast.getTextOfLatestToast());
        receiveOtpSms(server.lastOtp("5550404"));
        // The SMS completes the step and passes the name, number, email and server id on to
        // SignUp3.
        Intent third = nextScreen(second);
        assertEquals(SignUp3.class.getName(), third.getComponent().getClassName());
        assertEquals("Dag Ek", third.getStringExtra("fullName"));
        assertEquals("5550404", third.getStringExtra("mobileNo"));
        assertEquals("dag@mail.example", third.getStringExtra("email"));
        assertEquals(String.valueOf(dag.id), third.getStringExtra("userId"));
    }

    /** Picks a 60x40 picture for the screen's picker, then lets the cropper answer. */
    static void pickAndCrop(Activity screen) throws IOException {
        // The picture is written as a PNG into the activity's cache directory so the pick result
        // can point at it by file URI.
        File picture = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen must already have started the content picker, which the caller does by
        // clicking before this call.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropRequest = shadowOf(screen).getNextStartedActivity();
        // The crop activity is really run on the request's intent, and its result is handed back
        // to the screen.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest).setup().get();
        shadowOf(screen).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void j07_passwordPairAndPictureFinishTheAccount() throws IOException {
        BackendServer.User dag = server.addUser("Dag", "Ek", "dag@mail.example", "47", "5550505", "NotImportant");
        dag.active = false;
        SignUp3 last = open(SignUp3.class, new Intent(app, SignUp3.class).putExtra("fullName", "Dag Ek")
                .putExtra("mobileNo", "5550505").putExtra("email", "dag@mail.example").putExtra("userId", String.valueOf(dag.id)));

        click(last.findViewById(R.id.profilePic));
        pickAndCrop(last);
        waitUntil("the picture upload", () -> !dag.imgPath.isEmpty());
        // The server's copy of the upload decodes to 40 by 40 from the 60 by 40 picture.
        Bitmap stored = BitmapFactory.decodeByteArray(server.file(dag.imgPath), 0, server.file(dag.imgPath).length);
        assertEquals(40, stored.getWidth());
        assertEquals(40, stored.getHeight());

        // Five characters fail the six-character minimum before the passwords are compared; after
        // that, mismatched passwords of six or more fail on matching.
        type(last, R.id.password, "abc12");
        type(last, R.id.confirmPassword, "abc12");
        click(last.findViewById(R.id.nextStep));
        assertEquals("Password must be greater than or equal to 6 digits", ShadowToast.getTextOfLatestToast());
        type(last, R.id.password, "secret4");
        type(last, R.id.confirmPassword, "secret5");
        click(last.findViewById(R.id.nextStep));
        assertEquals("Passwords does't match", ShadowToast.getTextOfLatestToast());

        type(last, R.id.confirmPassword, "secret4");
        click(last.findViewById(R.id.nextStep));
        // Success activates the account, sets the password on the server and stores the user id
        // locally.
        assertEquals(HomeActivityForLeader.class.getName(), nextScreen(last).getComponent().getClassName());
        assertTrue(dag.active);
        assertEquals("secret4", dag.password);
        assertEquals("Account created successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(dag.id, new RealmManagerClass().getUserId());
    }

    @Test
    public void j07_connectionLostAfterActivationLeavesTheFormOpen() throws InterruptedException {
        BackendServer.User eva = server.addUser("Eva", "Ek", "eva@mail.example", "47", "5551212", "NotImportant");
        eva.active = false;
        SignUp3 last = open(SignUp3.class, new Intent(app, SignUp3.class).putExtra("fullName", "Eva Ek")
                .putExtra("mobileNo", "5551212").putExtra("email", "eva@mail.example").putExtra("userId", String.valueOf(eva.id)));
        type(last, R.id.password, "secret6");
        type(last, R.id.confirmPassword, "secret6");
        // performClick triggers the submit without any idle step, so the loop below can switch the
        // server address between activation and the next request.
        last.findViewById(R.id.nextStep).performClick();
        // The main thread is held until the account is active, then the server goes out of reach.
        for (long end = System.currentTimeMillis() + 15000; !eva.active && System.currentTimeMillis() < end; ) Thread.sleep(10);
        System.setProperty("roadcast.server", "http://127.0.0.1:1/");
        try {
            waitForDialogToClose();
        } finally {
            System.setProperty("roadcast.server", server.url());
        }
        // The form stays open and the server keeps the original password, so a failure after
        // activation does not finish the screen.
        assertFalse(last.isFinishing());
        assertEquals("NotImportant", eva.password);
    }
}
