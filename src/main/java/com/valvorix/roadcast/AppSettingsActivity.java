/*
 * Shows the signed-in user's name, email and profile picture and lets them flip three stored
 * preferences, share an invite message, open password reset and replace their photo. Each toggle
 * reads its current value from SessionManager, so the icon set in onCreate and the branch taken in
 * onClick stay in step with what is stored. Replacing the photo is a chain of activity results: a
 * tap starts the image picker, its result starts an oval 1:1 crop, and the crop result is uploaded
 * with Retrofit and saved through RealmManagerClass. setProfilePic turns that saved path into the
 * URL Glide loads.
 */
package com.valvorix.roadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.asyncTasks.GetProfilePic;
import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.helper.session.SessionManager;
import com.valvorix.roadcast.httputil.OkRetro;
import com.valvorix.roadcast.retrofit.FileUploadService;
import com.valvorix.roadcast.retrofit.FileUtils;
import com.valvorix.roadcast.retrofit.ServiceGenerator;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Serves as the shared click listener for the three toggles, the invite button and the
 * reset-password layout; the profile image gets its own listener that starts the picker.
 */
public class AppSettingsActivity extends Activity implements View.OnClickListener {

    private static final String TAG = AppSettingsActivity.class.getSimpleName();

    /**
     * Holds the three preference flags that onCreate reads and onClick flips.
     */
    private SessionManager sessionManager;

    /**
     * toggle1 drives notifications, toggle2 offline mode and toggle3 saving original photos, even
     * though all three view ids are named notificationToggle.
     */
    private ImageView toggle1;
    private ImageView toggle2;
    private ImageView toggle3;
    /**
     * Supplies the user record, the two notification tokens and the stored profile picture path,
     * and is written to again from the upload callbacks.
     */
    private RealmManagerClass realmManagerClass;

