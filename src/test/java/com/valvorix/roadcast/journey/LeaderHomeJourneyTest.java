/*
 * Runs the leader journey tests of LeaderJourneyJobs with HomeActivityForLeader as host: its own
 * support fragment manager holds the tab fragments, and its window's decor view is searched for
 * the screen's views, with no step needed to reach the journey screen. Its own test walks the two
 * start-up spotlight tips in order.
 */
package com.valvorix.roadcast.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.valvorix.roadcast.HomeActivityForLeader;

import org.junit.Test;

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

    @Test
    public void j46_startAndLocationSpotlights() {
        later(1);
        assertEquals("Start Journey", spotlight());
        dismissSpotlight();
        later(1);
        assertEquals("My Location", spotlight());
        dismissSpotlight();
        assertNull(spotlight());
        // A fresh activity of the same class shows neither tip again.
        reopenHost();
        later(1);
        assertNull(spotlight());
    }
}
