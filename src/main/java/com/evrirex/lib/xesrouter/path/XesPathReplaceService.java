/*
 * ARouter path-replace service registered under CommonRoute.XES_PATH_REPLACE_SERVICE. init builds
 * a map from old route paths to new ones. forString looks up each requested path and returns its
 * mapped target, or the path unchanged. Until init runs the map is null, so every path passes
 * through. Uri routes are never rewritten.
 */
package com.evrirex.lib.xesrouter.path;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesrouter.path.business.HappyExploreRoute;
import com.evrirex.lib.xesrouter.path.business.StudyCenterRoute;

import java.util.HashMap;
import java.util.Map;

@Route(path = CommonRoute.XES_PATH_REPLACE_SERVICE)
public class XesPathReplaceService implements PathReplaceService {

    /**
     * Keys are old paths and values are replacement paths. Several keys can share one value.
     */
    private Map<String, String> pathReleaseMap;

    @Override
    public String forString(String path) {
        // The null check covers calls made before init. A path with no entry falls through and is
        // returned as is.
        if (pathReleaseMap != null && pathReleaseMap.containsKey(path)) {
            String releasePath = pathReleaseMap.get(path);
            // An empty mapped value is ignored and the original path is kept. For example,
            // "/mall/shoppingCartList/xrsmodule" returns "/shoppingCart/List/xrsmodule".
            if (!TextUtils.isEmpty(releasePath)) {
                return releasePath;
            }
        }
        // The result is not looked up again, so chained entries are not followed.
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        // Uri routing is left as is, so only string paths are replaced.
        return uri;
    }

    @Override
    public void init(Context context) {
        XesLog.d("XesPathReplaceService", "XesPathReplaceService");
        // Each call to init replaces the whole map with a fresh one.
        pathReleaseMap = new HashMap<>();
        //studycenter
        pathReleaseMap.put(StudyCenterRoute.CHANGE_COURSE, "/xesmall/changeCourse/xrsmodule");
        //shoppingCart
        pathReleaseMap.put("/mall/shoppingCartList/xrsmodule", "/shoppingCart/List/xrsmodule");
        // These four shopping-cart paths all resolve to the same promotion path, so the mapping is
        // many-to-one and cannot be reversed.
        pathReleaseMap.put("/shoppingCart/multiSubject/xrsmodule", "/mall/shoppingCartPromotion/xrsmodule");
        pathReleaseMap.put("/shoppingCart/fullReduction/xrsmodule", "/mall/shoppingCartPromotion/xrsmodule");
        pathReleaseMap.put("/shoppingCart/exchange/xrsmodule", "/mall/shoppingCartPromotion/xrsmodule");
        pathReleaseMap.put("/shoppingCart/similarCourse/xrsmodule", "/mall/shoppingCartPromotion/xrsmodule");
        //HappyExplore
        pathReleaseMap.put(StudyCenterRoute.EXPLORE_VIDEO_PLAY, HappyExploreRoute.EXPLORE_VIDEO_PLAY);
        // Study-center explore routes are forwarded to the happy-explore module. The upload key
        // EXPLORE_SRC_UPLOAD maps to the differently named EXPLORE_NEW_RECORD_UPLOAD.
        pathReleaseMap.put(StudyCenterRoute.EXPLORE_UPLOAD, HappyExploreRoute.EXPLORE_UPLOAD);
        pathReleaseMap.put(StudyCenterRoute.EXPLORE_SRC_UPLOAD, HappyExploreRoute.EXPLORE_NEW_RECORD_UPLOAD);
        pathReleaseMap.put(StudyCenterRoute.VIDEO_RECORD, HappyExploreRoute.VIDEO_RECORD);
        pathReleaseMap.put(StudyCenterRoute.CAPTURE_RECORD, HappyExploreRoute.CAPTURE_RECORD);
    }

}
