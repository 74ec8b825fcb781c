// Stand-in for Firebase Cloud Messaging's service. Nothing delivers messages or tokens to it here
// (that needs Google's servers): the host's part, a message or a new token, is handed to the
// service by a test or the start driver through these two calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
