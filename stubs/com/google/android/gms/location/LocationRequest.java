// Stand-in for Google Play services' LocationRequest (Play services can't be had here).
package com.google.android.gms.location;

/**
 * Only stores the values; unlike Play services, the setters reject no negative or unknown value.
 */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval;
    private long maxWaitTime;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() { return priority; }
    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
    public long getInterval() { return interval; }
    public LocationRequest setInterval(long interval) { this.interval = interval; return this; }
    public long getMaxWaitTime() { return maxWaitTime; }
    public LocationRequest setMaxWaitTime(long maxWaitTime) { this.maxWaitTime = maxWaitTime; return this; }
}
