package com.valvorix.roadcast.delegates;

import com.valvorix.roadcast.Pojos.RoutePojo;

import java.util.ArrayList;

/**
 * Receives the saved routes downloaded from the server.
 */
public interface AsyncDelegateForSavedRoutes {
    void processFinish(ArrayList<RoutePojo> result);
}