    private ImageView profilePic;
    /**
     * The activity itself, kept so anonymous listeners and Retrofit callbacks can show Toasts,
     * load with Glide and start the picker without a qualified this.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);

        context=this;

        TextView name = (TextView) findViewById(R.id.name);
        TextView email = (TextView) findViewById(R.id.email);

        // setStatusBarColor only exists from API 21, and it only takes effect once the window
        // draws the system bar backgrounds.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }

        Button inviteFriends = (Button) findViewById(R.id.inviteFriends);
        LinearLayout resetPass= (LinearLayout) findViewById(R.id.resetPasswordLayout);

        toggle1 = (ImageView) findViewById(R.id.notificationToggle1);
        toggle2 = (ImageView) findViewById(R.id.notificationToggle2);
        toggle3 = (ImageView) findViewById(R.id.notificationToggle3);
        profilePic=(ImageView)findViewById(R.id.imageView_round);

        sessionManager = new SessionManager(AppSettingsActivity.this);
        if (realmManagerClass==null){
            realmManagerClass = new RealmManagerClass();
        }
        name.setText(realmManagerClass.getUser().getFullName());

        // Emails containing that domain substring are hidden instead of shown.
        if (!realmManagerClass.getUser().getEmail().contains("facebook.com")) {
           email.setText(realmManagerClass.getUser().getEmail());
        }else{
            email.setVisibility(View.GONE);
        }

        // Each icon mirrors its saved flag: on_new for true, off_new for false.
        if (sessionManager.canReceiveNotification()){
            toggle1.setImageResource(R.drawable.on_new);
        }else{
            toggle1.setImageResource(R.drawable.off_new);
        }

        if (sessionManager.shouldSaveOriginalPhotos()){
            toggle3.setImageResource(R.drawable.on_new);
        }else{
            toggle3.setImageResource(R.drawable.off_new);
        }

        if (sessionManager.isEnabledOfflineMode()){
            toggle2.setImageResource(R.drawable.on_new);
        }else{
            toggle2.setImageResource(R.drawable.off_new);
        }

        // Runs only after realmManagerClass exists, because it reads the stored picture path.
        setProfilePic();

        inviteFriends.setOnClickListener(this);
        toggle1.setOnClickListener(this);
        toggle2.setOnClickListener(this);
        toggle3.setOnClickListener(this);
        resetPass.setOnClickListener(this);

        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's result returns to onActivityResult under
                // PICK_IMAGE_CHOOSER_REQUEST_CODE.
                CropImage.startPickImageActivity((Activity) context);
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong("param", 10000);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The framework calls this only when the activity is recreated with saved state, so the
        // restart below happens on every such recreation.
        if (savedInstanceState != null) {
            // restart the app from its launch activity after the process was recreated
            String timestamp = CommonMethods.convertDate(System.currentTimeMillis());
            Log.d("$$$$AAAA", timestamp + "onRestoreInstanceState not null-");
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // makeRestartActivityTask clears the existing task and starts the launch activity as
            // its new root.
            startActivity(Intent.makeRestartActivityTask(launchIntent.getComponent()));
            // Ends the current process right after the restart is scheduled, so none of the
            // restored state of this activity is used.
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the slide-in transition on every resume, including returns from the picker, crop
        // and other screens.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Builds the image URL from the stored path. An empty path leaves profilePicUrl null, and that
     * null is what goes to OkRetro.serverUrl. A path that already contains the API folder name is
     * appended straight to the host; any other path gets the folder added, so "a.jpg" becomes host
     * + "/webserviceos_followme_api/a.jpg". The placeholder shows while Glide loads.
     */
    private void setProfilePic() {
        Uri imageUri;
        String profilePicUrl=null;
        String profilePicFromDb=realmManagerClass.getProfilePic();

        if (!profilePicFromDb.equals("")){
            if (profilePicFromDb.contains("webserviceos_followme_api")){
                imageUri = Uri.parse("https://app-backend.example"+profilePicFromDb);
                profilePicUrl=String.valueOf(imageUri);
            }else{
                imageUri = Uri.parse("https://app-backend.example/webserviceos_followme_api/"+profilePicFromDb);
                profilePicUrl=String.valueOf(imageUri);
            }
        }

        Glide.with(context)
                .load(OkRetro.serverUrl(profilePicUrl))
                .placeholder(R.drawable.placeholder_profile)
                .into(profilePic);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // Turning notifications off unsubscribes the leader token and the follower token, each
            // only when it is non-empty, and then stores false; turning them on subscribes the
            // same non-empty tokens and stores true.
            case R.id.notificationToggle1:
                if (sessionManager.canReceiveNotification()){
                    toggle1.setImageResource(R.drawable.off_new);
                    RealmManagerClass realmManager=new RealmManagerClass();
                    if (!realmManager.getTokenId().equals("")){
                        CommonMethods.unSubscribeFirebaseNotifications(realmManager.getTokenId());
                    }

                    if (!realmManager.getTokenIdInFollower().equals("")){
                        CommonMethods.unSubscribeFirebaseNotifications(realmManager.getTokenIdInFollower());
                    }

                    sessionManager.setReceiveNotification(false);
                }else{
                    if (!realmManagerClass.getTokenId().equals("")){
                        CommonMethods.subscribeFirebaseNotifications(realmManagerClass.getTokenId());
                    }

                    if (!realmManagerClass.getTokenIdInFollower().equals("")){
                        CommonMethods.subscribeFirebaseNotifications(realmManagerClass.getTokenIdInFollower());
                    }
                    toggle1.setImageResource(R.drawable.on_new);
                    sessionManager.setReceiveNotification(true);
                }
                break;

            // Flips offline mode; only the stored flag and the icon change here.
            case R.id.notificationToggle2:
                if (sessionManager.isEnabledOfflineMode()){
                    toggle2.setImageResource(R.drawable.off_new);
                    sessionManager.setUseOfflineMode(false);
                }else{
                    toggle2.setImageResource(R.drawable.on_new);
                    sessionManager.setUseOfflineMode(true);
                }

                break;

            case R.id.notificationToggle3:
                if (sessionManager.shouldSaveOriginalPhotos()){
                    toggle3.setImageResource(R.drawable.off_new);
                    sessionManager.setSaveOriginalPhotos(false);
                }else{
                    toggle3.setImageResource(R.drawable.on_new);
                    sessionManager.setSaveOriginalPhotos(true);
                }
                break;

            case R.id.inviteFriends:
                Log.d(TAG, "Inviting Friends");
                // Shares plain text through a chooser, so the user picks the app that sends it.
                String message = "Check out Wayfarer App for your smartphone. Download it today from: "+"https://www.app-site.example/download.html";
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, message);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Please Choose App"));
                break;

