/*
 * Runs a single-student interactive courseware page. After the web view loads, it waits out the
 * configured courseware wait time. It then sends an "init" message built only from live info, with
 * empty team data and a scene marked single mode, and makes no progress request. The constructor
 * sets isSingleMode to true. Outside playback, the page shows the interactive pager on init and
 * hides it on destroy. Submit log entries are tagged "0" and use "-" for the pk and group ids.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.pager;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.bll.MainClassAction;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.TeachInteractionSnoLog;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.bll.InteractionCourseWareBack;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.json.JSONObject;

public class SingleInteractionNativePager extends BaseInteractionNativePager {

    /**
     * Delay in milliseconds before init, never below 5000; it is also sent to the courseware as
     * loadTime.
     */
    long courseWareWaitTime;
    int voiceMinScoreNumber;

    public SingleInteractionNativePager(Context context, LiveGetInfo mGetInfo, int pageType, String interactId, int courseWareType, int packageAttr, String coursewareId, InteractionCourseWareBack interactionCourseWareBack, String packageId, Boolean isPlayBack, Boolean isShow, LiveAndBackDebug debug) {
        super(context, mGetInfo, pageType, interactId, courseWareType, packageAttr, coursewareId, interactionCourseWareBack, packageId, isPlayBack, isShow, debug);

        // For example, coursewareWaitMS "2000" becomes 5000. A missing or unparsable value, or a
        // bad voiceMinScore, also gives 5000, and voiceMinScoreNumber then stays 0.
        String coursewareWaitMS = mGetInfo.getProperties(101, "coursewareWaitMS");

        String voiceMinScore = mGetInfo.getProperties(101, "voiceMinScore");

        try {
            courseWareWaitTime = Long.parseLong(coursewareWaitMS);
            if (courseWareWaitTime < 5000) {
                courseWareWaitTime = 5000;
            }

            voiceMinScoreNumber = Integer.valueOf(voiceMinScore);
        } catch (NumberFormatException e) {
            courseWareWaitTime = 5000;
            e.printStackTrace();
        }

        // The inherited flag is set up front because this page never builds team data.
        isSingleMode = true;
    }

    @Override
    protected void onLoadComplete(String url, JSONObject jsonObject) {
        super.onLoadComplete(url, jsonObject);
        if (isLoadTimeout) {
            return;
        }


        // Same timing rule as the group page: init waits until courseWareWaitTime has passed since
        // the interaction began. With a 5000 wait and 1200 ms elapsed, init runs after 3800 ms.
        // The loading view is hidden only when init actually runs.
        if (startAnswerTime - startInteractionTime > courseWareWaitTime) {

            post(new Runnable() {
                @Override
                public void run() {
                    stopLoading();
                    coursewareOnloading();
                }
            });
        } else {
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    stopLoading();
                    coursewareOnloading();
                }
            }, courseWareWaitTime - (startAnswerTime - startInteractionTime));
        }
    }

    /**
     * Builds the init message from live info alone. It always sends firstIn true, so the student
     * can enter again.
     */
    private void coursewareOnloading() {
        TeachInteractionSnoLog.snoAnswer(mLiveAndBackDebug, interactId, "0", "-", "-", isPlayBack);

        JSONObject jsdata = new JSONObject();
        try {
            jsdata.put("type", "init");
            JSONObject data = new JSONObject();

            data.put("bizId", mGetInfo.getBizId());
            data.put("planId", Integer.valueOf(mGetInfo.getId()));
            data.put("classId", Integer.valueOf(mGetInfo.getStudentLiveInfo().getClassId()));
            data.put("pattern", 11);
            data.put("teamId", Integer.valueOf(mGetInfo.getStudentLiveInfo().getTeamId()));
            data.put("stuId", Integer.valueOf(mGetInfo.getStuId()));
            data.put("stuCouId", mGetInfo.getStuCouId());
            data.put("interactionId", interactId);
            data.put("courseWareId", coursewareId);
            data.put("packageId", packageId);
            data.put("packageAttr", packageAttr);
            data.put("firstIn", true);//单人游戏可以多次进入

            data.put("releaseTime", releaseTime);
            data.put("nowTime", nowTime);
            // pageListInfo needs at least one page with valid prefetch JSON. Otherwise the
            // exception is caught and reported, and nothing is sent.
            data.put("prefetch", new JSONObject(pageListInfo.get(0).getPrefetchJson()));
            data.put("isJudge", pageListInfo.get(0).getIsJudge());
            data.put("pageIds", pageIds);
            data.put("tag", "");
            if (isPlayBack) {
                data.put("isPlayback", 1);
            } else {
                data.put("isPlayback", 0);
            }
            data.put("voiceMinScore", voiceMinScoreNumber);
            data.put("loadTime", courseWareWaitTime);

            data.put("teamData", new JSONObject());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isSingleMode", true);
            data.put("sceneData", jsonObject);
            jsdata.put("data", data);



            sendToCourseware(wvSubjectWeb, jsdata);
            mLogtf.d("3v3互动-init初始化成功");
            // In playback, the main class pager is neither shown here nor hidden in destroy.
            if (!isPlayBack) {
                MainClassAction action = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
                if (action != null) {
                    action.showInteractivePager(onlineStuList, true);
                }
            }
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            logger.d("onLoadComplete", e);
        }
    }



    @Override
    public void destroy() {
        super.destroy();

        // Marks the game as over once the base cleanup has run.
        isGameOver = true;
        if (!isPlayBack) {
            MainClassAction action = ProxUtil.getProxUtil().get(mContext, MainClassAction.class);
            if (action != null) {
                action.hideInteractivePager();
            }
        }
    }


    /**
     * Adds the single-mode submit entry, tagged "0" with "-" for the pk and group ids.
     */
    @Override
    protected void snoSubmit() {
        super.snoSubmit();
        TeachInteractionSnoLog.snoSubmit(mLiveAndBackDebug, interactId, "0", "-", "-", isPlayBack);

    }

    @Override
    protected void snoSubmitSucceed() {
        super.snoSubmitSucceed();
        TeachInteractionSnoLog.snoSubmitSucceed(mLiveAndBackDebug, interactId, "0", "-", "-", isPlayBack);

    }
}
