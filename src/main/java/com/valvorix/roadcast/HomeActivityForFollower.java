package com.valvorix.roadcast;

import android.location.Location;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvorix.roadcast.delegates.CommunicatorForFollower;
import com.valvorix.roadcast.helper.BackgroundContainer;
import com.valvorix.roadcast.helper.CustomLinearLayout;

import butterknife.ButterKnife;

/**
 * The follower's home during a journey, the twin of HomeActivityForLeader.
 */
public class HomeActivityForFollower extends AppCompatActivity implements CommunicatorForFollower {

    private static HomeActivityForFollower instance;

    RoundedImageView profilePic;
    ImageView followers, chat, map, marker;
    LinearLayout viewpager, linear1, startJourneyLayout, stopJourneyLayout;
    ListView mListView;
    TextView customSnack, noOfNotifications, noOfFollowers, noOfMessages, noOfMarkers;
    BackgroundContainer mBackgroundContainer;
    CustomLinearLayout nav_drawer;
    Button dropMarker;

    public static HomeActivityForFollower getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_follower);
        ButterKnife.bind(this);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }

    void onClickProfilePic() {
    }

    void onClickFollowersTab() {
    }

    void onClickChatTab() {
    }

    void onClickMapTab() {
    }

    void onClickMarkerTab() {
    }

    void onClickSwitchSession() {
    }

    void onClickSavedRoutes() {
    }

    void onClickAppSettings() {
    }

    void onClickHelpMenu() {
    }

    void onClickLogout() {
    }

    void onClickDropMarker() {
    }

    void onClickExitJourney() {
    }

    void onClickNotificationDrawer() {
    }

    void onClickOptionsMenu() {
    }

    void onClickClearAll() {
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
