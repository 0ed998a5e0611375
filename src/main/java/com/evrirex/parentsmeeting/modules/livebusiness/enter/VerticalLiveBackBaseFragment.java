/*
 * Base for portrait-playback fragments that show the video full screen with their own loading,
 * error and close views. The constructor picks the portrait layouts, and onCreateView inflates
 * them through the parent before initView looks up views, hides the parent's back and loading
 * views, wires clicks and starts PageManager with a new LiveViewAction. When the video is created,
 * the video view is sized to the screen minus the status bar. Callbacks are installed so that
 * later layout passes move the video into the root container and size the top area to the full
 * screen. showLoad swaps the loading panel between loading and retry states. Plugins load only if
 * they are in the vertical business list, and question scanning runs only while the player is
 * playing.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.enter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.module.videoplayer.media.CenterLayout;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessBackConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.LiveVideoView;

import java.util.ArrayList;

/**
 * Subclasses inherit the full-screen portrait layout; initView reads mContentView, so it can only
 * run after super.onCreateView has set it.
 */
public abstract class VerticalLiveBackBaseFragment extends LiveBusinessBackFragment {


    /**
     * Close button on the loading screen; like ivCloseLive, a tap finishes the host activity.
     */
    private ImageView iv_vertical_live_close2;//竖屏回放加载视频界面关闭按钮
    public ImageView ivCloseLive;//竖屏回放关闭按钮

    private ImageView iv_course_video_default_bg;
    private TextView tv_course_video_loading_content;
    public RelativeLayout rlCourseVideoFirstBackground;//课程视频窗口
    public RelativeLayout loadingViewContainer;//Loading View的容器布局
    private Button bt_live_business_retry;
    /**
     * Created in initView and passed to PageManager.intialize as the view dispatcher for plugin
     * pages.
     */
    public LiveViewAction liveViewAction;//LiveView逻辑分发
    /**
     * Both layout ids are assigned in the constructor, so they are already set when the inherited
     * lifecycle code reads them.
     */
    public VerticalLiveBackBaseFragment() {
        //竖屏回放主布局
        mLayoutVideo = R.layout.live_business_vertical_live_back_root_layout;
        //竖屏刷新view
        mLayoutBackgroundRefresh = R.layout.live_business_vertical_live_refresh_view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the parent's root view to be a RelativeLayout; initView must follow,
        // since it searches this view.
        mContentView = (RelativeLayout) super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return mContentView;
    }

    @Override
    protected void loadLandOrPortView() {
        // Portrait height is taken as the full screen height, and the content area is stretched to
        // match its parent instead of a computed video height.
        mPortVideoHeight = ScreenUtils.getScreenHeight();
        RelativeLayout.LayoutParams cl_course_video_content_Params = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        cl_course_video_content_Params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlContent.setLayoutParams(cl_course_video_content_Params);
        liveBackPlayVideoFragment.loadLandOrPortView(false);
    }

    /**
     * Views are looked up first because hideOldView and setOnClickListener use them, and
     * PageManager must be initialised before dispatchCreate is sent.
     */
    protected void initView() {//初始化视频视图
        rlCourseVideoFirstBackground = mContentView.findViewById(R.id.rl_course_video_first_backgroud);
        loadingViewContainer = mContentView.findViewById(R.id.live_business_rl_video_loading_container);
        ivCloseLive = mContentView.findViewById(R.id.iv_vertical_live_close);
        bt_live_business_retry = mContentView.findViewById(R.id.bt_live_business_retry);
        iv_course_video_default_bg = mContentView.findViewById(R.id.iv_course_video_default_bg);
        tv_course_video_loading_content = mContentView.findViewById(R.id.tv_course_video_loading_content);
        iv_vertical_live_close2 = mContentView.findViewById(R.id.iv_vertical_live_loading_close);
        hideOldView();
        setOnClickListener();
        liveViewAction = new LiveViewActionIml(activity, mContentView, null);
        PageManager.intialize(activity, liveViewAction);
        PageManager.get().dispatchCreate();
    }

