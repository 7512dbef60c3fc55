package com.valvorix.roadcast.delegates;

/**
 * Receives the raw response string of a background request once it has finished.
 */
public interface AsyncDelegateInterface {
    void processFinish(String output);
}
