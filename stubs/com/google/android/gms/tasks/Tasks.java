// Stand-in for Google Play services' task helpers (Play services can't be had here): a task that is
// already complete with a result or a failure.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(final T result) {
        return done(result, null);
    }

    public static <T> Task<T> forException(final Exception exception) {
        return done(null, exception);
    }

    private static <T> Task<T> done(final T result, final Exception exception) {
        return new Task<T>() {
            @Override
            public boolean isSuccessful() {
                return exception == null;
            }

            @Override
            public T getResult() {
                return result;
            }

            @Override
            public Exception getException() {
                return exception;
            }

            @Override
            public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
                listener.onComplete(this);
                return this;
            }
        };
    }
}
