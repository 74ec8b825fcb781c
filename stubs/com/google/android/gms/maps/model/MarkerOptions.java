// Stand-in for the maps library's MarkerOptions (Google Play services can't be had here).
package com.google.android.gms.maps.model;

/**
 * Carries only five of the library's options; anchor, visibility and others are absent.
 */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float rotation;
    float alpha = 1f;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
