/*
 * Runs one video card in a content template. It inflates the card, sizes its frame from the first
 * item's width and height, loads a cover image, and starts playback after a delay on Wi-Fi, or on
 * mobile data once the user has accepted data use. Player callbacks from CardPlayVideoView switch
 * the card's views (centre play button, preview, mobile-data tip, error tip) and pass progress,
 * start and completion on to a VideoProcessInterface set by the host. The host Activity must
 * implement OnVideoCardControlListener, because the constructor casts the context and binds itself
 * to it. Orientation changes move the video view between its card parent and the activity's root
 * layout. resume, pause and destroy are public entry points, and destroy releases the player,
 * clears the handler and unregisters the volume receiver.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.videocard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.network.XesNetworkUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.ExPlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.Literacy.LiteracyHomeActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.activity.SubjectHomeActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.CardPlayVideoView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implements three listener interfaces; the SeekBar callbacks only log or do nothing.
 */
public class LiteracyVideoCardController extends TemplateController<LiteracyVideoCardEntity> implements VPlayerCallBack.VPlayerListener, ExPlayerListener, SeekBar.OnSeekBarChangeListener {
    private static final Logger LOGGER = LoggerFactory.getLogger("===============LiteracyVideoCardController=========");
    private ImageView ivCenterPlay;

