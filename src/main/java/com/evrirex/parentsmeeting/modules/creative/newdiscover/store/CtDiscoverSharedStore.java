/*
 * Keeps one CtDiscoverShared in a static field shared by every caller in the process, starting as
 * an empty instance.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.store;

import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;

public class CtDiscoverSharedStore   {
    private static  CtDiscoverShared mShared;
    static {
        mShared = new CtDiscoverShared();
    }
    public static void setDiscoverShared(CtDiscoverShared shared) {
        // Null is stored as passed, so the getter can return null afterwards.
        mShared = shared;
    }
    public static CtDiscoverShared getDiscoverShared() {
        return mShared;
    }


}
