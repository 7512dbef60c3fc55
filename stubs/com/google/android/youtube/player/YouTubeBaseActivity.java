// Stand-in for the YouTube player's base activity, the host of YouTubePlayerView screens.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
