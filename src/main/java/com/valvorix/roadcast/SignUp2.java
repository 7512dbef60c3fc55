/*
 * Walks a new user through phone verification during sign-up. The entered number is confirmed in a
 * dialog and registered with the server by the SignUp task. SendOtpAndWait then asks the server to
 * send an OTP and keeps the code the server returns in otpRecd. While a 60-second timer runs,
 * SmsReceiver tries to read the code from an incoming SMS; otherwise the user types it in or asks
 * for a call. checkOTPandTakeAction compares the code with otpRecd and moves on to password reset,
 * Facebook account activation or SignUp3, using country_code, username and userId, which earlier
 * steps fill in that order.
 */
package com.valvorix.roadcast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.facebook.login.LoginManager;
import com.hbb20.CountryCodePicker;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.asyncTasks.ActivateAccount;
import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;
import com.valvorix.roadcast.retrofit.FileUploadService;
import com.valvorix.roadcast.retrofit.ServiceGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields below are bound by ButterKnife in onCreate, so they stay null until bind runs;
 * every click handler and task relies on that.
 */
public class SignUp2 extends AppCompatActivity {

    private static final String TAG = SignUp2.class.getSimpleName();
    /**
     * The action the receiver is registered for, compared again inside onReceive.
     */
    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private static final int PERMISSION_WRITE_STORAGE = 1;
    /**
     * The code the server returns in a successful sendOTP response. It starts empty and is
     * replaced on each successful send, so after a resend only the newest code matches.
     */
    private String otpRecd = "";
    /**
     * The mobile number as typed, without the country code. It is set on verify, sent as both
     * username and mobileNumber at registration, and passed on to SignUp3 or ResetPassword.
     */
    private String username;

    /**
     * Placeholder layout that is hidden once an OTP has been sent and shown again when a send
     * fails.
     */
    @BindView(R2.id.layout)
    LinearLayout blankLayout;

    @BindView(R2.id.number_layout)
    LinearLayout numberLayout;

    @BindView(R2.id.otp_layout)
    LinearLayout otpLayout;

    @BindView(R2.id.resend_layout)
    LinearLayout resendLayout;

    @BindView(R2.id.txtVerificationCode)
    EditText userOTP;

    @BindView(R2.id.tvPhoneNumber)
    EditText mobileNumber;

    @BindView(R2.id.verify_button)
    Button verify;

    @BindView(R2.id.submit_button)
    Button submit;

    @BindView(R2.id.txt_call_verification)
    TextView callVerification;

    @BindView(R2.id.timer)
    TextView timer;

    @BindView(R2.id.txt_otp_resend)
    TextView otpResend;

    @BindView(R2.id.country_code_picker)
    CountryCodePicker ccp;

    @BindView(R2.id.imgPicHiddenImageView)
    ImageView profilePicHiddenView;

    /**
     * The running 60-second countdown, kept so onStop can cancel it; null means no countdown is
     * pending.
     */
    private CountDownTimer waitOTP;
    private String country_code;
    private String idFacebook;

    /**
     * Progress dialog shared by SendOtpAndWait, CallVerification and checkOTPandTakeAction; each
     * closes it only if it is showing.
     */
    ProgressDialog pd;

    /**
     * Set by SmsReceiver when an SMS with the expected marker yields a code; the timer's onFinish
     * reads it to decide whether to warn.
     */
    private boolean smsRecd;
    /**
     * Created and registered on the first successful OTP send only; a non-null value means
     * onDestroy must unregister it.
     */
    private SmsReceiver smsReceiver;

