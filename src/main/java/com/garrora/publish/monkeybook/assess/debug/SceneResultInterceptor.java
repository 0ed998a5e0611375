/*
 * Receives each scene type and built JSON string forwarded by SceneResultDebug.
 */
package com.garrora.publish.monkeybook.assess.debug;

public interface SceneResultInterceptor {
    void intercept(String sceneType, String buildJson);
}
