// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics, not served):
// keeps the logged lines in memory.
package com.google.firebase.crashlytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<String> lines = new CopyOnWriteArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        lines.add(message);
    }

    public List<String> getLines() {
        return lines;
    }
}
