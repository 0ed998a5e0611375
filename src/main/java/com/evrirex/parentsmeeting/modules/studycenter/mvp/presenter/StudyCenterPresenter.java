/*
 * Presenter for the study center course list. It builds a paged course request, sends it through
 * DataManager, and merges each reply into one cached StudyCenterResponse whose row list the view
 * shows. A reply with direction 1 replaces the cache, any other direction appends to it, and the
 * reply's next zone and position are written back into the request as the paging cursor. The
 * filter setters rebuild the request from the type, subject and status fields, so those fields are
 * set before the rebuild. After a direction-1 load, a one-shot timer may reload shortly before the
 * next same-day course, and defers while the page is left (jumpOut) until recoverTimer.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import android.text.TextUtils;

import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.config.StudyCenterConstant;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyCenterContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfoRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.OtherMoudleUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 学习中心
 */
public class StudyCenterPresenter extends BasePresenter implements StudyCenterContract.DataCallBack {

    private StudyCenterContract.ViewCallBack mViewCallBack;
    //请求的数据
    private CourseInfoRequest mCourseInfoRequest;
    /**
     * Cached merged result; null until the first reply or getDataResponse, and null again after
     * clearData.
     */
    private StudyCenterResponse mDataResponse;

    /**
     * Set when the timer fired while the page was left, so recoverTimer performs the skipped
     * reload.
     */
    private boolean isNeedRefresh;
    private Timer timer;
    private TimerTask timerTask;
    //默认刷新数据
    private int mDirection = 1;
    /**
     * "0" is the unfiltered default; a status of "0" also allows the ended-courses title row to be
     * inserted.
     */
    private String subjectId = "0";
    private String couStatus = "0";
    /**
     * True between jumpOut and recoverTimer; while it is set, a firing timer only marks
     * isNeedRefresh.
     */
    private boolean isJumpOut;
    private final long TEN_MINUTE = 10 * 60 * 1000;

    // 1 :直播 2:录播
    private int mCourseType = 1;

    public StudyCenterPresenter(StudyCenterContract.ViewCallBack viewCallBack) {
        mViewCallBack = viewCallBack;
        createInfoRequest();
    }

    /**
     * Builds a request only when none exists, so callers force a rebuild by nulling the field
     * first. A fresh request pages from zone "1", position "1" with the current type and filters,
     * and resets mDirection to 1.
     */
    private void createInfoRequest() {
        if (mCourseInfoRequest == null) {
            mDirection = 1;
            mCourseInfoRequest = new CourseInfoRequest();
            mCourseInfoRequest.setCouType(mCourseType);
            mCourseInfoRequest.setZone("1");
            mCourseInfoRequest.setPosition("1");
            mCourseInfoRequest.setCouStatus(couStatus);
            mCourseInfoRequest.setSubjectId(subjectId);
        }
    }

    /**
     * 网络请求数据
     */
    public void getStuCourseList() {
        DataManager.getInstance().getStuCourseList(mCourseInfoRequest, this);
    }

    public void setmDirection(int direction) {
        mDirection = direction;
    }

    /**
     * Drops both filters to "0"; unlike the filter setters it neither clears cached rows nor
     * notifies the view.
     */
    public void setCouType(int type) {
        mCourseType = type;
        couStatus = "0";
        subjectId = "0";
        mCourseInfoRequest = null;
        createInfoRequest();
    }

