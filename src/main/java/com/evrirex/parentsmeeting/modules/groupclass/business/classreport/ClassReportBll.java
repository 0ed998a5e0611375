/*
 * For 1v2 classes only, turns a back press into a full-screen ClassReportPager. Near the end of
 * the class it loads and shows the class report; earlier it asks the student to stay.
 * onProgressChanged keeps curTime current, onLiveInited fixes totalTime and the ids, and
 * onInterceptBack runs the decision through onBack. Each prompt appears at most once per plan id,
 * remembered in user shared data across sessions, and the pager's events close it, leave the
 * activity or retry the load.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.classreport;

import android.app.Activity;
import android.view.ViewGroup;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.ProgressAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * 1v2课堂学习小报告 bll 界面展示在返回键延迟
 */
public class ClassReportBll extends LiveBaseBll implements BackEventIntercept.InterceptBackPressed,
        ProgressAction, ClassReportPager.OnEventListener {

    /**
     * Each key is one of these prefixes plus planId, so the flags are kept per plan.
     */
    private static final String SP_KEY_EXIT_PREFIX = "live_video_1v2_class_report_exit_flag_";
    private static final String SP_KEY_RESULT_PREFIX = "live_video_1v2_class_report_result_flag_";

    private GroupClassReportHttpManager groupClassReportHttpManager;

    private ClassReportPager classReportPager;

    //课程总时长
    private int totalTime;
    //当前听课时长
    private int curTime;

    private String planId;
    private String stuCouId;
    private String courseId;

    private boolean hasShowExit = false;
    private boolean hasShowResult = false;

    public ClassReportBll(Activity context, LiveBll2 liveBackBll) {
        super(context, liveBackBll);
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);

        // Other partner types return here, before totalTime is set and before any interceptor is
        // registered.
        boolean is1v2Class = getInfo.getRecordStandliveEntity().getPartnerType() == 2;
        if (!is1v2Class) {
            return;
        }

        //课程总时长
        totalTime = (int) (getInfo.geteTime() - getInfo.getsTime());

        try {
            planId = getInfo.getId();
            stuCouId = getInfo.getStuCouId();
            courseId = getInfo.getStudentLiveInfo().getCourseId();
        } catch (Exception e) {
            mLogtf.d(e.getMessage());
        }

        hasShowExit = mShareDataManager.getBoolean(SP_KEY_EXIT_PREFIX + planId, false, ShareDataManager
                .SHAREDATA_USER);
        hasShowResult = mShareDataManager.getBoolean(SP_KEY_RESULT_PREFIX + planId, false, ShareDataManager
                .SHAREDATA_USER);

        // Registers this object as the interceptor of a new back-press pager, so back presses can
        // reach onInterceptBack through BackEventIntercept.
        new BackEventIntercept(mContext).setInterceptBackPressed(this);
    }

    @Override
    public void onProgressChanged(int currentPosition) {
        curTime = currentPosition;
    }

    @Override
    public void onProgressBegin(int currentPosition) {

    }

    /**
     * Shows the loading view first, then sends the request after 500 ms on a back press, or at
     * once on retry. classReportPager must already exist, so callers run checkPagerAdd first.
     */
    private void getClassReport(boolean isClickRetry) {
        if (groupClassReportHttpManager == null) {
            groupClassReportHttpManager = new GroupClassReportHttpManager(getHttpManager());
        }
        classReportPager.showResultLoadingView();

        postDelayed(new Runnable() {
            @Override
            public void run() {
                groupClassReportHttpManager.getClassReport(planId, stuCouId, courseId, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        ClassReportEntity data = null;
                        if (responseEntity != null) {
                            data = groupClassReportHttpManager.parseClassReport(responseEntity);
                        }

                        if (data != null) {
                            if (classReportPager != null) {
                                classReportPager.showResultLoadSucView(data);
                                // The result flag is set only on a successful load, so a failed or
                                // empty response lets the next back press try again.
                                hasShowResult = true;
                                mShareDataManager.put(SP_KEY_RESULT_PREFIX + planId, true, ShareDataManager.SHAREDATA_USER,
                                        true);
                            }
                        } else {
                            if (classReportPager != null) {
                                classReportPager.showResultLoadFailView();
                            }
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        if (classReportPager != null) {
                            classReportPager.showResultLoadFailView();
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        if (classReportPager != null) {
                            classReportPager.showResultLoadFailView();
                        }
                    }
                });
            }
        }, isClickRetry ? 0L : 500L);
    }


    /**
     * Creates the pager once and adds it only when it is detached, full-screen (-1 is
     * MATCH_PARENT) at level 31, so repeated calls never add it twice.
     */
    private void checkPagerAdd() {
        if (classReportPager == null) {
            classReportPager = new ClassReportPager(mContext);
            classReportPager.setOnEventListener(this);
        }
        if (!classReportPager.isAttach()) {
            getLiveViewAction().addView(new LiveVideoLevel(31),
                    classReportPager.getRootView(),
                    new ViewGroup.LayoutParams(-1, -1));
        }
    }

    /**
     * Returns true to consume the press. While the pager is showing, every press is consumed, so
     * prompts cannot stack.
     */
    private boolean onBack() {
        if ((classReportPager != null) && classReportPager.isAttach()) {
            return true;
        }

        // For example, curTime 2700 of totalTime 3000 gives 90, which takes the report branch. A
        // totalTime of zero with a positive curTime gives float infinity, which also takes the
        // report branch.
        float percentage = curTime * 100.0f / totalTime;
        if (percentage >= 90) {
            mLogtf.d("classReport:hasShowResult:" + hasShowResult);
            if (hasShowResult) {
                return false;
            }

            checkPagerAdd();

            getClassReport(false);
        } else {
            mLogtf.d("classReport:hasShowExit:" + hasShowExit);
            if (hasShowExit) {
                return false;
            }

            // Integer division rounds down and the result is clamped to at least 1. A remainder of
            // 1500 gives 25, and a remainder of 30 gives 0, shown as 1.
            int leftMinutes = (totalTime - curTime) / 60;
            if (leftMinutes <= 0) {
                leftMinutes = 1;
            }

            checkPagerAdd();

            classReportPager.showExitConfirmView("距离完课只差" + leftMinutes + "分钟啦，再坚持一下！");

            // Unlike the result flag, this is set as soon as the prompt is shown, so it appears
            // once per plan whatever the student chooses.
            hasShowExit = true;
            mShareDataManager.put(SP_KEY_EXIT_PREFIX + planId, true, ShareDataManager.SHAREDATA_USER, true);
        }

        return true;
    }


    @Override
    public boolean onInterceptBack() {
        // Before any progress update curTime is zero, so the press is never intercepted.
        if (curTime > 0 && onBack()) {
            return true;
        }

        return false;
    }

    @Override
    public void onEvent(int event) {
        // Event codes: 2 removes the pager, 3 finishes the activity, and 1 retries the report
        // without the delay.
        if (event == 2) {
            // 关闭
            if (classReportPager != null) {
                getLiveViewAction().removeView(classReportPager.getRootView());
            }
        } else if (event == 3) {
            // 退出直播
            if (mContext instanceof Activity) {
                mContext.finish();
            }
        } else if (event == 1) {
            // 重新加载
            if (classReportPager != null) {
                getClassReport(true);
            }
        }
    }

}
