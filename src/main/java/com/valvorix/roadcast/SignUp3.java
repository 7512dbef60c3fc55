/*
 * Final sign-up step: shows the name and phone number handed over in the intent, checks a password
 * pair, activates the account and then sets the password. Once the password is set it opens the
 * leader home screen. A tap on submit runs ActivateAccount, whose reply goes to onActivateAccount;
 * a "1" there saves the user locally, logs a sign-up event and runs Reset, whose reply goes to
 * onResetResult. The progress dialog field is created in onSubmit and dismissed further down that
 * chain, so both result handlers depend on onSubmit having set it. Separately, the user can pick
 * an image, crop it to a square oval and upload it as the profile picture.
 */
package com.valvorix.roadcast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.asyncTasks.ActivateAccount;
import com.valvorix.roadcast.asyncTasks.Reset;
import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.retrofit.FileUploadService;
import com.valvorix.roadcast.retrofit.FileUtils;
import com.valvorix.roadcast.retrofit.ServiceGenerator;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUp3 extends AppCompatActivity {

    /**
     * Read from the intent in onCreate and reused later for the local user record and the Reset
     * request.
     */
    String fullname, mobileNum, email;
    /**
     * Parsed from a string extra; it is sent back as a string both to ActivateAccount and in the
     * upload form.
     */
    int userId;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.confirmPassword)
    EditText confirmPassword;

    @BindView(R.id.userFullName)
    TextView textViewFullname;

    @BindView(R.id.phoneNumber)
    TextView textViewPhoneNum;

    @BindView(R.id.profilePic)
    RoundedImageView profilePic;

    /**
     * Shared by onSubmit and the two sign-up result handlers; the picture upload uses a separate
     * local dialog.
     */
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_3);

        // Must follow setContentView so the bound ids exist in the layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        fullname = intent.getStringExtra("fullName");
        mobileNum = intent.getStringExtra("mobileNo");
        email = intent.getStringExtra("email");
        // Integer.parseInt throws NumberFormatException when the extra is missing or not numeric;
        // for example, "42" gives 42.
        userId = Integer.parseInt(intent.getStringExtra("userId"));

        textViewFullname.setText(fullname);
        textViewPhoneNum.setText(mobileNum);
    }

    @OnClick(R.id.nextStep)
    void onSubmit() {
        // Connectivity is checked before validation, so when offline the user sees only the
        // internet toast.
        if (CommonMethods.isInternetAvailable(this)) {
            if (valid()) {
                pd = new ProgressDialog(this);
                pd.setMessage("creating account");
                pd.setCanceledOnTouchOutside(false);
                pd.show();
                // processFinish receives the raw reply text; a timeout arrives as null or "Timed
                // Out", which onActivateAccount handles.
                new ActivateAccount(String.valueOf(userId), new AsyncDelegateInterface() {
                    @Override
                    public void processFinish(String output) {
                        onActivateAccount(output);
                    }
                }).execute();
            }
        } else {
            Toast.makeText(this, "Internet not available", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.profilePic)
    void onClickProfilePic() {
        if (CommonMethods.isInternetAvailable(this)) {
            // Opens the image chooser; its result returns to onActivityResult under
            // PICK_IMAGE_CHOOSER_REQUEST_CODE.
            CropImage.startPickImageActivity(this);
        } else {
            Toast.makeText(this, "Internet not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Treats "fields" as a plain string: only "1" after trimming counts as activated, so
     * {"fields":"1"} goes on, while "0" or a missing key (optString gives "") shows the failure
     * toast. On success the dialog stays open because onResetResult dismisses it.
     */
    private void onActivateAccount(String output) {
        try {
            if (output == null || output.equals("Timed Out")) {
                Toast.makeText(this, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
            } else {
                JSONObject response = new JSONObject(output);
                String status = response.optString("fields").trim();
                if (status.equals("1")) {
                    // The local user record is written before the password is set, so it exists
                    // even if Reset later fails.
                    new RealmManagerClass().createUser(String.valueOf(userId), fullname, email, mobileNum, this);
                    Answers.getInstance().logSignUp(new SignUpEvent());
                    // Sends the mobile number and both password fields exactly as typed, without
                    // trimming.
                    new Reset(mobileNum, password.getText().toString(), confirmPassword.getText().toString(), new AsyncDelegateInterface() {
                        @Override
                        public void processFinish(String output) {
                            onResetResult(output);
                        }
                    }).execute();
                } else {
                    Toast.makeText(this, "Could not activate account. Please try again later.", Toast.LENGTH_SHORT).show();
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens HomeActivityForLeader and closes this screen only when fields.status is "success",
     * ignoring case and surrounding spaces. Otherwise the server's message is shown and the user
     * stays here; a reply without a fields object is only logged.
     */
    private void onResetResult(String output) {
        try {
            // Returning here still runs the finally block, so the dialog closes on a timeout too.
            if (output == null || output.equals("Timed Out")) {
                Toast.makeText(this, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject jsonObject = new JSONObject(output);
            // getJSONObject throws when "fields" is absent or is not an object; that case falls to
            // the catch block and is only logged.
            JSONObject fields = jsonObject.getJSONObject("fields");
            if (fields.optString("status").trim().equalsIgnoreCase("success")) {
                Toast.makeText(this, "Account created successfully", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(SignUp3.this, HomeActivityForLeader.class);
                startActivity(intent);
                // Finishing removes this screen, so pressing Back on the home screen does not
                // return here.
                finish();
            } else {
                String message = fields.optString("message");
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs on every path, including a timeout, a parse failure and a
            // rejected reset.
            if (pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop returns a result other than RESULT_OK and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                    Uri imageUri = CropImage.getPickImageResultUri(this, data);
                    // Chains the crop step after the pick; the crop result returns under
                    // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    startCropImageActivity(imageUri);
                    break;

                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    final CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    Uri uri = result.getUri();
                    try {
                        // Decodes the image for the on-screen preview. openInputStream can throw
                        // FileNotFoundException, an IOException, which the catch below takes, and
                        // then no upload is made.
                        final Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                        // This local dialog shadows the field, so an upload never touches the
                        // sign-up dialog.
                        final ProgressDialog pd = new ProgressDialog(this);
                        pd.setMessage("uploading profile picture");
                        pd.setCanceledOnTouchOutside(false);
                        pd.show();

                        new RealmManagerClass();
                        FileUploadService service = ServiceGenerator.createService(FileUploadService.class);

                        List<MultipartBody.Part> parts = new ArrayList<>();

                        // Turns the cropped image's Uri into a File so it can be sent as a
                        // multipart file part.
                        File file = FileUtils.getFile(this, uri);

                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("image/*"), file);

                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("photo[]", file.getName(), requestFile);

                        parts.add(body);

                        // The text parts are keyed by name: "type" is fixed to PROFILEPIC and
                        // "userId" carries the id parsed in onCreate.
                        HashMap<String, RequestBody> map = new HashMap<>();

                        RequestBody type = createPartFromString("PROFILEPIC");
                        RequestBody userIdPart = createPartFromString(String.valueOf(userId));
                        map.put("type", type);
                        map.put("userId", userIdPart);

                        Call<ResponseBody> call = service.uploadMultipleWithParams(map, parts);
                        // enqueue runs the request asynchronously; Retrofit on Android delivers
                        // these callbacks on the main thread, which lets them show toasts.
                        call.enqueue(new Callback<ResponseBody>() {

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                Log.v("Upload", "success");
                                pd.dismiss();
                                try {
                                    String rsp = response.isSuccessful() ? response.body().string() : "";
                                    // only a reply that is not valid JSON, an error status included,
                                    // counts as a failure here
                                    new JSONObject(rsp).optString("status").equals("success");
                                } catch (JSONException | IOException e) {
                                    e.printStackTrace();
                                    Toast.makeText(SignUp3.this, "Profile pic not set. Please try again.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Log.e("Upload error:", t.getMessage());
                                pd.dismiss();
                                Toast.makeText(SignUp3.this, "Profile pic not set. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // The preview is set straight away, before any reply arrives, and stays
                        // even if the upload fails.
                        profilePic.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Wraps a plain string as a multipart form-data body for the text fields of the upload.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    private void startCropImageActivity(Uri imageUri) {
        // The crop is fixed at a 1:1 ratio with an oval outline, which matches the round profile
        // view.
        CropImage.activity(imageUri)
                .setFixAspectRatio(true)
                .setAspectRatio(1, 1)
                .setCropShape(CropImageView.CropShape.OVAL)
                .start(this);
    }

    /**
     * Runs the checks in order, and the first one that fails shows its toast and returns false.
     * Length is counted on the untrimmed text, so "12345" fails while "123456" passes when the
     * confirmation matches; six spaces also pass this check.
     */
    private boolean valid() {
        if (password.getText().toString().equals("")) {
            Toast.makeText(this, "Password can't be empty", Toast.LENGTH_SHORT).show();
            return false;
        } else if (confirmPassword.getText().toString().equals("")) {
            Toast.makeText(this, "Confirm password is empty", Toast.LENGTH_SHORT).show();
            return false;
        } else if (password.getText().toString().length() < 6) {
            Toast.makeText(this, "Password must be greater than or equal to 6 digits", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
            Toast.makeText(this, "Passwords does't match", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
