package com.valvorix.roadcast.View;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvorix.roadcast.R;
import com.valvorix.roadcast.delegates.CommunicatorForFollower;

import butterknife.ButterKnife;

/**
 * The follower's journey inside View.HomeActivity, the twin of LeaderJourneyFragment.
 */
public class FollowerJourneyFragment extends Fragment implements CommunicatorForFollower {

    ImageView followers, chat, map, marker;
    LinearLayout viewpager, startJourneyLayout, stopJourneyLayout;
    Button start_journey, dropMarker;
    TextView noOfFollowers, noOfMessages, noOfMarkers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_journey_follower, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onClickFollowersTab() {
    }

    void onClickChatTab() {
    }

    void onClickMapTab() {
    }

    void onClickMarkerTab() {
    }

    void onClickDropMarker() {
    }

    void onClickExitJourney() {
    }

    @Override
    public void noOFFollowers(int count) {
    }

    @Override
    public void noOFMessages(int count) {
    }

    @Override
    public void noOFMarkers(int count) {
    }

    @Override
    public void onMapReady() {
    }

    @Override
    public void onMarkerClick(String markerId) {
    }

    @Override
    public void onLocationChange(Location location) {
    }
}
