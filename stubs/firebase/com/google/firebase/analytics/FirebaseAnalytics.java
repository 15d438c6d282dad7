/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics), a service that can't be had here: it takes the
 * events the app logs and sends nothing.
 */
package com.google.firebase.analytics;

import android.os.Bundle;

public final class FirebaseAnalytics {
    public void logEvent(String name, Bundle params) {
    }
}
