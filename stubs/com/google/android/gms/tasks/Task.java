// Stand-in for Google Play services' Task (Play services can't be had here): the members the app
// calls. The stand-ins hand out tasks that are already complete.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    /** The failure of an unsuccessful task; none by default. */
    public Exception getException() {
        return null;
    }

    /** The listener is called at once when the task is complete, else on completion. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
