package com.renrivo.install_apk

import android.app.Activity
import android.widget.Toast
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File

class InstallApkPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    /**
     * Stays null until onAttachedToActivity runs, follows the activity recreated for a configuration
     * change, and is null again once the activity is detached.
     */
    private var activity: Activity? = null;

    var flutterPluginBinding: FlutterPluginBinding? = null;

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        this.flutterPluginBinding = flutterPluginBinding
        // The Dart side must open a channel with the same "install_apk" name to reach this
        // handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "install_apk")
        channel.setMethodCallHandler(this)
    }



    /**
     * Every argument is read through toString(), so an absent argument arrives as the text "null".
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "install") {
            ApkUtils.installApk(activity, File(call.arguments.toString()))
        } else if ("openLocalFile" == call.method) {
            ApkUtils.openLocalFile(activity, call.arguments.toString())
        } else if (call.method == "toast") {
            Toast.makeText(activity, call.arguments.toString(), Toast.LENGTH_SHORT).show()
        } else if ("initCrashReport" == call.method) {
            ApkUtils.initCrashReport(activity, call.arguments.toString())
        } else if ("uploadDartError" == call.method) {
            ApkUtils.uploadDartError(activity, call.arguments.toString())
        } else {
            result.notImplemented()
            return
        }
        result.success(null)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        // Clearing the handler stops the engine from dispatching further calls to this instance.
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.activity = binding.activity;
    }

    override fun onDetachedFromActivity() {
        this.activity = null;
    }

    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        this.activity = binding.activity;
    }
}
