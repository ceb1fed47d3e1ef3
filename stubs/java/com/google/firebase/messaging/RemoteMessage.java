/*
 * Stand-in for a push message: getFrom() is its sender, getNotification() its notification part,
 * whose getBody() is the body. A message without a body has only data and no notification part.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public String getFrom() {
        return data.getString("from");
    }

    public Notification getNotification() {
        // Only a body makes a notification part here; in the SDK a title alone also does.
        return data.getString("body") == null ? null : new Notification(data.getString("body"));
    }

    public static class Notification {
        final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
