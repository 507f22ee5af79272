/*
 * Hosts a map inside a Flutter platform view and turns one location fix into a list of candidate
 * sign-in places. Creating the object turns on the map's location layer, which calls activate to
 * build the location client and start locating; getLocations registers a listener and restarts
 * locating. The first successful fix stops the client and gets a name and address, either from the
 * fix or from a reverse geocode. It is then checked against the attendance points loaded by
 * initDatas, drawn on the map, and used to start a nearby POI search. onPoiSearched merges the
 * matched points, the fix and the POIs into one list and hands it to the current listener, which
 * is then cleared.
 */
package com.amap.location.amaplocationflutterplugin;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixrizo.amap_locate_map.R;

import io.flutter.plugin.platform.PlatformView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own location listener, location source, POI search listener and info window adapter,
 * so every callback lands on this one object and shares its fields.
 */
public class FlutterAMapView implements PlatformView, AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener, AMap.InfoWindowAdapter {
    Context context;
    TextureMapView textureMapView;
    private AMapLocationClient mlocationClient;//声明定位客户端
    private PoiSearch.Query query;
    private PoiSearch search;
    private AMapLocationClientOption mLocationOption;//声明定位属性
    /**
     * Coordinates of the last fix handled; startPOISearch centers its 3000 m circle here, so
     * parseLocationDataAndRefreshUI must set them before a search starts.
     */
    private double lat;//纬度
    private double lng;//经度
    /**
     * Result list handed to the listener; rebuilt on each successful POI search and cleared
     * whenever locating restarts.
     */
    private List<SignLocRequestBean> locations = new ArrayList<>();
    /**
     * Built for each fix: matched attendance points first, then the fix itself; copied to the head
     * of locations.
     */
    private List<SignLocRequestBean> signBeanList;//周边数据
    /**
     * True when the latest fix lies within the effective range of at least one attendance point;
     * it can only become true for shift types 1 and 3.
     */
    private boolean isInAttendPoint;
    private final AMap aMap;
    private boolean isLocationFirstBack = false;//是否是第一次定位返回值
    private LocationsListener locationsListener;
    /**
     * Set by initDatas; only values 1 and 3 turn on the attendance-point check.
     */
    private int shiftType;
    private List<AttendancePoint> mPointList = new ArrayList<>();//打卡点信息
    /**
     * Reverse-geocode failures since the last getLocations or activate; each failure restarts
     * locating until the count passes 3.
     */
    int count = 0;
    /**
     * Consecutive failed POI searches; reset on success and after the fourth failure.
     */
    private int poiErrorCount = 0;
    /**
     * Inflated at most once and shared by both info window adapter methods.
     */
    private View infoWindow;

