// Stand-in for the maps library's CameraUpdateFactory (Google Play services can't be had here).
// Bounds centre the camera on them and keep the zoom (no renderer measures a viewport here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return from -> position;
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return from -> new CameraPosition(target, from.zoom);
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return from -> new CameraPosition(target, zoom);
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        return from -> new CameraPosition(bounds.getCenter(), from.zoom);
    }

    public static CameraUpdate zoomOut() {
        return from -> new CameraPosition(from.target, from.zoom - 1);
    }
}
