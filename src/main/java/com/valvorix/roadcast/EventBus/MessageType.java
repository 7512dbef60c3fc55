package com.valvorix.roadcast.EventBus;

/**
 * Event carrying a journey status change heard from the live room, such as "journey_saved",
 * "journey_ongoing", "journey_ended" or "destination_Marker_Deleted".
 */
public class MessageType {

    private String message;

    public MessageType(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
