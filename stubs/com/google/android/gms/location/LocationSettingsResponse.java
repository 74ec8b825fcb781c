// Stand-in for Google Play services' LocationSettingsResponse (Play services can't be had here).
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
