/*
 * Reads the device battery's charge fraction and charging state. Both come from a battery-changed
 * snapshot captured once in the constructor, so every later call reads that same snapshot rather
 * than a fresh one.
 */
package com.valvorix.roadcast.RcCommomMethods;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class RcCommonMethods {

    private Intent batteryStatus;
    private double battery = 0;
    Context ctx;

    public RcCommonMethods(Context ctx) {

        this.ctx = ctx;
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver returns the current sticky battery broadcast without registering
        // anything.
        batteryStatus = ctx.registerReceiver(null, ifilter);

    }

    public double getbatteryPerc() {

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // The level is cast to float before dividing so the result is not truncated to zero. For
        // example, a level of 45 on a scale of 100 gives 0.45, a fraction rather than a percent.
        return (float) level / scale;
    }

    public boolean ischarging() {

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        // A full battery is reported as charging as well.
        return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;

    }
}
