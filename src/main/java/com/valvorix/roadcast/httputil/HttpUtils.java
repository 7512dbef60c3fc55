/*
 * Sends form-encoded POST and plain GET requests with the Apache HTTP client and returns the body
 * as text, decoded as ISO-8859-1 with a newline after every line. All state is static: init reads
 * an optional @Input connection timeout from the Application class, and each request stores its
 * HTTP status in response_code, which getResponseCode reports until the next request resets it to
 * 0. The POST methods turn an empty body into {"fields":0} and an I/O failure into "Timed Out".
 * The JSON and map helpers return "" for a missing key.
 */
package com.valvorix.roadcast.httputil;

import android.app.Application;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
	/**
	 * 0 means the most recent request received no status.
	 */
	private static int response_code = 0;
	private static Application app;
	private static int timeoutConnection = 15000;
	private static Input input;
	
	/**
	 * Call this once before any request, or doGet and the POST without a timeout argument keep the
	 * 15000 ms default; errors while reading the annotation are only printed.
	 */
	public static void init(Application app){
		HttpUtils.app = app;
		try{
			getInput();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	private static void getInput() {
		// Reads the annotation from the runtime class of the Application, so it has to be placed
		// on that subclass itself.
		input = app.getClass().getAnnotation(Input.class);
		
		if(input != null && input.timeoutConnection() != 0){
			timeoutConnection = input.timeoutConnection();
		}
	}
	
	
	/**
	 * varTimeOut is the connection timeout in milliseconds for this call only, used instead of
	 * timeoutConnection. A blank URL or an empty map sends nothing and returns the placeholder.
	 */
	public static String doPost(Map<String, String> post_data, String processing_url,int varTimeOut){
		String resp_str = "";

		response_code = 0;

		if(!processing_url.trim().equals("") && post_data.size()>0){
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(processing_url);
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, varTimeOut);
			httppost.setParams(httpParameters);
			InputStream is = null;
			try {
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				for (String jsonKey : post_data.keySet()) {
					String jsonValue = post_data.get(jsonKey);
					nameValuePairs.add(new BasicNameValuePair(jsonKey, jsonValue));
				}

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				response_code = response.getStatusLine().getStatusCode();
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

				// The separate first read and the loop append lines the same way, so a body
				// "a\r\nb" becomes "a\nb\n".
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				if ((line = reader.readLine()) != null) sb.append(line + "\n");

				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				resp_str = sb.toString();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IllegalStateException e){
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				return "Timed Out";
			}
		}

		// Also reached after the non-I/O catches above, so an IllegalStateException, for example,
		// yields {"fields":0}.
		if(resp_str.trim().isEmpty()){
			resp_str = "{\"fields\":0}";
		}
		return resp_str;
	}

	/**
	 * Same steps as the overload above, with the shared timeoutConnection as the connection
	 * timeout.
	 */
	public static String doPost(Map<String, String> post_data, String processing_url){
		String resp_str = "";

		response_code = 0;

		if(!processing_url.trim().equals("") && post_data.size()>0){
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(processing_url);
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			httppost.setParams(httpParameters);
			InputStream is = null;
			try {
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				for (String jsonKey : post_data.keySet()) {
					String jsonValue = post_data.get(jsonKey);
					nameValuePairs.add(new BasicNameValuePair(jsonKey, jsonValue));
				}

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				response_code = response.getStatusLine().getStatusCode();
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				if ((line = reader.readLine()) != null) sb.append(line + "\n");

				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				resp_str = sb.toString();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IllegalStateException e){
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				return "Timed Out";
			}
		}

		if(resp_str.trim().isEmpty()){
			resp_str = "{\"fields\":0}";
		}
		return resp_str;
	}
	
	
	/**
	 * Unlike doPost, a blank URL, an empty body or any failure returns the empty string rather
	 * than a placeholder.
	 */
	public static String doGet(String processing_url){
		String resp_str = "";
		InputStream is = null;
		response_code = 0;
		
		if(!processing_url.trim().equals("")){
			try{

				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(processing_url);
				HttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
				httpGet.setParams(httpParameters);
				
				// Execute HTTP Get Request
				HttpResponse response = httpclient.execute(httpGet);
				response_code = response.getStatusLine().getStatusCode();
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				
			}catch(Exception e){
			
				e.printStackTrace();
			
			}

			// convert response to string
			try {
				// Unlike doPost, the first line is not read on its own, but the result is the
				// same: each line is followed by "\n".
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;

				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();

				return sb.toString();

			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		return resp_str;
	}
	
	
	
	/**
	 * isNull is true both for an absent key and for a JSON null, so either gives ""; any other
	 * value comes back as a string through getString.
	 */
	public static String getValueFromJObj(JSONObject jsonObj, String key)
			throws JSONException {
		if (!jsonObj.isNull(key))
			return jsonObj.getString(key);
		else
			return "";
	}
	
	
	/**
	 * A key that is present with a null value returns null, not "".
	 */
	public static String getValueFromMap(HashMap<String, String> _map, String key) {
		if (_map.containsKey(key))
			return _map.get(key);
		else
			return "";
	}

	/**
	 * Read it after the call, because each request resets it to 0 before sending; it reflects the
	 * most recent request made from any thread.
	 */
	public static int getResponseCode() {
		return response_code;
	}

}
