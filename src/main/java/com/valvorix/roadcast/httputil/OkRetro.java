/*
 * Posts form-encoded string maps through Retrofit on OkHttp to one fixed endpoint path under a
 * base URL the caller supplies, and fetches one fixed page with doGet. Every base URL first goes
 * through serverUrl, so a system property can send requests to another host. The POST variants
 * differ in retries, timeouts and error handling; unless throw_ex makes one throw, each of them
 * falls back to defaultValue, keyed by the map's "task" entry, on an I/O failure or an empty body.
 * All calls are synchronous through execute, so callers must stay off the main thread.
 */
package com.valvorix.roadcast.httputil;

import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class OkRetro {

	/**
	 * The one place that reads the setting: when the system property roadcast.server is set (for
	 * example "http://127.0.0.1:8089/"), the scheme, host and port of url are replaced by its own,
	 * keeping the path and query, so "https://api.example/a/b?c=1" becomes
	 * "http://127.0.0.1:8089/a/b?c=1". Unset, or for a url without a scheme, url is returned as is.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("roadcast.server");
		if (server == null || server.trim().isEmpty() || url == null || !url.contains("://")) return url;
		// Cuts url at the length of its own origin, so the rest begins at its path, query or
		// fragment; an origin of 19 characters leaves "/a/b?c=1".
		return origin(server.trim()) + url.substring(origin(url).length());
	}

	/** The scheme and authority of an absolute URL: everything before its path, query or fragment. */
	private static String origin(String url) {
		int start = url.indexOf("://") + 3;
		int end = url.length();
		for (char c : new char[]{'/', '?', '#'}) {
			int i = url.indexOf(c, start);
			if (i >= 0 && i < end) end = i;
		}
		return url.substring(0, end);
	}

	/**
	 * Tries up to three times with 15 s connect and read timeouts. A base URL that has a path must
	 * end in '/' for Retrofit to accept it, and post_data needs a non-null "task" entry for
	 * defaultValue.
	 */
	public static String doPost(Map<String, String> post_data, String processing_url) {
		Log.d("OkRetro","Called task:"+post_data.get("task"));
		StringBuilder sb = new StringBuilder();
		// Logs only the key names, each preceded by ';', so the keys task and id log as
		// ";task;id".
		for(String key:post_data.keySet()) {
			sb.append(";");
			sb.append(key);
		}
		Log.d("OkRetro",sb.toString());

		Response<ResponseBody> response = null;
		OkHttpClient client = new OkHttpClient.Builder()
				.readTimeout(15L,TimeUnit.SECONDS)
				.connectTimeout(15L,TimeUnit.SECONDS)
				.build();
		Retrofit retro;
		General myInterface;
		Call<ResponseBody> call;

		String resp_str = "";
		boolean write_error_to_log;
		// Up to three attempts; unsuccessful responses are retried
		for(int i=0;i<3;i++) {

			// True only on the third pass (i == 2), so an I/O error returns the fallback only
			// after the retries are used up.
			write_error_to_log = i==3-1;

			retro = new Retrofit.Builder().baseUrl(serverUrl(processing_url)).client(client).build();
			myInterface = retro.create(General.class);
			call = myInterface.post(post_data);
			try {
				response = call.execute();
				// A non-2xx status moves on to the next attempt; if all three attempts fail this
				// way, resp_str stays empty and the fallback below applies.
				if(!response.isSuccessful()) continue;
				resp_str = response.body().string();
				break;
			} catch (IOException e) {
				e.printStackTrace();
				if(write_error_to_log) return defaultValue(post_data.get("task"));
			}
		}
		if(resp_str.trim().isEmpty()){
			resp_str = defaultValue(post_data.get("task"));
		}
		return resp_str;
	}


	/**
	 * When throw_ex is true, a non-2xx status throws at once instead of being retried. I/O errors are
	 * still retried up to three times.
	 */
	public static String doPost(final Map<String, String> map, String processing_url, boolean throw_ex) throws Exception {

		Log.d("OkRetro","Called task:"+map.get("task"));
		String resp_str = "";
		Response<ResponseBody> res;

		OkHttpClient client = new OkHttpClient.Builder()
				.readTimeout(15L,TimeUnit.SECONDS)
				.connectTimeout(15L,TimeUnit.SECONDS)
				.build();
		Retrofit retro;
		General myInterface;
		Call<ResponseBody> call;
		for(int i=0;i<3;i++) {
			retro = new Retrofit.Builder().baseUrl(serverUrl(processing_url)).client(client).build();
			myInterface = retro.create(General.class);
			call = myInterface.post(map);
			try {
				res = call.execute();
				if(res.isSuccessful()) {
					resp_str = res.body().string();
					break;
				} else if(throw_ex) {
					// This Exception is not an IOException, so the catch below lets it escape at
					// once; with throw_ex false, a non-2xx status just moves on to the next
					// attempt.
					throw new Exception("Request not successful");
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (i == 3-1) return defaultValue(map.get("task"));
			}
		}
		if(resp_str.trim().isEmpty()) return defaultValue(map.get("task"));
		return resp_str;
	}

	public interface General {
		@FormUrlEncoded
		@POST("webserviceos_followme_api/webserviceos_followme_api.php")
		Call<ResponseBody> post(@FieldMap Map<String, String> paramMap);
	}

	/**
	 * Makes a single attempt; varTimeOut is in seconds here and applies to connect, read and
	 * write.
	 */
	public static String doPost(Map<String, String> post_data, String processing_url, int varTimeOut) {

		Log.d("OkRetro","Called task:"+post_data.get("task"));

		OkHttpClient client = new OkHttpClient.Builder()
				.readTimeout(varTimeOut,TimeUnit.SECONDS)
				.connectTimeout(varTimeOut,TimeUnit.SECONDS)
				.writeTimeout(varTimeOut,TimeUnit.SECONDS)
				.build();
		Retrofit retro = new Retrofit.Builder()
				.baseUrl(serverUrl(processing_url)).client(client)
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		General myInterface = retro.create(General.class);
		Call<ResponseBody> call = myInterface.post(post_data);
		Response<ResponseBody> response = null;

		String resp_str = "";
		try {
			response = call.execute();

			// A non-2xx status leaves resp_str empty, so it also ends in the fallback.
			if(response.isSuccessful()) {
				resp_str = response.body().string();
			}

		} catch (IOException e) {
			e.printStackTrace();
			return defaultValue(post_data.get("task"));
		}

		if(resp_str.trim().isEmpty()){
			resp_str = defaultValue(post_data.get("task"));
		}
		return resp_str;
	}


	public static String doGet(String processing_url){
		OkHttpClient client = new OkHttpClient.Builder()
				.readTimeout(15L,TimeUnit.SECONDS)
				.connectTimeout(15L,TimeUnit.SECONDS)
				.build();
		Retrofit retro = new Retrofit.Builder()
				.client(client)
				.baseUrl(serverUrl("https://api.example"))
				.build();
		// The absolute URL in GetGeneral's @GET replaces the base URL, so the request goes there
		// whatever serverUrl returns.
		GetGeneral myInterface = retro.create(GetGeneral.class);
		Call<ResponseBody> call = myInterface.get();

		String resp_str;
		try {
			Response<ResponseBody> response = call.execute();
			resp_str = response.isSuccessful() ? response.body().string() : "";
		} catch (IOException e) {
			e.printStackTrace();
			resp_str = "";
		}

		// An empty body, or an error status, gives the same {"fields":0} placeholder as HttpUtils.
		return resp_str.trim().isEmpty() ? "{\"fields\":0}" : resp_str;
	}
	public interface GetGeneral {
		@GET("https://play.google.com/store/apps/details?id=com.valvorix.roadcast&hl=en")
		Call<ResponseBody> get();
	}

	/**
	 * Eight tasks map to "Timed Out" and every other task to {"fields":0}; task must not be null,
	 * because a switch on a null String throws NullPointerException.
	 */
	private static String defaultValue(String task) {
		Log.d("OkRetro","Returning default value");
		switch (task) {
			case "checkIfUserRegistered":
				return "Timed Out";
			case "downloadAllSavedRoutes":
				return "Timed Out";
			case "tokenFollowUsers":
				return "Timed Out";
			case "new_register":
				return "Timed Out";
			case "createTokenId":
				return "Timed Out";
			case "tokenSearch":
				return "Timed Out";
			case "savePersonalMarker":
				return "Timed Out";
			case "checkPin":
				return "Timed Out";
			default:
				return "{\"fields\":0}";
		}
	}


}
