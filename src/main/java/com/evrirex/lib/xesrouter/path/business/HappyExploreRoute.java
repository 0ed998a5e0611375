/*
 * Route path strings for the happy-explore module. Five of them are targets that
 * XesPathReplaceService maps study-center explore paths onto.
 */
package com.evrirex.lib.xesrouter.path.business;

public interface HappyExploreRoute {

    // 快乐探索
    String HAPPY_EXPLORE = "/happyexplore";

    String EXPLORE_VIDEO_PLAY = "/happyexplore/exploreVideo/xrsmodule";
    String EXPLORE_UPLOAD = "/happyexplore/exploreUpload/xrsmodule";
    String VIDEO_RECORD = "/happyexplore/videoRecord/xrsmodule";
    String CAPTURE_RECORD = "/happyexplore/captureRecord/xrsmodule";

    /**
     * This is the target for StudyCenterRoute.EXPLORE_SRC_UPLOAD:
     * "/studycenter/exploreNewRecordUpload/xrsmodule" is replaced with this path.
     */
    String EXPLORE_NEW_RECORD_UPLOAD = "/happyexplore/exploreNewRecordUpload/xrsmodule";

}
