/*
 * Runs a native video session inside a FragmentActivity and reports its outcome back to it. The
 * constructor forces landscape, places a ValuableBookVideoView in fl_video_view and starts
 * playback from fid or url; a lifecycle observer pauses, resumes and releases it along with the
 * activity. Positions reported by the player are checked against pauseRateTime times the duration,
 * and once that point is reached playback pauses and a member purchase card covers the video. A
 * back press writes -1 to the shared callBackStatus, whose observer hands the position in seconds
 * and the status to BrowserActivity, then calls release to restore the screen.
 */
package com.evrirex.parentsmeeting.module.browser.nativevideo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.module.browser.nativevideo.bean.ValuableSdkBean;
import com.evrirex.parentsmeeting.module.browser.nativevideo.view.BuyMemberView;
import com.evrirex.parentsmeeting.module.browser.nativevideo.view.ValuableBookToastView;
import com.evrirex.parentsmeeting.module.browser.nativevideo.view.ValuableBookVideoView;
import com.evrirex.parentsmeeting.module.browser.nativevideo.viewmodel.ValuableBookViewModel;
import com.evrirex.parentsmeeting.module.play.ui.widget.VideoView2;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;

import java.util.HashMap;

/**
 * @describer:播放管理类
 */
public class ValuableBookManager implements VPlayerCallBack.VPlayerListener, PlayerListener {
    private FragmentActivity mActivity;
    private ValuableSdkBean mValuableSdkBean;
    private Handler mHandler = AppMainHandler.getMainHandler();
    private Context mContext;
    private FrameLayout mVideoViewLayout;
    private ValuableBookVideoView valuableBookVideoView;
    private ValuableBookToastView valuableBookToastView;
    private BuyMemberView buyMemberView;
    private ValuableBookViewModel valuableBookViewModel;
    /**
     * Set when the purchase card shows and never cleared here, so a resume after that point does
     * not restart playback.
     */
    private boolean isNeedBuy;
    /**
     * True from playNewVideo until release; notCanBack returns it unchanged.
     */
    private boolean isCanBack = true;

    /**
     * context must be a FragmentActivity or the cast fails; the whole session starts from the
     * constructor.
     */
    public ValuableBookManager(Context context, ValuableSdkBean valuableSdkBean) {
        this.mContext = context;
        mActivity = (FragmentActivity) context;
        mValuableSdkBean = valuableSdkBean;
        init();
    }