    /**
     * Runs after the super constructor, so mContext is already set. It is used as the video's top
     * margin in portrait and is added to the card's height.
     */
    private int statusBarHeight = XesBarUtils.getStatusBarHeight(mContext);
    private AudioManager audioManager;
    /**
     * Parent that the video view goes back to when it returns to portrait; it is replaced with the
     * current parent each time the view moves to landscape.
     */
    private ViewGroup oldGroup;
    /**
     * Wall-clock start of the current play session; zero means none is open. The first onPlaying
     * sets it, and buryPlayDuration resets it.
     */
    private long startPlayTime;
    private long videoDuration;
    public static final int MSG_HIDE = 1;
    public static final int MSG_SEEK_TO = 2;
    public static final int MSG_VOLUME_CHANGED = 3;
    private ImageView ivPreview;
    private View llFlowPlayLayout;
    private View llFlowPlayBtn;
    private TextView tv_mobile_net_tip;
    private View llPlayErrorLayout;
    private TextView tvPlayErrorTitle;
    private TextView tvPlayErrorBtn;
    private Activity activity;
    /**
     * The LifecycleOwner argument is ignored; the context must be an Activity that implements
     * OnVideoCardControlListener.
     */
    public static TemplateController.Factory FACTORY = new Factory<LiteracyVideoCardController>() {
        @Override
        public LiteracyVideoCardController get(Context context, LifecycleOwner lifecycle) {
            return new LiteracyVideoCardController(context);
        }
    };
    private boolean mIsLand;
    private CardPlayVideoView xesVideoView;
    /**
     * Set by resultFailed. It is cleared by the retry path in btnCenterPlay and by onOpenSuccess,
     * and while set the next play reopens the URL instead of resuming.
     */
    private volatile boolean isOpenFail = false;
    private String mVideoUrl;
    private VideoProcessInterface videoProcessInterface;
    private int leftVolume;
    private int rightVolume;
    /**
     * True until the user accepts mobile-data playback; while true, a tap on mobile data shows the
     * tip instead of playing.
     */
    private boolean isMobileFirst;
    private final String isSubjectMobileFirstKey = "isSubjectMobileFirst";
    private LiteracyVideoCardEntity entity;
    /**
     * Set when playback completes, so a later onBindData shows the preview without autoplay;
     * onOpenSuccess clears it again.
     */
    private boolean isCompleted = false;
    /**
     * Only the first playDelay waits 3000 ms, because playDelay sets this to 0, so each later
     * delayed play runs at once.
     */
    private int wifiStateDelayPlayDuration = 3000;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the controller. Only
     * MSG_VOLUME_CHANGED has an effect; MSG_HIDE only logs and MSG_SEEK_TO does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HIDE:
                    LOGGER.d("MSG_HIDE");
                    break;
                case MSG_SEEK_TO:
                    break;
                case MSG_VOLUME_CHANGED:
                    // xesVideoView is null after destroy, so a late volume message is dropped.
                    if (xesVideoView != null) {
                        onVolumeChanged();
                    }
                    break;
            }
        }
    };

    public LiteracyVideoCardController(Context context) {
        super(context);
        // The cast requires the context to be an Activity; the orientation test below uses its
        // current configuration.
        activity = (Activity) context;
        mIsLand = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The value defaults to true, so before anything is stored the mobile-data tip is shown
        // first.
        isMobileFirst =  ShareDataManager.getInstance().getBoolean(isSubjectMobileFirstKey, true, 2);
        audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        ((OnVideoCardControlListener) context).onBindVideoCard(this);
        // The receiver is registered for the life of the controller and unregistered only in
        // destroy.
        registerVolumeReceiver();
    }

    //监听音量大小变化
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private BroadcastReceiver volumeReceiver;

    private void registerVolumeReceiver() {
        if (volumeReceiver == null) {
            // The receiver only posts a message, so the mute update runs through the handler; the
            // null check covers broadcasts that arrive after destroy.
            volumeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_VOLUME_CHANGED);
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VOLUME_CHANGED_ACTION);
        mContext.registerReceiver(volumeReceiver, intentFilter);
    }

    /**
     * Child position inside oldGroup, saved before removal so that the return to portrait puts the
     * video back at the same position.
     */
    private int index;

    /**
     * In landscape, moves the video view out of the card into the activity root layout. In
     * portrait, moves it back into oldGroup at the saved index. In both cases the top margin on
     * the existing layout params is changed first, so it applies once the view is re-added.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        mIsLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.MarginLayoutParams videoParams = (ViewGroup.MarginLayoutParams) xesVideoView.getLayoutParams();
        if (mIsLand) {
            //横屏播放
            videoParams.topMargin = 0;

            ViewGroup myViewGroup = (ViewGroup) xesVideoView.getParent();
            oldGroup = myViewGroup;
            if (myViewGroup != null) {
                index = myViewGroup.indexOfChild(xesVideoView);
                myViewGroup.removeView(xesVideoView);
            }
            ViewGroup backLayerLayout = activity.findViewById(R.id.rl_subject_home_root);
            backLayerLayout.addView(xesVideoView);//添加在根页面，防止点击退出播放
            // If playback already finished, changeLOrP is called at once. On a phone mIsLand is
            // now true, so that call asks for portrait again.
            if (isCompleted) {
                changeLOrP();
            }
        } else {
            //竖屏播放
            videoParams.topMargin = statusBarHeight;
            ViewGroup myViewGroup = (ViewGroup) xesVideoView.getParent();
            if (myViewGroup != null) {
                myViewGroup.removeView(xesVideoView);
            }
            if (oldGroup != null) {
                oldGroup.addView(xesVideoView, index);
            }
            if (xesVideoView != null) {
                xesVideoView.setNewConfig(newConfig);
            }
        }

        // On pads the video layout is recalculated after either move.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
        xesVideoView.setVideoLayout();
        }
    }
    @Override
    public View onCreateView(Context context, ViewGroup container) {
        // Inflated without attaching; the container only supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_literacy_video_card, container, false);
        frameLayout = view.findViewById(R.id.fl_course_detail_index);
        xesVideoView = view.findViewById(R.id.vv_course_detail_banner_video);
        ivCenterPlay = view.findViewById(R.id.iv_course_detail_banner_center_play);
        ivPreview = view.findViewById(R.id.iv_course_detail_banner_video_preview);
        llFlowPlayLayout = view.findViewById(R.id.ll_course_detail_banner_video_tips);//移动网络
        llFlowPlayBtn = view.findViewById(R.id.tv_course_detail_banner_video_jixu);//继续播放
        tv_mobile_net_tip = view.findViewById(R.id.tv_mobile_net_tip);
        llPlayErrorLayout = view.findViewById(R.id.ll_course_detail_error_tips);//播放失败
        tvPlayErrorTitle = view.findViewById(R.id.tv_course_detail_banner_video_error_title);//播放失败文字
        tvPlayErrorBtn = view.findViewById(R.id.tv_course_detail_banner_video_error);

        ivCenterPlay.setVisibility(View.VISIBLE);
        // Gives the first return to portrait a parent even before any landscape switch has saved
        // one.
        oldGroup = (ViewGroup) xesVideoView.getParent();
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) tv_mobile_net_tip.getLayoutParams();
        // Pushes the mobile-data tip below the status bar, to match the video's top margin.
        marginLayoutParams.topMargin = statusBarHeight;

        initEvent();
        return view;
    }
    private boolean create = false;
    @Override
    public void onBindData(View view, final LiteracyVideoCardEntity entity, int position) {
        // With no data or an empty item list, the views are left as they are and nothing plays.
        if (entity == null || XesEmptyUtils.isEmpty(entity.getItemList())) {
            return;
        }
        this.entity = entity;

        // Only the first item of the list drives this card.
        final LiteracyVideoCardEntity.ItemMsgBean videoCard = entity.getItemList().get(0).getItemMsg();
        int margin = 0;
        mVideoUrl = videoCard.getVideoUrl();
        int additionalHeight = statusBarHeight;
        // Multiplies before dividing so integer division loses little. Example: a suggested width
        // of 1080 and an item of 1920x1080 give 1080*1080/1920 = 607 px.
        int minHeight = XesScreenUtils.getSuggestWidth(mContext, true) * videoCard.getHeight() / videoCard.getWidth();
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // The status bar height is added because the video sits below a top margin of that size;
        // margin is always 0 here.
        layoutParams.height = minHeight + margin + additionalHeight;
        FrameLayout. LayoutParams layoutParams2 = (FrameLayout. LayoutParams)xesVideoView.getLayoutParams();
        layoutParams2.topMargin = statusBarHeight;

        ViewGroup.LayoutParams layoutParams1 = ivPreview.getLayoutParams();
        layoutParams1.height = minHeight + margin + additionalHeight;
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // The create flag makes the player's onCreate and listener setup run once per controller,
        // even if data is bound again.
        if (!create) {
            xesVideoView.onCreate();
            xesVideoView.setPlayerListener(this);
            xesVideoView.setVPlayerListener(this);
        }
        create = true;

        loadPreview(videoCard);

        // The network type is read once at bind time; the tap handler reads it again later.
        boolean isMobileNet = XesNetworkUtils.isMobileDataEnable(mContext);
        ivPreview.setVisibility(View.VISIBLE);
        // After a completed playback, rebinding leaves the preview and play button for the user.
        if (!isCompleted) {
            if (!isMobileNet) {
                // On this branch isMobileNet is false, so the delayed play shows no data warning.
                playDelay(isMobileNet);
            } else {
                // On mobile data, until the user has accepted it, the data-usage tip is shown
                // instead of playing. isMobileFirst is read once from storage in the constructor,
                // defaulting to true, and cleared when the flow-play button is tapped.
                if (isMobileFirst) {
                    llFlowPlayLayout.setVisibility(View.VISIBLE);
                    if (ivCenterPlay != null) {
                        ivCenterPlay.setVisibility(View.GONE);
                    }
                } else {
                    //允许移动网络播放，延时播放
                    playDelay(isMobileNet);
                }
            }
        }
    }

    /**
     * Posts btnCenterPlay on the handler after wifiStateDelayPlayDuration and then sets that delay
     * to zero. Example: the first bind on Wi-Fi plays after 3000 ms, and a second call plays
     * straight away. destroy's removeCallbacksAndMessages cancels a play that is still pending.
     */
    private void playDelay(boolean isMobileNet) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnCenterPlay();
                if (isMobileNet) {
                    //正在使用移动流量播放
                    XesToastUtils.showToastAtCenter("正在使用非WI-FI网络，播放将消耗流量");
                }
            }
        }, wifiStateDelayPlayDuration);
        wifiStateDelayPlayDuration = 0;
    }


    @Override
    public void onViewAttachedToWindow(LiteracyVideoCardEntity t, int dataPosition, int cardPosition) {
        super.onViewAttachedToWindow(t, dataPosition, cardPosition);
        // The host is told the card is attached (false) and gets this controller and its video
        // view.
        LOGGER.d("onViewAttachedToWindow");
        ((OnVideoCardControlListener)mContext).onSwitchScreen(false, this, xesVideoView);
        // Sends the exposure event only when a show id exists and the card position is not 3.
        if (t.getShowId() != null && cardPosition != 3) {
            XrsBury.showBury4id(t.getShowId(), GSONUtil.GsonString(t.getShowParameter()));
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // The host is told the card is detached (true), with the same controller and view.
        LOGGER.d("onViewDetachedFromWindow");
        ((OnVideoCardControlListener)mContext).onSwitchScreen(true, this, xesVideoView);
    }

    /**
     * Has three paths, each hiding the play button, the error tip and the preview. After a failure
     * it reopens the URL from scratch. If the player is already initialized it resumes. Otherwise
     * it opens the URL for the first time.
     */
    private void btnCenterPlay() {
        LOGGER.d("ivCenterPlay");

        if (ivCenterPlay != null) {
            ivCenterPlay.setVisibility(View.GONE);
        }

        //关闭错误提示
        if (llPlayErrorLayout != null) {
            llPlayErrorLayout.setVisibility(View.GONE);
        }

        // A failed open is not resumed; the URL is reopened and the flag is cleared so the next
        // call resumes normally.
        if (isOpenFail) {
            xesVideoView.setIsCanPlay(true);
            playNewVideo(mVideoUrl);
            isOpenFail = false;
            ivPreview.setVisibility(View.GONE);
            return;
        }
        if (xesVideoView.isInitialized()) {
            xesVideoView.startPlayer();
        } else {
            xesVideoView.setIsCanPlay(true);
            playNewVideo(mVideoUrl);
        }

        if (ivPreview.getVisibility() == View.VISIBLE) {
            ivPreview.setVisibility(View.GONE);
        }
    }

    /**
     * With an empty cover URL no image is loaded; the view loses its padding and stretches its
     * existing content with FIT_XY.
     */
    private void loadPreview(LiteracyVideoCardEntity.ItemMsgBean videoCard) {
        String videoPreview = videoCard.getCoverImgUrl();
        if (TextUtils.isEmpty(videoPreview)) {
            ivPreview.setPadding(0, 0, 0, 0);
            ivPreview.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            ImageLoader.with(mContext).load(videoPreview).into(ivPreview);
        }
    }
    /**
     * Card container, set in onCreateView; addVideoView inserts into it.
     */
    FrameLayout frameLayout;

    /**
     * Index 0 puts the video view below the container's other children, so overlays such as the
     * play button stay on top.
     */
    public void addVideoView(CardPlayVideoView videoView) {
        videoView.setFlow(false);
        frameLayout.addView(videoView, 0);
    }

    public void setVideoProcessInterface(VideoProcessInterface videoProcessInterface) {
        this.videoProcessInterface = videoProcessInterface;
    }

    /**
     * 开始播放新视频
     */
    private void playNewVideo(String videoUrl) {
        // Does nothing after destroy or when the item has no URL.
        if (xesVideoView == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }

        xesVideoView.setIsCanPlay(true);
        // Opens with the app name and an empty header map.
        xesVideoView.playNewVideo(Uri.parse(videoUrl), SDKInfo.appName, new HashMap<String, String>());
    }

    private void initEvent() {

        // Each pause reports the play time of the session that just ended.
        xesVideoView.setOnStateListener(new CardPlayVideoView.OnStateListener() {
            @Override
            public void onPauseState() {
                buryPlayDuration();
            }
        });


        ivCenterPlay.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // On mobile data before the user has accepted it, the tip replaces playback and no
                // click event is sent.
                if (XesNetworkUtils.isMobileDataEnable(mContext) && isMobileFirst) {
                    llFlowPlayLayout.setVisibility(View.VISIBLE);
                    if (ivCenterPlay != null) {
                        ivCenterPlay.setVisibility(View.GONE);
                    }
                    return;
                }
                btnCenterPlay();
                // The click event is sent only for taps that actually start playback.
                if (entity != null && entity.getClickId() != null) {
                    XrsBury.clickBury4id(entity.getClickId(), GSONUtil.GsonString(entity.getClickParameter()));
                }
            }
        });
        // Clears the flag before playing and stores false, so later controllers, which read the
        // flag in their constructor, skip the tip.
        llFlowPlayBtn.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                llFlowPlayLayout.setVisibility(View.GONE);
                isMobileFirst = false;
                btnCenterPlay();
                ShareDataManager.getInstance().put(isSubjectMobileFirstKey, false, 2);
            }
        });
        // Hides the error tip and goes through btnCenterPlay, which reopens the URL if
        // resultFailed set isOpenFail.
        tvPlayErrorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llPlayErrorLayout.setVisibility(View.GONE);
                btnCenterPlay();
            }
        });

        xesVideoView.setClickable(true);
        // A tap on the video itself asks the host to scroll to the top; it does not pause or play.
        xesVideoView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                LOGGER.d("xesVideoView");
                if(videoProcessInterface!=null) {
                    videoProcessInterface.onScrollToTop();
                }
            }
        });
    }

    /**
     * Pauses only if the player reports it is playing.
     */
    public void onPageVideoPause() {
        if(xesVideoView!=null && xesVideoView.isPlaying())
        {
            pauseVideo();
        }
    }

    /**
     * Also calls updatePlayState(false) so the player's own controls show the paused state.
     */
    private void pauseVideo() {
        if(xesVideoView != null) {
            xesVideoView.pause();
            xesVideoView.updatePlayState(false);
        }
    }


    /**
     * Reports the last known video duration and the wall-clock time since the first onPlaying,
     * both in ms. Example: a first onPlaying at 10000 and a pause at 25000 send a playduration of
     * 15000. Resetting startPlayTime stops a pause followed by completion from reporting the same
     * session twice.
     */
    private void buryPlayDuration() {
        if (startPlayTime > 0) {
            long duration = System.currentTimeMillis() - startPlayTime;

            Map<String, String> map = new HashMap<>();
            map.put("videoduration", String.valueOf(videoDuration));
            map.put("playduration", String.valueOf(duration));

            XrsBury.clickBury4id("click_21V2nNeQ", map);
            startPlayTime = 0;
        }
    }

    /**
     * Only an initialized player is touched; pauseDelayStart briefly starts it muted and then
     * pauses it.
     */
    public void resume() {
        LOGGER.d("onPagerResume");
        if(xesVideoView!=null) {
            if(xesVideoView.isInitialized())
            {
                pauseDelayStart();
            }
        }
    }
    /**
     * Stops, releases and destroys the player, then drops pending handler work and the volume
     * receiver. Setting handler to null makes a late broadcast do nothing. All steps share one try
     * block, so an exception ends the rest of the teardown.
     */
    public void destroy() {
        LOGGER.d("onPagerDestroy");
        try {
            if (xesVideoView != null) {
                xesVideoView.stopPlayer();
                xesVideoView.release();
                xesVideoView.onDestroy();
                xesVideoView = null;
            }

        if (audioManager != null) {
            audioManager = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
            if(mContext != null) {
                if (volumeReceiver != null) {
                    mContext.unregisterReceiver(volumeReceiver);
                }
            }
        }catch (Exception e){}
    }

    /**
     * Resumes the existing player without the checks btnCenterPlay makes.
     */
    public void play() {
        if (xesVideoView != null) {
            xesVideoView.startPlayer();
        }
    }

    /**
     * Saves the channel volumes, starts playback muted, and after 180 ms pauses. It then restores
     * the saved volumes unless the player is in mute state, in which case it stays at 0. The null
     * check in the runnable covers a destroy within those 180 ms.
     */
    private void pauseDelayStart() {
        float left = xesVideoView.getLeftVolume();
        float right = xesVideoView.getRightVolume();
        xesVideoView.setVolume(0,0);
        xesVideoView.startPlayer();
        xesVideoView.postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         pauseVideo();
                                         if(xesVideoView!=null) {
                                             if (xesVideoView.isMute())
                                             {
                                                 xesVideoView.setVolume(0, 0);
                                             } else {
                                                 xesVideoView.setVolume(left, right);
                                             }
                                         }
                                     }
                                 }
                , 180);
    }

    /**
     * After a failed open, shows the error tip with code -1 instead of pausing again; otherwise
     * pauses the player as well.
     */
    public void pause() {
        LOGGER.d("onPagerPause");
        if(xesVideoView!=null && xesVideoView.isPlaying() )
        {
            pauseVideo();
        }

        if (isOpenFail) {
            openErrorView(-1);
        } else {
            if (xesVideoView != null) {
               pauseVideo();
            }
        }
    }

    /**
     * Rounds to whole ms, then cuts to whole seconds. Example: 3725400 ms gives 3725 s, shown as
     * "1:02:05"; 65000 ms gives "01:05", and the hour field appears only when it is above zero.
     */
    private String stringForTime(float timeMs ){
        int totalSeconds =  Math.round(timeMs) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(),"%d:%02d:%02d", hours, minutes, seconds);
        } else {

            return String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        }
    }

    @Override
    public void onHWRenderFailed() {
        LOGGER.d("onHWRenderFailed");
    }

    @Override
    public void onOpenStart() {
        LOGGER.d("onOpenStart");
    }

    /**
     * In every branch the play button ends up hidden; the branches differ only in whether
     * isOpenFail is cleared. Completion state is then reset and the player's controls are shown as
     * playing.
     */
    @Override
    public void onOpenSuccess() {
        LOGGER.d("onOpenSuccess");
        if (ivCenterPlay != null) {
            if (ivCenterPlay.getVisibility() == View.GONE) {
                if (xesVideoView != null && (!xesVideoView.isIsPlayerEnable() || isOpenFail)) {
                    isOpenFail = false;
                } else {
                    ivCenterPlay.setVisibility(View.GONE);
                }
            } else {
                ivCenterPlay.setVisibility(View.GONE);
            }
        }
        videoProcessInterface.onStartPlay();
        isCompleted = false;
        xesVideoView.updatePlayState(true);

    }

    @Override
    public void onOpenFailed(int arg1, int arg2) {
        // Only logs; the failure views are driven by resultFailed and onBufferProgress.
        LOGGER.d("onOpenFailed arg1=" + arg1 + " arg2=" + arg2);
    }

    @Override
    public void onBufferStart() {
        LOGGER.d("onBufferStart");
        // Buffering means playback is under way, so the play button is hidden.
        if (ivCenterPlay != null) {
            ivCenterPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferComplete() {
        LOGGER.d("onBufferComplete");
        // A finished buffer hides an error tip left from an earlier stall.
        if (llPlayErrorLayout.getVisibility() == View.VISIBLE) {
            llPlayErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSeekComplete() {
        LOGGER.d("onSeekComplete");
    }

    /**
     * Notifies the host first, then pauses, shows the preview and play button, stops the player
     * and notifies the process listener. Completion state and the duration report come last.
     */
    @Override
    public void onPlaybackComplete() {
        LOGGER.d("onPlaybackComplete");
        ((OnVideoCardControlListener)mContext).onPlayComplete();
        onPageVideoPause();
        ivPreview.setVisibility(View.VISIBLE);
        ivCenterPlay.setVisibility(View.VISIBLE);
        // Blocks playback until btnCenterPlay or playNewVideo enables it again.
        xesVideoView.setIsCanPlay(false);
        xesVideoView.stopPlayer();
        videoProcessInterface.onPlayComplete();
        // Only phones are rotated back to portrait; pads keep their current layout.
        if (mIsLand && !WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        isCompleted = true;
        buryPlayDuration();
    }

    @Override
    public void onCloseStart() {
        LOGGER.d("onCloseStart");
    }

    @Override
    public void onCloseComplete() {
        LOGGER.d("onCloseComplete");
    }

    /**
     * videoDuration is refreshed on each tick; startPlayTime is taken from the first tick of a
     * session only.
     */
    @Override
    public void onPlaying(long currTime, long duration) {
        LOGGER.d("onPlaying");
        if (videoProcessInterface != null)
            videoProcessInterface.onProcess(currTime, duration);
        videoDuration = duration;
        if (startPlayTime == 0) {
            startPlayTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPlayError() {
        LOGGER.d("onPlayError");
    }

    @Override
    public void onPlayOpenSuccess() {
        // Reapplies the player's mute flag once the stream has opened.
        LOGGER.d("onPlayOpenSuccess");
        if (xesVideoView != null) {
            xesVideoView.setMuteState(xesVideoView.isMute());
        }
    }

    @Override
    public void onPlayOpenStart() {
        LOGGER.d("onPlayOpenStart");
    }

    @Override
    public void removeLoadingView() {

    }

    @Override
    public void getPSServerList(int curPSServer, int psServerCount, boolean canChange) {
    }

    @Override
    public void onSeekTo(long duration) {
        LOGGER.d("onSeekTo");
    }

    @Override
    public void changeLOrP() {
        // On a pad the video switches to full screen in the window without rotating. The
        // activity's current Configuration is copied, edited and passed straight to
        // onConfigurationChanged. On a phone the activity is asked to rotate instead.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            // Example: a pad not in full screen turns it on and passes LANDSCAPE, so
            // onConfigurationChanged moves the video to the root layout; the next call turns it
            // off and passes PORTRAIT.
            boolean isFullScreen = getVideoIsFull();
            xesVideoView.hideTitle(isFullScreen);
            Configuration newConfig = new Configuration(activity.getResources().getConfiguration());
            WindowAdaptionUtil.setFullScreen(activity, !isFullScreen);
            newConfig.orientation = isFullScreen ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
            onConfigurationChanged(newConfig);
        } else {
            if (mIsLand) {
                //切换为竖屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
    /**
     * Returns false on phones, and on pads hosted by any activity other than the two types
     * checked.
     */
    private boolean getVideoIsFull() {

        if (!WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
            return false;
        }
        boolean isFullScreen = false;
        if (activity instanceof SubjectHomeActivity) {
            isFullScreen = ((SubjectHomeActivity) activity).isPadFullScreen();
        }
        if (activity instanceof LiteracyHomeActivity) {
            isFullScreen = ((LiteracyHomeActivity) activity).isPadFullScreen();
        }
        return isFullScreen;
    }

    @Override
    public void onDownloadRateChanged(int arg1) {
    }

    @Override
    public void onShare() {

    }

    @Override
    public void setProgress(long seekPos, long countTime) {
        LOGGER.d("onProgress ...:position =" + seekPos + ",duration=" + countTime);
    }

    @Override
    public void onBufferProgress() {
        LOGGER.d("onBufferProgress");
    }

    @Override
    public void onBufferProgress(final float progress) {
        LOGGER.d("onBufferProgress :duration = "+progress);
        // A buffer progress of exactly 0 shows the error tip with code -1, without setting
        // isOpenFail, so a retry resumes the player.
        if (progress == 0) {
            openErrorView(-1);
        }
    }

    @Override
    public void resultFailed(int arg1, int arg2) {
        // 播放失败
        LOGGER.d("resultFailed");
        // The flag is set before the tip is shown, so the retry button reopens the URL.
        isOpenFail = true;
        openErrorView(arg1);
    }
    /**
     * Hides the play button and shows the error tip. The title is set only when the tip was
     * hidden, so it keeps the first failure's text while showing. With no network it asks the user
     * to check network settings and adds the code unless it is -1; with a network it asks for a
     * retry and omits the code.
     */
    private void openErrorView(int arg1) {
        LOGGER.d("openErrorView");
        if (ivCenterPlay.getVisibility() == View.VISIBLE) {
            ivCenterPlay.setVisibility(View.GONE);
        }
        if (llPlayErrorLayout.getVisibility() == View.GONE) {
            llPlayErrorLayout.setVisibility(View.VISIBLE);
            boolean isNetworkAvailable = XesNetworkUtils.isNetworkAvailable(mContext);
            if (!isNetworkAvailable) {
                if (arg1 == -1) {
                    tvPlayErrorTitle.setText("加载失败，请检查网络设置");
                } else {
                    tvPlayErrorTitle.setText("加载失败，请检查网络设置(" + arg1 + ")");
                }
            } else {
                tvPlayErrorTitle.setText("加载失败，请重试");
            }
        }
    }

    @Override
    public void onUserBackPressed() {
        LOGGER.d("onUserBackPressed");
        if (ivBottomExpand != null) {
            ivBottomExpand.performClick();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    private ImageView ivBottomExpand;

    /**
     * Muted means the music stream volume is 0; both channel fields store that integer stream
     * level.
     */
    private void onVolumeChanged() {
        //音量发生变化,需要更新UI，设置为有声音或者静音图片
        boolean isMuted = getCurrentVolume() == 0;
        leftVolume = rightVolume = getCurrentVolume();
        xesVideoView.setMuteState(isMuted);
    }

    /**
     * Returns 0 once destroy has cleared the audio manager.
     */
    private int getCurrentVolume() {
        return (audioManager != null)
                ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                : 0;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("sssss", "progress===" + progress);
    }

    /**
     * Returns false after destroy.
     */
    public boolean isPlaying() {
        if(xesVideoView!=null)
        {
            return xesVideoView.isPlaying();
        }
        return false;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * This class calls onProcess on every onPlaying tick, onStartPlay on open success,
     * onPlayComplete at the end and onScrollToTop on a tap on the video.
     */
    public interface VideoProcessInterface {
        void onProcess(long currTime, long duration);

        void onStartPlay();

        void onPlayComplete();

        void onPlayError(int errorCode);

        void onScrollToTop();
    }
    /**
     * Implemented by the host Activity. It is bound in the constructor, gets onSwitchScreen(false)
     * on attach and (true) on detach, and gets onPlayComplete before the card handles completion.
     */
    public interface OnVideoCardControlListener{
        void onBindVideoCard(LiteracyVideoCardController controller);
        void onSwitchScreen(boolean detachedFromWind, LiteracyVideoCardController controller,CardPlayVideoView videoView);
        void onPlayComplete();
    }
}
