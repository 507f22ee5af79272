// Stand-in for the AMap SDK's AMap (its map is a native renderer that can't load here): records the
// circles and markers drawn, the camera's last move and the info window shown; the my-location layer
// activates the LocationSource, as the real map does, and deactivates it when the map is destroyed.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public final List<CircleOptions> circles = new ArrayList<>();
    public final List<MarkerOptions> markers = new ArrayList<>();
    public CameraUpdate camera;
    public View infoWindow;
    public boolean destroyed;
    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private InfoWindowAdapter infoWindowAdapter;
    private boolean myLocationEnabled;

    public void setLocationSource(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Without a LocationSource this does nothing and the flag is not stored, whereas AMap's
        // map falls back to its own positioning.
        if (enabled == myLocationEnabled || locationSource == null) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            // The listener handed to the source drops every fix, whereas AMap's map moves its
            // my-location marker to each one.
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public void setMyLocationType(int type) {
        // the stand-in draws no my-location layer, so how it follows the fix makes no difference
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Circle addCircle(CircleOptions options) {
        circles.add(options);
        return new Circle(options);
    }

    public Marker addMarker(MarkerOptions options) {
        markers.add(options);
        return new Marker(this, options);
    }

    public void clear() {
        circles.clear();
        markers.clear();
        infoWindow = null;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Called by Marker.showInfoWindow. */
    public void showInfoWindow(Marker marker) {
        if (infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.getInfoWindow(marker);
        }
    }

    void destroy() {
        setMyLocationEnabled(false);
        destroyed = true;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
