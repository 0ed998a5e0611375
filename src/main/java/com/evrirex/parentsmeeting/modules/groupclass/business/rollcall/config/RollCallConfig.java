package com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.config;

import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.lib.framework.are.ContextManager;

/**
 * Settings of the group-class roll call.
 */
public class RollCallConfig {
    /**
     * Folder of the roll-call (unity) resources, the "subgroup" cache folder. Evaluated when the
     * class is first used, so a context must be set by then.
     */
    public static final String LIVE_UNITI_NET_PATH_L = LoadFileUtils.geCacheFile(ContextManager.getContext(), "subgroup").getAbsolutePath();
}
