/*
 * Drives teacher feedback during live playback. Ten seconds after creation it asks the server
 * whether a rating is triggered, and if so it prepares a web feedback pager. That pager is shown
 * through the FeedBackTeacherInterface callback only once playback passes 70 percent, which stops
 * the player and overlays the pager. Closing a pager removes its view, the interface's onClose
 * finishes the activity, and onDestroy cancels the pending delayed check; quitLive checks
 * orientation only when a fragment was set through setLiveFragment.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.driver;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.http.FeedbackHttpManger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.listener.FeedBackTeacherInterface;
import com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.pager.LiveFeedBackPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.pager.LiveFeedBackSecondPager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.entity.FeedBackEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LiveBackPlayerFragment;
import com.evrirex.parentsmeeting.modules.livevideoOldIJK.evaluateteacher.http.EvaluateResponseParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @Function 直播回放课程评价模块
 */
public class FeedbackTeacherLiveBackDriver extends LiveBackBaseBll {
    /**
     * 回放视频播放页面
     */
    LiveBackPlayerFragment liveBackPlayVideoFragment;
    /**
     * 回放视频详细信息
     */
    VideoLivePlayBackEntity mVideoEntity;
    /**
     * 回放的评论界面
     */
    LiveFeedBackPager pager = null;

    /**
     * Stays null until checkIfShowFeedback finds the rating triggered, and showFeedbackPager reads
     * null as "not ready".
     */
    LiveFeedBackSecondPager pagerNew = null;
    /**
     * 提交成功后的页面消失监听
     */
    LiveBasePager.OnPagerClose onPagerClose = new LiveBasePager.OnPagerClose() {

        // Shared by both pagers: it detaches the closed pager's root view from the layout.
        @Override
        public void onClose(LiveBasePager mPager) {
            removeView(mPager.getRootView());
        }
    };
    /**
     * 评价老师按钮相应
     */
    RelativeLayout bottomContent;
    /**
     * 获取的评论信息实体
     */
    FeedBackEntity mFeedBackEntity;
    /**
     * 课程评价模块的http请求
     */
    FeedbackHttpManger mHttpManager;
    /**
     * 课程评价模块的数据解析
     */
    EvaluateResponseParser mParser;
    /**
     * 课程评价界面回调
     */
    FeedBackTeacherInterface feedBackTeacherInterface = new FeedBackTeacherInterface() {
        @Override
        public boolean removeView() {
            return false;
        }

        // Closing the pager ends playback by leaving the activity through quitLive.
        @Override
        public void onClose() {
            quitLive();
        }

        // Delegates to showFeedbackPager, so the return value reports whether the pager was
        // actually added.
        @Override
        public boolean showPager() {
            return showFeedbackPager();
        }
    };

    /**
     * Created only when liveGetInfo is non-null; onDestroy uses null to skip cancelling.
     */
    private Handler handler;

    public FeedbackTeacherLiveBackDriver(Activity activity, LiveBackBll liveBackBll) {
        super(activity, liveBackBll);
    }


    @Override
    public void onCreate(VideoLivePlayBackEntity mVideoEntity,
                         LiveGetInfo liveGetInfo, HashMap<String, Object> data) {
        super.onCreate(mVideoEntity, liveGetInfo, data);
        Log.i("FeedbackTeacher", "back driver onCreate");
        mHttpManager = new FeedbackHttpManger(liveBackBll.getmHttpManager());
        this.mVideoEntity = mVideoEntity;
        mParser = new EvaluateResponseParser();
        if (liveGetInfo != null) {
            // The Handler is bound to the creating thread's looper, and the check runs 10 * 1000
            // ms, ten seconds, later unless onDestroy clears it first.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkIfShowFeedback();
                }
            }, 10 * 1000);
        }
    }

    /**
     * 展示直播评价界面
     */
    private void showFeedBack(final RelativeLayout rl) {
        // Fetches feedback content with the fixed argument "1". On success it marks liveGetInfo
        // for high feedback and builds a LiveFeedBackPager wired to the same close and select
        // callbacks; a null parse result stops before any pager is built.
        mHttpManager.getFeedBack(liveGetInfo.getId(), mVideoEntity.getCourseId(),
                "1", new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        mFeedBackEntity = mParser.parseFeedBackContent(responseEntity);
                        if (mFeedBackEntity == null) {
                            return;
                        }
                        liveGetInfo.setShowHightFeedback(true);
                        pager = new LiveFeedBackPager(mContext, liveGetInfo.getId(), mFeedBackEntity, liveGetInfo,
                                liveBackBll.getmHttpManager());
                        pager.setCourseId(mVideoEntity.getCourseId());
                        pager.setOnPagerClose(onPagerClose);
                        pager.setFeedbackSelectInterface(feedBackTeacherInterface);
                    }
                });
    }

    private void checkIfShowFeedback() {
        // 查询用户是否触发星级评价
        String getRule = liveGetInfo.getProperties(151, "getRule");
        Log.i("FeedbackTeacher", "checkIfShowFeedback  " + getRule);
        mHttpManager.checkFeedBack(getRule, liveGetInfo.getId(), liveGetInfo.getStudentLiveInfo().getCourseId(), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity entity) throws Exception {
                // Only status 1 counts as an answer; any other status leaves pagerNew null, so the
                // pager is never shown.
                if (entity.getmStatus() == 1) {
                    JSONObject jsonObject = (JSONObject) entity.getJsonObject();
                    Log.i("checkIfShowFeedback dri", jsonObject.toString());
                    if (jsonObject.optInt("isTrigger")==1){
                        // The page URL is the app.highSchool value with the ids appended: base B,
                        // course 12 and plan 34 give B?courseId=12&planId=34.
                        String optString = jsonObject.getJSONObject("app").optString("highSchool");
                        optString=optString+"?courseId=" + liveGetInfo.getStudentLiveInfo().getCourseId()+"&planId="+liveGetInfo.getId();
                        pagerNew = new LiveFeedBackSecondPager(mContext, liveGetInfo,optString);
                        pagerNew.setOnPagerClose(onPagerClose);
                        pagerNew.setFeedbackSelectInterface(feedBackTeacherInterface);
                    }
                }
            }
        });
    }


    /**
     * 回放界面退出
     */
    private void quitLive() {
        logger.i("quit livevideo");
        // In landscape it first forces portrait and then finishes; without a fragment, or in
        // portrait, it just finishes.
        if (liveBackPlayVideoFragment != null && liveBackPlayVideoFragment.isLandSpace()) {
            // 横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.finish();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending delayed check so it cannot fire on a destroyed module.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setLiveFragment(LiveBackPlayerFragment liveBackPlayVideoFragment) {
        this.liveBackPlayVideoFragment = liveBackPlayVideoFragment;

    }

    public boolean showFeedbackPager() {
        // Null means the check has not run yet or did not trigger.
        if (pagerNew == null) {
            return false;
        }
        // 播放进度超过70%才展示评价界面
        if (!((liveBackBll.getvPlayer().getCurrentPosition() + 0.0) / (liveBackBll.getvPlayer().getDuration()) > 0.7)) {
            return false;
        }
        logger.i("showEvaluateTeacher");
        // The player is stopped and released only after the progress test has passed.
        liveBackBll.getvPlayer().stop();
        liveBackBll.getvPlayer().release();
        // The pager is added to fill its parent in both directions.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View rootView = pagerNew.getRootView();
        if (rootView == null) {
            return false;
        }
        addView(rootView, layoutParams);
        // Loading starts only after the root view has been added.
        pagerNew.startLoading();
        return true;
    }
}
