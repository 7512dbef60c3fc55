package com.valvorix.roadcast.helper;

/**
 * One row of the notification drawer: the message and the time it arrived, as display text. The
 * session keeps the rows as Gson JSON.
 */
public class NotificationType {

    private String message;
    private String time;

    public NotificationType(String message, String time) {
        this.message = message;
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
