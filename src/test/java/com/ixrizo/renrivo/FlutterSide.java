/*
 * Gives tests one started MainActivity and a call method whose reply lands in an Answer the test
 * inspects afterwards. An Answer whose count is still 0 belongs to a call that is still waiting.
 */
package com.ixrizo.renrivo;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;

/**
 * Plays the Flutter side's part: starts the app and calls its channels through the engine's
 * messenger, recording the answer.
 */
public class FlutterSide {
    public final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    public Answer call(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        // The Answer is returned at once; for calls answered later, its fields fill in when the
        // reply arrives.
        activity.getFlutterEngine().getDartExecutor().invokeMethod(channel, new MethodCall(method, arguments), answer);
        return answer;
    }

    public static class Answer implements MethodChannel.Result {
        public int count;
        public Object value;
        public String error;
        public boolean notImplemented;

        @Override
        public void success(Object result) {
            // count rises on every reply of any kind, so tests can assert a call was answered
            // exactly once; the other fields keep only the latest reply.
            count++;
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            count++;
            error = errorMessage;
        }

        @Override
        public void notImplemented() {
            count++;
            notImplemented = true;
        }
    }
}
