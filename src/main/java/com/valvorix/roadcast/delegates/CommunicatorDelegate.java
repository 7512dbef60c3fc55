package com.valvorix.roadcast.delegates;

/**
 * Implemented by the leader's host screen. Its child fragments and adapters report map
 * readiness, taps and the badge counts through it.
 */
public interface CommunicatorDelegate {

    void onFragmentCreated();

    void clickedOnFollower(int index);

    void clickedOnPersonalMarker(String markerId);

    /**
     * action is "delete" when the marker was removed; any other value only asks for a refresh.
     */
    void markersUpdated(String action, String markerId);

    void noOfFollowers(int size);

    void noOfMarkers(int size);

    void noOfMessages(int size);
}
