/*
 * A bottom control bar for video playback that inflates a portrait or landscape layout and wires
 * play/pause, a fullscreen toggle and a seek bar scaled 0–1000. Seek and pause events go to the
 * NewCtMediaControllerView controller, while speed, next and orientation changes go to the player,
 * which is the same BasePlayVideoView object as the container. The constructor needs its steps in
 * order: initResources inflates and binds views, then initBottom builds the speed tab and default
 * speed lists. The chosen speed index is kept per Context in a static map, and that entry is
 * dropped when the activity is destroyed. Show and hide run slide animations, and hiding can also
 * close every popup delegate in popWindowShowDelegateList.
 */
package com.evrirex.parentsmeeting.module.play.ui.cont;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.play.entity.ControlBottomTab;
import com.evrirex.parentsmeeting.module.play.item.SpeedAdapter;
import com.evrirex.parentsmeeting.module.play.item.TabAdapter;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 普通视频底部显示面板
 */
public class SubjectMediaControllerBottom extends ConstraintLayout implements IMediaControllerBottom {
    String TAG = "NewCtMediaControllerBottom";
    /**
     * 面板的容器
     */
    protected BasePlayVideoView parentView;
    /**
     * Receives pause, seek-tracking callbacks and show() after a popup closes.
     */
    protected NewCtMediaControllerView controller;
    Logger logger = LoggerFactory.getLogger(TAG);
    private Context mContext;
    /**
     * Assigned the same parentView object, so playback commands and view additions target one
     * player.
     */
    protected BackMediaPlayerControl mPlayer;
    private ImageView mPauseButton;
    private SeekBar mProgress;
    /**
     * Not bound in this class; setPlayNextVisable does nothing while it is null.
     */
    protected ImageView mNext;
    protected ImageView mAllView;
    protected long mDuration;
    /**
     * Starts false and is set false again when the slide-in animation starts, then true when it
     * ends, so playNext ignores taps until the bar has fully appeared.
     */
    private boolean isClickEnableNext = false;
    /**
     * Status codes passed both to onHide(int) and to BottomControllerChangeListener.
     */
    public final static int CONTROLLER_BOTTOM_HIE = 1;
    public final static int CONTROLLER_BOTTOM_SHOW = 2;
    protected TabAdapter tabAdapter;
    protected ArrayList<ControlBottomTab> allList = new ArrayList<>();
    /**
     * Delegates hidden by onHide and hidePopWindow and detached by removeAllPopView.
     */
    protected List<PopWindowShowDelegate> popWindowShowDelegateList = new ArrayList<>();
    BottomControllerChangeListener bottomChangeListener;
    /**
     * 语速选择内容
     */
    protected List<String> speedArray;
    /**
     * Parallel to speedArray by index, so a selected position picks both the label and the float
     * passed to the player.
     */
    protected List<Float> speedILists;

    /**
     * store speech
     */
    private static HashMap<Context, Integer> speechMap = new HashMap<>();

    private ControlBottomTab speedTab;
    private Animation mAnimSlideInTop;
    private Animation mAnimSlideOutTop;

