/*
 * Drives the map platform view end to end under Robolectric. Each test seeds a simulated device
 * fix and a server-side list of places, then creates the view through the engine's registry. It
 * calls the channel as Flutter would and idles the main looper so the asynchronous location and
 * search work finishes. Answers come back as JSON lists of SignLocRequestBean entries in a fixed
 * order: matched attendance points, then the current location, then nearby places. On the failure
 * paths the single answer must be the error "定位失败".
 */
package com.amap.location.amaplocationflutterplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.location.amaplocationflutterplugin.FlutterAMapView.SignLocRequestBean;
import com.ixrizo.renrivo.FlutterSide;

import io.flutter.plugin.platform.PlatformViewRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmapLocateMapTest {
    // the device's fix; 0.001° of latitude is about 111 m
    private static final double LAT = 39.9, LNG = 116.4;
    private final FlutterSide flutter = new FlutterSide();
    /**
     * Taken from the engine that the started MainActivity owns, so created views go through the
     * plugin's registered factory.
     */
    private final PlatformViewRegistry views = flutter.activity.getFlutterEngine().getPlatformViewRegistry();

    @Before
    public void noPlaces() {
        // SERVER_POIS is static and shared by every test, so it is emptied before each one.
        PoiSearch.SERVER_POIS.clear();
    }

    private void deviceFixAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) flutter.activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private void place(String title, double lat, String type) {
        // The title is used as id, as title and, with "路1号" appended, as snippet; province and
        // city are fixed so the expected addresses are predictable.
        PoiItem poi = new PoiItem(title, new LatLonPoint(lat, LNG), title, title + "路1号");
        poi.setProvinceName("北京市");
        poi.setCityName("北京市");
        poi.setTypeDes(type);
        PoiSearch.SERVER_POIS.add(poi);
    }

    private String point(int id, double lat, int range) {
        // Builds one attendance point's JSON on LNG, so its latitude alone sets its distance from
        // the fix.
        return "{\"id\":" + id + ",\"name\":\"点" + id + "\",\"address\":\"地址" + id + "\",\"latitude\":\"" + lat
                + "\",\"longitude\":\"" + LNG + "\",\"effectiveRange\":" + range + "}";
    }

    /** Creates the view, as the Flutter side does, and asks for the locations right after. */
    private FlutterSide.Answer locate(String initDatas) {
        views.createView("amap_locate_map", 1, null);
        if (initDatas != null) {
            flutter.call("amap_locate_map", "initDatas", initDatas);
        }
        FlutterSide.Answer answer = flutter.call("amap_locate_map", "getLocations", null);
        // Idling runs the queued location and search callbacks, after which exactly one answer
        // must have arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answer.count);
        return answer;
    }

    private List<SignLocRequestBean> listOf(FlutterSide.Answer answer) {
        assertNull(answer.error);
        return JSON.parseArray((String) answer.value, SignLocRequestBean.class);
    }

    private void assertEntry(SignLocRequestBean entry, int type, String name, String address) {
        assertEquals(type, entry.getSignPointType());
        assertEquals(name, entry.getName());
        assertEquals(address, entry.getAddress());
    }

    @Test
    public void viewLocatesAndDisposingItDestroysTheMap() {
        deviceFixAt(LAT, LNG);
        place("近处", LAT + 0.0001, "餐饮服务");
        TextureMapView mapView = (TextureMapView) views.createView("amap_locate_map", 1, null).getView();
        FlutterSide.Answer answer = flutter.call("amap_locate_map", "getLocations", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Two entries: the located position and the one nearby place, since no points were given.
        assertEquals(2, listOf(answer).size());

        AMap map = mapView.getMap();
        views.disposeView(1);
        assertTrue(map.destroyed);
    }

    @Test
    public void getLocationsListsMatchedPointsTheLocationAndNearbyPlaces() {
        deviceFixAt(LAT, LNG);
        place("远处", LAT + 0.03, "购物服务"); // 3.3 km: outside the search
        place("中间", LAT + 0.009, "购物服务;商场"); // 1 km
        place("近处", LAT + 0.0003, "餐饮服务"); // 33 m: names the place
        place("别类", LAT + 0.0005, "未知"); // not of the searched types
        // Point 7 is 0.001° (about 111 m) away, inside its range of 300, and is listed; point 8 is
        // 0.05° (about 5.5 km) away, outside 200, and is left out.
        List<SignLocRequestBean> list = listOf(locate("{\"shiftType\":1,\"pointList\":["
                + point(7, LAT + 0.001, 300) + "," + point(8, LAT + 0.05, 200) + "]}"));

        assertEquals(4, list.size());
        assertEntry(list.get(0), 1, "点7", "地址7");
        assertEquals(Integer.valueOf(7), list.get(0).getId());
        // The location entry takes the nearest place's name and snippet; nearby places follow
        // nearest first with province and city prepended, and 远处 and 别类 are absent.
        assertEntry(list.get(1), 2, "近处", "近处路1号");
        assertEntry(list.get(2), 0, "近处", "北京市北京市近处路1号");
        assertEntry(list.get(3), 0, "中间", "北京市北京市中间路1号");
    }

    @Test
    public void onlyShiftTypesOneAndThreeCheckTheAttendancePoints() {
        deviceFixAt(LAT, LNG);
        place("近处", LAT + 0.0003, "餐饮服务");
        // shiftType 2 skips the point check, so even a point at the fix itself is not listed and
        // the location comes first.
        List<SignLocRequestBean> list = listOf(locate("{\"shiftType\":2,\"pointList\":[" + point(7, LAT, 300) + "]}"));
        assertEquals(2, list.get(0).getSignPointType());
    }

    @Test
    public void withNoPlaceNearbyTheFormattedAddressNamesTheLocation() {
        deviceFixAt(LAT, LNG);
        place("中间", LAT + 0.009, "购物服务");
        List<SignLocRequestBean> list = listOf(locate(null));
        // Only a place 1 km away exists, so the formatted address names the location, and its
        // address gets 附近 appended.
        assertEntry(list.get(0), 2, "北京市北京市中间路1号", "北京市北京市中间路1号附近");
        assertEquals("中间", list.get(1).getName());
    }

    @Test
    public void noDeviceFixAnswersTheFailure() {
        views.createView("amap_locate_map", 1, null);
        shadowOf(Looper.getMainLooper()).idle(); // the map's own first fix fails before any getLocations
        FlutterSide.Answer answer = flutter.call("amap_locate_map", "getLocations", null);
        shadowOf(Looper.getMainLooper()).idle();
        // With no simulated fix, the waiting getLocations gets the location failure.
        assertEquals("定位失败", answer.error);
    }

    @Test
    public void poiSearchThatKeepsFailingAnswersTheFailure() {
        deviceFixAt(LAT, LNG);
        place("近处", LAT + 0.0003, "餐饮服务");
        AMap map = ((TextureMapView) views.createView("amap_locate_map", 1, null).getView()).getMap();
        FlutterSide.Answer answer = flutter.call("amap_locate_map", "getLocations", null);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs tasks one at a time, at most 10, until a marker shows the place has been named.
        for (int task = 0; task < 10 && map.markers.isEmpty(); task++) {
            looper.runOneTask();
        }
        assertFalse("the place was never named", map.markers.isEmpty());
        // the network drops once the place is named, while the POI search runs
        shadowOf((ConnectivityManager) flutter.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int task = 0; task < 10 && answer.count == 0; task++) {
            looper.runOneTask();
        }
        assertEquals("定位失败", answer.error);
    }

    @Test
    public void initDatasThatDoesNotParseAnswersTheWaitingCall() {
        deviceFixAt(LAT, LNG);
        views.createView("amap_locate_map", 1, null);
        // The plugin answers initDatas with success whatever the view makes of its arguments.
        assertNull(flutter.call("amap_locate_map", "initDatas", "not json").error);
        // The looper is not idled here, so this getLocations is still waiting when the next
        // initDatas arrives.
        FlutterSide.Answer waiting = flutter.call("amap_locate_map", "getLocations", null);
        flutter.call("amap_locate_map", "initDatas", "not json");
        // The unparseable data fails the waiting call.
        assertEquals("定位失败", waiting.error);
    }
}
