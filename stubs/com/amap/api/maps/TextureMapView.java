// Stand-in for the AMap SDK's TextureMapView (its map is a native renderer that can't load here): a
// plain view holding the map; destroying it destroys the map.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class TextureMapView extends View {
    private final AMap map = new AMap();

    public TextureMapView(Context context) {
        super(context);
    }

    /**
     * Empty in this stub; AMap's view creates its map renderer here.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onDestroy() {
        map.destroy();
    }
}
