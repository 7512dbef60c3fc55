/*
 * Help screen activity that links to a walkthrough, a tutorial, an FAQ screen and a YouTube video.
 * onCreate wires all four views to the single onClick, which dispatches on the tapped view's id.
 * The video player is set up only when its view is tapped. A successful setup lands in
 * onInitializationSuccess, which cues the link stored in SessionManager. Back navigation opens the
 * home screen in place of the default behavior.
 */
package com.valvorix.roadcast.helper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.valvorix.roadcast.FAQ;
import com.valvorix.roadcast.R;
import com.valvorix.roadcast.RealmManager.RealmManagerClass;
import com.valvorix.roadcast.View.GroupIntro;
import com.valvorix.roadcast.View.HomeActivity;
import com.valvorix.roadcast.helper.HelpScreens.VerticalTutorial;
import com.valvorix.roadcast.helper.session.SessionManager;

public class HelpMenu extends YouTubeFailureRecoveryActivity implements View.OnClickListener {

    private SessionManager sessionManager;
    private RealmManagerClass realmManagerClass;
    private YouTubePlayerView youTubeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_menu);

        LinearLayout walkThrough = findViewById(R.id.walkThrough);
        LinearLayout about = findViewById(R.id.about);
        LinearLayout faq = findViewById(R.id.FAQ);

        if (realmManagerClass == null) {
            realmManagerClass = new RealmManagerClass();
        }
        // setStatusBarColor exists only from Lollipop, and it takes effect only when the window
        // draws the system bar backgrounds, so the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        }
        sessionManager = new SessionManager(getApplicationContext());
        youTubeView = findViewById(R.id.youtube_view);

        walkThrough.setOnClickListener(HelpMenu.this);
        about.setOnClickListener(HelpMenu.this);
        faq.setOnClickListener(HelpMenu.this);
        // The player view shares the same click handler, so tapping it starts player setup through
        // onClick.
        youTubeView.setOnClickListener(this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player is restored after a configuration change it keeps its own state, so the
        // video is cued only on a fresh setup. cueVideo loads the video without starting playback.
        if (!wasRestored) {
            player.cueVideo(sessionManager.getYoutubeLink());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the screens opened here, so each of them
        // plays the slide-in animation.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        // Returns the same player view that onClick initializes.
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish this screen. It starts
        // HomeActivity with FLAG_ACTIVITY_NEW_TASK instead.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.walkThrough:
                startActivity(new Intent(this, GroupIntro.class));
                break;
            case R.id.about: {
                Intent intent = new Intent(getApplicationContext(), VerticalTutorial.class);
                intent.putExtra("source", "help_menu");
                startActivity(intent);
                break;
            }
            case R.id.FAQ:
                startActivity(new Intent(getApplicationContext(), FAQ.class));
                break;
            case R.id.youtube_view:
                // Passes the key from string resources, with this activity as the listener that
                // receives the setup result. Each tap calls initialize again.
                youTubeView.initialize(getString(R.string.youtubeKey), this);
                break;
        }
    }
}
