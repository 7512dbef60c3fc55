/*
 * Each alarm broadcast logs its time, enqueues the UploadLocation work to repeat every 15 minutes,
 * and arms the next exact alarm 30 minutes later, so the receiver keeps re-scheduling itself.
 */
package com.valvorix.roadcast.GroupLocation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.valvorix.roadcast.helper.CommonMethods;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String dateString = DateFormat.getDateTimeInstance().format(new Date());
        String logMessage = "Alarm Receiver Hit at " + dateString;

        new CommonMethods(context).appendLog(logMessage);

        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest
                .Builder(UploadLocation.class, 15, TimeUnit.MINUTES).build();

        // Unique name with REPLACE: every alarm cancels the existing "Upload_Location" work and
        // enqueues a fresh one, so one copy exists and its 15-minute period restarts.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("Upload_Location",
                ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);
        startAlarmReceiver(context);
    }

    public void startAlarmReceiver(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // The same target, request code 234 and flags yield the same PendingIntent, so arming
        // again replaces the pending alarm instead of adding another.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 234, intent, 0);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // setExactAndAllowWhileIdle, available from M, lets the alarm fire in Doze; both branches
        // count time since boot and wake the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, (SystemClock.elapsedRealtime() + TimeUnit.MINUTES.toMillis(30)), alarmIntent);
        } else {
            manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, (SystemClock.elapsedRealtime() + TimeUnit.MINUTES.toMillis(30)), alarmIntent);
        }
    }
}
