package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.englishbook.activity.BookListActivity;

import java.util.Map;

/**
 * Route table for the "englishbook" group, in the form the router's annotation processor writes: the picture books'
 * list, which the course shop's tool grid (英语阅读) opens with no extras: englishbook's BookListActivity (the module
 * names it EnglishBookListActivity, as the book detail's sourceFrom does), which opens on its first tab.
 */
public class ARouter$$Group$$englishbook implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/englishbook/EnglishBookListActivity", RouteMeta.build(RouteType.ACTIVITY, BookListActivity.class, "/englishbook/englishbooklistactivity", "englishbook", null, -1, -2147483648));
  }
}
