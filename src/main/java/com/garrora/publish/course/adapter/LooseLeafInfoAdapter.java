/*
 * Lists the resources of a study unit and opens the right screen when a row is tapped. onBindData
 * shows the title, the first resource's tag title and its duration as hh:mm:ss, and wires the row
 * to click. click first posts the lecture id on EventBus. It then switches on the resource type
 * code to open courseware after a permission request, audio, an e-book, a knowledge list, a web
 * page or a video. Last, it reports the tap through clickStudyTrackUtil, which uses the data and
 * itemBean given to the constructor.
 */
package com.garrora.publish.course.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.EBookBean;
import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.AudioJumpBean;
import com.garrora.publish.course.bean.RefreshStudyContentLectureUnionid;
import com.garrora.publish.course.bean.StudyContentItemBean;
import com.garrora.publish.course.bean.StudyContentListBean;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.course.track.StudyTrackUtil;
import com.garrora.publish.course.utils.StudyKnowListJumper;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LooseLeafInfoAdapter extends BaseRecycleViewAdapter {

    /** Every row of this adapter is a SourceListX, kept in the base adapter's ArrayList. */
    @Override
    public ArrayList<StudyContentResourceListBean.SourceListX> getList() {
        return (ArrayList<StudyContentResourceListBean.SourceListX>) super.<StudyContentResourceListBean.SourceListX>getList();
    }


    private static final String TAG = "StudyContentInfoAdapter";


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.activity_loose_leaf_item_info_item;
    }


    /**
     * Maps a type code to the label sent with click tracking, e.g. "GTAD" gives audio (音频). flag
     * only matters for GTOP and GTTP: 1 gives courseware (课件) or test paper (试卷), and any other
     * value gives offline practice (线下练习) or practice (练习). Any unlisted code falls to video (视频).
     * A switch on a null String throws NullPointerException.
     */
    private String getCaName(String type, int flag) {
        String caName = "";
        switch (type) {
            case "GTAD":
                caName = "音频";
                break;
            case "GTEB":
                caName = "电子书";
                break;
            case "GTCW":
                caName = "互动课件";
                break;
            case "GTOP":
                if (flag == 1)
                    caName = "课件";
                else
                    caName = "线下练习";
                break;
            case "GTTP":
                if (flag == 1)
                    caName = "试卷";
                else
                    caName = "练习";
                break;
            case "GTKD":
                caName = "知识清单";
                break;
            default:
                caName = "视频";
                break;
        }
        return caName;
    }

    /**
     * Used as the host when a single video is opened in the default branch of click.
     */
    private Activity activity;


    private StudyContentItemBean itemBean;
    /**
     * Supplies the column title, grade, subject, semester and unionid for click tracking, and the
     * column title passed to the courseware screen; itemBean supplies level.
     */
    private StudyContentListBean data;

    public LooseLeafInfoAdapter(Activity activity, StudyContentItemBean itemBean, StudyContentListBean data) {
        this.activity = activity;
        this.itemBean = itemBean;
        this.data = data;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        StudyContentResourceListBean.SourceListX item = (StudyContentResourceListBean.SourceListX) getItem(position);
        TextView tv_tag_title = (TextView) holder.findViewById(R.id.tv_tag_title);
        TextView info_text = (TextView) holder.findViewById(R.id.info_text);
        TextView info_time = (TextView) holder.findViewById(R.id.info_time);
        ImageView lastLearn = (ImageView) holder.findViewById(R.id.lastLearn);
        View common_cl = holder.findViewById(R.id.common_cl);
        info_text.setText(item.title);
        if (item.is_selected.intValue() == 1) {
            lastLearn.setVisibility(View.GONE);
        } else {
            lastLearn.setVisibility(View.GONE);
        }
        // The listener is attached before the empty check below, so a row without resources is
        // still clickable; click then returns at once.
        common_cl.setOnClickListener(v -> click(item));
        // A null or empty resource_list skips the tag title and duration steps below.
        if (ObjectUtils.isEmpty(item.resource_list)) {
            return;
        }
        // Only the first entry of resource_list supplies the tag title and duration shown in the
        // row.
        if (TextUtils.isEmpty(item.resource_list.get(0).tag_title)) {
            tv_tag_title.setVisibility(View.GONE);
        } else {
            tv_tag_title.setVisibility(View.VISIBLE);
            tv_tag_title.setText(item.resource_list.get(0).tag_title);
        }

        //计算媒体时长
        if (item.resource_list.get(0).media_duration == 0) {
            info_time.setVisibility(View.GONE);
        } else {
            info_time.setVisibility(View.VISIBLE);
            info_time.setText(convertSecondsToHMS(item.resource_list.get(0).media_duration));
        }
    }


    /**
     * Splits seconds into hours, minutes and seconds. For 3725 there is 1 hour, then 62 total
     * minutes minus 60 leaves 2, then 3725 - 3600 - 120 leaves 5, giving "01:02:05". Hours are not
     * wrapped, so 90000 gives "25:00:00".
     */
    public String convertSecondsToHMS(int seconds) {
        long hours = TimeUnit.SECONDS.toHours(seconds);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(hours);
        long remainingSeconds = seconds - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds);
    }

    /**
     * Reports a tapped resource with the furthest progress among its entries. Collections.max
     * picks the entry with the largest view_status, e.g. statuses 1, 3, 2 pick 3. That status maps
     * 1 to not started (0-未开始), 2 to studied (1-已学习), 3 to completed (2-已完成), and anything else to
     * an empty string. An empty resource_list would make Collections.max throw, so callers must
     * check it first, as click does.
     */
    private void clickStudyTrackUtil(StudyContentResourceListBean.SourceListX sourceList,int flag) {
        StudyContentJumpBean item =  Collections.max(sourceList.resource_list, Comparator.comparingInt(StudyContentJumpBean::getView_status));
        String viewText = item.getView_status() == 1 ? "0-未开始" : item.getView_status() == 2 ? "1-已学习" : item.getView_status() == 3 ? "2-已完成" : "";
        StudyTrackUtil.learnResourceClickTrack(data.column_title, data.show_grade, data.show_subject, data.show_semester, itemBean.level, getCaName(sourceList.type,flag), sourceList.title, viewText, data.unionid, sourceList.resource_id);
    }

    /**
     * Only entries with at least one resource go further; every later step reads
     * resource_list.get(0).
     */
    private void click(StudyContentResourceListBean.SourceListX sourceList) {
        if (ObjectUtils.isEmpty(sourceList.resource_list)) {
            return;
        }
        RefreshStudyContentLectureUnionid refreshStudyContentLectureUnionid = new RefreshStudyContentLectureUnionid();
        refreshStudyContentLectureUnionid.book_lecture_unionid = sourceList.min_column_unionid;
        // Posted before the type switch, so listeners learn the tapped lecture id whatever kind of
        // resource it is, even if nothing opens afterwards.
        EventBus.getDefault().post(refreshStudyContentLectureUnionid);
        switch (sourceList.type) {
            case "GTCW":
                // Courseware opens only when the first resource has courseware_info; otherwise
                // nothing opens and no tap is tracked.
                if (sourceList.resource_list != null && sourceList.resource_list.size() > 0) {
                    if (sourceList.resource_list.get(0).courseware_info != null) {
                        // The request runs on the top activity rather than the adapter's own, and
                        // the cast needs that activity to be a FragmentActivity. The classroom
                        // screen opens only from onRequestPermissionSuccess; both failure
                        // callbacks just log.
                        PermissionUtils.requestPermission((FragmentActivity) ActivityUtils.getTopActivity(), new PermissionUtils.RequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                ARouter.getInstance().build("/mk/ClassroomActivity")
                                        .withString("key_level_id", sourceList.big_column_unionid)
                                        .withString("key_title", data.column_title)
                                        .withString("key_lecture_id", sourceList.min_column_unionid)
                                        .withString("key_current_id", sourceList.resource_list.get(0).courseware_info.current_unionid)
                                        .withString("key_resource_id", sourceList.resource_list.get(0).courseware_info.unionid)
                                        .withString("cocos_view_mode", sourceList.resource_list.get(0).courseware_info.cocos_view_mode)
                                        .withBoolean("key_is_show_tab", true)
                                        .withString("key_from", "contentDetail")
                                        .navigation();
                            }

                            @Override
                            public void onRequestPermissionFailure(List<String> permissions) {
                                BookLogger.i(TAG, "onRequestPermissionFailure");
                            }

                            @Override
                            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions, List<String> permissions2) {
                                BookLogger.i(TAG, "onRequestPermissionFailure");
                            }
                        }, false, true, new String[]{PermissionStr.READ_EXTERNAL_STORAGE, PermissionStr.READ_PHONE_STATE, PermissionStr.WRITE_EXTERNAL_STORAGE});
                        // Tracking runs right after the request is made, without waiting for its
                        // result, so a tap is reported even if permission is refused.
                        clickStudyTrackUtil(sourceList,0);
                    }
                }
                break;
            case "GTAD":
                AudioJumpBean unionidBean = new AudioJumpBean();
                unionidBean.unionid = sourceList.resource_list.get(0).unionid;
                unionidBean.content_type = "GTAD";
                unionidBean.big_column = String.valueOf(sourceList.big_column_id);
                unionidBean.min_column = String.valueOf(sourceList.min_column_id);
                unionidBean.content_id = sourceList.resource_list.get(0).content_id;
                // The bean is turned into JSON, read back into an AudioJumpBean and turned into
                // JSON again before being passed. CLEAR_TOP with SINGLE_TOP brings back an
                // existing BookScanResultMainActivity in the task, closing the screens above it,
                // instead of stacking a new one.
                ARouter.getInstance().build("/course/BookScanResultMainActivity")
                        .withString("san_result_for_web", GsonUtil.getInstance().objToJson(GsonUtil.getInstance().fromJson(GsonUtil.getInstance().objToJson(unionidBean), AudioJumpBean.class)))
                        .withString("san_result_for_from", "1").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation();
                clickStudyTrackUtil(sourceList,0);
                break;
            case "GTEB":
                EBookBean eBookBean = new EBookBean();
                eBookBean.column_id = String.valueOf(sourceList.big_column_id);
                eBookBean.min_column_id = String.valueOf(sourceList.min_column_id);
                // download arrives as a string; a null or non-numeric value falls back to 0,
                // because Integer.valueOf throws NumberFormatException for both.
                try {
                    eBookBean.download = Integer.valueOf(sourceList.resource_list.get(0).download);
                } catch (NumberFormatException e) {
                    eBookBean.download = 0;
                }
                eBookBean.unionid = sourceList.resource_list.get(0).unionid;
                eBookBean.content_id = sourceList.resource_list.get(0).content_id;

                ARouter.getInstance().build("/course/PdfScanActivity").withSerializable("unionid_bean", eBookBean).navigation();
                clickStudyTrackUtil(sourceList,0);
                break;
            case "GTKD":
                // Column ids go to the knowledge list page as decimal strings.
                StudyKnowListJumper.jumpKnowledgeListPage(Integer.toString(sourceList.big_column_id), Integer.toString(sourceList.min_column_id));
                clickStudyTrackUtil(sourceList,0);
                break;
            case "GTOP":
                // Offline practice and test papers both open the shared web view. Each uses its
                // own URL from the first resource, with source_location=learn_book added by
                // UrlConfig.urlAddValue. Flag 1 picks the courseware and test paper labels for
                // tracking.
                ARouter.getInstance()
                        .build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", UrlConfig.urlAddValue("source_location", "learn_book", sourceList.resource_list.get(0).offline_practice_h5_url))
                        .navigation();
                clickStudyTrackUtil(sourceList,1);
                break;
            case "GTTP":
                ARouter.getInstance()
                        .build("/bookcommon/DsWebViewActivity")
                        .withString("web_url_load_key", UrlConfig.urlAddValue("source_location", "learn_book", sourceList.resource_list.get(0).paper_h5_url))
                        .navigation();
                clickStudyTrackUtil(sourceList,1);
                break;
            default:
                // Several resources are handed on as the whole SourceListX over EventBus for a
                // subscriber to handle; only a single resource opens the video screen directly.
                if (sourceList.resource_list.size() > 1) {
                    EventBus.getDefault().post(sourceList);
                } else {
                    // This is the list's own bean, so the fields set below also change the
                    // adapter's data.
                    StudyContentJumpBean studyContentJumpBean = sourceList.resource_list.get(0);
                    // The fallback must read content_id before the next line replaces it with
                    // unionid; if the order were swapped, source_number_id would get the unionid.
                    if (studyContentJumpBean.source_number_id == null) {
                        studyContentJumpBean.source_number_id = sourceList.resource_list.get(0).content_id;
                    }
                    studyContentJumpBean.content_id = sourceList.resource_list.get(0).unionid;
                    studyContentJumpBean.min_column_id = String.valueOf(sourceList.min_column_id);
                    studyContentJumpBean.min_column_unionid = String.valueOf(sourceList.min_column_unionid);
                    studyContentJumpBean.column_id = String.valueOf(sourceList.big_column_id);
                    studyContentJumpBean.screen_type = sourceList.resource_list.get(0).screen_type;
                    studyContentJumpBean.video_type = sourceList.resource_list.get(0).video_type;
                    VideoPlayEnterUtil.getInstance.enterVideoActivity(studyContentJumpBean, activity, true);
                }
                clickStudyTrackUtil(sourceList,0);
                break;
        }

    }

}
