// Stand-in for Google Play services' ResolvableApiException (Play services can't be had here): a
// failure the user can resolve through a settings screen, started for a result.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;

public class ResolvableApiException extends Exception {
    private final Intent resolution;

    public ResolvableApiException(Intent resolution) {
        this.resolution = resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode)
            throws android.content.IntentSender.SendIntentException {
        activity.startActivityForResult(resolution, requestCode);
    }
}
