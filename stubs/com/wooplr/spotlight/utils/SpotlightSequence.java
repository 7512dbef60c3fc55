// Stand-in for Spotlight's sequence: shows its spotlights one after another, each when the one
// before is dismissed; spotlights whose usage id was already shown are skipped.
package com.wooplr.spotlight.utils;

import android.app.Activity;
import android.view.View;

import com.wooplr.spotlight.SpotlightConfig;
import com.wooplr.spotlight.SpotlightView;

import java.util.ArrayDeque;
import java.util.Queue;

public class SpotlightSequence {

    private final Activity activity;
    private final SpotlightConfig config;
    private final Queue<SpotlightView.Builder> queue = new ArrayDeque<>();

    private SpotlightSequence(Activity activity, SpotlightConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public static SpotlightSequence getInstance(Activity activity, SpotlightConfig config) {
        return new SpotlightSequence(activity, config == null ? new SpotlightConfig() : config);
    }

    public SpotlightSequence addSpotlight(View target, String title, String subtitle, String usageId) {
        // Each spotlight takes only these two settings from the config.
        queue.add(new SpotlightView.Builder(activity)
                .maskColor(config.getMaskColor())
                .dismissOnTouch(config.isDismissOnTouch())
                .target(target)
                .headingTvText(title)
                .subHeadingTvText(subtitle)
                .usageId(usageId)
                .setListener(new SpotlightListener() {
                    @Override
                    public void onUserClicked(String id) {
                        showNext();
                    }
                }));
        return this;
    }

    public void startSequence() {
        showNext();
    }

    private void showNext() {
        while (!queue.isEmpty()) {
            if (queue.poll().show() != null) {
                return;
            }
        }
    }
}
