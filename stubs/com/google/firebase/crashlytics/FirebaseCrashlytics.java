// Stand-in for Firebase Crashlytics (which needs Firebase's servers): the members the app calls.
// It keeps the recent log lines in memory and, for each recorded exception, writes a non-fatal
// report (the exception and the log lines before it) to logcat instead of sending it.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.ArrayDeque;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final int MAX_LINES = 64;
    private static FirebaseCrashlytics instance;

    private final ArrayDeque<String> lines = new ArrayDeque<>();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void log(String message) {
        if (lines.size() == MAX_LINES) {
            lines.removeFirst();
        }
        lines.addLast(message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        StringBuilder report = new StringBuilder("Non-fatal: ").append(throwable);
        for (String line : lines) {
            report.append('\n').append(line);
        }
        Log.w(TAG, report.toString(), throwable);
    }
}
