package com.valvorix.roadcast.delegates;

/**
 * Lets an adapter hand a value (a file path, a group id) back to the screen that hosts it.
 */
public interface AdapterToActivty<T> {
    void handleCallFromAdapter(T object);
}
