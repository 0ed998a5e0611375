/*
 * Keeps one process-wide list of SceneResultInterceptor callbacks; intercept hands each scene type
 * and built JSON string to every registered callback in registration order.
 */
package com.garrora.publish.monkeybook.assess.debug;

import java.util.ArrayList;

public class SceneResultDebug {
    private ArrayList<SceneResultInterceptor> mInterceptors = new ArrayList<>();

    private SceneResultDebug() {
    }

    /**
     * The holder class creates the single instance on the first get call.
     */
    private static class LazyHolder {
        private static final SceneResultDebug instance = new SceneResultDebug();
    }

    public static SceneResultDebug get() {
        return LazyHolder.instance;
    }

    public void register(SceneResultInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        // Duplicates are kept, so an interceptor added twice receives each call twice.
        mInterceptors.add(interceptor);
    }

    public void unRegister(SceneResultInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        mInterceptors.remove(interceptor);
    }

    public void intercept(String sceneType, String buildJson) {
        for (SceneResultInterceptor interceptor : mInterceptors) {
            interceptor.intercept(sceneType, buildJson);
        }
    }
}