    public void setOnClickListener() {//设置按钮点击事件
        ivCloseLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        iv_vertical_live_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        bt_live_business_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only switches the panel back to the loading text and hides the retry
                // button; no reload is started in this class.
                showLoad(VerticalLiveLoadType.LOADING);
            }
        });
    }


    @Override
    protected void loadView(int videoHeight) {//加载一些初始化view 竖屏回放对应的Video刷新view
        super.loadView(videoHeight);
        mLayoutBackgroundRefresh = R.layout.live_business_vertical_live_refresh_view;
        // Inflated with attachToRoot false, so rlContent only supplies layout params; the view is
        // then attached under the load-result container.
        videoBackgroundRefresh = LayoutInflater.from(activity).inflate(mLayoutBackgroundRefresh, rlContent, false);
        loadFailResultRootLayout = (RelativeLayout) mContentView.findViewById(R.id.live_business_playback_loadresult_container);
        //移除旧视图             添加新视图
        loadFailResultRootLayout.removeView(videoBackgroundRefresh);
        loadFailResultRootLayout.addView(videoBackgroundRefresh);

        btnVideoRefresh = (Button) videoBackgroundRefresh.findViewById(R.id.btn_layout_video_resfresh);
        // The refresh button reuses the inherited btnRefreshListener, so a refresh behaves as it
        // does in the parent.
        btnVideoRefresh.setOnClickListener(btnRefreshListener);
        videoBackgroundRefresh.setVisibility(View.VISIBLE);
    }

    private void hideOldView() {//将父布局中的back按钮和loading页面隐藏
        // Each parent view is checked for null because this layout may not contain it.
        ImageView iv_course_video_back = mContentView.findViewById(R.id.iv_course_video_back);
        if (iv_course_video_back != null) {
            iv_course_video_back.setVisibility(View.GONE);
        }
        ImageView iv_course_video_loading_bg = mContentView.findViewById(R.id.iv_course_video_loading_bg);
        if (iv_course_video_loading_bg != null) {
            iv_course_video_loading_bg.setVisibility(View.GONE);
        }
        //将页面默认刷新页隐藏
        if (videoBackgroundRefresh != null) {
            videoBackgroundRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onVideoCreate(Bundle savedInstanceState) {
        super.onVideoCreate(savedInstanceState);
        // The video view is sized first, and then setVideoSizeLayout installs the callbacks that
        // keep it full screen on later layout passes.
        setVideoLayoutFParams((LiveVideoView) videoView);
        setVideoSizeLayout();
    }

    //视频尺寸设置
    public void setVideoSizeLayout() {
        // Overwrites the status-bar-reduced height that setVideoLayoutFParams has just stored with
        // the full ScreenUtils height.
        videoView.mVideoHeight = ScreenUtils.getScreenHeight();
        setTopComponentLocation();
        setLiveVideoViewSize();
    }

    //设置视频组件位置
    public void setLiveVideoViewSize() {
        // If the root container is missing, no callback is installed and the video view keeps its
        // default layout handling.
        final ViewGroup containerView = rlContent.findViewById(R.id.cl_course_video_root);
        if (containerView != null) {
            final LiveVideoView videoView2 = (LiveVideoView) videoView;
            videoView2.setVideoLayoutInter(new LiveVideoView.VideoLayoutInter() {
                @Override
                public boolean setVideoLayout(int type, float scale, int screenWidth, int screenHeight, float videoScale) {

                    vPlayer.setContentMode(2);
                    // The video view is moved only when it is not already in the root container,
                    // so later calls just set the content mode and return true.
                    if (videoView2.getParent() != containerView) {
                        setVideoLayoutFParams(videoView2);
                        CenterLayout parentContainer = (CenterLayout) videoView2.getParent();
                        // The cast requires the current parent to be a CenterLayout; the view is
                        // detached first because a view can have only one parent.
                        if (parentContainer != null) {//所有父布局都删除子布局 只有一个布局
                            parentContainer.removeView(videoView2);
                        }
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The plain MATCH_PARENT params are wrapped in CenterLayout.LayoutParams
                        // before the view is added to the container.
                        videoView2.setLayoutParams(new CenterLayout.LayoutParams(layoutParams));
                        containerView.addView(videoView2);
                    }
                    return true;
                }
            });
        }
    }

    private void setVideoLayoutFParams(LiveVideoView videoView) {
        int screenWidth = ScreenUtils.getScreenWidth();
        // Example: a real height of 2340 and a status bar of 80 give 2260, so a 1080-wide screen
        // gives a ratio of 1080/2260, about 0.478, passed with layout type 4 and a fixed 0.5625,
        // which is 9/16.
        int screenHeight = getScreenHeight() - BarUtils.getStatusBarHeight(getContext());
        videoView.mVideoHeight = screenHeight;
        videoView.setVideoLayoutF(4, screenWidth / (screenHeight * 1.0f), screenWidth, screenHeight, 0.5625f);
    }

    /**
     * Height of the whole display, using the real size on API 17 and above.
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) ContextManager.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Returns -1 when no WindowManager is available, so callers must check for a negative
        // height.
        if (wm == null) {
            return -1;
        } else {
            Point point = new Point();
            // getRealSize, from API 17, includes system decoration areas such as the navigation
            // bar; older versions fall back to getSize, which excludes them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                wm.getDefaultDisplay().getRealSize(point);
            } else {
                wm.getDefaultDisplay().getSize(point);
            }
            return point.y;
        }
    }

    /**
     * Get the height of the program display area.
     *
     * @return int
     */
    public static int getAppScreenHeight() {
        WindowManager wm = (WindowManager) ContextManager.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        } else {
            Point point = new Point();
            // getSize gives the area available to the app, so the result can be smaller than
            // getScreenHeight on the same device.
            wm.getDefaultDisplay().getSize(point);
            return point.y;
        }
    }

    //设置top所有组件位置
    public void setTopComponentLocation() {
        // Replaces the layout hook on the shared LiveVideoPoint instance, so the top-area
        // positions are computed from this fragment's sizes.
        LiveVideoPoint.getInstance().setVideoLayoutInter(new LiveVideoPoint.LiveVideoPointInter() {
            @Override
            public boolean initLiveVideoPoint(Activity activity, LiveVideoPoint liveVideoPoint, ViewGroup.LayoutParams lp) {
                if (rlCourseVideoFirstBackground != null) {
                    View activityRoot = (View) activity.findViewById(android.R.id.content).getParent();
                    Rect rect = new Rect();
                    activityRoot.getWindowVisibleDisplayFrame(rect);
                    //视频的宽和高
                    int realVideoWidth = ScreenUtils.getScreenWidth(),
                            realVideoHeight = ScreenUtils.getScreenHeight();

                    lp = rlCourseVideoFirstBackground.getLayoutParams();
                    if (realVideoWidth * 1.0f / realVideoHeight < 1.7777778f) {//透传设置的宽度小于重置属性中的比率时
                        lp.width = realVideoWidth;
                        //根据比率计算出 落实属性填好参数的高度值
                        lp.height = (int) (realVideoWidth / 1.7777778f);
                    } else {
                        lp.height = realVideoHeight;
                        lp.width = (int) (realVideoHeight * 1.7777778f);
                    }
                    lp.width = realVideoWidth;
                    lp.height = realVideoHeight;
                }
                // The sized background params go to initLiveVideoPointF; if the background view is
                // null, the incoming lp is passed on unchanged.
                return LiveVideoPoint.initLiveVideoPointF(activity, liveVideoPoint, lp);
            }
        });
    }

    public void showLoad(VerticalLiveLoadType loadType) {
        // Uses error code 0, which only shows up in the text for NETWORK_ERROR.
        showLoad(loadType, 0);
    }

    public void showLoad(final VerticalLiveLoadType loadType, final int errorCode) {
        // Does nothing before initView has found the container; otherwise the update is posted to
        // the view's UI-thread queue so it can be called from any thread.
        if (loadingViewContainer != null) {
            loadingViewContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (rlCourseVideoFirstBackground != null) {
                        View viewById = findViewById(R.id.ll_vertical_live_default_loading_back_container);
                        if (viewById != null)
                            viewById.setVisibility(View.VISIBLE);

                        loadingViewContainer.setVisibility(View.GONE);
                        rlCourseVideoFirstBackground.setVisibility(View.VISIBLE);
                    }
                    iv_course_video_default_bg.setVisibility(View.VISIBLE);
                    loadingViewContainer.setVisibility(View.VISIBLE);
                    tv_course_video_loading_content.setVisibility(View.VISIBLE);
                    String showStr = "";
                    // loadType must not be null, because a switch on a null enum throws
                    // NullPointerException; for example, NETWORK_ERROR with code 404 shows the
                    // network-error text ending in (404) together with the retry button.
                    switch (loadType) {
                        case LOADING:
                            showStr = "加载中...";
                            bt_live_business_retry.setVisibility(View.GONE);
                            break;
                        case ERROR:
                            showStr = "出了点错误，请重试";
                            bt_live_business_retry.setVisibility(View.VISIBLE);
                            break;
                        case NETWORK_ERROR:
                            showStr = "网络异常，请重试(" + errorCode + ")";
                            bt_live_business_retry.setVisibility(View.VISIBLE);
                            break;
                    }
                    tv_course_video_loading_content.setText(showStr);
                }
            });
        }
    }

    public void hideLoadView() {
        // No null check, so this must not be called before initView has set loadingViewContainer.
        loadingViewContainer.setVisibility(View.GONE);
    }

    public void changeViewState(@IdRes int id, boolean isVisibility) {//改变组件状态
        View bottomRootView = mContentView.findViewById(id);
        if (bottomRootView != null) {
            // Hidden views use GONE rather than INVISIBLE, so they give up their layout space; an
            // id that is not in the layout is ignored.
            bottomRootView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    public void changeViewState(View view, boolean isVisibility) {//改变组件状态
        if (view != null) {
            view.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    protected void loadPulgin(BllConfigEntity bllConfigEntity) {//加载竖屏回放插件
        // A plugin is passed to super only when its pluginId matches an entry in the vertical
        // list, and the loop stops after the first match, so each call loads it at most once.
        ArrayList<BllConfigEntity> verticalBll = BusinessBackConfig.getVerticalBusiness();
        for (int i = 0; i < verticalBll.size(); i++) {
            if (bllConfigEntity.pluginId == verticalBll.get(i).pluginId) {
                super.loadPulgin(bllConfigEntity);
                break;
            }
        }
    }

    @Override
    public void scanQuestion(long currentTime) {
        // Skips scanning when there is no player or playback is paused, so question timing only
        // moves forward while the video is playing.
        if (vPlayer == null || !vPlayer.isPlaying()) {
            return;
        }
        liveBackBll.scanQuestion(currentTime);
    }
}
