package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root index for the "englishbook" group: tells ARouter which class holds the group's routes, so the group
 * table is loaded the first time one of its paths is opened.
 */
public class ARouter$$Root$$englishbook implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("englishbook", ARouter$$Group$$englishbook.class);
  }
}
