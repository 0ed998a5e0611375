package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CrossDifficultyAdjustCourseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.DatumDownLoadActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanDetailActivityV2;
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.StudyCenterFragmentV3;

import java.util.Map;

/**
 * Route table for the "studycenter" group, as the router's annotation processor writes it from the group's
 * {@code @Route} classes: the study centre's cross-difficulty course change; and the plan detail that the plan
 * lists, the schedule and the unfinished tasks open, whose {@code @Route} class (the older {@code PlanDetailActivity},
 * out of the build) names another path: the entry names the built {@code PlanDetailActivityV2}, which reads the
 * callers' extras ("stuCouId", "planId", "code", "planName", "planDetailTitle"); a course material's download page,
 * which the materials list opens with "fileName", "filePath", "fileSize" and "isMaterial"; and the home's v3 study tab.
 */
public class ARouter$$Group$$studycenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/studycenter/changeCourse/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, CrossDifficultyAdjustCourseActivity.class, "/studycenter/changecourse/xrsmodule", "studycenter", null, -1, -2147483648));
    atlas.put("/studycenter/PlanDetailActivity/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, PlanDetailActivityV2.class, "/studycenter/plandetailactivity/xrsmodule", "studycenter", null, -1, -2147483648));
    atlas.put("/studycenter/download", RouteMeta.build(RouteType.ACTIVITY, DatumDownLoadActivity.class, "/studycenter/download", "studycenter", null, -1, -2147483648));
    atlas.put("/studycenter/center_fragment_v3", RouteMeta.build(RouteType.FRAGMENT, StudyCenterFragmentV3.class, "/studycenter/center_fragment_v3", "studycenter", null, -1, -2147483648));
  }
}
