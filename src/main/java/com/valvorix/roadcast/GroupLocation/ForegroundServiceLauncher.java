package com.valvorix.roadcast.GroupLocation;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.valvorix.roadcast.helper.CommonMethods;

/**
 * Starts DrivingService in the foreground when movement is detected. Movement is reported many
 * times while driving, so a start is skipped while the service is already running.
 */
public class ForegroundServiceLauncher {

    private static ForegroundServiceLauncher instance;

    private ForegroundServiceLauncher() {
    }

    public static synchronized ForegroundServiceLauncher getInstance() {
        if (instance == null) {
            instance = new ForegroundServiceLauncher();
        }
        return instance;
    }

    /**
     * DrivingService stops itself after five still minutes, so whether it runs is asked of the
     * system each time rather than remembered here.
     */
    public synchronized void startService(Context context) {
        if (CommonMethods.isServiceRunning(context, DrivingService.class)) {
            return;
        }
        ContextCompat.startForegroundService(context, new Intent(context, DrivingService.class));
    }
}