    private void init() {
        // Landscape is requested only from portrait, so an already landscape screen is left alone;
        // release turns it back to portrait.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // 视频播放区域
        mVideoViewLayout = mActivity.findViewById(R.id.fl_video_view);
        boolean isSupportPad = WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mActivity);
        if (isSupportPad) {
            WindowAdaptionUtil.setFullScreen(mActivity, true);
        }
        initLifecycle(mContext);
        initViewModel();
        playNewVideo();
    }

    private void initViewModel() {
        // Scoped to the activity, so any code that gets this ViewModel from the same activity
        // shares callBackStatus and can end the session by setting it.
        valuableBookViewModel = ViewModelProviders.of(mActivity).get(ValuableBookViewModel.class);
        valuableBookViewModel.callBackStatus.observe(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                //回调给h5状态
                if (mContext instanceof BrowserActivity && valuableBookVideoView != null) {
                    ((BrowserActivity) mContext).getNativeVideoCallBack((int) (valuableBookVideoView.getCurrentPosition() / 1000), integer);
                    // The position is read before release, because release stops the player and
                    // nulls valuableBookVideoView; a position of 65400 ms is reported as 65.
                    release();
                }
            }
        });
    }

    /**
     * 播放视频
     */
    private void playNewVideo() {
        isCanBack = true;
        // Clears any earlier content so only the new player sits in the layout.
        mVideoViewLayout.removeAllViews();
        mVideoViewLayout.setBackgroundColor(Color.BLACK);
        valuableBookVideoView = new ValuableBookVideoView(mActivity, mValuableSdkBean);
        valuableBookVideoView.onCreate();
        valuableBookVideoView.setPlayerListener(this);
        valuableBookVideoView.setVPlayerListener(this);
        valuableBookVideoView.disable(true);
        mVideoViewLayout.addView(valuableBookVideoView);
        if (valuableBookVideoView.getVideoView() != null) {
            // The video surface stays hidden until onOpenSuccess makes it visible, 200 ms after
            // the open succeeds.
            valuableBookVideoView.getVideoView().setVisibility(View.INVISIBLE);
        }
        if (valuableBookVideoView != null) {
            valuableBookVideoView.setIsCanPlay(true);
            // fid takes precedence over url; when both are empty no video is opened, though the
            // black layout is still shown.
            if (!TextUtils.isEmpty(mValuableSdkBean.fid)) {
                valuableBookVideoView.playNewVideo(mValuableSdkBean.fid, 6, mValuableSdkBean.title, null);
            } else if (!TextUtils.isEmpty(mValuableSdkBean.url)) {
                valuableBookVideoView.playNewVideo(Uri.parse(mValuableSdkBean.url), mValuableSdkBean.title, new HashMap<String, String>());
            }
        }
        mVideoViewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 监听activity状态
     */
    private void initLifecycle(Context context) {
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                public void onResume() {
                    if (valuableBookVideoView != null) {
                        // Restarts only an initialized player, and only while the purchase card
                        // has not been shown.
                        if (valuableBookVideoView.isInitialized() && !isNeedBuy) {
                            valuableBookVideoView.startPlayer();
                        }
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                public void onPause() {
                    if (valuableBookVideoView != null) {
                        if (valuableBookVideoView.isPlaying()) {
                            valuableBookVideoView.pause();
                        }
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    // Ends the session with the activity even if no status was ever posted.
                    release();
                }
            });
        }
    }

    public boolean notCanBack() {
        return isCanBack;
    }

    @Override
    public void changeLOrP() {
    }

    @Override
    public void onOpenSuccess() {
        // Runs the reveal, seek and purchase check 200 ms after the open succeeds, and only if the
        // player has not been released by then.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (valuableBookVideoView != null) {
                    //显示视频画面
                    VideoView2 videoView = valuableBookVideoView.getVideoView();
                    if (videoView != null) {
                        valuableBookVideoView.getVideoView().setVisibility(View.VISIBLE);
                    }
                    //提示浮层
                    if (valuableBookToastView == null) {
                        // Created once per manager; a later open reuses the existing hint layer.
                        valuableBookToastView = new ValuableBookToastView(mContext, mVideoViewLayout, mValuableSdkBean, valuableBookVideoView != null ? valuableBookVideoView.getGap() : 0);
                    }
                    //从指定位置开始播放
                    if (mValuableSdkBean.startTime > 0) {
                        // startTime is in seconds and is multiplied by 1000 for seekTo, so a
                        // startTime of 30 seeks to 30000.
                        valuableBookVideoView.seekTo(mValuableSdkBean.startTime * 1000);
                        valuableBookVideoView.start();
                    }

                    //到达暂停比例时展示会员购买卡片
                    if (mValuableSdkBean.pauseRateTime > 0) {
                        float v = mValuableSdkBean.pauseRateTime * valuableBookVideoView.getDuration();
                        // When the start point already lies at or past the pause point, the
                        // purchase card appears at once instead of waiting for a playing update.
                        if (mValuableSdkBean.startTime >= v) {
                            showBuyView();
                        }
                    }
                }
            }
        }, 200);
    }

    @Override
    public void onOpenFailed(int arg1, int arg2) {

    }

    @Override
    public void resultFailed(int arg1, int arg2) {
    }

    @Override
    public void getPSServerList(int cur, int total, boolean modeChange) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onHWRenderFailed() {
    }

    @Override
    public void onOpenStart() {
    }

    @Override
    public void onCloseStart() {
    }

    @Override
    public void onCloseComplete() {
    }

    @Override
    public void onPlayError() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onBufferStart() {
    }

    @Override
    public void onBufferProgress() {
    }

    @Override
    public void onBufferComplete() {
    }

    @Override
    public void onDownloadRateChanged(int kbPerSec) {
    }

    @Override
    public void onPlaybackComplete() {
        // Player callbacks that arrive after release find the view null and do nothing.
        if (valuableBookVideoView == null) {
            return;
        }
        if (valuableBookVideoView.isPlaying()) {
            valuableBookVideoView.pause();
        }
        if (valuableBookToastView != null) {
            valuableBookToastView.release();
        }
        // Shows a retry overlay at the end; tapping it removes the overlay, reattaches the
        // controls, allows playing again and calls start.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_retry, null, false);
        TextView retry = view.findViewById(R.id.ct_tv_video_retyr);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valuableBookVideoView.removeEndView(view);
                valuableBookVideoView.attachMediaController();
                valuableBookVideoView.setIsCanPlay(true);
                valuableBookVideoView.start();
            }
        });
        valuableBookVideoView.addEndView(view);
    }

    @Override
    public void removeLoadingView() {

    }

    @Override
    public void onSeekTo(long pos) {
        // A seek runs the same purchase check as a playing update, using the target position, so
        // seeking past the pause point still brings up the card.
        playBuyView(pos, valuableBookVideoView.getDuration());
    }

    @Override
    public void onUserBackPressed() {
        // Setting -1 fires the status observer, which reports to BrowserActivity and releases the
        // session.
        valuableBookViewModel.callBackStatus.setValue(-1);
    }

    @Override
    public void onPlaying(long currentPosition, long duration) {
        playBuyView(currentPosition, duration);
    }

    private void playBuyView(long currentPosition, long duration) {
        // A pauseRateTime of zero or less turns the purchase card off.
        if (mValuableSdkBean.pauseRateTime > 0) {
            float v = mValuableSdkBean.pauseRateTime * duration;
            // Example: pauseRateTime 0.3 and duration 600000 give 180000, so any position from
            // 180000 on triggers the card, as does a startTime of 180 or more whatever the
            // position. The check repeats on every update, so once past that point each update
            // pauses again, while the card itself is built only once.
            if (currentPosition >= v || (mValuableSdkBean.startTime * 1000 >= mValuableSdkBean.pauseRateTime * duration)) {
                showBuyView();
            }
        }
    }

    private void showBuyView() {
        // Read by the resume handler to keep playback stopped behind the card.
        isNeedBuy = true;
        valuableBookVideoView.pause();
        valuableBookVideoView.detachedMediaController();
        if (valuableBookToastView != null) {
            valuableBookToastView.release();
        }
        //会员购买卡片
        if (buyMemberView == null) {
            // Built on first need and kept until release, so repeated calls do not stack cards.
            buyMemberView = new BuyMemberView(mActivity, mVideoViewLayout, mValuableSdkBean);
        }
    }

    @Override
    public void onPlayOpenStart() {

    }

    @Override
    public void onPlayOpenSuccess() {
    }

    @Override
    public void onShare() {
    }

    /**
     * May run twice, from the status observer and from ON_DESTROY; the player is nulled on the
     * first pass, so the second pass does not stop it again.
     */
    public void release() {
        // Every step sits in one try; an exception stops the remaining steps and is dropped, so
        // release never throws to its caller.
        try {
            isCanBack = false;
            if (valuableBookToastView != null) {
                valuableBookToastView.release();
            }
            if (buyMemberView != null) {
                buyMemberView.release();
            }
            if (mVideoViewLayout != null) {
                mVideoViewLayout.removeAllViews();
                mVideoViewLayout.setBackgroundColor(Color.TRANSPARENT);
                mVideoViewLayout.setVisibility(View.GONE);
            }
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                boolean isSupportPad = WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mActivity);
                // On supported pads the orientation is left as it is, and only full screen is
                // turned off below.
                if (!isSupportPad){
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            boolean isSupportPad = WindowAdaptionUtil.getPadAdapterRules().isSupportPad(mActivity);
            if (isSupportPad) {
                WindowAdaptionUtil.setFullScreen(mActivity, false);
            }
            if (valuableBookVideoView != null) {
                // The player is stopped, released and destroyed in that order, then nulled so
                // later callbacks and the lifecycle observer skip it.
                valuableBookVideoView.stopPlayer();
                valuableBookVideoView.release();
                valuableBookVideoView.onDestroy();
                valuableBookVideoView = null;
            }
        } catch (Exception e) {

        }
    }
}
