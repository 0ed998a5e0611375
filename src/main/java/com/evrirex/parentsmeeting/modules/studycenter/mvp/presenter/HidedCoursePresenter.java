/*
 * Loads the hidden-course list page by page through DataManager, restores a hidden course, and
 * offers lookups over loaded CourseInfo rows. One CourseInfoRequest carries both filters and
 * paging cursor. createInfoRequest builds it only when absent, and each successful load advances
 * its zone and position. refreshData discards it, so the next load restarts at position 1 with the
 * grade selected at that time. Results and errors go to the view callback, which is skipped when
 * null.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import android.text.TextUtils;

import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.HidedCourseContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyCenterContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfoRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;

import java.util.List;

/**
 * Description：隐藏课程presenter
 */

public class HidedCoursePresenter extends BasePresenter implements StudyCenterContract.DataCallBack {

    private HidedCourseContract.ViewCallBack mViewCallback;
    private CourseInfoRequest mCourseInfoRequest;

    public HidedCoursePresenter(HidedCourseContract.ViewCallBack viewCallBack) {
        this.mViewCallback = viewCallBack;
        // Built here so the setters and isFirstPage have a request before any load.
        createInfoRequest();
    }

    /**
     * Stored on the current request only; refreshData discards that request, so this value must be
     * set again after a refresh.
     */
    public void setLastStuCouId(String lastStuCouId) {
        mCourseInfoRequest.setLastStuCouId(lastStuCouId);
    }

    public void setLastCouType(String lastCouType) {
        mCourseInfoRequest.setLastCouType(lastCouType);
    }

    public boolean isFirstPage() {
        if (mCourseInfoRequest != null) {
            // Position 1 is the starting cursor set in createInfoRequest; a missing request also
            // counts as the first page.
            return TextUtils.equals(mCourseInfoRequest.getPosition(), "1");
        }
        return true;
    }

    /**
     * 刷新列表重置mCourseInfoRequest
     */
    public void refreshData() {
        // Dropping the request makes getHidedCourseList rebuild it with default paging and the
        // currently selected grade.
        mCourseInfoRequest = null;
        getHidedCourseList();
    }

    /**
     * 获取隐藏课程列表数据
     */
    public void getHidedCourseList() {
        //网络请求
        createInfoRequest();
        DataManager.getInstance().getStuCourseList(mCourseInfoRequest, this, null);
    }

    /**
     * 构建隐藏课程列表请求
     */
    private void createInfoRequest() {
        // An existing request is kept along with the cursor from the last success, which is how
        // repeated calls page forward.
        if (mCourseInfoRequest == null) {
            mCourseInfoRequest = new CourseInfoRequest();
            mCourseInfoRequest.setCouType(1);
            mCourseInfoRequest.setZone("0");
            mCourseInfoRequest.setPosition("1");
            mCourseInfoRequest.setSubjectId("0");
            mCourseInfoRequest.setCouStatus("100");
            mCourseInfoRequest.setGradeId(XesGradeUtils.getSelectGradeId());
        }
    }

    /**
     * 恢复课程
     */
    public void restoreCourseRequest(final String courseId, String couType, String stuCouId) {
        // The outcome is reported with courseId rather than stuCouId, which is the key
        // findPositionById matches on.
        DataManager.getInstance().hideAndRestore("2", stuCouId, couType,
                new PlanContract.IRequestCallback() {
                    @Override
                    public void onRequestSuccess() {

                        if (mViewCallback != null) {
                            mViewCallback.onRestoreSuccess(courseId);
                        }
                    }

                    @Override
                    public void onRequestFailure(String msg) {
                        if (mViewCallback != null) {
                            mViewCallback.onRestoreFailure(msg);
                        }
                    }
                });
    }

    /**
     * 获取已结束课程的index
     */
    public int getEndedCoursesIndex(int EndedCource, List<CourseInfo> list) {
        // Returns the index of the first non-null row whose item type equals the argument, or -1
        // for a null or empty list or when nothing matches.
        if (XesEmptyUtils.isEmpty(list)) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            CourseInfo courseInfo = list.get(i);
            if (courseInfo == null) {
                continue;
            }
            if (courseInfo.getItemType() == EndedCource) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onStudySuccess(StudyCenterResponse info) {
        // The view is notified before the cursor moves, so isFirstPage still describes the page
        // just loaded while onLoadSuccess runs.
        if (mViewCallback != null) {
            mViewCallback.onLoadSuccess(info);
        }
        // 保存分页的zone  position信息
        mCourseInfoRequest.setZone(info.getNextZone());
        mCourseInfoRequest.setPosition(info.getNextPosition());
    }

    /**
     * 通过课程ID找到位置
     */
    public int findPositionById(String courseId, List<CourseInfo> endedList) {
        // endedList must not be null. Null rows are skipped, the first row with an equal course id
        // wins, and -1 means none matched.
        for (int i = 0; i < endedList.size(); i++) {
            CourseInfo courseInfo = endedList.get(i);
            if (courseInfo == null) {
                continue;
            }
            if (TextUtils.equals(courseInfo.getCourseId(), courseId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onStudyFailure(String errMsg) {
        if (mViewCallback != null) {
            mViewCallback.onLoadFailure(errMsg);
        }
    }

    /**
     * 遍历列表找到最后一个已结束课程的item
     * @param courseInfoList 课程列表
     */
    public CourseInfo getLastValidCourse(final List<CourseInfo> courseInfoList) {
        if (XesEmptyUtils.isEmpty(courseInfoList)) {
            return null;
        }

        // Scanning from the end returns the last row of type 2; for item types [1, 2, 2, 3] it
        // returns the row at index 2.
        for (int index = courseInfoList.size() - 1; index >= 0; index--) {
            CourseInfo courseInfo = courseInfoList.get(index);
            if (courseInfo == null) {
                continue;
            }

            if (courseInfo.getItemType() == 2) {
                return courseInfo;
            }
        }
        return null;
    }
}
