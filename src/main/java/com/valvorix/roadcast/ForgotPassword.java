/*
 * Password recovery screen where the user enters an email address or a mobile number. An email
 * goes to the server through the SendEmail task, which posts a recovery request off the main
 * thread and reads the JSON reply. A digits-only number instead opens VerifyOTP, flagged as a
 * forgot-password flow. A resend link stays hidden until an email request has been made, and it
 * repeats that request. Both buttons check connectivity first and show a toast on bad input.
 */
package com.valvorix.roadcast;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.Validation;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity implements View.OnClickListener {


    /**
     * Holds this activity so the inner task and the click handler can use it as a Context.
     */
    private ForgotPassword context;
    private EditText username;
    private TextView resendLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.parseColor("#000000"));
        }


        context = this;
        username = findViewById(R.id.username);
        resendLink = findViewById(R.id.resendLink);
        resendLink.setOnClickListener(this);
        // Hidden until an email recovery request has been started.
        resendLink.setVisibility(View.GONE);

        ((Button) findViewById(R.id.proceed)).setOnClickListener(this);


    }



    @Override
    protected void onResume() {
        super.onResume();

        // Applies the slide animation pair each time the screen resumes.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.proceed: {
                if (CommonMethods.isInternetAvailable(context)) {
                    // The email test comes first, so input that passes it never reaches the digits
                    // test.
                    if (Validation.checkEmail(username.getText().toString().trim())) {
                        // The resend link is shown right away, before the reply arrives.
                        new SendEmail().execute(username.getText().toString().trim());

                        resendLink.setVisibility(View.VISIBLE);
                    } else if (username.getText().toString().trim().matches("[0-9]+")){
                        Intent intent = new Intent(context, VerifyOTP.class);
                        intent.putExtra("forgotPassword",true);
                        // An empty country code is sent along with the forgotPassword flag and the
                        // typed number.
                        intent.putExtra("country_code","");
                        intent.putExtra("username",username.getText().toString().trim());
                        context.startActivity(intent);
                        resendLink.setVisibility(View.GONE);
                    }else {
                        Toast.makeText(context, "Please enter a valid email-id or mobile number", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Internet not available", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Repeats only the email request; a phone number entered here is rejected by the email
            // check.
            case R.id.resendLink: {

                if (CommonMethods.isInternetAvailable(context)) {
                    if (Validation.checkEmail(username.getText().toString())) {
                        new SendEmail().execute(username.getText().toString());
                    } else {
                        Toast.makeText(context, "Please enter a valid email", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Please connect to inetrnet.", Toast.LENGTH_SHORT).show();
                }

                break;
            }
        }
    }

    /**
     * Posts the recovery request for the email in params[0]. onPreExecute shows a progress dialog
     * on the main thread, doInBackground makes the blocking post, and onPostExecute dismisses the
     * dialog and acts on the reply.
     */
    private class SendEmail extends AsyncTask<String, Void, String> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = ProgressDialog.show(context, "", "Sending Recovery Email");
        }

        @Override
        protected String doInBackground(String... params) {
            HashMap<String, String> postParams = new HashMap<>();
            // The task value selects the server operation and the email value carries the address.
            postParams.put("task", "send_recovery_email");
            postParams.put("email", params[0]);


            return OkRetro.doPost(postParams, "https://api.routeshare.example");
        }

        @Override
        protected void onPostExecute(String s) {
            resendLink.setVisibility(View.VISIBLE);
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            try {
                // The reply must hold a fields entry whose string value is itself a JSON object
                // with a status key. A missing fields entry yields an empty string, which fails to
                // parse and lands in the catch without a toast.
                JSONObject j = new JSONObject(s);

                JSONObject fieldsObject = new JSONObject(j.optString("fields"));
                // Status is compared ignoring case, so SUCCESS also counts. On success the user is
                // sent to StartLogin in a new task.
                if (fieldsObject.optString("status").equalsIgnoreCase("success")) {
                    Toast.makeText(context, "Email sent successfully. Please reset your password.", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(context, StartLogin.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "Encountered some problem. Could not send email. Please try again.", Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
