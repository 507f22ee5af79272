// Stand-in for the Flutter embedding's MethodCall (the host program, not served here): a method name
// and its arguments, with no codec between the Flutter side and the platform.
package io.flutter.plugin.common;

/**
 * Lacks the real argument(key) and hasArgument helpers.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
