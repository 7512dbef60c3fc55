// Stand-in for the Maps SDK's CameraUpdate (play-services-maps): a camera move, computed from the
// camera it is applied to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition from(CameraPosition current);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition applyTo(CameraPosition current) {
        return move.from(current);
    }
}
