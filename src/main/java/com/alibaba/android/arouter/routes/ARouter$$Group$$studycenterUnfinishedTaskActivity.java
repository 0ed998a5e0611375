package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.UnfinishedTaskActivity;

import java.util.Map;

/**
 * Route table for the "studycenterUnfinishedTaskActivity" group, in the form the router's annotation processor writes:
 * the study tab's unfinished-task key opens {@code StudyCenterRoute.UNFINISHED_TASK_ACTIVITY}, the screen it names,
 * {@code UnfinishedTaskActivity} (which reads the optional "extrakey_jsonparam" task choice).
 */
public class ARouter$$Group$$studycenterUnfinishedTaskActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/studycenterUnfinishedTaskActivity/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, UnfinishedTaskActivity.class, "/studycenterunfinishedtaskactivity/xrsmodule", "studycenterUnfinishedTaskActivity", null, -1, -2147483648));
  }
}
