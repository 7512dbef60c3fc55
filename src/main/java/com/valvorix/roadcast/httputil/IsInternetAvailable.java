/*
 * Checks network connectivity off the main thread. When the task finishes, the result is passed as
 * the string "true" or "false" to the delegate's processFinish on the main thread.
 */
package com.valvorix.roadcast.httputil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.valvorix.roadcast.delegates.AsyncDelegateInterface;

public class IsInternetAvailable extends AsyncTask<String, String, String> {
	private final AsyncDelegateInterface delegate;
	private Context ctx;

	public IsInternetAvailable(Context ctx, final AsyncDelegateInterface delegate) {
		this.ctx = ctx;
		this.delegate = delegate;
	}

	@Override
	protected String doInBackground(String... params) {
		ConnectivityManager connectivity = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();

		// A connection that is still being set up counts as connected; having no active network
		// gives "false".
		boolean bln_connected = (info != null && info.isConnectedOrConnecting());
		return String.valueOf(bln_connected);
	}

	@Override
	protected void onPostExecute(String result) {
		if (delegate != null) {
			delegate.processFinish(result);
		}
		super.onPostExecute(result);
	}
}
