/*
 * Registers the two routes of the download group. Each maps a mixed-case key ending in /xrsmodule
 * to an activity in the download module, with the path stored in lower case, no parameter map,
 * priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.downLoad.activity.DownLoadLivePlayBackActivity;
import com.evrirex.parentsmeeting.modules.downLoad.newrecord.activity.DownLoadNewRecordPlayBackActivity;

import java.util.Map;

public class ARouter$$Group$$download implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/download/downloadCourse/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, DownLoadLivePlayBackActivity.class, "/download/downloadcourse/xrsmodule", "download", null, -1, -2147483648));
    // This key differs from the one above only by its newRecord prefix, so each path resolves to
    // its own activity.
    atlas.put("/download/newRecordDownloadCourse/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, DownLoadNewRecordPlayBackActivity.class, "/download/newrecorddownloadcourse/xrsmodule", "download", null, -1, -2147483648));
  }
}
