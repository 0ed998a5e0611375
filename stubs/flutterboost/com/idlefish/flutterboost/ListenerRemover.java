// Stand-in for FlutterBoost's ListenerRemover: takes back one registered event listener.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
