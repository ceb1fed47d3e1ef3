/*
 * Stand-in for a push message: a() is its title, b() its notification part, whose a() is the body.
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
        return new Notification(data.getString("body"));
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
