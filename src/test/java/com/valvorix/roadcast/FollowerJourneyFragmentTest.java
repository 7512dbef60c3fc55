package com.valvorix.roadcast;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.View.LeaderJourneyFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J45, J47-J53 under View.HomeActivity's journey tab, FollowerJourneyFragment. */
public class FollowerJourneyFragmentTest extends FollowerJobs {

    @Override
    protected ActivityController<? extends Activity> openHost(Intent link) {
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
}
