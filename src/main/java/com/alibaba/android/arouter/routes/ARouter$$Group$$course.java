/*
 * Registers every route of the course group into the map passed to loadInto; all of them are
 * activities from the publish course packages. Most keys are "/course/" followed by the activity's
 * simple class name. Each RouteMeta stores that path in lower case, along with the group name
 * "course", a null parameter map, priority -1 and extra Integer.MIN_VALUE. The class holds no
 * state, so loading it again into the same map overwrites each entry with an equal one.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garrora.publish.course.activity.BookBatchRecordActivity;
import com.garrora.publish.course.activity.BookCameraXActivity;
import com.garrora.publish.course.activity.BookEvaluationResultActivity;
import com.garrora.publish.course.activity.BookScanActivity;
import com.garrora.publish.course.activity.BookVideoPlayActivity;
import com.garrora.publish.course.activity.BookVideoPlayVerticalActivity;
import com.garrora.publish.course.activity.BookVideoTestActivity;
import com.garrora.publish.course.activity.StudyReportActivity;
import com.garrora.publish.course.activity.StudyTrackActivity;
import com.garrora.publish.course.activity.aiteacher.AiTeacherActivity;
import com.garrora.publish.course.activity.bookmanager.BookDeletedManagerActivity;
import com.garrora.publish.course.activity.bookmanager.BookManagerActivity;
import com.garrora.publish.course.activity.bookrack.StudyContentActivity;
import com.garrora.publish.course.activity.camera.BookCameraActivity;
import com.garrora.publish.course.activity.dialogoperation.ShelfOpDialogActivity;
import com.garrora.publish.course.activity.watchhistory.BookWatchHistoryActivity;
import com.garrora.publish.course.knowledge.FlutterKnowledgeActivity;
import com.garrora.publish.course.scanResult.BookScanResultMainActivity;
import com.garrora.publish.course.scanpdf.PdfBrowseAndDownLoadFirstActivity;
import com.garrora.publish.course.scanpdf.PdfBrowseAndDownLoadSecondActivity;
import com.garrora.publish.course.scanpdf.PdfBrowseAndDownLoadThreeActivity;
import com.garrora.publish.course.scanpdf.PdfScanActivity;

import java.util.Map;

/**
 * The group name "course" appears in three places that must stay in step: the class-name suffix,
 * the group argument of each RouteMeta, and the first path segment of every key.
 */