    private View.OnClickListener mAllViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changeLOrP();
        }
    };

    private View.OnClickListener mNextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playNext();
        }
    };

    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            controller.pause();
        }
    };


    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Set when a drag begins and handed with the end time to stopTrackingTouch.
        long startTime;

        public void onStartTrackingTouch(SeekBar bar) {
            controller.onStartTrackingTouch(bar);
            SubjectMediaControllerBottom.this.startTrackingTouch();
            startTime = System.currentTimeMillis();
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            long totalLen = mDuration;
            // Maps the 0–1000 seek scale to milliseconds, e.g. duration 60000 and progress 250
            // give 15000.
            long newposition = (totalLen * progress) / 1000L;
            String leftTime = XesTimerUtils.generateTime(newposition);

            // Only user-driven changes reach the controller, because setProgress also moves the
            // bar programmatically.
            controller.onProgressChanged(bar, progress, fromuser);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            controller.onStopTrackingTouch(bar);
            long endTime = System.currentTimeMillis();
            stopTrackingTouch(startTime, endTime);
        }
    };

    protected void startTrackingTouch() {

    }

    protected void stopTrackingTouch(long start, long end) {

    }

    /**
     * The Context must be a FragmentActivity for the lifecycle cast, and a PadAdaptionPage when
     * pad adaption is supported.
     */
    public SubjectMediaControllerBottom(Context context, NewCtMediaControllerView controller, BasePlayVideoView parentView) {
        super(context);
        logger.setLogMethod(false);
        mContext = context;
        this.mPlayer = parentView;
        this.parentView = parentView;
        this.controller = controller;
        initResources();
        initBottom();
        ((FragmentActivity) context).getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                logger.d("onDestroy:size=" + speechMap.size());
                speechMap.remove(getContext());
            }
        });
    }

    protected OnEmptyClick getOnEmptyCLick() {
        return new OnEmptyClick() {
            @Override
            public void click(ControlBottomTab bottomTab) {
                // Type SHOW closes the popups without sliding the bar out or notifying the
                // listener, then the controller is shown again.
                onHide(CONTROLLER_BOTTOM_SHOW);
                controller.show();
            }
        };
    }

    protected void initResources() {
        inflateLayout();
        findViewItems();
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_top);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_top);
        // Only the slide-in animation has a listener; it drives isClickEnableNext through
        // onShowStart and onShowEnd.
        mAnimSlideInTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                onShowStart();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onShowEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    protected RecyclerView.Adapter createSpeechAdapter() {
        int currentPosition = speechMap.containsKey(getContext()) ? speechMap.get(getContext()) : 3;
        return new SpeedAdapter(getContext(), speedArray, new SpeedAdapter.SpeedClickListener() {
            @Override
            public void click(View itemView, int pos) {
                // Read again at click time rather than reusing the outer value, since the map may
                // have changed after the adapter was built.
                int currentPosition = speechMap.containsKey(getContext()) ? speechMap.get(getContext()) : 3;
                // Tapping the current speed does nothing; out-of-range positions are ignored, so
                // speedILists must be at least as long as the shown labels.
                if (currentPosition != pos) {
                    if (pos >= 0 && pos < speedILists.size()) {
                        float speed = speedILists.get(pos);
                        mPlayer.setSpeed(speed);
                        // The label comes from the float, e.g. 1.25f gives "1.25X" and 2.0f gives
                        // "2.0X".
                        speedTab.setName(speed + "X");
                        speechMap.put(getContext(), pos);
                        // Refreshes the tab row so the renamed speed tab is redrawn.
                        tabAdapter.notifyDataSetChanged();
                        setSpeed(pos, speed);
                        hidePopWindow();
                        controller.show();
                    }
                }
            }
        }, currentPosition);
    }

    protected void setSpeed(int pos, float speed) {

    }

    protected void initBottom() {
        // A subclass returning null from getSpeedTab leaves the speed tab out of allList.
        speedTab = getSpeedTab();
        if (speedTab != null) {
            allList.add(speedTab);
        }

        // Defaults apply only when the lists are still null, so an initBottom override can assign
        // its own before calling this one.
        if (speedArray == null) {
            speedArray = Arrays.asList(
                    new String[]{"2.0X", "1.5X", "1.25X", "1.0X", "0.8X"}
            );
        }
        if (speedILists == null) {
            speedILists = Arrays.asList(new Float[]{2.0f, 1.5f, 1.25f, 1.0f, 0.8f});
        }
    }

    protected void addToParentView(View view) {
        // Adds views such as popups full-size over the player container.
        parentView.addView(view, getItemLayoutParams());
    }

    protected ViewGroup.LayoutParams getItemLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected ControlBottomTab getSpeedTab() {
        return new ControlBottomTab(3, "倍速", 0);
    }

    protected View inflateLayout() {
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // On pad-supported activities the pad full-screen state replaces the device orientation as
        // the landscape test; isLand repeats this rule.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            isLand = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        int res = R.layout.subject_mediacontroller_bottom;
        if (isLand) {
            res = R.layout.subject_mediacontroller_bottom_land;
        }
        // Inflating with this as root attaches the layout directly to the bar.
        return LayoutInflater.from(mContext).inflate(res, this);
    }

    /**
     * 获取各个控件
     */
    protected void findViewItems() {
        // The fullscreen button may be absent from a layout, unlike the pause button and seek bar,
        // which are used without null checks.
        mAllView = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_allview);
        if (mAllView != null) {
            mAllView.setOnClickListener(mAllViewClickListener);
        }

        mPauseButton = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_playpause);
        mPauseButton.setOnClickListener(mPauseListener);

        mProgress = (SeekBar) findViewById(R.id.sbar_video_mediacontroller_controls_seekbar);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        // A max of 1000 makes progress a per-mille of the duration; setProgress and the seek
        // listener rely on this scale.
        mProgress.setMax(1000);
        mProgress.setPadding(0, 0, 0, 0);
    }

    /**
     * 设置当前进度，传入当前播放时间与总时间。 毫秒
     *
     * @param totalTime
     * @param currentTime
     */
    public void setProgress(long totalTime, long currentTime) {
        mDuration = totalTime;  // update the total play time
        // A zero or negative total skips the division, leaving the bar where it was while
        // mDuration is still updated.
        if (totalTime > 0) {
            // calculate and set progress bar's location
            long distance = (currentTime * 1000L) / totalTime;
            setSeekBarProgress((int) distance);
            // Values above 990 snap to the end, e.g. 119000 of 120000 gives 991 and the bar is set
            // to 1000.
            if (distance > 990) {
                setSeekBarProgress(1000);
            }
        }
    }

    @Override
    public void setAutoOrientation(boolean status) {
        if (status) {
            if (mAllView != null) {
                mAllView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mAllView != null) {
                // 不显示全屏按钮
                mAllView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setLarge(boolean isLarge) {

    }

    @Override
    public boolean isLarge() {
        return false;
    }

    @Override
    public void setPlayNextVisable(boolean visible) {
        if (mNext != null) {
            if (visible) {
                mNext.setVisibility(View.VISIBLE);
            } else {
                mNext.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPlayNextDisable(boolean visible) {
    }

    @Deprecated
    @Override
    public void setSetSpeedVisable(boolean visible) {
    }

    protected boolean isLand() {
        boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            isLand = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        return isLand;
    }

    protected void changeLOrP() {
        mPlayer.changeLOrP();
    }

    protected void playNext() {
        // Ignored until the slide-in animation has ended.
        if (isClickEnableNext) {
            mPlayer.next();
        }
    }

    public void updatePausePlay(boolean isPlaying) {
        if (isPlaying) {
            mPauseButton.setImageResource(R.drawable.ic_playcontroller_pause_66);
        } else {
            mPauseButton.setImageResource(R.drawable.ic_playcontroller_play_66);
        }
    }

    /**
     * 显示时
     */
    public void onShow() {
        // Before the player is initialized the bar is GONE and the listener is not told; focus is
        // still requested on the pause button either way.
        if (mPlayer.isPlayInitialized()) {
            setVisibility(VISIBLE);
            startAnimation(mAnimSlideInTop);
            if (bottomChangeListener != null) {
                bottomChangeListener.controllerChange(CONTROLLER_BOTTOM_SHOW);
            }
            updatePausePlay(mPlayer.isPlaying());
        } else {
            setVisibility(GONE);
        }
        mPauseButton.requestFocus();
    }

    @Override
    public void onHide() {
        onHide(0);
    }

    protected void setSeekBarProgress(int progress) {
        mProgress.setProgress(progress);
    }

    public void onShowStart() {
        isClickEnableNext = false;
    }

    public void onShowEnd() {
        isClickEnableNext = true;
    }

    /**
     * 隐藏时
     */
    public void onHide(int type) {
        logger.d("onHide:status=" + type);
        // Type SHOW skips the slide-out and the listener; type 0 from onHide() animates out but
        // leaves popups open, while HIE does both.
        if (type != CONTROLLER_BOTTOM_SHOW) {
            if (mPlayer.isPlayInitialized()) {
                startAnimation(mAnimSlideOutTop);
                if (bottomChangeListener != null) {
                    bottomChangeListener.controllerChange(CONTROLLER_BOTTOM_HIE);
                }
            }
        }
        if (type == CONTROLLER_BOTTOM_HIE || type == CONTROLLER_BOTTOM_SHOW) {
            for (PopWindowShowDelegate hie : popWindowShowDelegateList) {
                if (hie != null) {
                    hie.hide();
                }
            }
        }
    }

    @Override
    public void removeAllPopView() {
        // Detaches each popup root from its current parent, unlike hidePopWindow, which only
        // hides.
        for (PopWindowShowDelegate hie : popWindowShowDelegateList) {
            if (hie.getRootView() != null) {
                if (hie.getRootView().getParent() != null) {
                    ViewGroup parent = (ViewGroup) hie.getRootView().getParent();
                    parent.removeView(hie.getRootView());
                }
            }
        }
    }

    public boolean isRigthPopWindowShow() {
        for (PopWindowShowDelegate hie : popWindowShowDelegateList) {
            // Returns true as soon as any delegate reports being shown; false for an empty list.
            boolean result = hie.isShow();
            if (result) {
                return result;
            }
        }
        return false;
    }

    public void hidePopWindow() {
        for (PopWindowShowDelegate hie : popWindowShowDelegateList) {
            if (hie != null) {
                hie.hide();
            }
        }
    }

    @Override
    public void setVideoStatus(int nowStatus, int onStatus, String explain) {

    }

    public BottomControllerChangeListener getBottomChangeListener() {
        return bottomChangeListener;
    }

    public void setBottomChangeListener(BottomControllerChangeListener bottomChangeListener) {
        this.bottomChangeListener = bottomChangeListener;
    }

    public interface BottomControllerChangeListener {
        /**
         * Called with HIE when the bar slides out and SHOW when it slides in.
         */
        void controllerChange(@BottomCOntrollerStatus int status);
    }

    public TabAdapter.TabClickListener getTabClickListener(View v, int pos, ControlBottomTab control) {
        // Returns null here.
        return null;
    }

    /**
     * Source-retained, so lint limits annotated ints to the two status constants without any
     * runtime check.
     */
    @IntDef({CONTROLLER_BOTTOM_HIE, CONTROLLER_BOTTOM_SHOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BottomCOntrollerStatus {

    }
}
