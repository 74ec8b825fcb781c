// Stand-in for Firebase Instance ID's result (see FirebaseInstanceId beside it): the push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
