package com.valvorix.roadcast.EventBus;

/**
 * Event telling the journey screens to show or hide the connectivity banner. status is "show" or
 * "hide", msg the banner text, and type "leader" or "follower", the screen it is meant for.
 */
public class InternetStatus {

    private String status;
    private String msg;
    private String type;

    public InternetStatus(String status, String msg, String type) {
        this.status = status;
        this.msg = msg;
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }
}