            case R.id.resetPasswordLayout:
                // ResetPassword receives the current username under the "username" extra.
                Intent passIntent=new Intent(AppSettingsActivity.this,ResetPassword.class);
                passIntent.putExtra("username",realmManagerClass.getUser().getUsername());
                startActivity(passIntent);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks or crops arrive with a result other than RESULT_OK and are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                    // Resolves the picked image, whether it came from the camera or the gallery,
                    // to a Uri and passes it straight on to cropping.
                    Uri imageUri = CropImage.getPickImageResultUri(this, data);
                    startCropImageActivity(imageUri);
                    break;

                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    Uri resultUri = result.getUri();
                    try {
                        // The upload is only enqueued, or skipped when offline. The local content
                        // URI is saved straight away either way; a successful upload then replaces
                        // it with the server's path.
                        uploadProfilePic(resultUri);
                        realmManagerClass.saveProfilePic(String.valueOf(resultUri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * Crops to a fixed 1:1 ratio under an oval overlay; the result returns under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setFixAspectRatio(true)
                .setAspectRatio(1,1)
                .setCropShape(CropImageView.CropShape.OVAL)
                .start(this);
    }

    /**
     * With a connection, sends one "photo[]" file part plus "type"=PROFILEPIC and "userId" form
     * fields in a single multipart request. The cropped bitmap is shown as soon as the call is
     * enqueued, without waiting for the response. Without a connection, nothing is uploaded and
     * only a Toast appears.
     */
    private void uploadProfilePic(Uri imageUri) {

        if (CommonMethods.isInternetAvailable(context)){

            InputStream imageStream = null;
            try {
                imageStream = getContentResolver().openInputStream(imageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Decoded before the request is built so the preview can be shown right away.
            final Bitmap bitmap = BitmapFactory.decodeStream(imageStream);

            FileUploadService service =
                    ServiceGenerator.createService(FileUploadService.class);

            // Holds a single part, because only the one cropped file is sent.
            List<MultipartBody.Part> parts = new ArrayList<>();

                // use the FileUtils to get the actual file by uri
                File file = FileUtils.getFile(context, imageUri);

                // create RequestBody instance from file
                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse("image/*"),
                                file
                        );

                // The server receives the file under the array-style field name "photo[]", keeping
                // the local file name.
                MultipartBody.Part body = MultipartBody.Part.createFormData("photo[]", file.getName(), requestFile);
                parts.add(body);

            Map<String, RequestBody> map = new HashMap<>();
            // add another part within the multipart request
            map.put("type", createPartFromString("PROFILEPIC"));
            map.put("userId", createPartFromString(String.valueOf(realmManagerClass.getUserId())));

            // Enqueued, so the callbacks below run after this method has returned.
            Call<ResponseBody> call = service.uploadMultipleWithParams(map, parts);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                    Log.v("Upload", "success");

                    JSONObject object;
                    try {
                        object = new JSONObject(response.isSuccessful() ? response.body().string() : "");
                        // Only an exact "success" status triggers the refetch; any other value
                        // leaves the local content URI as the stored picture.
                        boolean status = object.optString("status").equals("success");
                        // The stored picture becomes the server's path instead of the local crop uri.
                        if (status) new GetProfilePic(realmManagerClass.getUserId(), new AsyncDelegateInterface() {
                            @Override
                            public void processFinish(String output) {
                                try {
                                    // Stores the img_path of the first entry in the "fields"
                                    // array; a missing array or entry throws and is only logged.
                                    realmManagerClass.saveProfilePic(new JSONObject(output).getJSONArray("fields").getJSONObject(0).optString("img_path"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).execute();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        // This toast appears only when the body cannot be read or parsed as JSON (an
                        // error status reads as an empty body).
                        Toast.makeText(context, "Profile pic not set. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Reached on network or conversion failures, not on HTTP error statuses.
                    Log.e("Upload error:", t.getMessage());
                    Toast.makeText(context, "Profile pic not set. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

            profilePic.setImageBitmap(bitmap);
        }else{
            Toast.makeText(context, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps a plain string as a multipart/form-data body so it can sit beside the file part in the
     * same request.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
