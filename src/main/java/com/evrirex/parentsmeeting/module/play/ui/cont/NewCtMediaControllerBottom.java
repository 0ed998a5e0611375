/*
 * Builds the bottom bar of a video player controller: the time labels, a seek bar scaled 0–1000,
 * play/pause, orientation and next buttons, and a horizontal row of tabs whose default entry opens
 * a speed-selection pop window. The constructor inflates a portrait or landscape layout, binds the
 * views, loads the slide animations and builds the tabs. Player calls go to the parent view, used
 * as BackMediaPlayerControl, while show, hide, pause and seek tracking are forwarded to the owning
 * NewCtMediaControllerView. The chosen speed index is kept per Context in a static map and removed
 * when that activity is destroyed. Pop windows opened from tabs are collected in one list, so
 * hiding, detaching and visibility checks apply to all of them.
 */
package com.evrirex.parentsmeeting.module.play.ui.cont;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.evrirex.parentsmeeting.module.play.ui.widget.CtMediaControllerPopWindow;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NewCtMediaControllerBottom extends ConstraintLayout implements IMediaControllerBottom {
    String TAG = "NewCtMediaControllerBottom";
    Logger logger = LoggerFactory.getLogger(TAG);
    private TextView mEndTime, mCurrentTime;
    /**
     * Set false when the slide-in animation starts and true when it ends, so next-button clicks
     * are ignored until the bar has finished appearing; it also starts false.
     */
    private boolean isClickEnableNext = false;
    private SeekBar mProgress;
    private Context mContext;
    protected BackMediaPlayerControl mPlayer;
    protected ImageView mAllView;
    protected ImageView mNext;//下一个按钮
    private ImageView mPauseButton;
    protected RecyclerView tabRecy;//右侧tab
    protected TabAdapter tabAdapter;
    private ControlBottomTab speedTab;
    private CtMediaControllerPopWindow speedPopWindow;
    /**
     * Parallel to speedILists: the label at index i names the rate at index i, and the speed click
     * handler reads the rate by the position picked in the adapter.
     */
    protected List<String> speedArray;
    protected List<Float> speedILists;
    private Animation mAnimSlideInTop;
    private Animation mAnimSlideOutTop;
    /**
     * Saved by setProgress so that a user drag on the seek bar can be turned back into a time in
     * onProgressChanged.
     */
    protected long mDuration;//视频总长度
    protected NewCtMediaControllerView controller;
    /**
     * Each pop window shown from a tab is added once; onHide, hidePopWindow, removeAllPopView and
     * isRigthPopWindowShow walk this list.
     */
    protected List<PopWindowShowDelegate> popWindowShowDelegateList = new ArrayList<>();

    protected ArrayList<ControlBottomTab> allList = new ArrayList<>();
    /**
     * 隐藏状态
     */
    public static final int CONTROLLER_BOTTOM_HIE = 1;
    /**
     * 显示状态
     */
    public static final int CONTROLLER_BOTTOM_SHOW = 2;

    @IntDef({CONTROLLER_BOTTOM_HIE, CONTROLLER_BOTTOM_SHOW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BottomCOntrollerStatus {
    }

    protected BasePlayVideoView parentView;

    /**
     * The context is cast to FragmentActivity here and to Activity in inflateLayout, so it must be
     * both. initResources runs before initBottom because initBottom needs tabRecy, which
     * findViewItems looks up.
     */
    public NewCtMediaControllerBottom(Context context, NewCtMediaControllerView controller, BasePlayVideoView
            parentView) {
        super(context);
        logger.setLogMethod(false);
        mContext = context;
        mPlayer = parentView;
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

    /**
     * The flag is true when the configuration is landscape, and true then selects the _land
     * layout.
     */
    protected View inflateLayout() {
        Configuration mConfiguration = this.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        boolean isPort = ori == Configuration.ORIENTATION_LANDSCAPE;
        // On pads the full-screen state replaces the orientation test, and mContext must then
        // implement PadAdaptionPage.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            isPort = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        int player_new_pop_mediacontroller_bottom = R.layout.player_new_pop_mediacontroller_bottom;
        if (isPort) {
            player_new_pop_mediacontroller_bottom = R.layout.player_new_pop_mediacontroller_bottom_land;
        }
        // Inflating with this as root attaches the layout's children directly to this
        // ConstraintLayout, which is what lets findViewItems find them with findViewById.
        return LayoutInflater.from(mContext).inflate(player_new_pop_mediacontroller_bottom, this);
    }


    /**
     * 初始化资源
     */
    protected void initResources() {
        inflateLayout();
        findViewItems();
        //加载动画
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

    /**
     * 初始化右侧tab
     */
    protected void initBottom() {
        speedTab = getSpeedTab();
        // A subclass can leave the speed tab out by returning null from getSpeedTab.
        if (speedTab != null) {
            allList.add(speedTab);
        }
        // Defaults hold five entries, so valid speed positions are 0 to 4.
        if (speedArray == null) {
            speedArray = Arrays.asList("2.0X", "1.5X", "1.25X", "1.0X", "0.8X");
        }
        if (speedILists == null) {
            speedILists = Arrays.asList(2f, 1.5f, 1.25f, 1.0f, 0.8f);
        }
        // If the layout has no tab list, no adapter is built and no tab can open a pop window.
        if (tabRecy != null) {
            tabAdapter = TabAdapter.getInstance(allList, getContext(), new TabAdapter.TabClickListener() {
                @Override
                public void click(View view, int pos, ControlBottomTab bottomTab) {
                    // A non-null listener from a subclass takes precedence; the speed pop window
                    // is used only when it returns null and the tapped tab is the same object as
                    // speedTab.
                    TabAdapter.TabClickListener tabClickListener = getTabClickListener(view, pos, bottomTab);
                    if (tabClickListener != null) {
                        tabClickListener.click(view, pos, bottomTab);
                    } else if (speedTab == bottomTab) {
                        // Created once and reused on later taps, so its selection state survives
                        // between openings.
                        if (speedPopWindow == null) {
                            speedPopWindow = new CtMediaControllerPopWindow
                                    (getContext(), bottomTab, parentView);
                            speedPopWindow.onEmptyCLick(getOnEmptyCLick());
                        }
                        CtMediaControllerPopWindow popWindow = speedPopWindow;
                        if (!popWindowShowDelegateList.contains(popWindow)) {
                            popWindowShowDelegateList.add(popWindow);
                        }
                        // Attached only when it has no parent, so repeated taps do not add it
                        // twice, and it is attached again after removeAllPopView detaches it.
                        if (popWindow.getRootView().getParent() == null) {
                            addToParentView(popWindow.getRootView());
                        }
                        // The vertical speed list is given an adapter only on the first opening.
                        if (popWindow.getAdapter() == null) {
                            RecyclerView.Adapter adapter = createSpeechAdapter();
                            RecyclerView recyclerView = popWindow.getRecyclerView();
                            if (recyclerView != null) {
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                recyclerView.setAdapter(adapter);
                            }
                        }
                        popWindow.show();
                        // The controller is hidden while the pop window is up; an empty-area tap
                        // or a new speed choice shows it again.
                        controller.hide();
                    }
                }

            });
            // Reverse layout in a horizontal list places the first tab, the speed tab, at the
            // right end of the row.
            tabRecy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
            tabRecy.setAdapter(tabAdapter);
        }
    }

    /**
     * 向父类添加弹框
     *
     * @param popWindow
     */
    protected void addToParentView(View popWindow) {
        parentView.addView(popWindow, getItemLayoutParams());
    }

    /**
     * 弹出框的layout params
     *
     * @return
     */
    protected ViewGroup.LayoutParams getItemLayoutParams() {
        // Both dimensions are MATCH_PARENT, so a pop window covers the whole parent view.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    public TabAdapter.TabClickListener getTabClickListener(View view, int pos, ControlBottomTab bottomTab) {
        return null;
    }

    /**
     * 获取speedTab
     *
     * @return
     */
    protected ControlBottomTab getSpeedTab() {
        // Returning null here leaves the speed tab out, since initBottom adds it only when it is
        // non-null.
        return new ControlBottomTab(3, "倍速", 0);
    }

    protected OnEmptyClick getOnEmptyCLick() {
        return new OnEmptyClick() {
            @Override
            public void click(ControlBottomTab bottomTab) {
                // Passing CONTROLLER_BOTTOM_SHOW closes every pop window without playing the
                // slide-out animation, then the controller is shown again.
                onHide(CONTROLLER_BOTTOM_SHOW);
                controller.show();
            }
        };
    }

    /**
     * Maps each activity context to the selected index in speedArray and speedILists; with no
     * entry the index 3 is used, which in the default lists is "1.0X" and 1.0f.
     */
    private static HashMap<Context, Integer> speechMap = new HashMap<>();

    /**
     * 创建speed adapter
     *
     * @return
     */
    protected RecyclerView.Adapter createSpeechAdapter() {
        // The stored index is passed to SpeedAdapter as the initially selected row.
        int curS = 3;
        if (speechMap.containsKey(getContext())) {
            curS = speechMap.get(getContext());
        }

        SpeedAdapter adapter = new SpeedAdapter(getContext(), speedArray, new SpeedAdapter.SpeedClickListener() {
            @Override
            public void click(View view, int pos) {
                // Read again at click time because the stored index may have changed since this
                // adapter was created.
                int curS = 3;
                if (speechMap.containsKey(getContext())) {
                    curS = speechMap.get(getContext());
                }
                // Tapping the already selected row does nothing and leaves the pop window open; an
                // index outside speedILists is ignored.
                if (curS != pos) {
                    if (pos < 0 || pos >= speedILists.size()) {
                        return;
                    }
                    float speed = speedILists.get(pos);
                    mPlayer.setSpeed(speed);
                    // For example position 1 gives 1.5f and the label "1.5X"; position 3 gives
                    // 1.0f and "1.0X".
                    speedTab.setName(speed + "X");
                    speechMap.put(getContext(), pos);
                    // The tab row is refreshed so the speed tab shows its new label.
                    tabAdapter.notifyDataSetChanged();
                    setSpeed(pos, speed);
                    hidePopWindow();
                    controller.show();
                }
            }
        }, curS);
        return adapter;
    }

    protected void setSpeed(int pos, float speed) {

    }


    /**
     * 查找子view
     */
    protected void findViewItems() {
        //底部
        mEndTime = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_timetotal);
        mCurrentTime = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_timecurrent);
        mAllView = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_allview);//横屏竖屏切换
        if (mAllView != null) {
            mAllView.setOnClickListener(mAllViewClickListener);
        }
        // The next button is optional in the layout; without it mNext stays null and
        // setPlayNextVisable does nothing.
        if (findViewById(R.id.iv_video_mediacontroller_controls_playnext) != null) {
            mNext = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_playnext);
            mNext.setOnClickListener(mNextClickListener);
        }

        mPauseButton = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_playpause);
        mPauseButton.setOnClickListener(mPauseListener);
        mProgress = (SeekBar) findViewById(R.id.sbar_video_mediacontroller_controls_seekbar);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        // With a maximum of 1000, progress is in thousandths of the duration, the same scale
        // setProgress and onProgressChanged use.
        mProgress.setMax(1000);
        mProgress.setPadding(0, 0, 0, 0);
        tabRecy = (RecyclerView) findViewById(R.id.recy_mediacontroller_bottom_right);
        logger.d("findViewItems:isLand=" + isLand() + ",tabRecy=" + tabRecy);

        //按游标半宽设置左右内边距
        BitmapDrawable bd = (BitmapDrawable) mProgress.getThumb();
        int width = bd.getBitmap().getWidth() / 2;
        mProgress.setPadding(width, 0, width, 0);
    }

    /**
     * 设置播放进度
     */
    @Override
    public void setProgress(long duration, long position) {
        // For duration 600000 and position 150000 the bar gets 150000 * 1000 / 600000 = 250. With
        // duration 0 or less the labels still update but the bar is left alone, avoiding a
        // division by zero.
        mDuration = duration;
        mEndTime.setText(XesTimerUtils.generateTime(duration));
        mCurrentTime.setText(XesTimerUtils.generateTime(position));
        if (duration > 0) {
            setSeekBarProgress((int) ((position * 1000L / duration)));
        }
    }

    /**
     * 设置播放状态
     *
     * @param status
     * @param values
     */
    @Override
    public void setVideoStatus(int code, int status, String values) {

    }

    @Override
    public void setPlayNextDisable(boolean enable) {

    }

    @Override
    @Deprecated
    public void setSetSpeedVisable(boolean enable) {
    }

    /**
     * 设置横屏和竖屏切换图标
     */
    @Override
    public void setAutoOrientation(boolean isAutoOrientation) {
        if (isAutoOrientation) {
            if (mAllView != null) {
                mAllView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mAllView != null) {
                // INVISIBLE keeps the icon's space in the layout, unlike GONE used for the next
                // button.
                mAllView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setPlayNextVisable(boolean isVisable) {
        if (mNext != null) {
            if (isVisable) {
                mNext.setVisibility(View.VISIBLE);
            } else {
                mNext.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 判断是否是横屏播放
     *
     * @return
     */
    protected boolean isLand() {
        // The same rule as inflateLayout: true in landscape, or on pads when the page is full
        // screen.
        boolean isPort = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            isPort = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        return isPort;
    }


    /**
     * 改变横竖屏
     */
    protected void changeLOrP() {
        mPlayer.changeLOrP();
    }

    /**
     * 播放下一个
     */
    protected void playNext() {
        // Clicks during the slide-in animation are dropped; see isClickEnableNext.
        if (isClickEnableNext) {
            mPlayer.next();
        }
    }


    /**
     * 播放进度条拖动事件
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Stored when a drag begins so stopTrackingTouch receives the start and end times of the
        // drag.
        long startTime;

        public void onStartTrackingTouch(SeekBar bar) {
            controller.onStartTrackingTouch(bar);
            startTrackingTouch();
            startTime = System.currentTimeMillis();
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Only user drags update the time label here; programmatic updates come through
            // setProgress, which sets the label itself.
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // For mDuration 600000 and progress 500 the label shows the time for 300000.
            long newposition = (mDuration * progress) / 1000L;
            String time = XesTimerUtils.generateTime(newposition);
            mCurrentTime.setText(time);
            controller.onProgressChanged(bar, progress, fromuser);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            controller.onStopTrackingTouch(bar);
            long endTime = System.currentTimeMillis();
            stopTrackingTouch(startTime, endTime);
        }
    };


    /**
     * 点击横屏竖屏小图标
     */
    private OnClickListener mAllViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            changeLOrP();
        }
    };

    private OnClickListener mNextClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            playNext();
        }
    };

    private OnClickListener mPauseListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // What the button does is decided by the controller; updatePausePlay only switches the
            // icon.
            controller.pause();
        }
    };


    /**
     * 手势拖动进度条
     */
    protected void startTrackingTouch() {

    }

    protected void stopTrackingTouch(long startTime, long endTime) {

    }

    @Override
    public void updatePausePlay(boolean isPlaying) {
        if (isPlaying) {
            mPauseButton.setImageResource(R.drawable.ic_playcontroller_pause_72);
        } else {
            mPauseButton.setImageResource(R.drawable.ic_playcontroller_play_72);
        }
    }


    @Override
    public void onShow() {
        // Before the player is initialized the bar stays GONE and the listener is not told; focus
        // is requested on the pause button in both cases.
        if (mPlayer.isPlayInitialized()) {
            setVisibility(View.VISIBLE);
            startAnimation(mAnimSlideInTop);
            if (bottomChangeListener != null) {
                bottomChangeListener.controllerChange(CONTROLLER_BOTTOM_SHOW);
            }
        } else {
            setVisibility(View.GONE);
        }
        mPauseButton.requestFocus();
    }


    @Override
    public void onHide() {
        // Status 0 is neither constant, so this plays the slide-out animation and reports
        // CONTROLLER_BOTTOM_HIE but leaves open pop windows alone.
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

    BottomControllerChangeListener bottomChangeListener;

    @Override
    public void onHide(int status) {
        logger.d("onHide:status=" + status);
        // Status 0 animates only; CONTROLLER_BOTTOM_HIE animates and closes pop windows;
        // CONTROLLER_BOTTOM_SHOW closes pop windows only. The animation and listener call also
        // require an initialized player.
        if (status != CONTROLLER_BOTTOM_SHOW) {
            if (mPlayer.isPlayInitialized()) {
                startAnimation(mAnimSlideOutTop);
                if (bottomChangeListener != null) {
                    bottomChangeListener.controllerChange(CONTROLLER_BOTTOM_HIE);
                }
            }
        }
        if (status == CONTROLLER_BOTTOM_HIE || status == CONTROLLER_BOTTOM_SHOW) {
            for (PopWindowShowDelegate POP : popWindowShowDelegateList) {
                if (POP != null) {
                    POP.hide();
                }
            }
        }
    }

    @Override
    public void removeAllPopView() {
        for (PopWindowShowDelegate POP : popWindowShowDelegateList) {
            // Views are detached from whatever parent holds them, but the list keeps its entries,
            // so the speed pop window is attached again on its next opening.
            if ((POP.getRootView() != null) && (POP.getRootView().getParent() != null)) {
                ((ViewGroup) POP.getRootView().getParent()).removeView(POP.getRootView());
            }
        }
    }

    @Override
    public boolean isRigthPopWindowShow() {
        // Returns true as soon as any pop window in the list is showing, false for an empty list.
        for (PopWindowShowDelegate POP : popWindowShowDelegateList) {
            boolean show = POP.isShow();
            if (show) {
                return show;
            }
        }
        return false;
    }

    public void hidePopWindow() {
        for (PopWindowShowDelegate POP : popWindowShowDelegateList) {
            if (POP != null) {
                POP.hide();
            }
        }
    }


    @Override
    public boolean isLarge() {
        // Always false here; setLarge ignores its argument, so subclasses must override both to
        // support a large mode.
        return false;
    }

    public void setLarge(boolean large) {
    }

    public BottomControllerChangeListener getBottomChangeListener() {
        return bottomChangeListener;
    }

    public void setBottomChangeListener(BottomControllerChangeListener bottomChangeListener) {
        this.bottomChangeListener = bottomChangeListener;
    }

    /**
     * Receives CONTROLLER_BOTTOM_SHOW from onShow and CONTROLLER_BOTTOM_HIE from onHide, each only
     * when the player is initialized.
     */
    public interface BottomControllerChangeListener {
        void controllerChange(int status);
    }
}
