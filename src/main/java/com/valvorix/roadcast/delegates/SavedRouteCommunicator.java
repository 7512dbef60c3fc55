package com.valvorix.roadcast.delegates;

/**
 * Told when a saved route was deleted or renamed, so the host can reload its list.
 */
public interface SavedRouteCommunicator {
    void savedRouteDeleted(String id);
}
