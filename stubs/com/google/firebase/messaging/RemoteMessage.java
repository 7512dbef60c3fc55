// Stands in for Firebase Messaging's RemoteMessage (Google's push servers are not reachable
// here): a data message with its destination, and, once received, its sender and id.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String to;
    private final String from;
    private final String messageId;
    private final Map<String, String> data;

    RemoteMessage(String to, String from, String messageId, Map<String, String> data) {
        this.to = to;
        this.from = from;
        this.messageId = messageId;
        this.data = data;
    }

    public String getTo() {
        return to;
    }

    /** For a message received from a topic, "/topics/<topic>". */
    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return new HashMap<>(data);
    }

    /** Only data messages travel here, so there is never a notification part. */
    public Notification getNotification() {
        return null;
    }

    /** The notification part of a message; data messages carry none. */
    public static class Notification {
        private Notification() {
        }
    }

    public static class Builder {
        private final String to;
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
            this.to = to;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, null, null, new HashMap<>(data));
        }
    }
}
