/*
 * Classifies an incoming link on a background thread and hands back either the link itself or an
 * empty string. Links on the two known hosts are returned as they are, and a pin taken from a
 * short-link "pin" URL is saved through SessionManager.journeyToken. Links with the "roadcasturl"
 * scheme are returned with their whole query string saved the same way. Anything else, including a
 * null token, yields "".
 */
package com.valvorix.roadcast.asyncTasks;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.URLUtil;

import com.valvorix.roadcast.delegates.AsyncDelegateInterface;
import com.valvorix.roadcast.helper.session.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class ExpandUrl extends AsyncTask<String, String, String> {

    private AsyncDelegateInterface delegate = null;

    private String token;
    private SessionManager sessionManager;

    public ExpandUrl(String token, Context context, AsyncDelegateInterface delegate) {
        this.token = token;
        this.delegate = delegate;
        sessionManager = new SessionManager(context);

    }

    protected String doInBackground(String... strings) {
        String url;
        String pin;
        String chatId;

        if (token == null)
            return "";

        Uri uri = Uri.parse(token);

        if (uri.getHost() != null && (uri.getHost().equals("short-link.example") || uri.getHost().equals("app-server.example"))) {
            if (token.contains("short-link.example/pin")) {
                Map<String, String> urlParams = getParametersFromUrl(token);
                pin = urlParams.get("pin");
                sessionManager.journeyToken(pin);
            }

            return token;
        } else if (uri.getScheme() != null && uri.getScheme().equals("roadcasturl")) {

            url = token;
            chatId = uri.getQuery();
            sessionManager.journeyToken(chatId);
            return url;

        } else {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.processFinish(result);
        super.onPostExecute(result);

    }

    private Map<String, String> getParametersFromUrl(String url) {
        Map<String, String> parametersMap = new HashMap<>();

        if (url != null) {
            if (URLUtil.isValidUrl(url)) {

                String[] splitUrl = url.split("[&,?]");


                for (String aSplitUrl : splitUrl) {

                    try {

                        // Only pieces with exactly one '=' are kept: "a=b=c" and "a=" are both
                        // skipped, and a later duplicate key overwrites an earlier one.
                        if (aSplitUrl.split("=").length == 2) {

                            parametersMap.put(aSplitUrl.split("=")[0], aSplitUrl.split("=")[1]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("Error", "No value for parameter");
                    }
                }
            }
        }
        return parametersMap;
    }
}
