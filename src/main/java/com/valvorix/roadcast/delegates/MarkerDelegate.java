package com.valvorix.roadcast.delegates;

import com.valvorix.roadcast.Pojos.MarkersPojo;

/**
 * Told by RealmManagerClass once a new personal marker has been stored locally. isLeader says
 * whether it was dropped in the leader's journey (true) or in a follower's (false).
 */
public interface MarkerDelegate {
    void onMarkerSaved(MarkersPojo markersPojo, boolean isLeader);
}
