/*
 * Verifies the user's phone number with a one-time code, then either activates a new account or
 * continues to password reset. onCreate reads the user details from the intent, shows a shared
 * progress dialog, registers SmsReceiver, starts a 30-second countdown and runs SendOtpAndWait,
 * whose successful reply stores the expected code in otpRecd. A code then reaches
 * checkOTPandTakeAction either from a matching SMS or from the Verify button. A match opens
 * ResetPassword in the forgot-password flow and runs ActivateAccount otherwise. The three
 * AsyncTasks do their POST in the background and update the dialog and views in onPostExecute,
 * while onStop and onDestroy undo the dialog, the timer and the receiver.
 */
package com.valvorix.roadcast;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * To verify, 2 OTP methods have been implemented. One through SMS and one through CALL.
 * SMS will be read automatically and will be validated using this application.
 * Call verification is incorporated from the backend side.
 * The interface needs just an initial call for the backend to function.
 */
public class VerifyOTP extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = VerifyOTP.class.getSimpleName();

    /**
     * Action the platform broadcasts for an incoming SMS; SmsReceiver is registered for it in
     * onCreate and unregistered in onDestroy.
     */
    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Request code that onRequestPermissionsResult matches before asking the server for a new OTP.
     */
    private static final int PERMISSION_SMS = 1;

    private LinearLayout linearOtp;
    private EditText userOtp;
    private Context context;
    private TextView resendOtp, otpCallVerification, timer;
    private CountDownTimer waitOTP;
    /**
     * Stays empty until a successful sendOTP reply; both callers of checkOTPandTakeAction pass
     * non-empty text, so until then no code can match.
     */
    private String otpRecd = "";

    ProgressDialog pd;
    private String username;
    private String userId;
    private String country_code;
    String fullName;
    String email;
    private boolean forgotPassword = false;
    /**
     * Set when an SMS with the expected phrase arrives and cleared if the code cannot be cut out
     * of it; the countdown's onFinish reads it to decide whether to show the failure toast.
     */
    private boolean smsRecd;
    private SmsReceiver smsReceiver;

    /**
     * Getting the messages from the intent
     * Screen coming from 2 sources - after signup and forgot password
     * if forgot password comes in flag, otherwise just username and country code is set without sending other values
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor exists from API 21, hence the version check; the flag lets the
            // window draw the bar background.
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
        userOtp = findViewById(R.id.userOtp);
        resendOtp = findViewById(R.id.resendOtp);
        otpCallVerification = findViewById(R.id.resendOtpViaCall);
        Button verify = findViewById(R.id.verify);
        linearOtp = findViewById(R.id.linearOtp);
        timer = findViewById(R.id.timerVerifyOtp);

        resendOtp.setOnClickListener(this);
        verify.setOnClickListener(this);
        otpCallVerification.setOnClickListener(this);

        context = this;

        // One dialog serves every step: each request or check shows it with its own message, and
        // the step that ends the wait dismisses it.
        pd = new ProgressDialog(this);
        pd.setMessage("Detecting OTP sent to your number ");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();

        Intent intent = getIntent();
        // The flag decides what a matching code leads to, and in both server requests it leaves
        // out the country code.
        forgotPassword = intent.getBooleanExtra("forgotPassword", false);
        // String concatenation turns a missing extra into the text null, so with only firstname
        // present fullName ends in a space and null.
        fullName = intent.getStringExtra("firstname") + " " + intent.getStringExtra("lastname");
        email = intent.getStringExtra("email");
        userId = intent.getStringExtra("userId");
        if (forgotPassword) {
            country_code = intent.getStringExtra("country_code");
            username = intent.getStringExtra("username");
        } else {
            username = intent.getStringExtra("username");
            country_code = intent.getStringExtra("country_code");
            userId = intent.getStringExtra("userId");
        }

        // Registering before the OTP is requested means an SMS that arrives quickly still reaches
        // the receiver.
        registerReceiver(smsReceiver = new SmsReceiver(), new IntentFilter(SMS_RECEIVED_ACTION));
        startTimer();
        new SendOtpAndWait().execute();
    }

    /**
     * Listener method for the button clicked.
     * Handles the logic when resend or other button clicked
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resendOtp:
                // The task is started before show(), but its onPostExecute runs on this same main
                // thread afterwards, so the dismiss there always follows this show.
                new SendOtpAndWait().execute();
                pd.setMessage("Detecting OTP ...");
                pd.setCanceledOnTouchOutside(false);
                pd.setCancelable(false);
                pd.show();
                break;
            case R.id.resendOtpViaCall:
                if (CommonMethods.isInternetAvailable(VerifyOTP.this)) {
                    callVerificationDialog();
                } else {
                    Toast.makeText(VerifyOTP.this, "Internet not available", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.verify:
                // An empty field is treated as a request for a fresh code rather than a
                // verification.
                if (userOtp.getText().toString().equals("")) {
                    new SendOtpAndWait().execute();
                    pd.setCanceledOnTouchOutside(false);
                    pd.setMessage("Detecting OTP ...");
                    pd.setCancelable(false);
                    pd.show();
                } else {
                    pd.setMessage("Verifying OTP ...");
                    pd.setCancelable(false);
                    pd.setCanceledOnTouchOutside(false);
                    pd.show();
                    // The dialog is dismissed in checkOTPandTakeAction on a mismatch or in the
                    // forgot-password branch, and by ActivateAccount otherwise.
                    checkOTPandTakeAction(userOtp.getText().toString());
                }

                break;
        }
    }

    /**
     * Broadcast receiver for the received message.
     * The message body has to contain the expected verification phrase;
     * the OTP is then read from a fixed position in the text.
     */
    public class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "OnReceive");
            String action = intent.getAction();
            switch (action) {
                case SMS_RECEIVED_ACTION:
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // A long SMS arrives as several PDUs; their bodies are joined in order to
                        // rebuild the full text.
                        Object[] pdus = (Object[]) bundle.get("pdus");

                        String msg = "";
                        for (Object pdu1 : pdus) {
                            byte[] pdu = (byte[]) pdu1;
                            SmsMessage smsmessage = SmsMessage.createFromPdu(pdu);
                            msg += smsmessage.getMessageBody();
                            Log.i(TAG, "SMS part received");
                        }

                        // Lowercasing makes the phrase check case-insensitive; it also lowercases
                        // the extracted code.
                        msg = msg.toLowerCase();
                        if (msg.contains("roadcast verification")) {
                            smsRecd = true;
                            String otp;
                            try {
                                // Takes the four characters at indexes 36 to 39; a message shorter
                                // than 40 characters throws, the catch clears smsRecd and returns,
                                // and the code can still be typed by hand.
                                otp = msg.substring(36, 40);
                                // Filling the field lets the user see the code and press Verify
                                // again if the check fails.
                                userOtp.setText(otp);
                            } catch (Exception e) {
                                smsRecd = false;
                                return;
                            }
                            Log.d(TAG, "SMS OTP received");
                            checkOTPandTakeAction(otp);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Counts down while waiting for the OTP SMS, then falls back to manual entry
     */
    private void startTimer() {

        waitOTP = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is divided as a long, so 29400 ms left shows 29.
                timer.setText("Detecting OTP sent to your number " + "\n" + " Please wait for " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                // Manual entry and the resend and call buttons are revealed whether or not an SMS
                // arrived; only the toast depends on smsRecd.
                if (!smsRecd)
                    Toast.makeText(VerifyOTP.this, "Failed to parse OTP, please try again", Toast.LENGTH_SHORT).show();
                userOtp.setEnabled(true);
                findViewById(R.id.animLayout).setVisibility(View.GONE);
                timer.setVisibility(View.GONE);
                findViewById(R.id.autoAuthFailed).setVisibility(View.VISIBLE);
                resendOtp.setVisibility(View.VISIBLE);
                otpCallVerification.setVisibility(View.VISIBLE);

            }
        }.start();
    }

    /**
     * Calling verification to get the verification done over call
     * The user side has to just initiate the call to the server. Other call is taken care by the server
     */
    private void callVerificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(VerifyOTP.this);
        builder.setTitle("Receive OTP via call.");
        builder.setMessage("Are you sure?");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Call", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Checked again at the moment of confirmation, since the connection may
                        // have changed while the dialog was open; the username serves as the
                        // mobile number for the call request.
                        if (CommonMethods.isInternetAvailable(VerifyOTP.this))
                            new CallVerification(username, country_code).execute();
                        else
                            Toast.makeText(VerifyOTP.this, "Internet not available", Toast.LENGTH_SHORT).show();
                    }
                });

        builder.setNegativeButton(
                "Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    private void checkOTPandTakeAction(String otp) {
        // Plain string equality against otpRecd, so the code must match exactly, including case
        // and length.
        if (otp.equals(otpRecd)) {
            //account activation - server
            if (forgotPassword) {
                if (pd.isShowing()) {
                    pd.cancel();
                    pd.dismiss();
                }
                // The forgot-password flow makes no server call here; ResetPassword receives the
                // username and the flag.
                Intent intent = new Intent(context, ResetPassword.class);
                intent.putExtra("forgotPassword", true);
                intent.putExtra("username", username);
                startActivity(intent);
            } else {
                // ActivateAccount dismisses the dialog, if showing, in its onPostExecute.
                new ActivateAccount().execute();
            }
        } else {
            Toast.makeText(context, "Entered OTP is incorrect. Please retry.", Toast.LENGTH_SHORT).show();
            if (pd.isShowing()) {
                pd.cancel();
                pd.dismiss();
            }
        }
    }

    /**
     * Permission result for reading the SMS received
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_SMS:
                // Only the first result is checked; on a grant the OTP request is sent again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new SendOtpAndWait().execute();
                }
        }
    }

    /**
     * Requests an OTP from the server and shows the manual entry on success
     */
    private class SendOtpAndWait extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            // Runs off the main thread; the form holds the task name and the username, plus the
            // country code outside the forgot-password flow.
            HashMap<String, String> map = new HashMap<>();
            map.put("task", "sendOTP");
            map.put("username", username);
            if (!forgotPassword)
                map.put("countryCode", country_code);
            String result = OkRetro.doPost(map, "https://backend.example");
            Log.d(TAG, "sendOTP response received");
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            if (pd.isShowing()) {
                pd.cancel();
                pd.dismiss();
            }
            // A null result and the text Timed Out are both treated as a network failure.
            if (s != null && !s.equals("Timed Out")) {
                try {
                    JSONObject json = new JSONObject(s);
                    // Status is trimmed and compared ignoring case, so " SUCCESS " also counts;
                    // values holds the expected code.
                    if (json.optString("status").trim().equalsIgnoreCase("success")) {
                        otpRecd = json.optString("values");
                        userOtp.setEnabled(true);
                        findViewById(R.id.animLayout).setVisibility(View.GONE);
                        findViewById(R.id.autoAuthFailed).setVisibility(View.VISIBLE);
                        timer.setVisibility(View.GONE);
                        resendOtp.setVisibility(View.VISIBLE);
                        otpCallVerification.setVisibility(View.VISIBLE);
                    } else {
                        // In the forgot-password flow a refused request sends the user back to the
                        // ForgotPassword screen.
                        if (forgotPassword)
                            startActivity(new Intent(VerifyOTP.this, ForgotPassword.class));
                        Toast.makeText(context, "OTP request failed, Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(VerifyOTP.this, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Account is blocked before verification and then activated
     * Removes the blocked entry in the server and unblocks the user
     */
    private class ActivateAccount extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            HashMap<String, String> map = new HashMap<>();
            // Activation sends only the task name and userId.
            map.put("task", "activatePersonalAccount");
            map.put("userId", userId);
            String result = OkRetro.doPost(map, "https://backend.example");
            Log.d(TAG, result);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
                pd.cancel();
            }
            try {
                if (s != null && !s.equals("Timed Out")) {
                    JSONObject jsonObj = new JSONObject(s);
                    String fields = jsonObj.optString("fields");
                    // optString gives an empty string for a missing key, so only a fields value of
                    // 1 after trimming counts as activated.
                    if (fields.trim().equals("1")) {
                        // The local user record is stored before navigating, using the name, email
                        // and username read in onCreate.
                        new RealmManagerClass().createUser(userId, fullName, email, username, VerifyOTP.this);
                        Answers.getInstance().logSignUp(new SignUpEvent());
                        Intent i = new Intent(context, HomeActivityForLeader.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.putExtra("justLoggedIn", true);
                        startActivity(i);
                    } else {
                        Log.d(TAG, "Could not activate account. Please try again later.");
                        Toast.makeText(context, "Could not activate account. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(VerifyOTP.this.context, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Call verification to get the OTP through the call
     * Only requires the initiation from the user
     * Rest logic is handled by the server
     */
    private class CallVerification extends AsyncTask<Void, Void, String> {

        /**
         * Captured at construction, so the request uses the values current when Call was pressed.
         */
        String cMobile, cCountryCode;

        CallVerification(String cMobile, String cCountryCode) {
            this.cMobile = cMobile;
            this.cCountryCode = cCountryCode;
            Log.d(TAG, this.cCountryCode);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before the background request, so the dialog
            // covers the whole call.
            pd.setMessage("Calling mobile...");
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            HashMap<String, String> map = new HashMap<>();
            map.put("task", "call_for_otp");
            // As in sendOTP, the country code is left out in the forgot-password flow.
            if (!forgotPassword)
                map.put("cCode", cCountryCode);
            map.put("cMobile", cMobile);
            String result = OkRetro.doPost(map, "https://backend.example");
            Log.d(TAG, result);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dismiss is skipped once the activity is destroyed, so the dialog is not touched
            // after its window is gone.
            if (pd.isShowing() && !isDestroyed()) {
                pd.cancel();
                pd.dismiss();
            }
            if (s != null && !s.equals("Timed Out")) {
                try {
                    JSONObject json = new JSONObject(s);
                    // Only a numeric status of 201 shows the call notice; optInt gives 0 for a
                    // missing or non-numeric status, which shows nothing.
                    if (json.optInt("status") == 201) {
                        Toast.makeText(VerifyOTP.this, "You will receive a call on, this mobile no. (" + cMobile + ") to receive OTP.",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(VerifyOTP.this, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer's onFinish will not run after cancel, so onStop reveals the resend and call
        // buttons itself.
        if (pd.isShowing()) {
            pd.cancel();
            pd.dismiss();
        }
        // The null check keeps a later stop from cancelling again, since the field is cleared
        // here.
        if (waitOTP != null) {
            waitOTP.cancel();
            waitOTP = null;
            timer.setVisibility(View.GONE);
            resendOtp.setVisibility(View.VISIBLE);
            otpCallVerification.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The slide-in transition is requested on every resume.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }
}
