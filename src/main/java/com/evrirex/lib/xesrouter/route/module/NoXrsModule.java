/*
 * Holds a fixed set of route paths that are launched without the "/xrsmodule" suffix.
 */
package com.evrirex.lib.xesrouter.route.module;

import android.util.Log;

import java.util.HashSet;

public class NoXrsModule {
    /**
     * The set is public and mutable, so paths added at runtime also count as new.
     */
    public static HashSet<String> newModule = new HashSet<>();
    static {
        newModule.add("/contentcenter/creatorDetail");
        newModule.add("/contentcenter/sysCourseDifficultyClassList");
        newModule.add("/contentcenter/myAttentionList");
        newModule.add("/fusionlogin/verifyIdentity");
        newModule.add("/fusionlogin/changerole");
        Log.d("NoXrsModule","newModule_static");
    }




    public static boolean isNewModule(String path){
        // An exact, case-sensitive match on the whole path string.
        return newModule.contains(path);
    }

}
