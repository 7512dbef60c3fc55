package com.valvorix.roadcast;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.valvorix.roadcast.helper.MyMigration;
import com.valvorix.roadcast.httputil.HttpUtils;
import com.valvorix.roadcast.httputil.Input;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets up the local database and the HTTP helpers once per process, before any screen opens.
 * HttpUtils.init reads the connect timeout from the Input annotation below.
 */
@Input(timeoutConnection = 30000)
public class RoadCastApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Realm at schema version 4; older databases pass through MyMigration step by step
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(4)
                .migration(new MyMigration())
                .build();
        Realm.setDefaultConfiguration(config);

        HttpUtils.init(this);

        // The messaging service gets this install's token here, before sign-up posts it
        FirebaseApp.initializeApp(this);
    }
}
