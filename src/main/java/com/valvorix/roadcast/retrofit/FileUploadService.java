package com.valvorix.roadcast.retrofit;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Multipart uploads to the backend. Each reply is JSON with "status"; the callers read it from
 * the raw body.
 */
public interface FileUploadService {

    /**
     * Profile picture: parts "type" (PROFILEPIC) and "userId", file parts "photo[]".
     */
    @Multipart
    @POST("webserviceos_followme_api/upload_files.php")
    Call<ResponseBody> uploadMultipleWithParams(@PartMap Map<String, RequestBody> params,
                                                @Part List<MultipartBody.Part> files);

    /**
     * Marker photos: "markerId" and file parts "photo[]"; the reply's "data" is the marker id.
     */
    @Multipart
    @POST("webserviceos_followme_api/upload_marker_images.php")
    Call<ResponseBody> uploadMultiple(@Part("markerId") RequestBody markerId,
                                      @Part List<MultipartBody.Part> files);

    /**
     * Chat audio: file parts "fileData[]"; the reply's "value" is the stored file's URL.
     */
    @Multipart
    @POST("webserviceos_followme_api/upload_chat_file.php")
    Call<ResponseBody> uploadChatFileWithParams(@PartMap Map<String, RequestBody> params,
                                                @Part List<MultipartBody.Part> files);
}
