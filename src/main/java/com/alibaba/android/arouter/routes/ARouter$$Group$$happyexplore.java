package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.happyexplore.ExploreUploadNewRecordActivity;
import com.evrirex.parentsmeeting.modules.happyexplore.ExploreVideoActivity;
import com.evrirex.parentsmeeting.modules.happyexplore.ExploredUploadActivity;
import com.evrirex.parentsmeeting.modules.happyexplore.capture.ui.CaptureActivity;
import com.evrirex.parentsmeeting.modules.happyexplore.record.VideoRecordActivity;

import java.util.Map;

/**
 * Route table for the "happyexplore" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the happy-explore screens, under the paths HappyExploreRoute names
 * (XesPathReplaceService sends the old /studycenter explore paths here): the upload screens
 * XesVideoPreviewActivity returns to, and the video play, video record and capture screens. Each reads the
 * "extrakey_jsonparam" extra the module dispatcher puts, save the capture screen, which answers by the
 * "...happyexplore.Upload" broadcast that the browser's openCameraPage waits for.
 */
public class ARouter$$Group$$happyexplore implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/happyexplore/exploreUpload/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, ExploredUploadActivity.class, "/happyexplore/exploreupload/xrsmodule", "happyexplore", null, -1, -2147483648));
    atlas.put("/happyexplore/exploreNewRecordUpload/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, ExploreUploadNewRecordActivity.class, "/happyexplore/explorenewrecordupload/xrsmodule", "happyexplore", null, -1, -2147483648));
    atlas.put("/happyexplore/exploreVideo/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, ExploreVideoActivity.class, "/happyexplore/explorevideo/xrsmodule", "happyexplore", null, -1, -2147483648));
    atlas.put("/happyexplore/videoRecord/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, VideoRecordActivity.class, "/happyexplore/videorecord/xrsmodule", "happyexplore", null, -1, -2147483648));
    atlas.put("/happyexplore/captureRecord/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CaptureActivity.class, "/happyexplore/capturerecord/xrsmodule", "happyexplore", null, -1, -2147483648));
  }
}