    /**
     * The field is set before the rebuild because createInfoRequest copies it into the new
     * request; the cached rows are cleared and the view is told to clear.
     */
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        if (mDataResponse != null) {
            mDataResponse.getCourseInfos().clear();
        }
        mCourseInfoRequest = null;
        createInfoRequest();
        mViewCallBack.onStudyClearData();
    }

    public void setCouStatus(String couStatus) {
        this.couStatus = couStatus;
        if (mDataResponse != null) {
            mDataResponse.getCourseInfos().clear();
        }
        mCourseInfoRequest = null;
        createInfoRequest();
        mViewCallBack.onStudyClearData();
    }

    public int getmDirection() {
        return mDirection;
    }

    /**
     * Getters call createInfoRequest so they still work after a setter or reset has nulled the
     * request.
     */
    public String getSubjectId() {
        createInfoRequest();
        return mCourseInfoRequest.getSubjectId();
    }

    public int getCouType() {
        createInfoRequest();
        return mCourseInfoRequest.getCouType();
    }

    public String getCouStatus() {
        createInfoRequest();
        return mCourseInfoRequest.getCouStatus();
    }

    public StudyCenterResponse getDataResponse() {
        if (mDataResponse == null) {
            mDataResponse = new StudyCenterResponse();
        }
        return mDataResponse;
    }

    /**
     * 清楚数据
     */
    public void clearData() {
        // Empties the row list before dropping the reference, so any holder of that same list
        // object sees it empty.
        if (mDataResponse != null) {
            mDataResponse.getCourseInfos().clear();
        }
        mDataResponse = null;
    }

    /**
     * 重置
     */
    public void resetData() {
        clearData();
        mCourseInfoRequest = null;
        createInfoRequest();
        mViewCallBack.onStudyClearData();
    }


    /**
     * Does not clear the cache first; the direction-1 reply replaces mDataResponse as a whole.
     */
    public void refreshData() {
        mDirection = 1;
        mCourseInfoRequest = null;
        createInfoRequest();
        getStuCourseList();
    }

    @Override
    public void onStudySuccess(StudyCenterResponse data) {
        OtherMoudleUtil.startLiveVideoService();
        // On append, each incoming list is added to the cached one, or adopted if the cache has
        // none.
        if (mDirection == 1) {
            mDataResponse = data;
        } else {
            if (mDataResponse == null) {
                mDataResponse = new StudyCenterResponse();
            }
            List<CourseInfo> learningCourses = data.getLearningCourses();
            if (learningCourses != null) {
                if (mDataResponse.getLearningCourses() != null) {
                    mDataResponse.getLearningCourses().addAll(learningCourses);
                } else {
                    mDataResponse.setLearningCourses(learningCourses);
                }
            }
            List<CourseInfo> endedCourses = data.getEndedCourses();
            if (endedCourses != null) {
                if (mDataResponse.getEndedCourses() != null) {
                    mDataResponse.getEndedCourses().addAll(endedCourses);
                } else {
                    mDataResponse.setEndedCourses(endedCourses);
                }
            }
        }
        // Filter cards and the header are replaced only when the reply carries them, so later
        // pages that omit them keep the earlier ones.
        if (data.getSubjects() != null && data.getSubjects().size() > 0) {
            mDataResponse.setSubjects(data.getSubjects());
        }
        if (data.getCouStatus() != null && data.getCouStatus().size() > 0) {
            mDataResponse.setCouStatus(data.getCouStatus());
        }
        if (data.getHeadInfo() != null) {
            mDataResponse.setHeadInfo(data.getHeadInfo());
        }
        mDataResponse.setHasMore(data.getHasMore());
        mDataResponse.setNextZone(data.getNextZone());
        mDataResponse.setNextPosition(data.getNextPosition());

        //处理learningCourses
        List<CourseInfo> learningCourses = data.getLearningCourses();
        if (learningCourses != null && learningCourses.size() > 0) {
            // Learning courses go before the title row. For example, rows [L1, Title, E1] plus a
            // page with L2 become [L1, L2, Title, E1]; with no title yet, the courses are
            // appended.
            int index = getEndedCoursesIndex(StudyCenterConstant.ViewType.ITEM_TYPE_TITLE);
            if (index == -1) {
                index = mDataResponse.getCourseInfos().size();
            }
            mDataResponse.getCourseInfos().addAll(index, learningCourses);
        }
        //处理endedCourses
        List<CourseInfo> endedCourses = data.getEndedCourses();
        if (endedCourses != null && endedCourses.size() > 0) {
            //插入标题 相比，刚开始没有这个标题
            if ((getEndedCoursesIndex(StudyCenterConstant.ViewType.ITEM_TYPE_TITLE) == -1) && "0".equals(couStatus)) {
                String title = data.getEndedCoursesTitle();
                CourseInfo titleStr = new CourseInfo();
                titleStr.setItemType(StudyCenterConstant.ViewType.ITEM_TYPE_TITLE);
                titleStr.setCourseName(TextUtils.isEmpty(title) ? "" : title);
                mDataResponse.getCourseInfos().add(titleStr);
            }
            //直接放到最后
            mDataResponse.getCourseInfos().addAll(endedCourses);
        }

        //add noMore结束标志，这个不是多次请求的，可以直接add
        int index = getEndedCoursesIndex(StudyCenterConstant.ViewType.ITEM_TYPE_NO_MORE);
        // A single footer is added when hasMore is "0" and there are more than four rows; three
        // courses plus a title get no footer.
        if ("0".equals(data.getHasMore()) && (index == -1) && (mDataResponse.getCourseInfos().size() > 4)) {
            CourseInfo noMore = new CourseInfo();
            noMore.setItemType(StudyCenterConstant.ViewType.ITEM_TYPE_NO_MORE);
            mDataResponse.getCourseInfos().add(noMore);
        }

        // The next getStuCourseList continues from this cursor.
        mCourseInfoRequest.setZone(data.getNextZone());
        mCourseInfoRequest.setPosition(data.getNextPosition());

        isNeedRefresh = false;
        if (mDirection == 1) {
            try {
                startTimerScheduleRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setFilterStatus(subjectId, mDataResponse.getSubjects());
        setFilterStatus(couStatus, mDataResponse.getCouStatus());
        mViewCallBack.onStudySuccess(mDataResponse);
    }

    @Override
    public void onStudyFailure(String message) {
        mViewCallBack.onStudyFailure(message);
        // When a first-page load fails, the request gets the last successful cursor, so paging
        // resumes from the cached data instead of zone "1".
        if (mDirection == 1) {
            if (mDataResponse != null) {
                createInfoRequest();
                mCourseInfoRequest.setZone(mDataResponse.getNextZone());
                mCourseInfoRequest.setPosition(mDataResponse.getNextPosition());
            }
        }
    }

    /**
     * Marks cards whose id equals id as clicked and all others as unclicked; an empty id or list
     * is ignored and null cards are skipped.
     */
    private void setFilterStatus(String id, List<Card> data) {

        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (data == null || data.size() == 0) {// 没有数据
            return;
        }
        for (Card card : data) {
            if (card == null) {
                continue;
            }
            if (id.equals(card.getId())) {
                card.setClick(true);
            } else {
                card.setClick(false);
            }
        }
    }

    /**
     * 开始倒计时
     */
    private void startTimerScheduleRefresh() {
        if (mDataResponse == null) {
            return;
        }
        List<CourseInfo> data = mDataResponse.getCourseInfos();
        if (data == null || data.size() == 0) {
            return;
        }
        // Any earlier Timer is cancelled and replaced, so only the newly scheduled refresh can be
        // pending.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        long earliestPreStartTime = -1;
        long currentTime = System.currentTimeMillis();
        // Picks the first row, in list order, whose start time (in seconds, converted to
        // milliseconds) is more than ten minutes away.
        for (int i = 0; i < data.size(); i++) {
            String startTime = data.get(i).getStime();
            if (!TextUtils.isEmpty(startTime)) {
                long compareTime = Long.valueOf(startTime) * 1000;
                if ((compareTime - currentTime) > TEN_MINUTE){
                    earliestPreStartTime = compareTime;
                    break;
                }

            }
        }
        // Schedules a refresh only when that start falls on the current calendar day.
        if ((earliestPreStartTime > 0) && isTheSameDay(earliestPreStartTime, currentTime)) {
            if (timerTask != null) {
                timerTask.cancel();
            }
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isJumpOut) {
                                mViewCallBack.onStudyStartLoading();
                                resetData();
                                getStuCourseList();
                                isNeedRefresh = false;
                            } else {
                                isNeedRefresh = true;
                            }
                        }
                    });
                    //关闭Timer和TimerTask
                    cancel();
                }
            };
            if ((earliestPreStartTime - currentTime) > TEN_MINUTE) {
                //随机数。在5到10分钟内
                int pleft = (int) (Math.random() * 300 + 300);
                long refreshTime = earliestPreStartTime - pleft * 1000L;
                timer.schedule((timerTask), new Date(refreshTime));
            }
        }
    }

    /**
     * Called when the page returns; isNeedRefresh is cleared once the reload succeeds.
     */
    public void recoverTimer() {
        isJumpOut = false;
        if (isNeedRefresh) {
            mViewCallBack.onStudyStartLoading();
            resetData();
            getStuCourseList();
        }
    }

    public void jumpOut() {
        isJumpOut = true;
    }

    /**
     * 两个时间戳是否是同一天
     */
    private boolean isTheSameDay(long time1, long time2) {
        // Compares year and day of year in the default time zone.
        Calendar calEarliest = Calendar.getInstance();
        calEarliest.setTimeInMillis(time1);
        Calendar calNow = Calendar.getInstance();
        calNow.setTimeInMillis(time2);
        //是否同一天
        return (calNow.get(Calendar.YEAR) == calEarliest.get(Calendar.YEAR)
                && (calNow.get(Calendar.DAY_OF_YEAR) - calEarliest.get(Calendar.DAY_OF_YEAR) == 0));
    }

    /**
     * Returns the first row index with the given item type, skipping null rows, or -1; used for
     * both the title and footer lookups.
     */
    private int getEndedCoursesIndex(int type) {
        if (mDataResponse == null) {
            return -1;
        }
        List<CourseInfo> courseInfos = mDataResponse.getCourseInfos();
        for (int i = 0; i < courseInfos.size(); i++) {
            CourseInfo info = courseInfos.get(i);
            if (info == null) {
                continue;
            }
            if (info.getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stops any pending refresh and drops the view reference.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mViewCallBack = null;
    }
}
