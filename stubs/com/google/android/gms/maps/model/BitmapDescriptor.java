// Stand-in for Google Maps (not served): a marker's icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
