// Stand-in for Google Play services' FusedLocationProviderClient (Play services can't be had
// here): the newest last known fix of the device's LocationManager (GPS, network or fused), or
// none; updates deliver that fix once, or report that no location is available.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Answers from the LocationManager's newest last known fix, not a fused provider;
 * requestLocationUpdates ignores the request and posts that fix once, unlike Play services, which
 * keeps delivering updates until removeLocationUpdates, a no-op here.
 */
public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressLint("MissingPermission")
    private Location lastFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location l;
            try {
                l = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                l = null;
            }
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        return best;
    }

    public Task<LocationAvailability> getLocationAvailability() {
        return Tasks.forResult(new LocationAvailability(lastFix() != null));
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(lastFix());
    }

    public Task<Void> requestLocationUpdates(final LocationRequest request, final LocationCallback callback,
                                             Looper looper) {
        final Location fix = lastFix();
        new Handler(looper == null ? Looper.getMainLooper() : looper).post(() -> {
            if (fix != null) callback.onLocationResult(new LocationResult(fix));
            else callback.onLocationAvailability(new LocationAvailability(false));
        });
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Tasks.forResult(null);
    }
}