    private String source;
    private String firstName;
    /**
     * Selects the ResetPassword branch in checkOTPandTakeAction instead of the registration
     * branches.
     */
    private boolean forgotPassword = false;
    private String email;
    private String profilePic;
    /**
     * Server id of the registered account, filled from the SignUp response and needed for Facebook
     * activation and for SignUp3.
     */
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_2);

        ButterKnife.bind(this);

        pd = new ProgressDialog(this);

        // Extras from the previous screen. Email and profile_pic keep their null default when
        // absent, and a null email leaves both email keys out of the registration request.
        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        firstName = intent.getStringExtra("firstname");
        if (intent.getStringExtra("email") != null){
            email = intent.getStringExtra("email");
        }
        if (intent.getStringExtra("profile_pic") != null){
            profilePic = intent.getStringExtra("profile_pic");
        }
        source = intent.getStringExtra("source");

        // A non-null Facebook id adds the Facebook fields to the registration request.
        idFacebook = intent.getStringExtra("idFacebook");
    }

    /**
     * Switches to the OTP layout before the confirmation dialog opens; choosing EDIT in that
     * dialog switches back.
     */
    @OnClick(R2.id.verify_button)
    void onClickVerify(){
        if (CommonMethods.isInternetAvailable(SignUp2.this)) {
            numberLayout.setVisibility(View.GONE);
            otpLayout.setVisibility(View.VISIBLE);
            // The picker's code carries no plus sign. The plus is added only in the dialog text,
            // and the bare code is what the server requests send.
            country_code = ccp.getSelectedCountryCode();
            username = mobileNumber.getText().toString();

            // For example, code 1 and number 5550100 are shown as +1-5550100.
            showConfirmationDialog("+" + country_code + "-" + username);
        }else {
            Toast.makeText(SignUp2.this, "Internet not available", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R2.id.submit_button)
    void onClickSubmit(){
        if (CommonMethods.isInternetAvailable(SignUp2.this)) {
            // Empty input is rejected here, so checkOTPandTakeAction only receives non-empty text
            // from this button.
            if (!userOTP.getText().toString().equals("")){
                checkOTPandTakeAction(userOTP.getText().toString());
            }else{
                Toast.makeText(this, "Enter OTP first", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(SignUp2.this, "Internet not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses country_code stored by the last verify; the resend link becomes visible only after a
     * countdown has started, by which point it is set.
     */
    @OnClick(R2.id.txt_otp_resend)
    void onClickResend(){
        if (CommonMethods.isInternetAvailable(SignUp2.this)) {
            new SendOtpAndWait(mobileNumber.getText().toString(), country_code).execute();
        }else {
            Toast.makeText(SignUp2.this, "Internet not available", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R2.id.txt_call_verification)
    void onClickCallVerify(){
        if (CommonMethods.isInternetAvailable(SignUp2.this)) {
            callVerificationDialog();
        }else {
            Toast.makeText(SignUp2.this, "Internet not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation before the server is asked to call the number. Connectivity is checked
     * again when Call is pressed, not only on the first click.
     */
    private void callVerificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Receive OTP via call.");
        builder.setMessage("Are you sure?");
        builder.setCancelable(true);
        builder.setPositiveButton("Call", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (CommonMethods.isInternetAvailable(SignUp2.this)) {
                    new CallVerification(mobileNumber.getText().toString(), country_code).execute();
                }else {
                    Toast.makeText(SignUp2.this, "Internet not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void startTimer() {
        // A 60000 ms run with a 1000 ms tick updates about once per second. millisUntilFinished /
        // 1000 drops the fraction, so 59400 ms left shows as 59.
        waitOTP = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timer.setText("Detecting OTP sent to your number \n Please wait for " + millisUntilFinished / 1000);
                // Input stays disabled on every tick so the user waits for automatic detection;
                // onFinish turns it back on.
                userOTP.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Warns only when no SMS produced a code. The UI changes after it run in either
                // case, so resend and call are offered again.
                if (!smsRecd) {
                    Toast.makeText(SignUp2.this, "Failed to parse OTP, please try again", Toast.LENGTH_SHORT).show();
                }
                timer.setVisibility(View.GONE);
                userOTP.setEnabled(true);
                otpResend.setVisibility(View.VISIBLE);
                callVerification.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Reuses the share-location dialog layout with its route-name field hidden. Back and outside
     * touches cannot dismiss it, so one of its two buttons must be pressed.
     */
    private void showConfirmationDialog(String number) {
        final Dialog dialogShare = new Dialog(SignUp2.this);
        dialogShare.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogShare.setContentView(R.layout.share_location_dialog);
        dialogShare.setCanceledOnTouchOutside(false);
        dialogShare.setCancelable(false);

        TextView txtTitle = (TextView) dialogShare.findViewById(R.id.txtTitleDialog);
        txtTitle.setText("We will be verifying the phone number:");

        TextView txt = (TextView) dialogShare.findViewById(R.id.txtMessage);
        txt.setText(number);

        TextView txt3 = (TextView) dialogShare.findViewById(R.id.txtMessage3);
        txt3.setText("Is this OK, or would you like to edit the number?");
        ((EditText) dialogShare.findViewById(R.id.edtRouteName)).setVisibility(View.GONE);

        dialogShare.findViewById(R.id.edtRouteName).setVisibility(View.GONE);

        TextView txtOk = (TextView) dialogShare.findViewById(R.id.btnOk);
        txtOk.setText(R.string.yes);

        TextView txtCancel = (TextView) dialogShare.findViewById(R.id.btnCancel);
        txtCancel.setText("EDIT");

        dialogShare.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // YES starts registration, which on success chains into sending the OTP.
                new SignUp().execute();
                dialogShare.dismiss();
            }
        });
        dialogShare.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // EDIT restores the number-entry state that onClickVerify replaced.
                numberLayout.setVisibility(View.VISIBLE);
                otpLayout.setVisibility(View.GONE);
                userOTP.setVisibility(View.GONE);
                verify.setVisibility(View.VISIBLE);
                submit.setVisibility(View.GONE);
                dialogShare.dismiss();
            }
        });
        dialogShare.show();
    }

    /**
     * Called from the submit button and from SmsReceiver with the parsed code. A match is exact
     * string equality with otpRecd, so while otpRecd is still empty no non-empty input can match.
     */
    private void checkOTPandTakeAction(String enteredOtp) {
        if (enteredOtp.equals(otpRecd)) {
            if (forgotPassword) {
                if (pd.isShowing()) {
                    pd.cancel();
                    pd.dismiss();
                }
                Intent intent = new Intent(SignUp2.this, ResetPassword.class);
                intent.putExtra("forgotPassword", true);
                intent.putExtra("username", username);
                startActivity(intent);
            } else {
                // Facebook sign-ups are activated on the server with the stored userId instead of
                // continuing to SignUp3.
                if (source != null && source.equals("facebook")){
                    if (pd.isShowing()) {
                        pd.cancel();
                        pd.dismiss();
                    }
                    // The delegate receives ActivateAccount's output and forwards it to
                    // onActivateAccount.
                    new ActivateAccount(String.valueOf(userId), new AsyncDelegateInterface() {
                        @Override
                        public void processFinish(String output) {
                            onActivateAccount(output);
                        }
                    }).execute();

                }else {
                    // Non-Facebook sign-ups carry the collected details on to the next
                    // registration screen.
                    Intent intent = new Intent(SignUp2.this, SignUp3.class);
                    intent.putExtra("email", email);
                    intent.putExtra("fullName", firstName);
                    intent.putExtra("mobileNo", username);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                    if (pd.isShowing()) {
                        pd.cancel();
                        pd.dismiss();
                    }
                }
            }
        } else {
            // A wrong code leaves otpRecd unchanged, so the user can retry against the same sent
            // code.
            Toast.makeText(SignUp2.this, "Entered OTP is incorrect. Please retry.", Toast.LENGTH_SHORT).show();
            if (pd.isShowing()) {
                pd.cancel();
                pd.dismiss();
            }
        }
    }

    /**
     * Handles ActivateAccount's result. A null or "Timed Out" string counts as a network timeout,
     * and malformed JSON is only logged.
     */
    private void onActivateAccount(String jsonString) {
        try {
            if (jsonString == null || jsonString.equals("Timed Out")) {
                Toast.makeText(this, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
            } else {
                JSONObject mainObj = new JSONObject(jsonString);
                // Success is read from the fields key, where the value 1 means activated.
                // optString gives an empty string when the key is missing, which falls into the
                // failure branch.
                String status = mainObj.optString("fields");

                if (status.trim().equals("1")) {
                    RealmManagerClass rmc = new RealmManagerClass();
                    // On success the user is stored locally, a service fetches saved routes, and
                    // the profile picture download starts. The download leads to the upload and
                    // then to the home screen.
                    rmc.createUser(String.valueOf(userId), firstName, email, username, this);

                    Intent i = new Intent(this, DownloadSavedRoutesService.class);
                    i.putExtra("userId", userId);
                    startService(i);

                    DownloadImage downloadImage = new DownloadImage();
                    downloadImage.execute(profilePic);

                    Answers.getInstance().logSignUp(new SignUpEvent());
                } else {
                    Toast.makeText(this, "Could not activate account. Please try again later.", Toast.LENGTH_SHORT).show();
                    // Shows number entry again so the user can start over.
                    numberLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into a saved_images folder on external storage. It
     * returns the File even when writing failed, because exceptions are only logged.
     */
    private File SaveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/saved_images");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) picks a value from 0 to 9999, giving a name such as Image-42.jpg; an
        // existing file with that name is deleted first.
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";

        File file = new File(myDir, fname);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Fetches the profile picture from its URL in the background and hands the bitmap to saveImage
     * on the main thread.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        private String TAG = "DownloadImage";
        /**
         * Any failure, such as a bad URL or a stream error, is logged and yields null.
         */
        private Bitmap downloadImageBitmap(String sUrl) {
            Bitmap bitmap = null;
            try {
                InputStream inputStream = new URL(sUrl).openStream();   // Download Image from URL
                bitmap = BitmapFactory.decodeStream(inputStream);       // Decode Bitmap
                inputStream.close();
            } catch (Exception e) {
                Log.d(TAG, "Exception 1, Something went wrong!");
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Only the first parameter is used, as the URL.
            return downloadImageBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread after the download and passes the bitmap, which may be null,
            // to saveImage.
            saveImage(getApplicationContext(), result, "my_image.png");
        }
    }

    /**
     * Saves the bitmap to a file and uploads it as a multipart request with type PROFILEPIC and
     * the user id. A success status opens HomeActivityForLeader, parsing or network errors show a
     * toast, and any other status does nothing.
     */
    public void saveImage(Context context, Bitmap b, String imageName) {
        SaveImage(b);

        try {
            RealmManagerClass rmc = new RealmManagerClass();

            FileUploadService service =
                    ServiceGenerator.createService(FileUploadService.class);

            List<MultipartBody.Part> images = new ArrayList<>();

            File file = SaveImage(b);

            RequestBody fileBody = RequestBody.create(MediaType.parse("image"), file);
            // The file travels in a part named photo[] under its own file name.
            images.add(MultipartBody.Part.createFormData("photo[]", file.getName(), fileBody));
            // add another part within the multipart request

            HashMap<String, RequestBody> map = new HashMap<>();
            // Text fields travel as form parts built by createPartFromString.
            map.put("type", createPartFromString("PROFILEPIC"));
            // The user id is read through RealmManagerClass, after onActivateAccount called
            // createUser and before it started the download.
            map.put("userId", createPartFromString(String.valueOf(rmc.getUserId())));

            Call<ResponseBody> call = service.uploadMultipleWithParams(map, images);
            // enqueue runs the call asynchronously and delivers one of the two callbacks later.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.v("Upload", "success");

                    try {
                        // An unsuccessful HTTP response parses an empty string, which throws
                        // JSONException and so reaches the toast below.
                        JSONObject mainObj = new JSONObject(response.isSuccessful() ? response.body().string() : "");
                        String status = mainObj.optString("status");
                        if (status.equals("success")) {
                            Intent intent = new Intent(SignUp2.this,HomeActivityForLeader.class);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(SignUp2.this, "Profile pic not set. Please try again.", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(SignUp2.this, "Profile pic not set. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // A network failure is logged and reported with the same toast.
                    Log.e("Upload error:", t.getMessage());
                    Toast.makeText(SignUp2.this, "Profile pic not set. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Wraps plain text as a multipart form-data body.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Asks the server to send an OTP to the number and, on success, switches the screen to code
     * entry and starts detection; the shared pd blocks the UI meanwhile.
     */
    private class SendOtpAndWait extends AsyncTask<Void, Void, String> {

        SendOtpAndWait(String mobNum, String countryCode) {
            this.mobNum = mobNum;
            this.countryCode = countryCode;
        }

        String mobNum;
        String countryCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Detecting OTP sent to your number ");
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            HashMap<String, String> params = new HashMap<>();
            params.put("task", "sendOTP");
            params.put("username", mobNum);
            params.put("countryCode", countryCode);
            // Posts task sendOTP with the bare number as username and the country code.
            String jsonStr = OkRetro.doPost(params, "https://server.example");
            Log.d(TAG, jsonStr);

            return jsonStr;
        }

        @Override
        protected void onPostExecute(String jsonStr) {
            // The isDestroyed check keeps the dialog of an activity that is already gone from
            // being touched.
            if (pd.isShowing() && !isDestroyed()) {
                pd.cancel();
                pd.dismiss();
            }
            try {
                // A null result or OkRetro's "Timed Out" string is treated as a timeout.
                if (jsonStr == null || jsonStr.equals("Timed Out")) {
                    Toast.makeText(SignUp2.this, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject mainObj = new JSONObject(jsonStr);
                    String status = mainObj.optString("status");
                    if (status.trim().equalsIgnoreCase("success")) {
                        // The server's values field is the code that later input is compared with.
                        otpRecd = mainObj.optString("values");
                        userOTP.setEnabled(true);
                        blankLayout.setVisibility(View.GONE);
                        numberLayout.setVisibility(View.GONE);
                        verify.setVisibility(View.GONE);
                        submit.setVisibility(View.VISIBLE);
                        otpLayout.setVisibility(View.VISIBLE);
                        userOTP.setVisibility(View.VISIBLE);
                        resendLayout.setVisibility(View.VISIBLE);
                        timer.setVisibility(View.VISIBLE);
                        otpResend.setVisibility(View.GONE);
                        callVerification.setVisibility(View.GONE);
                        // The receiver is registered only once; later sends reuse it.
                        if (smsReceiver == null)
                            registerReceiver(smsReceiver = new SmsReceiver(), new IntentFilter(SMS_RECEIVED_ACTION));
                        // Each successful send starts a new countdown, and waitOTP then holds the
                        // newest one.
                        startTimer();
                    } else {
                        // On failure the screen returns to number entry and shows the server's
                        // message.
                        submit.setVisibility(View.GONE);
                        otpLayout.setVisibility(View.GONE);
                        userOTP.setVisibility(View.GONE);
                        resendLayout.setVisibility(View.GONE);
                        blankLayout.setVisibility(View.VISIBLE);
                        numberLayout.setVisibility(View.VISIBLE);
                        verify.setVisibility(View.VISIBLE);
                        Log.d(TAG, "Could not register");
                        Toast.makeText(SignUp2.this, mainObj.optString("message"), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers the account with the server. When the response reports success or a fields value
     * of 1, it stores userId and starts SendOtpAndWait; otherwise it sends the user to StartLogin.
     */
    private class SignUp extends AsyncTask<Void, Void, String> {

        /**
         * This task's own dialog, separate from the activity's pd; it is created in onPreExecute
         * and dismissed in onPostExecute.
         */
        ProgressDialog pd;
        HashMap<String, String> params = new HashMap<>();

        @Override
        protected void onPreExecute() {
            // Params are filled here on the main thread from activity fields, package info and the
            // Android id, then posted unchanged in doInBackground.
            pd = ProgressDialog.show(SignUp2.this, "", "Registering ...", false);
            params.put("process", "true");
            params.put("random_id", "");
            params.put("task", "new_register");
            params.put("country_code", country_code);
            params.put("username", username);
            params.put("password", "NotImportant");
            params.put("password_c", "NotImportant");
            // Email keys are sent only when the previous screen passed an email.
            if (email != null){
                params.put("email", email);
                params.put("email_c", email);
            }
            params.put("userName", firstName);
            params.put("mobileNumber", username);
            params.put("latitude", "0.0");
            params.put("longitude", "0.0");
            params.put("deviceToken",new SessionManager(SignUp2.this).getDeviceID());
            params.put("flag", "2");
            // A Facebook id adds fb_id and sets the registration type.
            if (idFacebook != null){
                params.put("fb_id", idFacebook);
                params.put("reg_type", "fb_id");
            }
            params.put("osVersion", Build.VERSION.RELEASE);
            // If the package lookup fails, the version stays an empty string.
            String version = "";
            try {
                version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            params.put("appVersion", version);

            // The ANDROID_ID value is sent under the imei key.
            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            params.put("imei", android_id);
        }

        @Override
        protected String doInBackground(Void... voids) {

            String jsonStr = OkRetro.doPost(params, "https://server.example");
            Log.d(TAG, jsonStr);
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String jsonStr) {
            if (pd != null && pd.isShowing() && !isDestroyed()) {
                pd.dismiss();
            }
            try {
                if (jsonStr == null || jsonStr.equals("Timed Out")) {
                    Toast.makeText(SignUp2.this, "Network Connection Timeout. Please try again", Toast.LENGTH_LONG).show();
                    numberLayout.setVisibility(View.VISIBLE);
                } else {
                    // The fields value is itself a JSON string, so it is parsed a second time. A
                    // missing fields key gives an empty string and a JSONException, which shows
                    // number entry again.
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String fields = jsonObject.optString("fields");
                    JSONObject jsonObject1 = new JSONObject(fields);
                    if (jsonObject1.optString("status").trim().equalsIgnoreCase("success")) {
                        // In the success case the id is read from user_id, but in the fields = 1
                        // case from userId.
                        userId = jsonObject1.optString("user_id");
                        // Chains into the OTP send with the number from the text field and the
                        // stored country code.
                        new SendOtpAndWait(mobileNumber.getText().toString(), country_code).execute();
                    }else if (jsonObject1.optString("fields").equals("1")){
                        userId = jsonObject1.optString("userId");
                        new SendOtpAndWait(mobileNumber.getText().toString(), country_code).execute();
                    }else {
                        // Any other response is taken to mean an existing account, and the login
                        // screen opens.
                        Toast.makeText(SignUp2.this, "It seems you have already been registered, Please log-in", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(SignUp2.this, StartLogin.class);
                        startActivity(intent);
                    }
                }
            } catch (JSONException e) {
                numberLayout.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server to deliver the OTP by phone call. This task never changes otpRecd, so input
     * is still compared against the code from the last SMS send.
     */
    private class CallVerification extends AsyncTask<Void, Void, String> {

        String cMobile;
        String cCountryCode;

        CallVerification(String mobile, String countryCode) {
            cMobile = mobile;
            cCountryCode = countryCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Calling mobile...");
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(Void... voids) {

            HashMap<String, String> params = new HashMap<>();
            params.put("task", "call_for_otp");
            params.put("cCode", cCountryCode);
            params.put("cMobile", cMobile);
            String jsonStr = OkRetro.doPost(params, "https://server.example");
            Log.d(TAG, jsonStr);

            return jsonStr;
        }

        @Override
        protected void onPostExecute(String jsonStr) {
            super.onPostExecute(jsonStr);
            if (pd.isShowing() && !isDestroyed()) {
                pd.cancel();
                pd.dismiss();
            }
            if (jsonStr == null || jsonStr.equals("Timed Out")) {
                Toast.makeText(SignUp2.this, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject mainObj = new JSONObject(jsonStr);
                    // optInt yields 0 when status is missing or not numeric, so only an explicit
                    // 201 shows the confirmation; other results stay silent.
                    if (mainObj.optInt("status") == 201) {
                        Toast.makeText(SignUp2.this, "You will receive a call on, this mobile no. (" + cMobile + ") to receive OTP.", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads incoming SMS while registered. As an inner class it sets the activity's fields and
     * calls checkOTPandTakeAction directly.
     */
    public class SmsReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.d(TAG, "OnReceive");
            if(intent.getAction().equals(SMS_RECEIVED_ACTION))
            {
                Bundle bundle = intent.getExtras();
                SmsMessage[] msgs;
                String msg = "";
                if (bundle != null) {
                    //---retrieve the SMS message received---
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    msgs = new SmsMessage[pdus.length];
                    for (int i = 0; i < msgs.length; i++) {
                        msgs[i] = SmsMessage
                                .createFromPdu((byte[]) pdus[i]);

                        msg += msgs[i].getMessageBody();
                        Log.i(TAG, msg);
                    }
                    // Lowercased before matching, so the marker check ignores case; the code is
                    // then cut from this lowercased text.
                    String body = msg.toLowerCase();
                    if (body.contains("roadcast verification")) {
                        smsRecd = true;
                        String otp;
                        try {
                            // Takes characters 36 to 39, a fixed position in the message. A body
                            // shorter than 40 characters throws, which clears smsRecd and stops.
                            otp = body.substring(36, 40);
                            userOTP.setText(otp);
                        } catch (Exception e) {
                            smsRecd = false;
                            return;
                        }
                        Log.d(TAG, "SMS OTP:" + otp);
                        // Without WRITE_EXTERNAL_STORAGE the permission is requested and the code
                        // is only placed in the field, not checked. With the permission, the code
                        // is checked at once.
                        if (ContextCompat.checkSelfPermission(
                                SignUp2.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(SignUp2.this, new
                                    String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_STORAGE);
                        }else {
                            checkOTPandTakeAction(otp);
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaving the screen cancels the countdown and offers the resend and call links again; smsRecd
     * and otpRecd keep their values.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (waitOTP != null) {
            waitOTP.cancel();
            waitOTP = null;
            timer.setVisibility(View.GONE);
            otpResend.setVisibility(View.VISIBLE);
            callVerification.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if a successful send registered the receiver.
        if (smsReceiver != null)
            unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try{
            // The Facebook session is ended before leaving; any error from the logout is only
            // logged.
            LoginManager.getInstance().logOut();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onBackPressed();
    }
}
