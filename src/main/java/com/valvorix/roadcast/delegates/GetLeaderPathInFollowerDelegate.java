package com.valvorix.roadcast.delegates;

/**
 * Receives the encoded route polyline, or an empty string when it could not be fetched.
 */
public interface GetLeaderPathInFollowerDelegate {
    void processFinish(String encodedPath);
}
