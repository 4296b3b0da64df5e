// Stand-in for the device's location service (com.google.android.gms.common.api): a failure that the
// user can resolve through the screen its PendingIntent opens.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ResolvableApiException extends Exception {

    private final PendingIntent resolution;

    public ResolvableApiException(PendingIntent resolution) {
        this.resolution = resolution;
    }

    /**
     * Opens the resolution screen; its answer reaches the activity's onActivityResult with requestCode.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
