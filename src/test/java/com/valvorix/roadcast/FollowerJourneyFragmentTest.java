/*
 * Runs the FollowerJobs checks with HomeActivity as the host and its journey tab as the follower
 * screen, and adds J47, a join link delivered to a home that is already open. openHost builds the
 * home from the link and opens the tab. After idling, assertLeftFollowing expects the journey tag
 * to hold LeaderJourneyFragment, and switchTarget names HomeActivityForFollower.
 */
package com.valvorix.roadcast;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.FollowerJourneyFragment;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.View.LeaderJourneyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J45, J47-J53 under View.HomeActivity's journey tab, FollowerJourneyFragment. */
public class FollowerJourneyFragmentTest extends FollowerJobs {

    @Override
    protected ActivityController<? extends Activity> openHost(Intent link) {
        // setClass points the link intent at HomeActivity, and setup takes the home through
        // create, start and resume before the tab is clicked.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, link.setClass(app, HomeActivity.class)).setup();
        home.get().findViewById(R.id.layout_journey).performClick();
        return home;
    }

    @Override
    protected void assertLeftFollowing() {
        idle();
        assertTrue(((FragmentActivity) host.get()).getSupportFragmentManager().findFragmentByTag("journey") instanceof LeaderJourneyFragment);
    }

    @Override
    protected Class<?> switchTarget() {
        return HomeActivityForFollower.class;
    }

    @Test
    public void j47_linkTappedWhileTheHomeIsOpenJoins() {
        String code = leaderStarts(59.30, 18.004, 59.31, 18.01);
        // The home is built with no link, so the join can only come through newIntent on the
        // running home. The test then polls until the stored follower token equals the leader's
        // code.
        host = Robolectric.buildActivity(HomeActivity.class).setup();
        host.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link(code))));
        waitUntil("joining", () -> code.equals(new RealmManagerClass().getTokenIdInFollower()));
        assertTrue(((FragmentActivity) host.get()).getSupportFragmentManager().findFragmentByTag("journey") instanceof FollowerJourneyFragment);
    }
}
