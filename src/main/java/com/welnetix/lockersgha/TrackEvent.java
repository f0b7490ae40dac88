package com.welnetix.lockersgha;

import android.content.Context;
import android.util.Log;

/** Records a named event to the log; the event service is not part of this build. */
public class TrackEvent {

    public void trackEvent(Context context, String name, String label) {
        Log.i("TrackEvent", context.getPackageName() + ": " + name + " / " + label);
    }
}
