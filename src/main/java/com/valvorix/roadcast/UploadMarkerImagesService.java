/*
 * Started service that sends a marker's locally stored photos to the server in one multipart
 * request and records the server's answer through RealmManagerClass. onStart reads the marker id
 * and file list from the intent and calls uploadFileList with a retry count of zero. The
 * asynchronous callback then either reports success, retries by calling uploadFileList again with
 * the count raised, or gives up with a toast. The success and give-up paths call stopSelf with the
 * start id they were given.
 */
package com.valvorix.roadcast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.retrofit.FileUploadService;
import com.valvorix.roadcast.retrofit.FileUtils;
import com.valvorix.roadcast.retrofit.ServiceGenerator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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

public class UploadMarkerImagesService extends Service {
    /**
     * Overwritten by every start; the upload itself works from the id passed as a parameter.
     */
    private String markerId;

    public UploadMarkerImagesService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound and is used only through start requests.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent != null) {
            markerId = intent.getStringExtra("markerId");
            ArrayList<String> fileArray = intent.getStringArrayListExtra("fileList");
            // Created once and shared by all later starts and their callbacks.
            if (realmmanagerClass == null)
                realmmanagerClass = new RealmManagerClass();
            uploadFileList(fileArray, markerId, startId, 0);
        }
    }

    /**
     * Each start uploads its own marker's photos with its own retry count; the service stops once
     * its latest start is done.
     */
    private void uploadFileList(final ArrayList<String> fileArray, final String markerId, final int startId, final int count) {
        FileUploadService service =
                ServiceGenerator.createService(FileUploadService.class);
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String imagePathName : fileArray) {
            String filename = new CommonMethods().getLocalImagePath(imagePathName);
            // use the FileUtils to get the actual file from its local path
            File file = FileUtils.getFile(this, filename);
            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("image/*"),
                            file);

            // Every file becomes a part under the same field name photo[], carrying its own file
            // name.
            parts.add(MultipartBody.Part.createFormData("photo[]", file.getName(), requestFile));
        }

        // The marker id goes as a separate form body next to the photo parts.
        RequestBody body = RequestBody.create(MultipartBody.FORM, markerId);
        Call<ResponseBody> call = service.uploadMultiple(body, parts);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 with a body counts as a reply; any other code takes the same retry
                // path as a network failure.
                if (response.code() == 200 && response.body() != null) {
                    Log.v("Upload", "success");
                    try {
                        String serverResponse = response.body().string();
                        JSONObject json = new JSONObject(serverResponse);
                        // Any other status still stops this start, without a retry.
                        if (json.optString("status").equals("success")) {
                            //upload success
                            realmmanagerClass.onUploadPicSuccess(json.optString("data"));
                        }
                        stopSelf(startId);
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // count starts at 0 and a retry happens while it is below 3, so a failed
                    // attempt with count 3 gives up: four attempts in all.
                    if (count < 3) {
                        uploadFileList(fileArray, markerId, startId, count + 1);
                    } else {
                        Toast.makeText(UploadMarkerImagesService.this, "Couldn't able to upload image", Toast.LENGTH_SHORT).show();
                        stopSelf(startId);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Upload error:", t.getMessage());
                if (count < 3) {
                    uploadFileList(fileArray, markerId, startId, count + 1);
                } else {
                    Toast.makeText(UploadMarkerImagesService.this, "Couldn't able to upload image", Toast.LENGTH_SHORT).show();
                    stopSelf(startId);
                }
            }
        });
    }

    private RealmManagerClass realmmanagerClass;
}
