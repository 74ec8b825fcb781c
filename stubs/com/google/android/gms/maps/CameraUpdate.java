// Stand-in for the maps library's CameraUpdate (Google Play services can't be had here): how a
// camera moves from a position to the next.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraUpdate {
    CameraPosition apply(CameraPosition from);
}
