/*
 * Adds the bookstudy group's four activity routes to the route map passed into loadInto. The keys
 * cover the camera record screen, the loose-leaf screen and two study content detail screens. Each
 * stored path is the lowercase form of its key, and none of these keys carries the xrsmodule
 * suffix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.publish.course.activity.camera.record.CameraCorrectRecordActivity;
import com.garrora.publish.course.activity.loose.LooseLeafActivity;
import com.garrora.publish.course.activity.studycontent.StudyContentDetailActivity;
import com.garrora.publish.course.activity.studycontent.StudyContentOperationDetailActivity;

import java.util.Map;

public class ARouter$$Group$$bookstudy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key says CameraAnswerRecordActivity but the class it opens is
    // CameraCorrectRecordActivity. Renaming either side leaves the other unchanged, so callers
    // must keep using this key.
    atlas.put("/bookstudy/CameraAnswerRecordActivity", RouteMeta.build(RouteType.ACTIVITY, CameraCorrectRecordActivity.class, "/bookstudy/cameraanswerrecordactivity", "bookstudy", null, -1, -2147483648));
    atlas.put("/bookstudy/LooseLeafActivity", RouteMeta.build(RouteType.ACTIVITY, LooseLeafActivity.class, "/bookstudy/looseleafactivity", "bookstudy", null, -1, -2147483648));
    // The two study content keys differ only by the word Operation, so each resolves to a
    // different activity class.
    atlas.put("/bookstudy/StudyContentDetailActivity", RouteMeta.build(RouteType.ACTIVITY, StudyContentDetailActivity.class, "/bookstudy/studycontentdetailactivity", "bookstudy", null, -1, -2147483648));
    atlas.put("/bookstudy/StudyContentOperationDetailActivity", RouteMeta.build(RouteType.ACTIVITY, StudyContentOperationDetailActivity.class, "/bookstudy/studycontentoperationdetailactivity", "bookstudy", null, -1, -2147483648));
  }
}
