package com.evrirex.parentsmeeting.modules.livebusiness.plugin.signin.entityclasspk.utils;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveBussUtil;

/** Reads of the room's plugin settings for the class PK (plugin 119). */
public class ClassPkUtils {

    /** The text value of key in the settings of plugin moduleId; "" when absent. */
    public static String getValue(String key, ILiveRoomProvider liveRoomProvider, int moduleId) {
        return LivePluginConfigUtil.getStringValue(liveRoomProvider.getModule("" + moduleId), key);
    }

    /** The class PK runs in this room when the room has its plugin (119). */
    public static boolean isClassPkAllowed(ILiveRoomProvider liveRoomProvider) {
        return LiveBussUtil.hasClassPk(liveRoomProvider);
    }
}
