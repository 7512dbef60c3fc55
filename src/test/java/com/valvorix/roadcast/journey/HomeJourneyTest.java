package com.valvorix.roadcast.journey;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvorix.roadcast.R;
import com.valvorix.roadcast.View.HomeActivity;

/** The leader's jobs under View.HomeActivity, the home after launch, on its journey tab. */
public class HomeJourneyTest extends LeaderJourneyJobs {

    @Override
    protected Class<? extends Activity> hostClass() {
        return HomeActivity.class;
    }

    @Override
    protected void showJourney() {
        host.findViewById(R.id.layout_journey).performClick();
    }

    private Fragment journey() {
        return ((HomeActivity) host).getSupportFragmentManager().findFragmentByTag("journey");
    }

    @Override
    protected FragmentManager tabs() {
        return journey().getChildFragmentManager();
    }

    @Override
    protected View screen() {
        return journey().getView();
    }
}