public class ARouter$$Group$$course implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // AiTeacherActivity lives in the aiteacher subpackage, yet its key is just
    // "/course/AiTeacherActivity". The subpackage does not appear in the path, so moving a class
    // to another package leaves its route unchanged as long as the import is updated to match.
    atlas.put("/course/AiTeacherActivity", RouteMeta.build(RouteType.ACTIVITY, AiTeacherActivity.class, "/course/aiteacheractivity", "course", null, -1, -2147483648));
    atlas.put("/course/BookBatchRecordActivity", RouteMeta.build(RouteType.ACTIVITY, BookBatchRecordActivity.class, "/course/bookbatchrecordactivity", "course", null, -1, -2147483648));
    atlas.put("/course/BookCameraActivity", RouteMeta.build(RouteType.ACTIVITY, BookCameraActivity.class, "/course/bookcameraactivity", "course", null, -1, -2147483648));
    // This key differs from the one above only by the X. The map is case- and character-exact, so
    // the two camera activities are separate routes and both must stay registered.
    atlas.put("/course/BookCameraXActivity", RouteMeta.build(RouteType.ACTIVITY, BookCameraXActivity.class, "/course/bookcameraxactivity", "course", null, -1, -2147483648));
    atlas.put("/course/BookDeletedManagerActivity", RouteMeta.build(RouteType.ACTIVITY, BookDeletedManagerActivity.class, "/course/bookdeletedmanageractivity", "course", null, -1, -2147483648));
    atlas.put("/course/BookEvaluationResultActivity", RouteMeta.build(RouteType.ACTIVITY, BookEvaluationResultActivity.class, "/course/bookevaluationresultactivity", "course", null, -1, -2147483648));
    atlas.put("/course/BookManagerActivity", RouteMeta.build(RouteType.ACTIVITY, BookManagerActivity.class, "/course/bookmanageractivity", "course", null, -1, -2147483648));
    atlas.put("/course/BookScanActivity", RouteMeta.build(RouteType.ACTIVITY, BookScanActivity.class, "/course/bookscanactivity", "course", null, -1, -2147483648));
    atlas.put("/course/BookScanResultMainActivity", RouteMeta.build(RouteType.ACTIVITY, BookScanResultMainActivity.class, "/course/bookscanresultmainactivity", "course", null, -1, -2147483648));
    atlas.put("/course/BookVideoPlayActivity", RouteMeta.build(RouteType.ACTIVITY, BookVideoPlayActivity.class, "/course/bookvideoplayactivity", "course", null, -1, -2147483648));
    atlas.put("/course/BookVideoPlayVerticalActivity", RouteMeta.build(RouteType.ACTIVITY, BookVideoPlayVerticalActivity.class, "/course/bookvideoplayverticalactivity", "course", null, -1, -2147483648));
    atlas.put("/course/BookVideoTestActivity", RouteMeta.build(RouteType.ACTIVITY, BookVideoTestActivity.class, "/course/bookvideotestactivity", "course", null, -1, -2147483648));
    atlas.put("/course/FlutterKnowledgeActivity", RouteMeta.build(RouteType.ACTIVITY, FlutterKnowledgeActivity.class, "/course/flutterknowledgeactivity", "course", null, -1, -2147483648));
    // The three PDF browse activities (First, Second, Three) are registered as separate routes.
    // Navigation to any one of them resolves only if its own put is present.
    atlas.put("/course/PdfBrowseAndDownLoadFirstActivity", RouteMeta.build(RouteType.ACTIVITY, PdfBrowseAndDownLoadFirstActivity.class, "/course/pdfbrowseanddownloadfirstactivity", "course", null, -1, -2147483648));
    atlas.put("/course/PdfBrowseAndDownLoadSecondActivity", RouteMeta.build(RouteType.ACTIVITY, PdfBrowseAndDownLoadSecondActivity.class, "/course/pdfbrowseanddownloadsecondactivity", "course", null, -1, -2147483648));
    atlas.put("/course/PdfBrowseAndDownLoadThreeActivity", RouteMeta.build(RouteType.ACTIVITY, PdfBrowseAndDownLoadThreeActivity.class, "/course/pdfbrowseanddownloadthreeactivity", "course", null, -1, -2147483648));
    atlas.put("/course/PdfScanActivity", RouteMeta.build(RouteType.ACTIVITY, PdfScanActivity.class, "/course/pdfscanactivity", "course", null, -1, -2147483648));
    atlas.put("/course/ShelfOpDialogActivity", RouteMeta.build(RouteType.ACTIVITY, ShelfOpDialogActivity.class, "/course/shelfopdialogactivity", "course", null, -1, -2147483648));
    atlas.put("/course/StudyContentActivity", RouteMeta.build(RouteType.ACTIVITY, StudyContentActivity.class, "/course/studycontentactivity", "course", null, -1, -2147483648));
    atlas.put("/course/StudyTrackActivity", RouteMeta.build(RouteType.ACTIVITY, StudyTrackActivity.class, "/course/studytrackactivity", "course", null, -1, -2147483648));
    // This key adds a studyreport segment between the group and the class name. The group argument
    // is still "course", matching the first segment as every key here does, and the stored path
    // becomes "/course/studyreport/studyreportactivity".
    atlas.put("/course/studyreport/StudyReportActivity", RouteMeta.build(RouteType.ACTIVITY, StudyReportActivity.class, "/course/studyreport/studyreportactivity", "course", null, -1, -2147483648));
    // Keys with lowercase segments sort after the capitalized class names in ASCII order, which is
    // why the two nested paths come last. Their position does not affect lookups, since each key
    // is distinct.
    atlas.put("/course/watchhistory/BookWatchHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, BookWatchHistoryActivity.class, "/course/watchhistory/bookwatchhistoryactivity", "course", null, -1, -2147483648));
  }
}
