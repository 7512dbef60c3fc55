// Stand-in for Google Play services' GoogleApiClient (play-services-base), which needs the Google
// Play services app. Here nothing stands between the app and the APIs, so connect() always
// succeeds: onConnected is posted on the main Looper and isConnected() is true from then until
// disconnect().
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /** The connection cannot fail here, so the listener is never called. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;
    private Runnable pendingConnect;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = new ArrayList<>(callbacks);
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected || pendingConnect != null) {
            return;
        }
        pendingConnect = new Runnable() {
            @Override
            public void run() {
                pendingConnect = null;
                connected = true;
                for (ConnectionCallbacks callback : callbacks) {
                    callback.onConnected(null);
                }
            }
        };
        main.post(pendingConnect);
    }

    public void disconnect() {
        if (pendingConnect != null) {
            main.removeCallbacks(pendingConnect);
            pendingConnect = null;
        }
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
