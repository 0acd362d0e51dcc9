// Stand-in for Firebase Messaging's push message (not served by any registry): data, sender and notification, built by the push host.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {

        private String from;
        private final Map<String, String> data = new HashMap<>();
        private Notification notification;

        // The address the message is sent to; the app reads only the sender.
        public Builder(String to) {
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        /**
         * Firebase's RemoteMessage.Builder has no setNotification and sets only data; this stub
         * adds it so the push host can build a message that carries a notification.
         */
        public Builder setNotification(String title, String body) {
            notification = new Notification(title, body);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(from, data, notification);
        }
    }
}
