/*
 * Base fragment for portrait live classes. It stretches the content to full height, puts the media
 * controller just above the video area and starts PageManager. It sizes the video view to the
 * screen height minus the status bar. It installs two layout callbacks: one moves the video view
 * into the video area, and one gives the cover the full screen. initData reads the intent, fetches
 * the cached LiveGetInfo and creates mLiveBll. startGetInfo and addBusiness both use that
 * mLiveBll, so initData has to run before them. Businesses come from the base and vertical
 * configs, and plugins are loaded only when their id is in the vertical list.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.enter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.module.videoplayer.media.CenterLayout;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.VerticalGuideUtils;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoLoadActivity;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionCacheConfig;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.LivePlayAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.utils.LivePublicBuryLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.LiveVideoView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class VerticalLiveBaseFragment extends LiveBusinessFragment {
    /**
     * 封面
     **/
    public RelativeLayout          rlCourseVideoFirstBackground;
    /**
     * Tapping it finishes the host activity.
     */
    public  ImageView ivCloseLive;

    public VerticalLiveBaseFragment() {
        // Subclass constructors run after this one, so they can replace this layout id.
        mLayoutVideo = R.layout.live_business_vertical_live_root_layout;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getLayoutParams gives null for a view that has never had parameters, so rlContent must
        // already have them once super.onCreateView returns.
        ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rlContent.setLayoutParams(layoutParams);
        VerticalGuideUtils.addGuide(mContentView);
        return mContentView;
    }

    @Override
    protected void initView() {
        rlCourseVideoFirstBackground = (RelativeLayout) mContentView.findViewById(R.id.rl_course_video_first_backgroud);
        // ivCloseLive is used without a null check in setOnClickListener, so the layout must
        // contain this id.
        ivCloseLive = (ImageView) mContentView.findViewById(R.id.iv_vertical_live_close);
        // The media controller lies on the video area, under the loading layer and the businesses: a sideways slide
        // there moves the businesses' layer (onVideoCreate's setContentView), a tap shows or hides the bars.
        rlContent.addView(mMediaController, rlContent.indexOfChild(rlContent.findViewById(R.id.cl_course_video_root)) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        QuestionCacheConfig.debugView(activity, liveViewAction);
        // PageManager.get() is only called after intialize has been given the activity and
        // liveViewAction.
        PageManager.intialize(activity, liveViewAction);
        PageManager.get().dispatchCreate();
        setOnClickListener();
    }
    public void setOnClickListener(){
        ivCloseLive.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected boolean onVideoCreate(final Bundle savedInstanceState) {
        // The base result is kept and returned unchanged, and the steps below rely on videoView,
        // mMediaController and bottomContent.
        boolean onVideoCreate = super.onVideoCreate(savedInstanceState);

        LiveVideoView liveVideoView = (LiveVideoView) videoView;
        setVideoLayoutFParams(liveVideoView);
        setVideoSizeLayout();
        mMediaController.setCanSeekTo(true);
        mMediaController.setContentView(bottomContent);
        return onVideoCreate;
    }

    /**
     * 这里注入一个videoView所必须的layout
     */
    public void setVideoSizeLayout() {
        // The full screen height set here is later replaced by the screen height minus the status
        // bar, when setVideoLayoutFParams runs in onVideoCreate or in the layout callback.
        videoView.mVideoHeight = ScreenUtils.getScreenHeight();
        setTopComponentLocation();
        setLiveVideoViewSize();
    }

    /**
     * If the video area is missing, no callback is installed and the video view stays where it is.
     */
    public void setLiveVideoViewSize() {
        final ViewGroup videoArea = (ViewGroup) rlContent.findViewById(R.id.cl_course_video_root);
        if (videoArea != null) {
            final LiveVideoView liveVideoView = (LiveVideoView) videoView;
            liveVideoView.setVideoLayoutInter(new LiveVideoView.VideoLayoutInter() {
                @Override
                public boolean setVideoLayout(int mode_inner, float videoWHRatio, int maxWidth, int maxHeight, float mVideoWHRatio) {
                    vPlayer.setContentMode(2);
                    // The view is moved only when it is outside the video area, so later layout
                    // calls leave it in place.
                    if (liveVideoView.getParent() != videoArea) {
                        setVideoLayoutFParams(liveVideoView);

                        ViewGroup parent = (ViewGroup) liveVideoView.getParent();
                        // The view is removed from its old parent first, because addView throws
                        // IllegalStateException for a child that already has a parent.
                        if (parent != null) {
                            parent.removeView(liveVideoView);
                        }
                        ViewGroup.LayoutParams vParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        ViewGroup.LayoutParams lParam = new CenterLayout.LayoutParams(vParams);
                        liveVideoView.setLayoutParams(lParam);
                        videoArea.addView(liveVideoView);
                    }
                    // Returns true in every case, whether or not the view was moved.
                    return true;
                }
            });
        }
    }

    private void setVideoLayoutFParams(LiveVideoView liveVideoView) {
        int mWindowWidth = ScreenUtils.getScreenWidth();
        // Example: screen width 1080, real height 2340 and status bar 80 give height 2260 and a
        // ratio of 1080/2260.0, about 0.478. The 1.0f makes the division floating point; integer
        // division would give 0.
        int height = getScreenHeight() - BarUtils.getStatusBarHeight(getContext());
        liveVideoView.mVideoHeight = height;
        liveVideoView.setVideoLayoutF(4, mWindowWidth / (height * 1.0f),
                mWindowWidth, height, 9f / 16f);
    }


    /**
     * getRealSize from API 17 on includes the system bars. Below API 17, getSize gives the app
     * area only. Returns -1 when there is no WindowManager.
     */
    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) ContextManager.getApplication()
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    /**
     * getSize gives the application display area, which can be smaller than getScreenHeight's real
     * size by the navigation bar. Returns -1 when there is no WindowManager.
     */
    public static int getAppScreenHeight() {
        WindowManager windowManager = (WindowManager) ContextManager.getApplication()
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }

    public void setTopComponentLocation() {
        // The shared LiveVideoPoint singleton gets this callback. When the cover exists, the
        // cover's own layout params are used in place of the ones passed in.
        LiveVideoPoint.getInstance().setVideoLayoutInter(new LiveVideoPoint.LiveVideoPointInter() {
            @Override
            public boolean initLiveVideoPoint(Activity activity, LiveVideoPoint mLiveVideoPoint, ViewGroup.LayoutParams layoutParams) {
                //竖屏播放，在初始化方法中处理封面布局。
                ViewGroup.LayoutParams backgroudLayoutParams = layoutParams;
                if (rlCourseVideoFirstBackground != null) {
                    View viewGroup = activity.findViewById(android.R.id.content);
                    Rect r = new Rect();
                    View contentView = (View) viewGroup.getParent();
                    //获取Activity显示范围
                    contentView.getWindowVisibleDisplayFrame(r);
                    int screenWidth = ScreenUtils.getScreenWidth();
                    int mWindowHeight = ScreenUtils.getScreenHeight();
                    backgroudLayoutParams = rlCourseVideoFirstBackground.getLayoutParams();
                    float mVideoWHRatio = 16f / 9f;

                    if(1f * screenWidth/mWindowHeight < mVideoWHRatio){
                        backgroudLayoutParams.width = screenWidth;
                        backgroudLayoutParams.height = (int)(screenWidth / mVideoWHRatio);
                    }else {
                        backgroudLayoutParams.height = mWindowHeight;
                        backgroudLayoutParams.width = (int)(mWindowHeight * mVideoWHRatio);
                    }

                    // Width and height are set again to the full screen size, so the cover fills
                    // the screen whichever branch ran above.
                    backgroudLayoutParams.width = screenWidth;
                    backgroudLayoutParams.height = mWindowHeight;
                }
                // Receives the given params when there is no cover, and the cover's params
                // otherwise.
                return  LiveVideoPoint.initLiveVideoPointF(activity, mLiveVideoPoint, backgroudLayoutParams);
            }
        });
    }

    @Override
    public boolean initData() {
        Intent intent = activity.getIntent();
        mVideoType = "video_live";
        mVSectionID = intent.getStringExtra("vSectionID");
        intent.getStringExtra("vStuCourseID");
        intent.getStringExtra("courseId");
        from = intent.getIntExtra("from", 0);
        XesMobAgent.enterLiveRoomFrom(from);
        String stuId = LiveAppUserInfo.getInstance().getStuId();
        // The key joins liveType, student id and section id with dashes; for example, type 3,
        // student "12" and section "ab" give "3-12-ab".
        mGetInfo = LiveVideoLoadActivity.getInfos.get(liveType + "-" + stuId + "-" + mVSectionID);
        LivePublicBuryLog.getDefault(activity).setLiveroomType("3");
        LivePublicBuryLog.getDefault(activity).setVideoType("4", "3");
        // mLiveBll is created here and is used by startGetInfo and addBusiness.
        mLiveBll = new LiveBll2(activity, mVSectionID, liveType, from, mGetInfo);
        mLiveBll.setGrayCtrolListener(grayControl);
        return true;
    }

    @Override
    public void onLiveInit(LiveGetInfo getInfo) {
        mGetInfo = getInfo;
        if (liveVideoAction != null) {
            liveVideoAction.onLiveInit(mGetInfo);
        }
        // mGetInfo must not be null here, since getMode is called on it without a check.
        mode = mGetInfo.getMode();
    }

    @Override
    protected void startGetInfo() {
        String stuId = LiveAppUserInfo.getInstance().getStuId();
        // The cache is read again with the same key, so the entry present at this moment is used,
        // not the one read in initData.
        mGetInfo = LiveVideoLoadActivity.getInfos.get(liveType + "-" + stuId + "-" + mVSectionID);
        mLiveBll.getBigLiveInfo(mGetInfo);
        LivePublicBuryLog.getDefault(activity).show_08_10_001(xesSourceId);
    }

    @Override
    protected void addBusiness(Activity activity) {
        // This fragment is stored under LivePlayAction for this activity before any business is
        // created.
        ProxUtil.getProxUtil().put(activity, LivePlayAction.class, this);
        ArrayList<BllConfigEntity> bllConfigList;
        ArrayList<BllConfigEntity> bllConfigList2 = BusinessConfig.getBaseBusinessCfg();
        ArrayList<BllConfigEntity> bllConfigList3 = BusinessConfig.getBaseBusinessCfgForVerticalLive();
        bllConfigList = new ArrayList<BllConfigEntity>();

        // Base configs come first and vertical ones second, and businesses are added to mLiveBll
        // in that order. Null or empty lists are skipped.
        if (bllConfigList2 != null && bllConfigList2.size() > 0) {
            bllConfigList.addAll(bllConfigList2);
        }

        if (bllConfigList3 != null && bllConfigList3.size() > 0) {
            bllConfigList.addAll(bllConfigList3);
        }
        if (bllConfigList != null) {
            for (int i = 0; i < bllConfigList.size(); i++) {
                LiveBaseBll business = creatBll(bllConfigList.get(i));
                // A config that creatBll turns into null is skipped, and each remaining business
                // gets the source id before it is added.
                if (business != null) {
                    business.setSourceId(xesSourceId);
                    mLiveBll.addBusinessBll(business);
                }
            }
        }
    }

    @Override
    protected void createMediaControlerTop() {
    }

    @Override
    protected void createMediaControllerBottom() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent event) {
        // EventBus also delivers subclasses of AppEvent to this subscriber, so the exact-class
        // check ignores them.
        if (AppEvent.class != event.getClass()) {
            return;
        }
        // With ThreadMode.POSTING this runs on the thread that posted the event, so onPlayError
        // may run off the main thread.
        if (event.netWorkType == 0) {
            liveVideoAction.onPlayError();
        }
    }

    @Override
    protected void loadPulgin(ArrayList<BllConfigEntity> bllConfigList,
            int index, BllConfigEntity entity) {
        boolean isHaved = false;
        ArrayList<BllConfigEntity> verticalBusinessCfg = BusinessConfig.getVerticalBusinessCfg();
        // The list is scanned for each plugin. A plugin whose pluginId is absent from the vertical
        // config is dropped without loading.
        for (int i = 0; i < verticalBusinessCfg.size(); i++) {
            if (entity.pluginId == verticalBusinessCfg.get(i).pluginId) {
                isHaved = true;
                break;
            }
        }
        if(isHaved){
            super.loadPulgin(bllConfigList, index, entity);
        }
    }

    @Override
    public void setMediaControllerBottomParam() {

    }

    public void changeViewState(@IdRes int id, boolean isShow) {
        View target = mContentView.findViewById(id);
        if (target != null) {
            // GONE, unlike INVISIBLE, frees the view's layout space, and an id that is not found
            // changes nothing.
            target.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }

    public void changeViewState(View target, boolean isShow) {
        if (target != null) {
            target.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }
}
