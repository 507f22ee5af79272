// Stand-in for the AMap SDK's GeocodeSearch (its search is AMap's server): a reverse geocode gives the
// POIs of PoiSearch.SERVER_POIS within the query's radius, nearest first, and a formatted address made
// from the nearest POI of that list (empty when the list is empty), on the main looper with code 1000,
// or with no result and PoiSearch's network error code when the device has no network by then.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike AMap's, which asks AMap's server, this answers from PoiSearch.SERVER_POIS: the
     * address comes from the nearest POI even outside the radius, and the network is checked only
     * when the answer is posted.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        List<PoiItem> byDistance = new ArrayList<>(PoiSearch.SERVER_POIS);
        byDistance.sort(Comparator.comparingDouble(poi -> poi.distanceTo(query.point)));
        List<PoiItem> near = new ArrayList<>();
        for (PoiItem poi : byDistance) {
            if (poi.distanceTo(query.point) <= query.radius) {
                near.add(poi);
            }
        }
        String formatAddress = "";
        if (!byDistance.isEmpty()) {
            PoiItem nearest = byDistance.get(0);
            formatAddress = nearest.getProvinceName() + nearest.getCityName() + nearest.getSnippet();
        }
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(formatAddress, near));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (PoiSearch.serverReachable(context)) {
                listener.onRegeocodeSearched(result, 1000);
            } else {
                listener.onRegeocodeSearched(null, PoiSearch.NETWORK_ERROR);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
