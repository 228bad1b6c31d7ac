// Stand-in for Google Maps (not served): a map that keeps its camera position, its markers and
// its listeners, draws them as text in its view, and reports taps that its view receives.
package com.google.android.gms.maps;

import android.location.Location;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationClickListener {
        void onMyLocationClick(Location location);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final TextView view;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng camera = new LatLng(0, 0);
    private boolean myLocationEnabled;
    private OnMapClickListener mapClickListener;

    GoogleMap(TextView view) {
        this.view = view;
        // Every tap reports the camera target, not the tapped point as in the library.
        view.setOnClickListener(v -> {
            if (mapClickListener != null) mapClickListener.onMapClick(camera);
        });
        redraw();
    }

    /**
     * Listener ignored here; the library calls it when the my-location button is tapped.
     */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * No permission check; the library throws SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.target;
        redraw();
    }

    public LatLng getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        redraw();
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void clear() {
        markers.clear();
        redraw();
    }

    private void redraw() {
        StringBuilder text = new StringBuilder("Map at " + camera.latitude + ", " + camera.longitude);
        for (Marker marker : markers) text.append("\nMarker at ").append(marker.getPosition().latitude).append(", ").append(marker.getPosition().longitude);
        view.setText(text);
    }
}
