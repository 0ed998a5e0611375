package com.evrirex.parentsmeeting.modules.livevideo.activity;

import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The live room's loading step: the room's info (getInfo) got before the room opens, kept by
 * "liveType-stuId-sectionId" for the room's page to take. The loading screen that requests it
 * is not in the tree; whoever has a room's info puts it here.
 */
public class LiveVideoLoadActivity {
    public static final ConcurrentHashMap<String, LiveGetInfo> getInfos = new ConcurrentHashMap<>();
}
