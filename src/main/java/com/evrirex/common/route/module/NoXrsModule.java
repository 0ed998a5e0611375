/*
 * Holds the names that NativeIModule routes without the "/xrsmodule" suffix. Loading a share-layer
 * class by name logs whether it was found, and isNewModule tests for exact membership.
 */
package com.evrirex.common.route.module;

import android.util.Log;

import java.util.HashSet;

public class NoXrsModule {
    public static HashSet<String> newModule = new HashSet<>();

    static {
        try {
            Class.forName("com.evrirex.parentsmeeting.share.business.route.NoXrsModule");
            Log.d("NoXrsModule","loadClass");

        } catch (ClassNotFoundException e) {
            Log.e("NoXrsModule","loadClass",e);
        }
    }

    public static boolean isNewModule(String key) {
        return newModule.contains(key);
    }
}
