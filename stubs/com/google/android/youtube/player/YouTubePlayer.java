// Stand-in for the YouTube player's player interface and its callbacks.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Prepares the video with this id without starting playback. */
    void cueVideo(String videoId);

    interface Provider {

        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
