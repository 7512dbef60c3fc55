// Stand-in for the Maps SDK's BitmapDescriptor (play-services-maps): a marker icon. It keeps the
// bitmap so a run can look at the icon a marker was drawn with.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
