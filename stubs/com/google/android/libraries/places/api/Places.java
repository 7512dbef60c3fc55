// Stand-in for the Places SDK's Places (com.google.android.libraries.places). Place search here
// is the AutocompleteActivity stand-in, which needs no key; initialize only records that it ran.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static boolean initialized;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
