/*
 * Bridges one Flutter method channel to the native map view. Attaching to the engine sets this
 * object as the channel's handler and registers a factory. Every create call on that factory
 * replaces the mapView field, so later channel calls always reach the newest view. getLocations is
 * answered later through a listener, not before onMethodCall returns.
 */
package com.amap.location.amaplocationflutterplugin;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.List;

/**
 * Registers the "amap_locate_map" platform view and answers its channel for the view last created:
 * initDatas hands its arguments to the view, getLocations answers with the located list as JSON.
 */
public class AmapLocateMapPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    static final String NAME = "amap_locate_map";
    private MethodChannel channel;
    /**
     * Set only by the factory, and null until Flutter first creates the view.
     */
    private FlutterAMapView mapView;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), NAME);
        channel.setMethodCallHandler(this);
        // With a null codec the view gets no decoded creation arguments, and create does not read
        // args.
        binding.getPlatformViewRegistry().registerViewFactory(NAME, new PlatformViewFactory(null) {
            @Override
            public PlatformView create(Context context, int viewId, Object args) {
                mapView = new FlutterAMapView(context);
                return mapView;
            }
        });
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        if ("initDatas".equals(call.method)) {
            mapView.initDatas(call.arguments);
            result.success(null);
        } else if ("getLocations".equals(call.method)) {
            mapView.getLocations(new FlutterAMapView.LocationsListener() {
                @Override
                public void success(List<FlutterAMapView.SignLocRequestBean> results) {
                    // The list crosses the channel as one JSON string built by fastjson, not as a
                    // structured list.
                    result.success(JSON.toJSONString(results));
                }

                @Override
                public void fail(String msg) {
                    result.error("fail", msg, null);
                }
            });
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }
}
