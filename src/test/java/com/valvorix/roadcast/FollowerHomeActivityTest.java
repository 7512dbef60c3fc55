package com.valvorix.roadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valvorix.roadcast.View.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J45, J47-J53 under the follower's own home, HomeActivityForFollower. */
public class FollowerHomeActivityTest extends FollowerJobs {

    @Override
    protected ActivityController<? extends Activity> openHost(Intent link) {
        return Robolectric.buildActivity(HomeActivityForFollower.class, link.setClass(app, HomeActivityForFollower.class)).setup();
    }

    @Override
    protected void assertLeftFollowing() {
        assertEquals(HomeActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.get().isFinishing());
    }

    @Override
    protected Class<?> switchTarget() {
        return HomeActivityForLeader.class;
    }
}
