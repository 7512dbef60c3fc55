// Stand-in for Spotlight's shared settings of a spotlight sequence.
package com.wooplr.spotlight;

/**
 * Holds only two settings, where Spotlight's config has many more.
 */
public class SpotlightConfig {

    private int maskColor = SpotlightView.DEFAULT_MASK_COLOR;
    private boolean dismissOnTouch;

    public int getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public boolean isDismissOnTouch() {
        return dismissOnTouch;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }
}
