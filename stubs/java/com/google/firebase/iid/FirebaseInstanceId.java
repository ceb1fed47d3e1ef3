/*
 * Stand-in for the push service's install id: a random token made once and then kept.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    static FirebaseInstanceId instance;
    final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    /** This install's token. */
    public String getToken() {
        // Never null here; the SDK's token may be null at first.
        return token;
    }
}
