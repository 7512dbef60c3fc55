/*
 * Logs a user in with a mobile number or email and a password. The login tap checks that both
 * fields are filled and that a connection exists, then the Login task posts the credentials with
 * device details off the main thread. On a success reply the user's id, full name, email and
 * mobile are written to the local database and the home screen replaces the whole task; any other
 * reply shows a toast. The sign-up and forgot-password taps only open their screens.
 */
package com.valvorix.roadcast;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Login with a mobile number or email and a password. A successful login stores the user locally
 * and opens the home screen; sign-up and password recovery lead on from here.
 */
public class StartLogin extends AppCompatActivity {

    private static final String TAG = StartLogin.class.getSimpleName();

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;

    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_login);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
    }

    @OnClick(R.id.login)
    void onClickLogin() {
        // The password is trimmed as well, so leading or trailing spaces typed into it are never
        // sent.
        String user = username.getText().toString().trim();
        String pass = password.getText().toString().trim();
        // Checks run in order, empty fields first and then connectivity; a request starts only
        // when both pass, with the username as params[0] and the password as params[1].
        if (user.isEmpty() || pass.isEmpty()) {
            Toast.makeText(this, "Please enter your mobile number or email and password", Toast.LENGTH_SHORT).show();
        } else if (!CommonMethods.isInternetAvailable(this)) {
            Toast.makeText(this, "Internet not available", Toast.LENGTH_SHORT).show();
        } else {
            new Login().execute(user, pass);
        }
    }

    @OnClick(R.id.signup)
    void onClickSignUp() {
        startActivity(new Intent(this, SignUp1.class));
    }

    @OnClick(R.id.forgotPassword)
    void onClickForgotPassword() {
        startActivity(new Intent(this, ForgotPassword.class));
    }

    /**
     * Posts the login off the main thread; the reply carries the user's details on success.
     */
    private class Login extends AsyncTask<String, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            // Shown before the request starts and dismissed at the top of onPostExecute, whatever
            // the reply.
            pd = ProgressDialog.show(StartLogin.this, "", "Logging in");
        }

        @Override
        protected String doInBackground(String... params) {
            // Form fields of the login post: task, the credentials, the session's device token,
            // flag "2", the OS release, the app version and the Android ID under "imei".
            HashMap<String, String> map = new HashMap<>();
            map.put("task", "login");
            map.put("username", params[0]);
            map.put("password", params[1]);
            map.put("deviceToken", sessionManager.getDeviceID());
            map.put("flag", "2");
            map.put("osVersion", Build.VERSION.RELEASE);
            // If the package lookup fails, the app version is sent as an empty string instead of
            // stopping the login.
            String appVersion = "";
            try {
                appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            map.put("appVersion", appVersion);
            map.put("imei", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            return OkRetro.doPost(map, "https://api.example");
        }

        @Override
        protected void onPostExecute(String s) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            Log.d(TAG, s);
            try {
                // The reply must be JSON holding a "fields" object, and status is compared
                // ignoring case, so "Success" also counts.
                JSONObject fields = new JSONObject(s).optJSONObject("fields");
                if (fields != null && fields.optString("status").equalsIgnoreCase("success")) {
                    // The full name joins firstname and lastname with a space and is then trimmed,
                    // so firstname "Ann" with an empty lastname gives "Ann", not "Ann ".
                    new RealmManagerClass().createUser(fields.optString("user_id"),
                            (fields.optString("firstname") + " " + fields.optString("lastname")).trim(),
                            fields.optString("email"), fields.optString("mobile"), StartLogin.this);
                    Intent intent = new Intent(StartLogin.this, HomeActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the
                    // home screen does not return to login.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (fields != null) {
                    // A failure reply shows the server's message, or "Login failed" when the reply
                    // has none.
                    Toast.makeText(StartLogin.this, fields.optString("message", "Login failed"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(StartLogin.this, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is reported with the same timeout message as a
                // reply without "fields".
                Toast.makeText(StartLogin.this, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
