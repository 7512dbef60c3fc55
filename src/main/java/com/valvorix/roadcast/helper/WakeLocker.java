/*
 * Holds at most one wake lock in a static field shared by the whole process; acquire replaces any
 * held lock and release drops it.
 */
package com.valvorix.roadcast.helper;

import android.content.Context;
import android.os.PowerManager;

/**
 * Class: WakeLocker
 * Performed: Manages wakelocks of device
 * Declarations: acquire and release wakelock methods
 */
public class WakeLocker {
    private static PowerManager.WakeLock wakeLock;

    @SuppressWarnings("deprecation")
    public static void acquire(Context context) {
        // Releasing first means repeated acquire calls never leave an earlier lock held.
        if (wakeLock != null) wakeLock.release();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The flags keep the screen on at full brightness, turn it on when the lock is acquired,
        // and keep it on briefly after release.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.ON_AFTER_RELEASE, "WakeLock");
        // Acquired with no timeout, so it stays held until release or the next acquire.
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null) wakeLock.release();
        // Clearing the field makes a second release call do nothing.
        wakeLock = null;
    }
}
