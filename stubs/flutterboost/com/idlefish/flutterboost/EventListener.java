// Stand-in for FlutterBoost's EventListener: receives an event sent from Flutter under a key.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<Object, Object> args);
}
