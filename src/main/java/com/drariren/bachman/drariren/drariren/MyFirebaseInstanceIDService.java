/*
 * Fetches the current Firebase instance ID token whenever it is refreshed and only writes it to
 * the debug log.
 */
package com.drariren.bachman.drariren.drariren;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("firebase", "Refreshed token: " + token);
    }
}
