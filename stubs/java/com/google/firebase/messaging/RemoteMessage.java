/*
 * Stand-in for a push message: a() is its title, b() its notification part, whose a() is the body.
 * A message without a body has only data and no notification part.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public String a() {
        return data.getString("title");
    }

    public Notification b() {
        return data.getString("body") == null ? null : new Notification(data.getString("body"));
    }

    public static class Notification {
        final String body;

        Notification(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
