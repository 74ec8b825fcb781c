// Stand-in for Firebase Instance ID. Real push tokens come from Google's servers, which can't be
// had here: this hands out one token per installation, a random one made on the first request and
// kept for as long as the process runs (the stand-in's installation). Nothing is ever delivered to
// it; a test or the start driver hands messages and new tokens to the app's messaging service.
package com.google.firebase.iid;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        final String current = token;
        InstanceIdResult result = () -> current;
        return new Task<InstanceIdResult>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public InstanceIdResult getResult() {
                return result;
            }

            @Override
            public Task<InstanceIdResult> addOnCompleteListener(OnCompleteListener<InstanceIdResult> listener) {
                listener.onComplete(this);
                return this;
            }
        };
    }
}
