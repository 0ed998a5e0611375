// Stand-in for Flutter's StandardMessageCodec: the shared codec instance platform view factories
// name for their creation arguments.
package io.flutter.plugin.common;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
