// Stand-in for Firebase Cloud Messaging's message. Messages come from Google's servers, which can't
// be had here: a test or the start driver builds one from the message's extras and hands it to the
// app's messaging service. a holds the extras as they arrived; b is the data map, which the app's
// service builds from them on first use and keeps here.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public final class RemoteMessage {
    public final Bundle a;
    public Map<String, String> b;

    public RemoteMessage(Bundle extras) {
        this.a = extras;
    }
}
