/*
 * Presenter for the study task page. It keeps one growing task list, loads pages through
 * DataManager, and refreshes single tasks in place. Direction-1 loads prepend using the start-day
 * cursor mPullTime, other directions append using the end-day cursor mLoadMoreTime, and an empty
 * list sends a blank direction and date for a first load. Task type "1" or "2" changes how
 * direction-1 replies merge. After the first load, a one-shot timer can reload before the next
 * same-day task, deferring while the page is left until recoverTimer.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyTaskContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TaskInfoRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.OtherMoudleUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 学习中心 -- 任务页
 */
public class StudyTaskPresenter extends BasePresenter implements StudyTaskContract.DataCallBack {

    //主数据展示list
    private List<StudyDetailInfo> mStudyData = new ArrayList<>();
    //单次请求回来的数据
    private StudyTaskResponse mTaskResponse;
    /**
     * One request object is reused for list and single-task calls, so fields set by one call
     * remain set for the next.
     */
    private TaskInfoRequest mRequest;
    private StudyTaskContract.ViewCallBack mViewCallBack;

    //此次加载时的position
    private int mScrollPosition;
    //加载方向
    private int mDirection;
    /**
     * Set when a non-1 load returns no tasks; the view reads it through isNoMore.
     */
    private boolean mNoMore;
    private String mPullTime;
    private String mLoadMoreTime;

    //是否需要刷新
    private boolean isNeedRefresh;
    //是否已跳出页面
    private boolean isJumpOut;
    private final long TEN_MINUTE = 10 * 60 * 1000;

    private Timer timer;
    private TimerTask timerTask;

    public StudyTaskPresenter(StudyTaskContract.ViewCallBack viewCallBack) {
        // A null callback is rejected because every reply path calls it.
        if (null == viewCallBack) {
            throw new NullPointerException("viewCallBack is null");
        }
        timer = new Timer();
        mViewCallBack = viewCallBack;
        mRequest = new TaskInfoRequest();
        mRequest.setType("1");
    }

    public void getTaskInfo(int direction) {
        mDirection = direction;
        // With data shown, direction 1 sends "2" with mPullTime, and any other direction sends "1"
        // with mLoadMoreTime.
        if (mStudyData.isEmpty()) {
            mRequest.setDirection("");
            mRequest.setDate("");
        } else {
            mRequest.setDirection(1 == direction ? "2" : "1");
            mRequest.setDate(1 == direction ? mPullTime : mLoadMoreTime);
        }
        DataManager.getInstance().getTaskInfo(this, mRequest);
    }

    public void getSingleTask(int position) {
        // Positions at or past the end are ignored; the reply arrives in onSingleTaskSuccess.
        if (position >= mStudyData.size()) {
            return;
        }
        mRequest.setPlanId(mStudyData.get(position).getPlanId());
        mRequest.setStuCouId(mStudyData.get(position).getStuCouId());
        mRequest.setCourseType(mStudyData.get(position).getType());
        DataManager.getInstance().getSingleTask(this, mRequest);
    }

    public void isRefreshSinleTask(String planId) {
        for (int i = 0; i < mStudyData.size(); i++) {
            if (TextUtils.equals(planId, mStudyData.get(i).getPlanId())) {
                this.getSingleTask(i);
                return;
            }
        }
    }

