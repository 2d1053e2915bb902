// Stand-in for Firebase Analytics, a service that is not rebuilt here: logEvent() logs the event's name.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    /**
     * Only logs the name and ignores params; the real one records the event.
     */
    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name);
    }
}
