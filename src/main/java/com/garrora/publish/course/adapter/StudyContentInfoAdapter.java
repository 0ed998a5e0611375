/*
 * Binds a list of study resource groups (SourceListX rows), showing for each a type icon, title,
 * type label with an optional "finished" suffix, a last-learned marker, a lock icon and, for
 * groups holding more than one resource, a nested teacher list. Every tap on a row ends in
 * click(), which drops groups with no resources, opens BookLinkDialog for lock value "2", posts a
 * RefreshStudyContentLectureUnionid event, then switches on the type code to open a player, PDF
 * viewer, audio screen, web page, classroom or knowledge list. Which constructor built the adapter
 * decides tracking: with a StudyContentListBean, data is non-null and clicks report through
 * clickStudyTrackUtil; without one, clicks report float-search tracking and post a cache-delete
 * event for chapter_unionid.
 */
package com.garrora.publish.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.CourseInfoBean;
import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.AudioJumpBean;
import com.garrora.publish.course.bean.RefreshStudyContentLectureUnionid;
import com.garrora.publish.course.bean.StudyContentDeleteCacheBean;
import com.garrora.publish.course.bean.StudyContentItemBean;
import com.garrora.publish.course.bean.StudyContentListBean;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.course.dialog.BookLinkDialog;
import com.garrora.publish.course.track.StudyTrackUtil;
import com.garrora.publish.course.utils.SourceListCompare;
import com.garrora.publish.course.utils.StudyKnowListJumper;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class StudyContentInfoAdapter extends BaseRecycleViewAdapter {

    /** Every row of this adapter is a SourceListX, kept in the base adapter's ArrayList. */
    @Override
    public ArrayList<StudyContentResourceListBean.SourceListX> getList() {
        return (ArrayList<StudyContentResourceListBean.SourceListX>) super.<StudyContentResourceListBean.SourceListX>getList();
    }

    private static final String TAG = "StudyContentInfoAdapter";

    private Activity activity;
    private StudyContentItemBean itemBean;
    /**
     * Set only by the first constructor; each tracking branch in click() tests it for null to
     * choose between clickStudyTrackUtil, which dereferences it, and float-search tracking.
     */
    private StudyContentListBean data;
    private final boolean couleShowLeast;
    private CourseInfoBean courseInfoBean;
    /**
     * skuName through chapter_unionid are set only by the second constructor and are read only in
     * the data == null branches of click().
     */
    private String skuName;
    private String skuId;
    private String searchPage;
    private String searchBook;
    private String chapter_unionid;


    /**
     * Leaves the search fields null, so clicks from this adapter report through
     * clickStudyTrackUtil.
     */
    public StudyContentInfoAdapter(Activity activity, StudyContentItemBean itemBean, StudyContentListBean listBean,
                                   boolean couleShowLeast, CourseInfoBean courseInfoBean) {
        this.activity = activity;
        this.itemBean = itemBean;
        this.data = listBean;
        this.couleShowLeast = couleShowLeast;
        this.courseInfoBean = courseInfoBean;
    }
    /**
     * Leaves data null, so clicks report float-search tracking, and a non-empty chapter_unionid
     * also triggers clearCache before navigation.
     */
    public StudyContentInfoAdapter(Activity activity, StudyContentItemBean itemBean, String skuName, String skuId,
                                   String searchPage, String searchBook, String chapter_unionid,
                                   boolean couleShowLeast, CourseInfoBean courseInfoBean) {
        this.activity = activity;
        this.itemBean = itemBean;
        this.skuName = skuName;
        this.skuId = skuId;
        this.searchPage = searchPage;
        this.searchBook = searchBook;
        this.chapter_unionid = chapter_unionid;
        this.couleShowLeast = couleShowLeast;
        this.courseInfoBean = courseInfoBean;
    }

    /**
     * clickStudyTrackUtil compares view statuses against the literals 1, 2 and 3, which match
     * these values.
     */
    private static final int VIEW_STATUS_UNVIEW = 1;
    private static final int VIEW_STATUS_VIEWED = 2;
    private static final int VIEW_STATUS_FINISHED = 3;

    /**
     * Every row uses the same layout whatever the viewType.
     */
    @Override
    public int getItemLayout(int viewType) {
        return R.layout.activity_study_content_item_info_item;
    }

    /**
     * The four test-like codes GTTP, GTCW, GTRV and GTOP share one icon, and unknown codes fall
     * back to the video icon. A null type throws NullPointerException, as any switch on a String
     * does.
     */
    private int setImageIcon(String type) {
        switch (type) {
            case "GTVD":
                return R.drawable.study_content_info_item_icon_video;
            case "GTEB":
                return R.drawable.study_content_info_item_icon_pdf;
            case "GTAD":
                return R.drawable.study_content_info_item_icon_audio;
            case "GTTP":
            case "GTCW":
            case "GTRV":
            case "GTOP":
                return R.drawable.study_content_info_item_icon_test;
            case "GTKD":
                return R.drawable.study_content_info_item_icon_eva;

            default:
                return R.drawable.study_content_info_item_icon_video;
        }
    }

    /**
     * nameType changes the label only for GTTP and GTOP; for example ("GTTP", 1) gives "试卷" and
     * ("GTTP", 0) gives "练习". Unknown codes fall back to "视频", the same as GTVD.
     */
    private String getCaName(String type, int nameType) {
        switch (type) {
            case "GTVD":
                return "视频";
            case "GTEB":
                return "电子书";
            case "GTAD":
                return "音频";
            case "GTTP":
                if (nameType == 1) {
                    return "试卷";
                }
                return "练习";
            case "GTRV":
                return "测评";
            case "GTOP":
                if (nameType == 1) {
                    return "课件";
                }
                return "线下练习";
            case "GTCW":
                return "互动课件";
            case "GTKD":
                return "知识清单";
            default:
                return "视频";

        }
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        StudyContentResourceListBean.SourceListX item = (StudyContentResourceListBean.SourceListX) getItem(position);
        TextView topView = (TextView) viewHolder.findViewById(R.id.info_text);
        ImageView leftImg = (ImageView) viewHolder.findViewById(R.id.info_icon);
        TextView rightText = (TextView) viewHolder.findViewById(R.id.info_end_btn);
        ImageView lastLearnIcon = (ImageView) viewHolder.findViewById(R.id.lastLearn);
        View commonCl = viewHolder.findViewById(R.id.common_cl);
        ImageView statusIcon = (ImageView) viewHolder.findViewById(R.id.statusIcon);

        // The label gets the finished suffix only while every resource seen so far has status 3;
        // the first unfinished one resets it to the plain name and stops. For statuses [3, 3] it
        // ends as "视频 | <finished>"; for [3, 1] the first pass sets the suffix and the second
        // overwrites it with "视频". A null or empty list leaves the label untouched.
        for (int i = 0; item.resource_list != null && i < item.resource_list.size(); i++) {
            if (item.resource_list.get(i).view_status != VIEW_STATUS_FINISHED) {
                rightText.setText(getCaName(item.type, 0));
                break;
            } else {
                rightText.setText(String.format("%s | %s", getCaName(item.type, 0), activity.getResources().getString(R.string.study_content_state_finish)));
            }
        }

        // Only is_selected == 1 shows the last-learned marker; any other value hides it.
        if (item.is_selected == 1) {
            lastLearnIcon.setVisibility(View.VISIBLE);
        } else {
            lastLearnIcon.setVisibility(View.GONE);
        }

        leftImg.setImageResource(setImageIcon(item.type));
        topView.setText(item.title);

        RecyclerView teachersRcy = (RecyclerView) viewHolder.findViewById(R.id.teachers_rcy);
        View teachers_cl = viewHolder.findViewById(R.id.teachers_cl);

        // A new nested adapter is built on every bind. Tapping any teacher runs click() for the
        // whole group, not for the tapped resource.
        if (item.resource_list != null && item.resource_list.size() > 1) {
            teachers_cl.setVisibility(View.VISIBLE);
            StudyContentTeacherAdapter teacherAdapter = new StudyContentTeacherAdapter();
            teachersRcy.setAdapter(teacherAdapter);
            teacherAdapter.setList(item.resource_list);
            teacherAdapter.setOnItemClickListener((v, position1) -> click(item, rightText));
        } else {
            teachers_cl.setVisibility(View.GONE);
        }
        // The container and the whole row share the same click path as the teacher list.
        teachers_cl.setOnClickListener(v -> click(item, rightText));
        commonCl.setOnClickListener(v -> click(item, rightText));
        // Listeners are already attached, so an empty row stays tappable and click() returns at
        // once; the status icon is left as it was.
        if (ObjectUtils.isEmpty(item.resource_list)) {
            return;
        }
        // Only the first resource's lock value counts: "1" shows one icon, "2" shows the lock icon
        // (and click() then opens BookLinkDialog), anything else hides it.
        if (Objects.equals(item.resource_list.get(0).is_lock, "1")) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.study_content_op_icon);
        } else if (Objects.equals(item.resource_list.get(0).is_lock, "2")) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.study_content_lock_icon);
        } else {
            statusIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Callers pass the row's end label so float-search tracking can report its visibility.
     */
    private void click(StudyContentResourceListBean.SourceListX sourceList, TextView info_end_btn) {
        if (ObjectUtils.isEmpty(sourceList.resource_list)) {
            return;
        }
        // A locked group ("2") only opens the dialog: nothing is tracked, no event is posted and
        // nothing is navigated to.
        if (Objects.equals(sourceList.resource_list.get(0).is_lock, "2")) {
            BookLinkDialog bookLinkDialog = new BookLinkDialog(activity, courseInfoBean, true);
            bookLinkDialog.show();
            return;
        }
        //通知目录页显示最近学习
        RefreshStudyContentLectureUnionid refreshStudyContentLecturePositionBean = new RefreshStudyContentLectureUnionid();
        refreshStudyContentLecturePositionBean.book_lecture_unionid = sourceList.min_column_unionid;
        // Posted before the type switch, so even an unknown type posts it before the toast in the
        // default case.
        EventBus.getDefault().post(refreshStudyContentLecturePositionBean);
        // Most branches track before any per-type checks, so a tap is reported even when the
        // branch then returns without navigating.
        switch (sourceList.type) {
            case "GTVD":
                if (data != null) {
                    clickStudyTrackUtil(sourceList, 0);
                } else {
                    //悬浮搜索显示最新进度的缓存需要清除
                    if (!TextUtils.isEmpty(chapter_unionid)) {
                        clearCache(chapter_unionid);
                    }
                    // The last argument is "0" when the end label is visible and "1" otherwise.
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "视频", sourceList.title, info_end_btn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                // A group with several resources is not opened here; the whole SourceListX is
                // posted on EventBus for a subscriber to handle, after tracking has already run.
                if (sourceList.resource_list.size() > 1) {
                    EventBus.getDefault().post(sourceList);
                    return;
                }
                // The first resource bean is changed in place, so the edits stay in the row's
                // list. The null check must come before content_id is overwritten: if
                // source_number_id is null and content_id is "42", source_number_id becomes "42"
                // and content_id then takes the unionid.
                StudyContentJumpBean studyContentJumpBean = sourceList.resource_list.get(0);

                if (studyContentJumpBean.source_number_id == null) {
                    studyContentJumpBean.source_number_id = sourceList.resource_list.get(0).content_id;
                }
                studyContentJumpBean.content_id = sourceList.resource_list.get(0).unionid;
                // String.valueOf turns the numeric column ids into strings and a null unionid into
                // the text "null".
                studyContentJumpBean.min_column_id = String.valueOf(sourceList.min_column_id);
                studyContentJumpBean.min_column_unionid = String.valueOf(sourceList.min_column_unionid);
                studyContentJumpBean.column_id = String.valueOf(sourceList.big_column_id);
                studyContentJumpBean.screen_type = sourceList.resource_list.get(0).screen_type;
                studyContentJumpBean.video_type = sourceList.resource_list.get(0).video_type;
                // Without data the bean keeps its own title.
                if (data != null) {
                    studyContentJumpBean.title = data.column_title;
                }
                VideoPlayEnterUtil.getInstance.enterVideoActivity(studyContentJumpBean, activity, true);
                break;
            case "GTEB":
                if (sourceList.resource_list.isEmpty()) {
                    return;
                }
                if (data != null) {
                    clickStudyTrackUtil(sourceList, 0);
                } else {
                    //悬浮搜索显示最新进度的缓存需要清除
                    if (!TextUtils.isEmpty(chapter_unionid)) {
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "电子书", sourceList.title, info_end_btn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                EBookBean eBookBean = new EBookBean();
                eBookBean.column_id = String.valueOf(sourceList.big_column_id);
                eBookBean.min_column_id = String.valueOf(sourceList.min_column_id);
                // A download value that does not parse as an integer becomes 0.
                try {
                    eBookBean.download = Integer.valueOf(sourceList.resource_list.get(0).download);
                } catch (NumberFormatException e) {
                    eBookBean.download = 0;
                }
                eBookBean.unionid = sourceList.resource_list.get(0).unionid;
                eBookBean.content_id = sourceList.resource_list.get(0).content_id;
                eBookBean.title = sourceList.resource_list.get(0).title;
                // Only the first resource is opened, though the row may list several.
                ARouter.getInstance().build("/course/PdfScanActivity").withSerializable("unionid_bean", eBookBean).navigation();
                break;
            case "GTAD":
                if (sourceList.resource_list.isEmpty()) {
                    return;
                }
                // Unlike the other branches, the audio screen is opened before tracking runs.
                AudioJumpBean audioJumpBean = new AudioJumpBean();
                audioJumpBean.unionid = sourceList.resource_list.get(0).unionid;
                audioJumpBean.content_type = "GTAD";
                audioJumpBean.big_column = String.valueOf(sourceList.big_column_id);
                audioJumpBean.min_column = String.valueOf(sourceList.min_column_id);
                audioJumpBean.content_id = sourceList.resource_list.get(0).content_id;

                // The bean is turned to JSON, parsed back into a new AudioJumpBean and turned to
                // JSON again, and that string is what the screen receives. CLEAR_TOP with
                // SINGLE_TOP reuses a running instance of the target activity and clears the
                // activities above it.
                ARouter.getInstance()
                        .build("/course/BookScanResultMainActivity")
                        .withString("san_result_for_web",
                                GsonUtil.getInstance().objToJson(GsonUtil.getInstance().fromJson(
                                        GsonUtil.getInstance().objToJson(audioJumpBean), AudioJumpBean.class)))
                        .withString("san_result_for_from", "1")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation();
                if (data != null) {
                    clickStudyTrackUtil(sourceList, 0);
                } else {
                    //悬浮搜索显示最新进度的缓存需要清除
                    if (!TextUtils.isEmpty(chapter_unionid)) {
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "音频", sourceList.title, info_end_btn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                break;
            case "GTTP":
                if (data != null) {
                    // nameType 1 makes the tracked label "试卷", matching the float-search label
                    // below.
                    clickStudyTrackUtil(sourceList, 1);
                } else {
                    //悬浮搜索显示最新进度的缓存需要清除
                    if (!TextUtils.isEmpty(chapter_unionid)) {
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "试卷", sourceList.title, info_end_btn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                if (sourceList.resource_list.isEmpty()) {
                    return;
                }
                // The paper URL goes through UrlConfig.urlAddValue with source_location and
                // learn_book before loading.
                ARouter.getInstance()
                        .build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", UrlConfig.urlAddValue("source_location", "learn_book", sourceList.resource_list.get(0).paper_h5_url))
                        .navigation();
                break;
            case "GTRV":
                if (data != null) {
                    clickStudyTrackUtil(sourceList, 1);
                } else {
                    //悬浮搜索显示最新进度的缓存需要清除
                    if (!TextUtils.isEmpty(chapter_unionid)) {
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "测评", sourceList.title, info_end_btn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                // Tracking has already run when a missing resource or missing URL stops the
                // branch.
                if (sourceList.resource_list.isEmpty() || sourceList.resource_list.get(0) == null || sourceList.resource_list.get(0).paper_h5_url == null) {
                    return;
                }
                // Unlike GTTP, the evaluation URL is loaded as-is, without urlAddValue.
                ARouter.getInstance()
                        .build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", sourceList.resource_list.get(0).paper_h5_url)
                        .navigation();
                break;
            case "GTCW":
                // Validation comes before tracking here, and when data is null this branch does no
                // float-search tracking and no cache clearing.
                if (sourceList.resource_list == null || sourceList.resource_list.size() <= 0 || sourceList.resource_list.get(0).courseware_info == null) {
                    return;
                }
                if (data != null) {
                    clickStudyTrackUtil(sourceList, 0);
                }
                // The current top activity must be a FragmentActivity or the cast throws
                // ClassCastException. The classroom opens only when the three permissions are
                // granted; denial is only logged.
                PermissionUtils.requestPermission((FragmentActivity) ActivityUtils.getTopActivity(), new PermissionUtils.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // The classroom gets unionid strings (column, lecture, current and
                        // resource ids), unlike other branches, which pass numeric ids.
                        ARouter.getInstance().build("/mk/ClassroomActivity")
                                .withString("key_level_id", sourceList.big_column_unionid)
                                .withString("key_lecture_id", sourceList.min_column_unionid)
                                .withString("key_current_id", sourceList.resource_list.get(0).courseware_info.current_unionid)
                                .withString("key_resource_id", sourceList.resource_list.get(0).courseware_info.unionid)
                                .withString("cocos_view_mode", sourceList.resource_list.get(0).courseware_info.cocos_view_mode)
                                .withBoolean("key_is_show_tab", true)
                                .withString("key_from", "contentDetail")
                                .navigation();
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissionDeny) {
                        BookLogger.i(TAG, "onRequestPermissionFailure");
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionDeny, List<String> permissionNoAsk) {
                        BookLogger.i(TAG, "onRequestPermissionFailure");
                    }
                }, false, true, new String[]{PermissionStr.READ_EXTERNAL_STORAGE, PermissionStr.READ_PHONE_STATE, PermissionStr.WRITE_EXTERNAL_STORAGE}
                );
                break;
            case "GTOP":
                List<StudyContentJumpBean> resourceList = sourceList.resource_list;
                if (ObjectUtils.isEmpty(resourceList)) {
                    return;
                }
                if (data != null) {
                    // nameType 1 makes the tracked label "课件", while float-search tracking reports
                    // "线下练习".
                    clickStudyTrackUtil(sourceList, 1);
                } else {
                    //悬浮搜索显示最新进度的缓存需要清除
                    if (!TextUtils.isEmpty(chapter_unionid)) {
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "线下练习", sourceList.title, info_end_btn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                // Only the first resource's offline practice URL is used, with source_location and
                // learn_book passed to urlAddValue.
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", UrlConfig.urlAddValue("source_location",
                                "learn_book", resourceList.get(0).offline_practice_h5_url)).navigation();
                break;
            case "GTKD":
                if (sourceList.resource_list.isEmpty()) {
                    return;
                }
                if (data != null) {
                    clickStudyTrackUtil(sourceList, 0);
                } else {
                    //悬浮搜索显示最新进度的缓存需要清除
                    if (!TextUtils.isEmpty(chapter_unionid)) {
                        clearCache(chapter_unionid);
                    }
                    StudyTrackUtil.clickFloatSearch(skuName, skuId, searchPage, searchBook, "知识清单", sourceList.title, info_end_btn.getVisibility() == View.VISIBLE ? "0" : "1");
                }
                // Column ids are passed as decimal strings, for example 17 becomes "17".
                StudyKnowListJumper.jumpKnowledgeListPage(Integer.toString(sourceList.big_column_id), Integer.toString(sourceList.min_column_id));
                break;
            default:
                // Reached for any unrecognised type code; the refresh event has already been
                // posted.
                ToastUtils.show(activity.getString(R.string.study_invalid_resource_hint));
                break;
        }
    }

    /**
     * Only posts a StudyContentDeleteCacheBean with the given id; the cache itself is handled by
     * whatever subscribes to that event.
     */
    private void clearCache(String chapter_unionid) {
        StudyContentDeleteCacheBean studyContentDeleteCacheBean = new StudyContentDeleteCacheBean();
        studyContentDeleteCacheBean.id = chapter_unionid;
        EventBus.getDefault().post(studyContentDeleteCacheBean);
    }

    /**
     * Needs data to be non-null; every caller checks it first. The entry chosen by
     * SourceListCompare.getMaxViewStatus sets the status text: 1 gives "0-未开始", 2 gives "1-已学习", 3
     * gives "2-已完成", and a null entry or any other value gives "". For example, a chosen status of
     * 2 reports "1-已学习". The type label comes from getCaName with the caller's nameType.
     */
    private void clickStudyTrackUtil(StudyContentResourceListBean.SourceListX sourceList, int nameType) {
        StudyContentJumpBean maxViewStatus = SourceListCompare.getMaxViewStatus(sourceList.resource_list);
        String status = maxViewStatus != null ? maxViewStatus.getView_status() == 1 ? "0-未开始" :
                maxViewStatus.getView_status() == 2 ? "1-已学习" :
                        maxViewStatus.getView_status() == 3 ? "2-已完成" : "" : "";
        StudyTrackUtil.learnResourceClickTrack(data.column_title, data.show_grade, data.show_subject,
                data.show_semester, itemBean.level, getCaName(sourceList.type, nameType), sourceList.title
                , status
                , data.unionid, sourceList.resource_id);
    }
}
