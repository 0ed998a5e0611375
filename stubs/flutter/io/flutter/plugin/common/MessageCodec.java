// Stand-in for Flutter's MessageCodec: the codec type a platform view factory is made with.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
