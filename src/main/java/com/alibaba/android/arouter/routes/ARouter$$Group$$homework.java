package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.StudyNoteActivity;

import java.util.Map;

/**
 * Route table for the "homework" group: "/homework/studynote" (HomeworkConfig.STUDY_NOTE_PATH) is the study note
 * screen, which the homework dispatcher opens for the "studynote" module with the caller's extrakey_jsonparam.
 */
public class ARouter$$Group$$homework implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/homework/studynote", RouteMeta.build(RouteType.ACTIVITY, StudyNoteActivity.class, "/homework/studynote", "homework", null, -1, -2147483648));
  }
}
