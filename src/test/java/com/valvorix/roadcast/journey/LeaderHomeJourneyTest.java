package com.valvorix.roadcast.journey;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.valvorix.roadcast.HomeActivityForLeader;

/** The leader's jobs under HomeActivityForLeader, the home after sign-up or OTP. */
public class LeaderHomeJourneyTest extends LeaderJourneyJobs {

    @Override
    protected Class<? extends Activity> hostClass() {
        return HomeActivityForLeader.class;
    }

    @Override
    protected FragmentManager tabs() {
        return ((HomeActivityForLeader) host).getSupportFragmentManager();
    }

    @Override
    protected View screen() {
        return host.getWindow().getDecorView();
    }
}
