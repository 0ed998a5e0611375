/*
 * Moves a playback VideoView into a floating window when the user taps enroll, then opens either
 * the order confirmation page or the mall search list, and puts the view back into its original
 * layout on resume. turnToOrder picks the page from the event tip, asks the activity's
 * PauseNotStopVideoInter to keep playback going, and schedules createRealVideo 500 ms later on the
 * view's handler. createRealVideo detaches the view from its parent, keeps that parent in mParent,
 * starts the router module and hands the view to FloatWindowManager, then sets isShow. onResume
 * reverses the move using mParent and the layout params captured in the constructor, and onDestroy
 * hides the window and undoes the EventBus registration made in the constructor.
 */
package com.evrirex.parentsmeeting.modules.liveexperience.recommodcourse;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import com.evrirex.common.event.AppEvent;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoView;
import com.evrirex.parentsmeeting.modules.liveexperience.event.ExperienceRecommondCourseEvent;
import com.evrirex.parentsmeeting.modules.liveexperience.widget.FloatWindowManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.PauseNotStopVideoInter;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoConfig;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPopView {

    /**
     * 要进行操作的activity
     */
    private Activity activity;

    /**
     * VideoView实例
     */
    private VideoView videoView;

    private Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());

    /**
     * Parent the video was detached from in createRealVideo; onResume re-adds the view here, so it
     * is null until the first move and afterwards holds the most recent parent.
     */
    private ViewGroup mParent;
    private Intent intent;
    private float mVideoWidth;
    private float mVideoHeight;

    private PauseNotStopVideoInter onPauseNotStopVideo;

    /**
     * 视频是否已放入悬浮窗
     */
    private Boolean isShow = false;
    /**
     * Video在原布局中的参数
     */
    ViewGroup.LayoutParams mParam;

    /**
     * True for an "Order" tip and false for "Search"; any other tip leaves the previous value, so
     * the page opened follows the last recognised tip.
     */
    private boolean hasCourseId;

    private int type;

    //直播回放
    LiveBackBll liveBackBll;

    /**
     * Registers with the default EventBus at once, so each instance needs a matching onDestroy
     * call to unregister; the layout params are read before any move so onResume can restore them.
     */
    public VideoPopView(Activity activity, VideoView videoView, LiveBackBll liveBackBll) {
        this.activity = activity;
        this.videoView = videoView;
        this.liveBackBll = liveBackBll;
        //记录原布局最初的参数
        mParam = videoView.getLayoutParams();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * 支付成功 stable_log 7
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final AppEvent.OnPaySuccessEvent event) {
        StableLogHashMap logHashMap = new StableLogHashMap("purchaseSucceed");
        logHashMap.put("adsid", LiveVideoConfig.LECTUREADID + "");
        logHashMap.addSno("7").addStable("2");
        logger.i("支付成功");
        logHashMap.put("extra", "用户支付成功");
    }

    /**
     * 点击报名，延时打开订单页或搜索页并将视频放入悬浮窗
     */
    public void turnToOrder(ExperienceRecommondCourseEvent event) {
        if (event != null) {
            final String courseId = event.getCourseId();
            final String classId = event.getClassId();
            final String searchKey = event.getSearchKey();
            if ("Order".equals(event.getTip())) {
                logger.i("跳转到订单页面");
                hasCourseId = true;
            } else if ("Search".equals(event.getTip())) {
                logger.i("跳转到商城搜索页");
                hasCourseId = false;
            }
            // The runnable runs on the view's UI thread after 500 ms; the isShow check means a
            // second tap within that delay, or one made while the video already floats, does not
            // detach and route again.
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isShow) {
                        createRealVideo(courseId, classId, searchKey);
                    }
                }
            }, 500);
            //通知父类 打开界面 不要pause回放状态
            onPauseNotStopVideo = ProxUtil.getProxUtil().get(activity, PauseNotStopVideoInter.class);
            // The activity is only told to keep playback running when it provides
            // PauseNotStopVideoInter; otherwise the page still opens without that notice.
            if (onPauseNotStopVideo != null) {
                onPauseNotStopVideo.setPause(true);
            }
            StableLogHashMap logHashMap = new StableLogHashMap("clickEnroll");
            logHashMap.addSno("5").addStable("2");
            logHashMap.put("extra", "点击了立即报名");
        }
    }


    /**
     * 生成真实的视频播放器View
     */
    private void createRealVideo(String courseId, String classId, String searchKey) {
        //判断是否获取了悬浮框权限，没有权限时仅在API<24时继续
        if (!XesPermission.applyFloatWindow(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Without the float-window permission on API 24 or later nothing happens: the video
            // stays in place, no page opens, and isShow stays false so a later tap tries again.
            logger.i("没有权限并且系统大于等于24");
        } else {
            //得到播放器的父组件
            if (videoView.getParent() != null) {
                // getParent returns a ViewParent, cast here to ViewGroup, and mParent keeps it for
                // onResume.
                mParent = (ViewGroup) videoView.getParent();
                if (mParent != null) {
                    //将Video从父组件中移除
                    mParent.removeView(videoView);
                }
            }
            logger.i("开启悬浮窗");
            //打开页面
            Bundle bundle = new Bundle();
            if (hasCourseId) {
                logger.i("courseId = " + courseId + " - " + "classId = " + classId);
                // courseIds joins the two ids with a dash, e.g. courseId 123 and classId 45 give
                // "123-45"; a null id becomes the text "null".
                bundle.putString("courseIds", courseId + "-" + classId);
                bundle.putString("whereFrom", "LivePlaybackVideoActivity");
                bundle.putInt("productType", 100);
                EvriRexRouter.startModule(activity, "/xesmallOrderConfirm/xrsmodule", bundle);
            } else {
                logger.i("keyword = " + searchKey);
                JSONObject jsonModel = new JSONObject();
                try {
                    jsonModel.put("keyword", searchKey);
                    jsonModel.put("from", "LivePlaybackVideoActivity");
                } catch (JSONException e) {
                    // A JSONException only leaves the object partly filled; the bundle still gets
                    // its string and the search page still opens.
                    e.printStackTrace();
                }
                bundle.putString("extrakey_jsonparam", jsonModel.toString());
                EvriRexRouter.startModule(activity, "/mall/searchList/xrsmodule", bundle);
            }
            // The view is handed to the floating window after the page is started, and isShow is
            // set last so the delayed runnable and onResume see the moved state.
            FloatWindowManager.addView(activity, videoView, type, activity.getIntent());
            isShow = true;
        }
    }


    /**
     * 当跳回这个activity的时候，将原有的悬浮窗视频去掉
     */
    public void onResume() {
        // The floating window is hidden on every resume, even when isShow is false.
        FloatWindowManager.hide();
        if (isShow) {
            //当前videoView的父组件
            ViewGroup parent = (ViewGroup) videoView.getParent();
            // With no parent nothing is re-added, but isShow is still reset below.
            if (parent != null) {
                logger.i("移出原来的浮窗videoView");
                //将Video从浮窗的父组件中移除
                parent.removeView(videoView);
                //将从浮窗拿出之前的videoView重新加到原布局中来
                if (mParent != null) {
                    // mParam holds the params from construction time, so later layout changes to
                    // the view are not restored.
                    mParent.addView(videoView, mParam);
                }
                logger.i("恢复原状");
            }
            isShow = false;
        }
    }

    public void onDestroy() {
        FloatWindowManager.hide();
        //解注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
