/*
 * Changes a logged-in user's password, or sets a new one after a forgotten password. The
 * forgotPassword intent extra hides the old-password row and selects the server task. onClick
 * validates the three fields and, when the device is online, runs Reset. Reset posts form fields
 * with OkRetro.doPost and reads the "fields" object of the JSON reply. On success the user goes to
 * login in the forgotten flow or to the leader home otherwise; a failure shows a toast.
 */
package com.valvorix.roadcast;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvorix.roadcast.helper.CommonMethods;
import com.valvorix.roadcast.httputil.OkRetro;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassword extends AppCompatActivity implements OnClickListener{

	private static final String TAG = ResetPassword.class.getSimpleName();

	private EditText oldPassword, newPassword,confirmNewPassword;
	/**
	 * Taken from the launching intent and sent unchanged as the account name.
	 */
	private String username;
	private Context context;
	private boolean forgotPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);  
		if(Build.VERSION.SDK_INT>=21){
			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.setStatusBarColor(Color.parseColor("#000000"));
		}
		context = ResetPassword.this;
		forgotPassword = getIntent().getBooleanExtra("forgotPassword", false);
		username = getIntent().getStringExtra("username");
		newPassword = (EditText) findViewById(R.id.newPassword);
		oldPassword = (EditText) findViewById(R.id.oldPassword);
		LinearLayout linearOldPass= (LinearLayout) findViewById(R.id.linearOldPass);
		confirmNewPassword = (EditText) findViewById(R.id.confirmPassword);
		Button btnSubmit = (Button) findViewById(R.id.reset);

		if (forgotPassword) {
			linearOldPass.setVisibility(View.GONE);
		}
		btnSubmit.setOnClickListener(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset:
			// && binds tighter than ||, so the old password is required only outside the
			// forgotten-password flow, while the new and confirm fields are always required.
			if(!forgotPassword&&TextUtils.isEmpty(oldPassword.getText().toString().trim())||TextUtils.isEmpty(newPassword.getText().toString().trim())||TextUtils.isEmpty(confirmNewPassword.getText().toString().trim())){
				Toast.makeText(getApplicationContext(), "All fields are compulsory.", Toast.LENGTH_SHORT).show();
			}else if (newPassword.getText().toString().trim().length()<6) {
				Toast.makeText(getApplicationContext(), "Password should at least be 6 characters.", Toast.LENGTH_SHORT).show();				
			}else if(!newPassword.getText().toString().equals(confirmNewPassword.getText().toString())){
				Toast.makeText(getApplicationContext(), "Password and Confirm Password do not match", Toast.LENGTH_SHORT).show();									
			}else{
				boolean isConnected = CommonMethods.isInternetAvailable(context);
				if (isConnected) {
					new Reset().execute();
				} else {
					Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	/**
	 * Runs in three steps: onPreExecute on the UI thread reads the fields and shows progress,
	 * doInBackground posts them, and onPostExecute hides progress and handles the reply.
	 */
	class Reset extends AsyncTask<Void, Void, String>{

		ProgressDialog pd;
		HashMap<String, String> hm = new HashMap<>();
		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(context, "","Updating Password ... ",false);
			// The task value tells the server which operation to perform; only the change flow
			// sends the old password.
			if (forgotPassword) {
				hm.put("task", "reset_password");
			}else{
				hm.put("task", "change_password");
				hm.put("password", oldPassword.getText().toString().trim());
			}
			hm.put("username", username);
			// The new passwords are sent untrimmed, while the old password above is trimmed.
			hm.put("new_password", newPassword.getText().toString());
			hm.put("new_password_confirm", confirmNewPassword.getText().toString());			
		}

		@Override
		protected String doInBackground(Void... params) {
			String serverUrl = "https://tripshare.example";
			String response = OkRetro.doPost(hm, serverUrl);
			Log.d(TAG, response);
			return response;
		}

		@Override
		protected void onPostExecute(String res) {
			pd.dismiss();
			JSONObject result;
			JSONObject fields;

			try {
				// A null reply or the text "Timed Out" is treated as a timeout and reported as
				// such.
				if (res!=null&&
						!res.equals("Timed Out")) {
					result = new JSONObject(res);
					fields = result.getJSONObject("fields");
					if (fields.optString("status").trim().equalsIgnoreCase("success")) {
						if (forgotPassword) {
							Toast.makeText(context, "Password changed successfully", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(context, StartLogin.class);
							startActivity(intent);
							finish();
						}else{
							Intent intent = new Intent(context, HomeActivityForLeader.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
							finish();	
						}
					}
					else {
						Log.d(TAG, "Could not change password.");
						String message = fields.optString("message");
						// The code "2" is shown as a wrong old password; any other message is
						// shown exactly as the server sent it.
						if (message.equals("2")) {
							Toast.makeText(context, "The old password is incorrect.", Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(context, fields.optString("message"), Toast.LENGTH_SHORT).show();							
						}
					}
				}
				else {
					Toast.makeText(context, "Network Connection Timeout. Please try again", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

}
