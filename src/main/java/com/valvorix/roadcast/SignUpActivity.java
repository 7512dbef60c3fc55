/*
 * First registration screen: collects first and last name, a mobile number (entered in the
 * username field), email and password, plus a country code from a picker. It will not submit until
 * the terms toggle is on. After validation it posts the registration from the background SignUp
 * task. On success it opens VerifyOTP with the entered details and the user id the server returns.
 * The task reads the activity's views, context, sessionManager and code, so onCreate must run
 * before any tap can start it.
 */
package com.valvorix.roadcast;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.Validation;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private EditText firstname, lastname, username, password, confirmPassword, email;

    private SessionManager sessionManager;
    private ImageView termsCheckBox;
    /**
     * The terms "checkbox" is an image whose icon is swapped on each tap; this flag is the only
     * record of its state.
     */
    private boolean isTermsChecked = false;
    private static final String TAG = SignUpActivity.class.getSimpleName();
    CountryCodePicker ccp;

    /**
     * This default country code is sent until the user picks a country.
     */
    private String code="91";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
        firstname = (EditText) findViewById(R.id.firstname);
        lastname = (EditText) findViewById(R.id.lastname);
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        confirmPassword = (EditText) findViewById(R.id.confirmpassword);
        email = (EditText) findViewById(R.id.email);
        termsCheckBox = (ImageView) findViewById(R.id.termsCheckBox);
        TextView tandc = (TextView) findViewById(R.id.tandc);
        Button signUp = (Button) findViewById(R.id.signUp);
        // The context set here is used by the click handlers and by the SignUp task.
        context = SignUpActivity.this;
        sessionManager = new SessionManager(context);
        tandc.setOnClickListener(this);
        signUp.setOnClickListener(this);
        termsCheckBox.setOnClickListener(this);

        ccp = (CountryCodePicker) findViewById(R.id.ccp);
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // Keeps code in step with the picker, so the registration sends the most recently
                // chosen country.
                code=ccp.getSelectedCountryCode();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The slide animation is applied on every resume, including when the user returns from
        // another screen.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the terms toggle, the terms link and the sign-up button, told apart
        // by view id.
        switch (v.getId()) {
            case R.id.termsCheckBox:
                // The icon is chosen from the old state before the flag flips: an unchecked box
                // turns selected, and a selected box turns unchecked.
                if (isTermsChecked) {
                    termsCheckBox.setImageResource(R.drawable.checkbox);
                } else {
                    termsCheckBox.setImageResource(R.drawable.checkbox_selected);
                }
                isTermsChecked = !isTermsChecked;
                break;
            case R.id.tandc:
                Intent i = new Intent(context, PrivacyPolicy.class);
                startActivity(i);
                break;
            case R.id.signUp:
                if (isTermsChecked) {

                    // The confirm-password field is not in this emptiness check; an empty
                    // confirmation is caught later by the mismatch check.
                    if (TextUtils.isEmpty(firstname.getText().toString())
                            ||code.equals("")
                            || TextUtils.isEmpty(lastname.getText().toString())
                            || TextUtils.isEmpty(username.getText().toString())
                            || TextUtils.isEmpty(email.getText().toString())
                            || TextUtils.isEmpty(password.getText().toString())) {

                        Toast.makeText(getApplicationContext(),
                                "All fields are compulsory.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(username.getText().toString()))
                    {
                        Toast.makeText(getApplicationContext(), "Please enter a valid mobile number",
                                Toast.LENGTH_SHORT).show();
                    } else if (!Validation.checkEmail(email.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Please enter valid email",
                                Toast.LENGTH_SHORT).show();
                    } else if (password.getText().toString().trim().length() < 6) {
                        Toast.makeText(getApplicationContext(), "Password should at least be 6 characters.",
                                Toast.LENGTH_SHORT).show();
                    } else if (!password.getText().toString()
                            .equals(confirmPassword.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Password and Confirm Password do not match",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Connectivity is checked only after every field passes, so an offline
                        // user still sees validation toasts first.
                        if (CommonMethods.isInternetAvailable(context)) {
                            SignUp up = new SignUp();
                            up.execute();
                        } else {
                            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(context, "Please agree to the terms and conditions", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * onPreExecute runs on the UI thread, reads the views and builds the form; doInBackground only
     * sends it, and onPostExecute handles the reply back on the UI thread.
     */
    private class SignUp extends AsyncTask<Void, Void, String> {
        ProgressDialog pd;
        HashMap<String, String> hm = new HashMap<>();
        @Override
        protected void onPreExecute() {
            // The dialog stays up until onPostExecute dismisses it.
            pd = ProgressDialog.show(context, "", "Registering ...", false);
            // The form is built here, not in doInBackground, because reading the EditTexts must
            // happen on the UI thread.
            hm.put("process", "true");
            hm.put("random_id", "");
            hm.put("task", "new_register");
            hm.put("firstname", firstname.getText().toString().trim());
            hm.put("lastname", lastname.getText().toString().trim());


            hm.put("country_code", code);

            hm.put("username", username.getText().toString().trim());
            hm.put("password", password.getText().toString().trim());
            hm.put("password_c", confirmPassword.getText().toString().trim());

            hm.put("email", email.getText().toString().trim());
            // The same trimmed email is sent as both the email and its confirmation.
            hm.put("email_c", email.getText().toString().trim());

            // First and last name are joined with one space, for example "Ann" and "Lee" become
            // "Ann Lee".
            hm.put("userName", firstname.getText().toString().trim() + " " + lastname.getText().toString().trim());
            // The mobile number is taken from the username field, so it is sent under both
            // "username" and "mobileNumber".
            hm.put("mobileNumber", username.getText().toString().trim());
            hm.put("latitude", "0.0");
            hm.put("longitude", "0.0");
            hm.put("deviceToken", sessionManager.getDeviceID());
            hm.put("flag", "2");
            hm.put("osVersion", Build.VERSION.RELEASE);

            String appVersion = "";
            try {
                appVersion = SignUpActivity.this.getPackageManager()
                        .getPackageInfo(SignUpActivity.this.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            hm.put("appVersion", appVersion);


            // The device's ANDROID_ID is sent under the "imei" key.
            String androidId = Settings.Secure.getString(SignUpActivity.this.context
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
            hm.put("imei", androidId);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Returns the reply body as text; onPostExecute treats null or "Timed Out" as a
            // timeout.
            String s = OkRetro.doPost(hm, "https://server.example");
            Log.d(TAG, s);
            return s;
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog is dismissed before parsing, so it closes on every outcome, a JSON error
            // included.
            pd.dismiss();
            try {
                if (s == null || s.equals("Timed Out")) {
                    Toast.makeText(context, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject jsonObject = new JSONObject(s);
                    // getJSONObject throws when "fields" is absent, which sends the reply to the
                    // catch block; that path only logs and shows no toast.
                    JSONObject fields = jsonObject.getJSONObject("fields");
                    if (fields.optString("status").trim().equalsIgnoreCase("success")) {
                        Intent intent = new Intent(context, VerifyOTP.class);
                        // The extras come from the submitted map, so the next screen gets the
                        // trimmed values that were sent rather than the live field text.
                        intent.putExtra("firstname", hm.get("firstname"));
                        intent.putExtra("lastname",  hm.get("lastname"));
                        intent.putExtra("username",  hm.get("username"));
                        intent.putExtra("email",     hm.get("email"));
                        intent.putExtra("country_code", hm.get("country_code"));
                        // user_id is passed as a string; optString gives "" when the server omits
                        // it.
                        intent.putExtra("userId",    fields.optString("user_id"));

                        // This screen is not finished, so Back from VerifyOTP returns here with
                        // the fields still filled.
                        startActivity(intent);
                    } else {
                        Log.d(TAG, "Could not register");
                        String message = fields.optString("message");
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