    /**
     * Sizes the map to the full screen in pixels. Turning on my-location after setLocationSource
     * makes the map call activate, so the first locating run starts before any listener has been
     * registered.
     */
    FlutterAMapView(Context context) {
        this.context = context;
        textureMapView = new TextureMapView(context);
        textureMapView.setLayoutParams(new ViewGroup.LayoutParams(getScreenWidth(context), getScreenHeight(context)));
        // The map view needs its onCreate lifecycle call before use; null passes no saved state.
        textureMapView.onCreate(null);
        aMap = textureMapView.getMap();
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地图中心点。
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Registers the listener for the next result, then restarts locating from a clean state. If
     * activate has not built the client yet, or deactivate has cleared it, nothing starts here and
     * the listener waits for a run started by activate.
     */
    public void getLocations(LocationsListener locationsListener) {
        this.locationsListener = locationsListener;
        Log.i("Amap", "配置callBack");
        if (null != mlocationClient) {
            Log.i("Amap", "开始定位");
            locations.clear();
            isLocationFirstBack = false;
            count = 0;
            mlocationClient.startLocation();
        }
    }

    @Override
    public View getView() {
        return textureMapView;
    }

    @Override
    public void dispose() {
        textureMapView.onDestroy();
    }

    //=====================================通知高德地图定位和周边搜索信息已经成功返回=============================================

    //定位回调
    @Override
    public void onLocationChanged(final AMapLocation amapLocation) {
        // Handles only the first successful fix of each run. A fix with both name and address
        // empty goes to a reverse geocode. Otherwise the empty one of the two is copied from the
        // other, e.g. address "X" with no POI name gets name "X". Either way the completed fix
        // reaches parseLocationDataAndRefreshUI.
        if (amapLocation == null) {
            if (locationsListener != null) {
                locationsListener.fail("定位失败");
            }
            return;
        }
        Log.i("Amap", "定位成功:" + amapLocation.getAddress() + " ---- " + amapLocation.getErrorCode());
        if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            if (!isLocationFirstBack) {
                // Setting the flag makes later fixes from the same run fall through silently. The
                // geocode retry below resets it so the next fix is handled again.
                isLocationFirstBack = true;
                // Locating stops at once so that one run yields one fix; only the geocode retry,
                // getLocations or a new activate restart it.
                mlocationClient.stopLocation();// 停止定位
                Log.i("Amap", "停止定位");
                if (!TextUtils.isEmpty(amapLocation.getPoiName()) || !TextUtils.isEmpty(amapLocation.getAddress()))  //有了地址名称之后，解析LL数据
                {
                    if (TextUtils.isEmpty(amapLocation.getPoiName())) {// 有地址无名称
                        amapLocation.setPoiName(amapLocation.getAddress());
                    } else if (TextUtils.isEmpty(amapLocation.getAddress())) {// 有名称无地址
                        amapLocation.setAddress(amapLocation.getPoiName());
                    }
                    parseLocationDataAndRefreshUI(amapLocation);
                } else//需要进一步搜索周边信息
                {
                    Log.i("Amap", "开始检索周边信息");
                    //逆地理编码检索周边信息，以获取位置名称和地址
                    GeocodeSearch geocodeSearch = new GeocodeSearch(context);
                    geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rcode) {

                            Log.i("Amap", "周边信息检索完成");
                            // 1000 is the success code, the same value onPoiSearched checks.
                            if (1000 == rcode) {
                                try {
                                    if (regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getPois() != null && regeocodeResult.getRegeocodeAddress().getPois().size() > 0) {
                                        // The first POI gives the name through its toString and
                                        // the address through its snippet. With no POIs, the
                                        // formatted address is used for both, and the address gets
                                        // the '附近' suffix.
                                        String buildingName = regeocodeResult.getRegeocodeAddress().getPois().get(0).toString();
                                        String address = regeocodeResult.getRegeocodeAddress().getPois().get(0).getSnippet();
                                        amapLocation.setPoiName(buildingName);
                                        amapLocation.setAddress(address);
                                    } else {
                                        amapLocation.setPoiName(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                                        amapLocation.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress() + "附近");
                                    }
                                    parseLocationDataAndRefreshUI(amapLocation);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.i("Amap", "周边信息检索异常:" + e.getMessage());
                                    if (locationsListener != null) {
                                        locationsListener.fail("定位失败");
                                    }
                                }
                            } else {
                                //重试3次
                                isLocationFirstBack = false;
                                // count starts at 0, so failures 1 to 3 restart locating and the
                                // fourth reports failure. If deactivate has cleared the client,
                                // nothing happens at all.
                                count++;
                                if (mlocationClient != null) {
                                    if (count <= 3) {
                                        mlocationClient.startLocation();
                                    } else if (locationsListener != null) {
                                        locationsListener.fail("定位失败");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int rcode) {

                        }
                    });
                    // Queries a 500 m radius around the fix, with the point marked as AMAP
                    // coordinate type.
                    geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), 500, GeocodeSearch.AMAP));
                }
            }
        } else if (locationsListener != null) {
            // The map's own first fix from activate can fail before any getLocations call waits.
            locationsListener.fail("定位失败");
        }
    }

    /**
     * Parses through BigDecimal, so a malformed string throws NumberFormatException and null
     * throws NullPointerException.
     */
    public static double str2Double(String num) {
        return new BigDecimal(num).doubleValue();
    }

    //解析有效的地址名称信息，把地址名称填充到app中
    private void parseLocationDataAndRefreshUI(AMapLocation amapLocation) {
        // Builds signBeanList, redraws the map and moves the camera for one fix, then starts the
        // POI search that delivers the final result. It reads mPointList and shiftType as
        // initDatas last set them, so points loaded after the fix are not used until the next fix.
        Log.i("Amap", "周边信息检索完成,开始刷新地图UI");
        double latitude = amapLocation.getLatitude();
        double longitude = amapLocation.getLongitude();
        LatLng latLng = new LatLng(latitude, longitude);
        signBeanList = new ArrayList<>();
        isInAttendPoint = false;
        this.lat = amapLocation.getLatitude();
        this.lng = amapLocation.getLongitude();
        //如果有打卡点，查看现在定位的位置是否在打卡点范围内
        int effectiveRange = 0;
        LatLng pointLatLng = null;
        // Distances are straight-line meters compared with each point's effectiveRange, e.g. a fix
        // 120 m from a point with range 200 matches, while one 250 m away does not. Every matching
        // point is listed as type 1, but effectiveRange and pointLatLng keep only the last match.
        if ((shiftType == 1 || shiftType == 3) && null != mPointList && mPointList.size() > 0) {
            for (AttendancePoint point : mPointList) {
                if (point == null) {
                    continue;
                }
                boolean isInCompany = AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(Double.parseDouble(point.latitude), Double.parseDouble(point.longitude))) <= point.effectiveRange;
                if (isInCompany) {
                    isInAttendPoint = true;
                    effectiveRange = point.effectiveRange;
                    pointLatLng = new LatLng(Double.parseDouble(point.latitude), Double.parseDouble(point.longitude));
                    signBeanList.add(new SignLocRequestBean(point.getId(), point.name, point.address, point.longitude, point.latitude, 1)); // 1 是打卡点

                }
            }
        }
        // The fix always goes last in signBeanList, with id 0 and its coordinates turned into
        // strings.
        signBeanList.add(new SignLocRequestBean(0, amapLocation.getPoiName(), amapLocation.getAddress(), amapLocation.getLongitude() + "", amapLocation.getLatitude() + "", 2)); // 2：是定位点
        // Clearing removes every earlier marker and circle, so each fix redraws the map from
        // scratch.
        aMap.clear();
        // Points the camera must frame: only the last matched point when inside one, otherwise
        // every attendance point.
        List<LatLng> pointLatLngList = new ArrayList<>();
        if (isInAttendPoint) {
            pointLatLngList.add(pointLatLng);
        }
        // Every point gets a circle of its effective range and a marker, whatever the shift type.
        if (mPointList != null && mPointList.size() > 0) {
            for (AttendancePoint point : mPointList) {
                double lat = str2Double(point.getLatitude());
                double lng = str2Double(point.getLongitude());
                LatLng latLng2 = new LatLng(lat, lng);
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.radius(point.getEffectiveRange()); //半径，内容区
                circleOptions.fillColor(Color.parseColor("#44226aff")); //填充颜色
                circleOptions.strokeColor(Color.parseColor("#2FA5FF")); // 边框颜色
                circleOptions.strokeWidth(1f); // 边框宽度
                circleOptions.center(latLng2);
                aMap.addCircle(circleOptions);
                aMap.addMarker(new MarkerOptions()
                        .position(latLng2)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.attendance_company))
                        .draggable(true));
                if (!isInAttendPoint) {
                    pointLatLngList.add(latLng2);
                }
            }
        }
        //初始化图标信息
        MarkerOptions mlMarkerOptions = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.attendance_me))
                .draggable(true);
        aMap.addMarker(mlMarkerOptions);
        if (isInAttendPoint) {
            //在打卡的地图上展示信息
            aMap.setInfoWindowAdapter(this);
            // When inside a point, a second marker is added from the same options object, now with
            // an info window; setting this class as adapter makes that window show the shared
            // inflated layout.
            aMap.addMarker(mlMarkerOptions
                    .position(latLng)
                    .draggable(true)
                    .infoWindowEnable(true)
                    .title("")
                    .snippet("")
                    .setInfoWindowOffset(0, 25)
            ).showInfoWindow();
        }
        // Bounds are null only when pointLatLngList is empty, i.e. when no attendance points
        // exist.
        LatLngBounds latLngBounds = getLatLngBounds(latLng, pointLatLngList);
        if (latLngBounds != null) {
            if (isInAttendPoint) {
                // Inside a point, the camera centers on the fix and zooms out as the range grows:
                // range 300 gives 17 - 3.5*300/900 ≈ 15.83, and range 900 gives 13.5.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, (float) (17 - (3.5 * effectiveRange / 900)), 0f, 0f)));
            } else {
                // Outside every point, the camera fits the fix and all attendance points with 150
                // px padding.
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150));
            }
        } else {
            // With no points, effectiveRange stays 0, so the zoom is exactly 17.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, (float) (17 - (3.5 * effectiveRange / 900)), 0f, 0f)));
        }
        // An empty keyword searches by category only, around the lat and lng just stored.
        startPOISearch("");
    }

    /**
     * 根据中心点和打卡点集合计算显示范围
     */
    private LatLngBounds getLatLngBounds(LatLng centerpoint, List<LatLng> pointList) {
        // Returns null for a null or empty list, so the caller falls back to a fixed zoom;
        // otherwise the bounds cover the center plus every listed point.
        if (pointList == null || pointList.size() == 0) {
            return null;
        }
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(centerpoint);
        for (int i = 0; i < pointList.size(); i++) {
            b.include(pointList.get(i));
        }
        return b.build();
    }

    /**
     * 开始进行poi搜索周边信息
     */
    private void startPOISearch(String keyword) {
        // Each call replaces query and search. Results arrive in onPoiSearched: first page, up to
        // 100 items, sorted by distance, within 3000 m of the stored fix.
        query = new PoiSearch.Query(keyword, POI_TYPE, "");
        query.setPageSize(100);// 设置每页最多返回多少条poiitem
        query.setDistanceSort(true);
        query.setPageNum(1);//设置查询页码
        search = new PoiSearch(context, query);
        search.setOnPoiSearchListener(this);
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 3000));
        search.searchPOIAsyn();// poi异步搜索
    }

    /**
     * Category filter for startPOISearch: category names separated by '|'.
     */
    private static final String POI_TYPE = "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";

    /**
     * Called by the map once my-location is on. The client is built only when the field is null,
     * so a call while a client exists does nothing. Options: HTTPS protocol, sign-in purpose,
     * high-accuracy mode and a 10 s HTTP timeout.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setHttpTimeOut(10000);
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            locations.clear();
            isLocationFirstBack = false;
            count = 0;
            mlocationClient.startLocation();
        }
    }

    /**
     * Stops and destroys the client and clears the field, so a later getLocations starts nothing
     * until activate runs again.
     */
    @Override
    public void deactivate() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Assembles the final list in this order: matched attendance points (type 1), the fix
        // (type 2), then POIs (type 0), nearest first. The listener is cleared after success, so
        // any further search result is only logged until getLocations sets a new one.
        Log.i("Amap", "onPoiSearched搜索成功 ");
        if (rcode == 1000) {
            poiErrorCount = 0;
            locations.clear();
            if (signBeanList != null) {
                locations.addAll(signBeanList);
            }
            List<PoiItem> poiItems = result.getPois();
            if (poiItems != null && poiItems.size() > 0) {
                for (PoiItem poiItem : poiItems) {
                    SignLocRequestBean bean = new SignLocRequestBean();
                    bean.setSignPointType(0);// poi 是0
                    bean.setName(poiItem.getTitle());
                    // The address joins province, city and snippet with no separator.
                    bean.setAddress(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getSnippet());
                    bean.setLatitude(poiItem.getLatLonPoint().getLatitude() + "");
                    bean.setLongitude(poiItem.getLatLonPoint().getLongitude() + "");
                    locations.add(bean);
                }
            }
            Log.i("Amap", locations.get(0).getSignPointType() + "这是第一条数据的类型");
            if (locationsListener != null) {
                locationsListener.success(locations);
                locationsListener = null;
            } else {
                Log.i("Amap", "callback为null,不执行");
            }
        } else if (poiErrorCount < 3) {
            // Any result code other than 1000 restarts the same search at once, three times at most.
            startPOISearch("");
            poiErrorCount++;
        } else {
            // Reached on the fourth failure in a row, because counts 0 to 2 each retry. The
            // counter resets so the next request gets its own retries.
            poiErrorCount = 0;
            if (locationsListener != null) {
                locationsListener.fail("定位失败");
            }
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem result, int rcode) {

    }

    /**
     * Both adapter methods return the same lazily inflated layout, built from the map view's
     * context and reused for every marker; no marker data is written into it.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(textureMapView.getContext()).inflate(R.layout.attendance_int_attend_layout, null);
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(textureMapView.getContext()).inflate(R.layout.attendance_int_attend_layout, null);
        }
        return infoWindow;
    }
    //=====================================高德地图定位和周边搜索信息已经成功返回=============================================


    /**
     * 初始化班次类型和打卡点信息
     */
    public void initDatas(Object object) {
        // Reads the argument's toString as JSON into InitalBean with fastjson. shiftType is set
        // and the point list cleared before the new points are added. So a payload without
        // pointList leaves the points empty, keeps the new shift type and reports failure to the
        // current listener, if any.
        try {
            InitalBean initalBean = JSONObject.parseObject(object.toString(), InitalBean.class);
            this.shiftType = initalBean.shiftType;
            mPointList.clear();
            mPointList.addAll(initalBean.getPointList());
        } catch (Exception e) {
            e.printStackTrace();
            if (locationsListener != null) {
                locationsListener.fail("定位失败");
            }
        }
    }

    /**
     * One entry of the result list. signPointType is 0 for a POI, 1 for a matched attendance point
     * and 2 for the fix itself; coordinates are kept as decimal strings.
     */
    public static class SignLocRequestBean implements Serializable {
        public String name;
        /**
         * Boxed, so entries built without an id, such as POIs and the five-argument constructor,
         * leave it null; the fix uses 0.
         */
        public Integer id;
        public String address;
        public String longitude;
        public String latitude;
        public int effectiveRange;
        public int signPointType;

        public int getSignPointType() {
            return signPointType;
        }

        public void setSignPointType(int signPointType) {
            this.signPointType = signPointType;
        }

        public SignLocRequestBean() {
        }

        public SignLocRequestBean(int id, String name, String address, String longitude, String latitude, int signPointType) {
            this.name = name;
            this.id = id;
            this.address = address;
            this.longitude = longitude;
            this.latitude = latitude;
            this.signPointType = signPointType;
        }

        public SignLocRequestBean(String name, String address, String longitude, String latitude, int signPointType) {
            this.name = name;
            this.address = address;
            this.longitude = longitude;
            this.latitude = latitude;
            this.signPointType = signPointType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getEffectiveRange() {
            return effectiveRange;
        }

        public void setEffectiveRange(int effectiveRange) {
            this.effectiveRange = effectiveRange;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }


    /**
     * An attendance point decoded from the initDatas payload. latitude and longitude are decimal
     * strings parsed with Double.parseDouble and BigDecimal. effectiveRange is a radius in meters,
     * compared with straight-line distance and drawn as the circle radius.
     */
    public static class AttendancePoint implements Serializable {

        public String address;
        public int companyId;
        public String createTime;
        public int effectiveRange;
        public int id;
        public boolean ifDelete;
        public String latitude;
        public String longitude;
        public String name;
        public String updateTime;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getEffectiveRange() {
            return effectiveRange;
        }

        public void setEffectiveRange(int effectiveRange) {
            this.effectiveRange = effectiveRange;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIfDelete() {
            return ifDelete;
        }

        public void setIfDelete(boolean ifDelete) {
            this.ifDelete = ifDelete;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Shape of the initDatas payload: a shift type plus the attendance points; getPointList
     * returns null when the payload has no list.
     */
    public static class InitalBean implements Serializable {
        int shiftType;

        public int getShiftType() {
            return shiftType;
        }

        public void setShiftType(int shiftType) {
            this.shiftType = shiftType;
        }

        public List<AttendancePoint> getPointList() {
            return pointList;
        }

        public void setPointList(List<AttendancePoint> pointList) {
            this.pointList = pointList;
        }

        List<AttendancePoint> pointList;
    }


    /**
     * Receives the outcome of a request. fail does not clear the listener, so a later success can
     * still reach it after a failure.
     */
    public interface LocationsListener {
        void success(List<SignLocRequestBean> results);

        void fail(String msg);
    }

    /**
     * Pixel width of the display from the context's resources; together with getScreenHeight it
     * sizes the map view in the constructor.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
