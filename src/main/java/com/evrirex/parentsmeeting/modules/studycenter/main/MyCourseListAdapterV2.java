/*
 * Backs the study center course list, where each CourseInfo row carries its own item type that
 * picks a holder: title, course, no-more footer, renewal, ad or study-room rows. setCourseInfoList
 * replaces the list, collects the plan ids of courses that qualify for live video preloading and
 * passes them to a service before refreshing the view. The list is shared by reference with
 * callers of getCourseInfoList and is edited in place by the delete and clean-up methods, which
 * notify single-row removals. clearTitleItem removes the title before checking the footer, so the
 * footer rule sees the shortened list.
 */
package com.evrirex.parentsmeeting.modules.studycenter.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.AdListViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.AdPositionViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyCenterBaseViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyCenterCourseForRecordViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyCenterCourseViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyCourseTitleViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyNoMoreViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyRoomViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder.StudyXuBaoViewHolder;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.OnStartRefreshListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.RecordItemClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.OtherMoudleUtil;
import com.evrirex.parentsmeeting.share.business.biglive.entity.NoticePreLoadLiveVideoEntity;
import com.evrirex.ui.adapter.XesBuryRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCourseListAdapterV2 extends XesBuryRecyclerViewAdapter<StudyCenterBaseViewHolder> {
    private List<CourseInfo> mCourseInfoList;
    public CourseInfo mCourseInfo;
    private Activity mContext;
    private RecordItemClickListener listener;
    private OnStartRefreshListener onStartRefreshListener;
    /**
     * Its type decides the course layout: "6" selects the record layout in onCreateViewHolder.
     */
    private StudyCenterResponse.Tag tag;

    public MyCourseListAdapterV2(Activity context, StudyCenterResponse.Tag tag, RecordItemClickListener listener) {
        mContext = context;
        this.tag = tag;
        this.listener = listener;
    }

    public OnStartRefreshListener getOnStartRefreshListener() {
        return onStartRefreshListener;
    }

    /**
     * Only course holders created after this call get the new listener; holders that already exist
     * keep the one they were given.
     */
    public void setOnStartRefreshListener(OnStartRefreshListener onStartRefreshListener) {
        this.onStartRefreshListener = onStartRefreshListener;
    }

    /**
     * Stores the given list itself, then scans it for preload candidates; the preload service is
     * started even when the list is null or empty, with an entity that received no ids.
     */
    public void setCourseInfoList(List<CourseInfo> courseInfoList) {

        mCourseInfoList = courseInfoList;
        NoticePreLoadLiveVideoEntity noticePreLoadLiveVideoEntity = new NoticePreLoadLiveVideoEntity();
        if (XesEmptyUtils.isNotEmpty(mCourseInfoList)) {
            for (CourseInfo courseInfo : mCourseInfoList) {
                // A course qualifies only when it has a prompt whose plan version is non-empty and
                // not "0"; null entries are skipped.
                if (courseInfo != null && courseInfo.getPrompt() != null && !TextUtils.isEmpty(courseInfo.getPrompt().getPlanVersion()) && !"0".equals(courseInfo.getPrompt().getPlanVersion())) {
                    // For type "3" the plan id is added by rstatus: "1" goes to addLecture and "2"
                    // to addlectureliveback; other statuses add nothing.
                    if ("3".equals(courseInfo.getType())) {

                        if ("1".equals(courseInfo.getPrompt().getRstatus())) {
                            noticePreLoadLiveVideoEntity.addLecture(courseInfo.getPrompt().getPlanId());
                        } else if ("2".equals(courseInfo.getPrompt().getRstatus())) {
                            noticePreLoadLiveVideoEntity.addlectureliveback(courseInfo.getPrompt().getPlanId());
                        }
                    } else if ("1".equals(courseInfo.getType())) {
                        // For type "1" the stuCouId is passed as well: rstatus "2" calls
                        // addLiveCourse, "4" or "5" calls addLivebackcourse, and other course
                        // types are ignored.
                        if ("2".equals(courseInfo.getPrompt().getRstatus())) {
                            noticePreLoadLiveVideoEntity.addLiveCourse(courseInfo.getPrompt().getPlanId(), courseInfo.getStuCouId());
                        } else if ("4".equals(courseInfo.getPrompt().getRstatus()) || "5".equals(courseInfo.getPrompt().getRstatus())) {
                            noticePreLoadLiveVideoEntity.addLivebackcourse(courseInfo.getPrompt().getPlanId(), courseInfo.getStuCouId());
                        }
                    }
                }
            }
        }
        OtherMoudleUtil.startLiveVideoService(noticePreLoadLiveVideoEntity);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller's edits change what the adapter shows; when no list is
     * set, a new empty list is returned and not stored, so adding to it does not affect the
     * adapter.
     */
    public List<CourseInfo> getCourseInfoList() {
        if (mCourseInfoList == null) {
            return new ArrayList<>();
        } else {
            return mCourseInfoList;
        }
    }

    /**
     * 按stuCouId删除我的课程中数据
     *
     * @param stuCouId 要删除课程对应的stuCouId
     * @return 是否找到要删除的课程
     */
    public boolean delCourseByStuCourseId(String stuCouId) {
        boolean isDeleted = false;
        // Nothing is removed when the list is null or empty or the id is empty. The loop stops at
        // the first match, so with duplicate ids only the first one is removed.
        if (!XesEmptyUtils.isEmpty(mCourseInfoList) && !TextUtils.isEmpty(stuCouId)) {
            int i = 0;
            for (CourseInfo courseInfo : mCourseInfoList) {
                /** 判断是否等于stuCouId*/
                if (courseInfo != null && stuCouId.equals(courseInfo.getStuCouId())) {
                    break;
                }
                i++;
            }
            // If nothing matched, i ends equal to the size (3 for a three-row list), removal is
            // skipped and false is returned.
            if (i < mCourseInfoList.size()) {
                mCourseInfoList.remove(i);
                //通知更新列表
                notifyItemRemoved(i);
                isDeleted = true;
            }
        }
        return isDeleted;
    }

    /**
     * With the list dropped, getItemCount returns 0 until a new list is set.
     */
    public void clearData() {
        mCourseInfoList = null;
        notifyDataSetChanged();
    }

    @Override
    public void itemBuryShow(int position) {

    }

    @Override
    public StudyCenterBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StudyCenterBaseViewHolder holder = null;
        switch (viewType) {
            case 1:
            case 9:
                holder = new StudyCourseTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_center_title_view, parent, false), mContext);
                break;
            case 2:
                // Course rows use the record layout when the tag type is "6" and the regular
                // course layout otherwise; both get the same click listener.
                holder = tag.getType().equals("6") ?
                        new StudyCenterCourseForRecordViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_course_info_for_record_view, parent, false), mContext, listener) :
                        new StudyCenterCourseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_course_info_view, parent, false), mContext, listener);
                // Only course holders get the refresh listener, and only the one set when the
                // holder is created.
                holder.setOnStartRefreshListener(this.onStartRefreshListener);
                break;
            case 3:
                holder = new StudyNoMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_center_no_more_view, parent, false), mContext);
                break;
            case 4:
                holder = new StudyXuBaoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_center_xubao_view, parent, false), mContext);
                break;
            case 6:
                holder = new AdPositionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_ad_position, parent, false), mContext);
                break;
            case 7:
                holder = new StudyRoomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_center_study_room, parent, false), mContext);
                break;
            case 14:
                holder = new AdListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_ad_list_position, parent, false), mContext);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(StudyCenterBaseViewHolder holder, int position) {
        holder.onBindData(position, mCourseInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCourseInfoList == null ? 0 : mCourseInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own item type is used as the view type; a null entry maps to 1 and is built as
        // a title row.
        CourseInfo courseInfo = mCourseInfoList.get(position);
        if (courseInfo != null) {
            return courseInfo.getItemType();
        }
        return 1;
    }

    /**
     * The order matters: removing the title first can shrink the list to four rows or fewer, which
     * lets delNoMore drop the footer. For example, five rows including a title become four and
     * then lose the footer.
     */
    public void clearTitleItem() {
        delTitleCourse();
        delNoMore();
    }

    /**
     * 删除即将过期title标题
     */
    private void delTitleCourse() {
        if (mCourseInfoList == null || mCourseInfoList.size() <= 0) {
            return;
        }
        // TitleIndex tracks the last type-1 row seen before the first ended or expired course;
        // titlePos marks that course and blocks the removal.
        int titlePos = -1;
        int TitleIndex = -1;
        for (int i = 0; i < mCourseInfoList.size(); i++) {
            CourseInfo courseInfo = mCourseInfoList.get(i);
            if (courseInfo != null) {
                if (courseInfo.getItemType() == 1) {
                    //显示即将过期课程的title
                    TitleIndex = i;
                }
                // An ended course, or isExpired equal to "1", stops the scan, so rows after it are
                // not checked for titles.
                if (courseInfo.isEndedCourse() || TextUtils.equals(courseInfo.getIsExpired(), "1")) {
                    //发现已结束或过期的课程，记录位置，此时不删除title
                    titlePos = i;
                    //跳出循环
                    break;
                }
            }
        }
        /** 如果不存在已结束或过期的课程，删除title */
        if (titlePos == -1 && TitleIndex != -1 && TitleIndex < mCourseInfoList.size()) {
            //移除title
            mCourseInfoList.remove(TitleIndex);
            // If no ended or expired course exists, the last title row is removed; for example,
            // rows [title, course, course] lose index 0.
            notifyItemRemoved(TitleIndex);
        }

    }

    //如果课程不足...少于5个课程就不提示已经是我们底线
    private void delNoMore() {
        if (XesEmptyUtils.isEmpty(mCourseInfoList)) {
            return;
        }

        // Lists of five or more rows keep the footer; only lists of one to four rows are cleaned.
        if (mCourseInfoList.size() > 4) {
            return;
        }
        int itemTypeNoMore = 3;
        int noMoreIndex = -1;
        // All rows are scanned, so if there are several footers only the last one is removed.
        for (int i = 0; i < mCourseInfoList.size(); i++) {
            CourseInfo courseInfo = mCourseInfoList.get(i);
            if (courseInfo != null) {
                if (courseInfo.getItemType() == itemTypeNoMore) {
                    //显示已经到底
                    noMoreIndex = i;
                }
            }
        }
        if (noMoreIndex >= 0 && noMoreIndex < mCourseInfoList.size()) {
            mCourseInfoList.remove(noMoreIndex);
            notifyItemRemoved(noMoreIndex);
        }
    }

    /**
     * 获取最后一条已结束的课程
     */
    public CourseInfo getLastValidCourse() {
        // Returns null for a null or empty list, or when no ended course row exists.
        if (XesEmptyUtils.isEmpty(mCourseInfoList)) {
            return null;
        }
        // Walking from the end makes the result the type-2 ended course row nearest the bottom.
        for (int i = mCourseInfoList.size() - 1; i >= 0; i--) {
            CourseInfo courseInfo = mCourseInfoList.get(i);
            if (courseInfo == null) {
                continue;
            }
            if (courseInfo.getItemType() == 2 && courseInfo.isEndedCourse()) {
                // 结束课程
                return courseInfo;
            }
        }
        return null;
    }
}
