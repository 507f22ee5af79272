// Stand-in for the Flutter embedding's BinaryMessenger (the host program, not served here). With no
// codec, a channel's handler is kept by the channel's name, and the Flutter side's stand-in sends a
// MethodCall to that name and gets the Result back.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** The Flutter side's part: delivers the call to the channel's handler, or notImplemented. */
    void invokeMethod(String channel, MethodCall call, MethodChannel.Result result);
}
