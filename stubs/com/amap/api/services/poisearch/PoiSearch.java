// Stand-in for the AMap SDK's PoiSearch (its search is AMap's server): searches the POIs that a run
// puts in SERVER_POIS, keeping those within the bound of one of the query's "|"-separated types whose
// title holds the keyword, nearest first when distance sort is set, one page at a time (pages count
// from 1), and answers on the main looper with code 1000, or with no result and a network error code
// when the device has no network by then.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    /** What AMap's server would know: the places that the searches here look through. */
    public static final List<PoiItem> SERVER_POIS = new ArrayList<>();
    /** The code of a search that could not reach the server. */
    public static final int NETWORK_ERROR = 1804;

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Filters and pages on the caller's thread and checks the network only when posting, whereas
     * AMap's class searches on its server.
     */
    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<>();
        List<String> types = Arrays.asList(query.category.split("\\|"));
        for (PoiItem poi : SERVER_POIS) {
            boolean ofType = false;
            for (String type : types) {
                ofType |= poi.getTypeDes().startsWith(type);
            }
            if (ofType && poi.getTitle().contains(query.keyword)
                    && (bound == null || poi.distanceTo(bound.center) <= bound.radiusInMeters)) {
                found.add(poi);
            }
        }
        if (query.distanceSort && bound != null) {
            found.sort(Comparator.comparingDouble(poi -> poi.distanceTo(bound.center)));
        }
        int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
        final ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (serverReachable(context)) {
                listener.onPoiSearched(new PoiResult(page), 1000);
            } else {
                listener.onPoiSearched(null, NETWORK_ERROR);
            }
        });
    }

    /** AMap's server is reached only while the device has a connected network. */
    public static boolean serverReachable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static class Query {
        final String keyword;
        final String category;
        int pageSize = 20;
        int pageNum = 1;
        boolean distanceSort;

        /**
         * city is ignored here, while AMap's search uses it to limit the area searched.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
