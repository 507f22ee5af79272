/*
 * Opens the graffiti editor from a Flutter call and answers that call only when the editor's
 * activity returns. onMethodCall keeps the Result in pendingResult and starts the activity with
 * REQUEST_CHANGE_IMAGE. onActivityResult is registered while an activity is attached; it matches
 * that code, answers and clears the field. The activity binding is dropped and taken again across
 * configuration changes, so the listener stays on the current activity.
 */
package com.renrivo.multi_media;

import android.content.Intent;

import com.renrivo.multi_media.changeImage.GraffitiAct;
import com.renrivo.multi_media.changeImage.GraffitiParams;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Channel "multi_media": changeImage opens the graffiti screen on the image path given and answers
 * with the path that comes back (null when the screen was left some other way), or an error when
 * the screen failed.
 */
public class MultiMediaPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware,
        PluginRegistry.ActivityResultListener {
    /**
     * Request code that onActivityResult checks to tell the editor's result apart from other
     * activities' results.
     */
    static final int REQUEST_CHANGE_IMAGE = 0x6d6d;
    private MethodChannel channel;
    private ActivityPluginBinding activityBinding;
    private MethodChannel.Result pendingResult;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "multi_media");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("changeImage".equals(call.method)) {
            // Held until the editor returns; while it is non-null an answer is still owed.
            pendingResult = result;
            GraffitiParams params = new GraffitiParams();
            // String.valueOf turns a null argument into the text "null", not null.
            params.mImagePath = String.valueOf(call.arguments);
            GraffitiAct.startActivityForResult(activityBinding.getActivity(), params, REQUEST_CHANGE_IMAGE);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CHANGE_IMAGE || pendingResult == null) {
            // Returning false leaves results with other request codes to the other listeners.
            return false;
        }
        if (resultCode == GraffitiAct.RESULT_ERROR) {
            pendingResult.error("changeImage", "graffiti failed", null);
        } else {
            pendingResult.success(data == null ? null : data.getStringExtra(GraffitiAct.KEY_IMAGE_PATH));
        }
        // Cleared so that a second delivery with the same code is ignored and the call is not
        // answered twice.
        pendingResult = null;
        return true;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activityBinding = binding;
        binding.addActivityResultListener(this);
    }

    @Override
    public void onDetachedFromActivity() {
        activityBinding.removeActivityResultListener(this);
        activityBinding = null;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Detaching for a configuration change removes the listener just as a full detach does;
        // onReattachedToActivityForConfigChanges adds it back on the new activity.
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }
}