    @Override
    public void onTaskSuccess(StudyTaskResponse taskResponse) {
        OtherMoudleUtil.startLiveVideoService();
        //获取数据为空
        if (taskResponse.getTasks().getList() == null || taskResponse.getTasks().getList().isEmpty()) {
            if (mStudyData.isEmpty()) {
                mViewCallBack.onTaskSuccess(taskResponse, mDirection);
            } else {
                if (1 == mDirection) {
                    mViewCallBack.onPullNoMore();
                } else {
                    mNoMore = true;
                    mViewCallBack.onPullNoMore();
                }
            }
            return;
        }
        //获取的有数据
        isNeedRefresh = false;
        mTaskResponse = taskResponse;
        mScrollPosition = -1;
        if (mStudyData.isEmpty()) {
            mPullTime = taskResponse.getTasks().getStartDay();
            mLoadMoreTime = taskResponse.getTasks().getEndDay();
        }
        //向上拉
        if (1 == mDirection) {
            // Type "1" keeps prepending and moves the start cursor back; type "2" replaces the
            // list on every direction-1 load.
            if ("1".equals(mRequest.getType())) {
                mPullTime = taskResponse.getTasks().getStartDay();
            } else {
                mStudyData.clear();
            }
            // The count of new rows is the new index of the previously first task; 3 new rows over
            // 10 shown gives 3.
            if (!mStudyData.isEmpty()) {
                mScrollPosition = taskResponse.getTasks().getList().size();
            } else {
                // A non-numeric position leaves -1 and skips the timer; once a task exists, later
                // loads schedule none.
                try {
                    mScrollPosition = Integer.parseInt(taskResponse.getTasks().getPosition());
                    if (timerTask == null) {
                        startTimerScheduleRefresh(taskResponse);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            mStudyData.addAll(0, taskResponse.getTasks().getList());
        } else {
            mLoadMoreTime = taskResponse.getTasks().getEndDay();
            mStudyData.addAll(taskResponse.getTasks().getList());
        }
        mViewCallBack.onTaskSuccess(taskResponse, mDirection);
    }

    /**
     * 开始倒计时
     */
    private void startTimerScheduleRefresh(StudyTaskResponse data) {
        // Finds the first task starting more than ten minutes away; breaking the labeled block
        // only ends the search.
        StudyInfo taskInfo = data.getTasks();
        long earliestPreStartTime = -1;
        long currentTime = System.currentTimeMillis();
        outLoop:
        {
            if (taskInfo != null) {
                List<StudyDetailInfo> studyData = taskInfo.getList();
                for (int i = 0; i < studyData.size(); i++) {
                    String startTime = studyData.get(i).getStime();
                    if (!TextUtils.isEmpty(startTime)) {
                        long compareTime = Long.valueOf(startTime) * 1000;
                        if (compareTime - currentTime > TEN_MINUTE) {
                            earliestPreStartTime = compareTime;
                            break outLoop;
                        }
                    }
                }
            }
        }
        // Only a start on the current day is scheduled; while the page is left, the task only sets
        // isNeedRefresh.
        if ((earliestPreStartTime > 0) && isTheSameDay(earliestPreStartTime, currentTime)) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (!isJumpOut) {
                        // Runs on the Timer thread; the reload clears the shown list and redraws
                        // the view, so it is handed to the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                dataReset();
                            }
                        });
                        isNeedRefresh = false;
                    } else {
                        isNeedRefresh = true;
                    }
                    //关闭Timer和TimerTask
                    cancel();
                }
            };
            if (earliestPreStartTime - currentTime > TEN_MINUTE) {
                //随机数。在5到10分钟内
                int pleft = (int) (Math.random() * 300 + 300);
                long refreshTime = earliestPreStartTime - pleft * 1000L;
                timer.schedule((timerTask), new Date(refreshTime));
            }
        }
    }

    /**
     * 两个时间戳是否是同一天
     */
    public boolean isTheSameDay(long time1, long time) {
        Calendar calEarliest = Calendar.getInstance();
        calEarliest.setTimeInMillis(time1);
        Calendar calNow = Calendar.getInstance();
        calNow.setTimeInMillis(time);
        //是否同一天
        return (calNow.get(Calendar.YEAR) == calEarliest.get(Calendar.YEAR)
                && (calNow.get(Calendar.DAY_OF_YEAR) - calEarliest.get(Calendar.DAY_OF_YEAR) == 0));
    }

    public void switchTaskType() {
        // The click is logged with the type from before the toggle.
        BuryUtil.click(R.string.study_click_03_29_003, mRequest.getType());
        if ("1".equals(mRequest.getType())) {
            mRequest.setType("2");
        } else {
            mRequest.setType("1");
        }
        dataReset();
    }

    /**
     * The view redraws the emptied list through onSingleTaskSuccess, then a first load follows
     * with a blank direction and date.
     */
    public void dataReset() {
        mStudyData.clear();
        mPullTime = "";
        mLoadMoreTime = "";
        mViewCallBack.onSingleTaskSuccess();
        getTaskInfo(1);
    }

    public TaskInfoRequest getRequestInfo() {
        return mRequest;
    }

    /**
     * Returns the list the presenter mutates, not a copy.
     */
    public List<StudyDetailInfo> getStudyData() {
        return mStudyData;
    }

    public boolean isNoMore() {
        return mNoMore;
    }

    public int getScrollPosition() {
        return mScrollPosition;
    }

    public int getDirection() {
        return mDirection;
    }

    @Override
    public void onTaskFailure(String e) {
        mViewCallBack.onTaskFailure(e);
    }

    @Override
    public void onSingleTaskSuccess(StudyDetailInfo study) {
        // Replaces the first task with a matching plan id and redraws; with no match, nothing
        // happens.
        for (int i = 0; i < mStudyData.size(); i++) {
            if (TextUtils.equals(mStudyData.get(i).getPlanId(), study.getPlanId())) {
                mStudyData.set(i, study);
                mViewCallBack.onSingleTaskSuccess();
                return;
            }
        }
    }

    public void recoverTimer() {
        isJumpOut = false;
        if (isNeedRefresh) {
            dataReset();
        }
    }

    public void jumpOut() {
        isJumpOut = true;
    }

    /**
     * Cancels the Timer with any pending refresh, purges it, and drops it.
     */
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

}
