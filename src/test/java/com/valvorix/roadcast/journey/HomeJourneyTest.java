/*
 * Runs every leader journey test of LeaderJourneyJobs with View.HomeActivity as the host, where
 * the journey screen is the fragment tagged "journey" in the activity's support fragment manager.
 * The tab fragments are found in that fragment's child manager and the screen's views under its
 * view. showJourney taps the journey tab once the host is open, so each inherited test starts
 * there. Its own tests check switching between the group and journey tabs, and opening the host
 * with a markerId extra.
 */
package com.valvorix.roadcast.journey;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvorix.roadcast.R;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.View.LeaderJourneyFragment;

import org.junit.Test;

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
        // Looked up on each call, so after reopenHost replaces host it returns the new activity's
        // fragment.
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

    @Test
    public void j19_groupAndJourneyTabs() {
        FragmentManager home = ((HomeActivity) host).getSupportFragmentManager();
        assertTrue(journey() instanceof LeaderJourneyFragment);
        assertTrue(journey().isVisible());
        host.findViewById(R.id.layout_groups).performClick();
        idle();
        assertTrue(home.findFragmentByTag("group").isVisible());
        assertFalse(journey().isVisible());
        host.findViewById(R.id.layout_journey).performClick();
        idle();
        assertTrue(journey().isVisible());
        assertFalse(home.findFragmentByTag("group").isVisible());
    }

    @Test
    public void j39_markerSavedWhileTheHomeWasClosedOpensIt() {
        // The intent carries a markerId extra, as the marker screen's return intent does in
        // dropMarker.
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("markerId", "m1"));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("journey") instanceof LeaderJourneyFragment);
    }
}
