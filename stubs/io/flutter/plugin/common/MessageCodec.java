// Stand-in for the Flutter embedding's MessageCodec (the host program, not served here): a type only,
// as this stand-in passes arguments without encoding them.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
