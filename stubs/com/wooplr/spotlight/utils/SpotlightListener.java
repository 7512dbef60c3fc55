// Stand-in for Spotlight's dismiss callback (used by SpotlightSequence to show the next one).
package com.wooplr.spotlight.utils;

public interface SpotlightListener {

    void onUserClicked(String usageId);
}
