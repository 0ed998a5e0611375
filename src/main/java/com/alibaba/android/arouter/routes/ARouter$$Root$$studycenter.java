package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root index for the study centre's groups "studycenter" and "studycenterUnfinishedTaskActivity": tells ARouter
 * which class holds each group's routes, so the group table is loaded the first time one of its paths is opened.
 */
public class ARouter$$Root$$studycenter implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("studycenter", ARouter$$Group$$studycenter.class);
    routes.put("studycenterUnfinishedTaskActivity", ARouter$$Group$$studycenterUnfinishedTaskActivity.class);
  }
}
