package com.valvorix.roadcast;

/**
 * Constants for GCM setup and message intents.
 */
public final class CommonUtilities {

    /**
     * GCM sender id.
     */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";


    public static final String TAG = "Android GCM";

    /**
     * Intent extra key for a message to display.
     */
    public static final String EXTRA_MESSAGE = "message";


}
