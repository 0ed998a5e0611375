package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanActivityV2;

import java.util.Map;

/**
 * Route table for the "study" group: the study centre's plan list, which the course shop opens after a
 * plan change or a paid order. Its {@code @Route} class, the older {@code PlanActivity}, is out of the build;
 * the entry names the built plan list {@code PlanActivityV2}, which reads the same extras ("stuCouId", "code").
 */
public class ARouter$$Group$$study implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/study/planList/xrsmodule", RouteMeta.build(RouteType.ACTIVITY, PlanActivityV2.class, "/study/planlist/xrsmodule", "study", null, -1, -2147483648));
  }
}
