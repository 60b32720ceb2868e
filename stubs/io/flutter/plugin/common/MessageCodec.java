// Stand-in for the Flutter engine (not served by any registry): marks a codec; the stand-in
// passes arguments as objects.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
