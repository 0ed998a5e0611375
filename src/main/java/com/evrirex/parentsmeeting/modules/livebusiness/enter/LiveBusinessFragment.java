/*
 * Hosts a live classroom on top of the video player: it builds the loading, top and bottom
 * controller layers and creates business modules by reflection from configuration. It forwards
 * player and lifecycle events to those modules. initData reads the intent, looks up the cached
 * LiveGetInfo, builds the LiveBll2 for the live type and registers the gray-control callback.
 * initView then builds the controller bars and view layers, and onVideoCreate wires the bars into
 * the media controller and creates the base businesses. When the module configuration arrives, the
 * callback loads the plugin-gated businesses and starts online reporting. mGetInfo, mLiveBll and
 * the controllers are shared through ProxUtil per activity, and lifecycle calls also go to
 * PageManager.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.enter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseActivity;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.videoplayer.config.MediaPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.useronline.UserOnlineBll;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.TouchLayout;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.MediaCtrClickEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller.LiveVideoLoadingCtr;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.ILiveControlBottom;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LiveHalfBodyMediaCtrBottom;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LiveMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LiveMediaControllerlTop;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LiveMediaCtr;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.VideoRateBll;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.share.ShareUtils;
import com.evrirex.parentsmeeting.modules.livevideo.activity.LiveVideoLoadActivity;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.BusinessCreat;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewActionIml;
import com.evrirex.parentsmeeting.modules.livevideo.business.PauseNotStopVideoIml;
import com.evrirex.parentsmeeting.modules.livevideo.business.VideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionCacheConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LiveModuleConfigInfo;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBllLog;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveEventBus;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;
import com.evrirex.parentsmeeting.modules.livevideo.entity.BllConfigEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.PlayServerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.LiveFragmentBase;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.LivePlayAction;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveLoggerFactory;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.utils.LivePublicBuryLog;
import com.evrirex.parentsmeeting.modules.livevideo.video.PlayErrorCode;
import com.evrirex.parentsmeeting.modules.livevideo.videochat.VideoChatEvent;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerTop;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LivePlayerFragment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播业务层
 */
public class LiveBusinessFragment extends LiveFragmentBase implements VideoAction,
        BaseLiveMessagePager.OnMsgUrlClick {
    /**
     * Used both as the logger tag and as the tag on crash reports from business creation.
     */
    private String TAG = "LiveBusinessFragment";
    Logger logger = LiveLoggerFactory.getLogger(TAG);
    /**
     * Starts as "in-training" and is replaced by the "mode" intent extra, then by the mode of the
     * cached or initialized LiveGetInfo.
     */
    protected String mode = "in-training";

    /**
     * Looked up in initSwFlow and again in showShareBtn; it is only made visible once the plugin
     * with module id 1011 is allowed.
     */
    private ImageView shareIV;
    /**
     * Container that every business receives in initViewF to attach its own views; made visible in
     * initView.
     */
    protected RelativeLayout bottomContent;
    protected LiveViewAction liveViewAction;
    protected BaseLiveMediaControllerBottom liveMediaControllerBottom;
    protected BaseLiveMediaControllerTop baseLiveMediaControllerTop;
    protected LiveGetInfo mGetInfo;
    /**
     * Created at most once by initUserOnline, suspended on stop or resumed on touch and resume,
     * and stopped and cleared in onDestroy.
     */
    private UserOnlineBll mUserOnlineBll;
    private TouchLayout mTouchLayout;
    /**
     * Fetched lazily from ProxUtil on the first refresh click and then cached for later clicks.
     */
    private LiveAndBackDebug contextLiveAndBackDebug;

    public LiveBusinessFragment() {
        // Set in the constructor so the base fragment inflates this layout when it builds its
        // content view.
        mLayoutVideo = R.layout.live_business_root_layout;
    }

    @Override
    protected boolean onVideoCreate(Bundle bundle) {
        // Everything below runs only if the base fragment set up the video successfully; otherwise
        // the false result is passed back unchanged.
        boolean onVideoCreate = super.onVideoCreate(bundle);
        if (onVideoCreate) {
            Intent intent = activity.getIntent();
            // The intent extra overrides the default mode only when it is present; a missing extra
            // keeps "in-training".
            String mode1 = intent.getStringExtra("mode");
            if (mode1 != null) {
                mode = mode1;
            }
            // The loading controller must exist before initSwFlow, which calls
            // setVideoSwitchFlowStatus on it without a null check.
            createLiveVideoAction();
            liveVideoAction.setFirstParam(LiveVideoPoint.getInstance());
            long startTime2 = System.currentTimeMillis();
            // initAllBll attaches the bars to the media controller and shares them with mLiveBll,
            // and addBusiness then creates the base businesses against that setup.
            initAllBll();
            logger.d("onVideoCreate:time2=" + (System.currentTimeMillis() - startTime2));
            long startTime3 = System.currentTimeMillis();
            addBusiness(activity);
            logger.d("onVideoCreate:time3=" + (System.currentTimeMillis() - startTime3));
            // Runs last because it needs both the top controller from initView and the loading
            // controller created above.
            initSwFlow();
        }
        return onVideoCreate;
    }

    @Override
    public void createLiveVideoAction() {
        // The skin type comes from the cached LiveGetInfo; before any info is known it falls back
        // to 2.
        liveVideoAction = new LiveVideoLoadingCtr(activity, mLiveBll, mContentView,
                mGetInfo != null ? mGetInfo.getSkinType() : 2);
    }

    @Override
    protected void onBusinessCreate() {
        // Lets the base class create businesses first; every business in mLiveBll then gets the
        // source id and its view hooks.
        super.onBusinessCreate();
        bottomContent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // -1 is View.NO_ID, so only children added to the business container without an id
                // are logged.
                if (child.getId() == -1) {
                    logger.d("onChildViewAdded:child=" + child);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        List<LiveBaseBll> businessBlls = mLiveBll.getBusinessBlls();
        Log.e("ckTrac","=====>LiveBusinessFragment_onBusinessCreate:"+businessBlls.size());
        for (LiveBaseBll liveBaseBll : businessBlls) {
            // Each business is guarded on its own: a failure is printed and reported, and the loop
            // goes on with the next one.
            try {
                liveBaseBll.setSourceId(xesSourceId);

                liveBaseBll.initViewF(liveViewAction, bottomContent, mIsLand, mContentView);
            } catch (Exception e) {
                e.printStackTrace();
                LiveCrashReport.postCatchedException(TAG, new Exception(e));
            }
        }
    }

    @Override
    protected void startGetInfo() {
        String stuId = LiveAppUserInfo.getInstance().getStuId();
        // The cache key is liveType, student id and section id joined by dashes, for example
        // "2-1001-abc"; a miss leaves mGetInfo null.
        mGetInfo = LiveVideoLoadActivity.getInfos.get(liveType + "-" +
                stuId + "-" + mVSectionID);
        if (mGetInfo != null) {
            // A cached info overrides whatever mode the intent gave.
            mode = mGetInfo.getMode();
        }
        // Called even when the cache missed, so mLiveBll receives null in that case.
        mLiveBll.getBigLiveInfo(mGetInfo);
        // Pushes the info and player into the bottom bar now that the info may have changed.
        notifyLiveMediaControllerBottom();
        LivePublicBuryLog.getDefault(activity).show_08_10_001(xesSourceId);
    }

    @Override
    protected void onGlobalLayoutListener() {
        super.onGlobalLayoutListener();
        // Recomputes the bottom bar padding from liveVideoPoint after each global layout pass.
        setMediaControllerBottomParam();
    }

    protected void addBusiness(Activity activity) {
        // Registers the two bars and this fragment in ProxUtil under their interface types, so
        // other code holding the activity can look them up.
        ProxUtil.getProxUtil().put(activity, BaseLiveMediaControllerTop.class, baseLiveMediaControllerTop);
        ProxUtil.getProxUtil().put(activity, BaseLiveMediaControllerBottom.class, liveMediaControllerBottom);
        ProxUtil.getProxUtil().put(activity, LivePlayAction.class, this);

        ArrayList<BllConfigEntity> arrayList = new ArrayList<>();
        // Only the base business list is used here; plugin-gated businesses come later from
        // grayControl.
        ArrayList<BllConfigEntity> baseBusinessCfg = BusinessConfig.getBaseBusinessCfg();
        if (baseBusinessCfg != null && baseBusinessCfg.size() > 0) {
            arrayList.addAll(baseBusinessCfg);
        }
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                // Entries whose class cannot be created come back null and are skipped without
                // stopping the rest.
                LiveBaseBll liveBaseBll = creatBll(arrayList.get(i));
                if (liveBaseBll != null) {
                    liveBaseBll.setSourceId(xesSourceId);
                    // addBusinessBll is used here, while plugin businesses use
                    // addBusinessBllCreate in loadPulgin.
                    mLiveBll.addBusinessBll(liveBaseBll);
                }
            }
        }
    }

    /**
     * Registered on mLiveBll in initData; it receives the module configuration that decides which
     * plugin businesses load.
     */
    AbstractBusinessDataCallBack grayControl = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects) {
            // The first argument is taken as the LiveModuleConfigInfo; a null info skips every
            // step below.
            LiveModuleConfigInfo info = (LiveModuleConfigInfo) objects[0];
            if (info != null) {
                // The order is elimination map, plugin businesses, then online reporting, and
                // mLiveBll gets the info last.
                initElimination();
                grayControl(info);
                initUserOnline(info);
                mLiveBll.setLiveModuleConfigInfo(info);
            }
        }


        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // On failure nothing is loaded beyond the base businesses; the message is only logged.
            logger.i("getLivePluingConfigInfo fail:" + failMsg);
        }
    };

    private void grayControl(LiveModuleConfigInfo info) {
        // Lists every business that can be enabled; each entry loads only if its pluginId appears
        // among the enabled module ids.
        ArrayList<BllConfigEntity> businessCfg = BusinessConfig.getBusinessCfg();

        List<Integer> pluginIds = new ArrayList<>();
        if (info != null && info.plugins != null && info.plugins.size() > 0) {
            for (int i = 0; i < info.plugins.size(); i++) {
                // Collects the module id of every enabled plugin; with no plugins the list stays
                // empty and nothing below is loaded.
                pluginIds.add(info.plugins.get(i).moduleId);
            }
            if (pluginIds.contains(100)) {
                // Module id 100 among the plugins switches team PK on by setting "1"; this assumes
                // mGetInfo is already set.
                mGetInfo.setIsAllowTeamPk("1");
            }
        }
        if (businessCfg != null && businessCfg.size() > 0) {
            ArrayList<LiveBllLog.BusinessTime> log = new ArrayList<>();
            long startTime = System.currentTimeMillis();
            for (int i = 0; i < businessCfg.size(); i++) {
                // For example, with plugin ids [11, 20] and an entry whose pluginId is 20, that
                // entry is loaded and any entry with pluginId 7 is skipped.
                if (pluginIds.contains(businessCfg.get(i).pluginId)) {
                    BllConfigEntity bllConfigEntity = businessCfg.get(i);
                    if (bllConfigEntity != null) {
                        try {
                            logger.d("grayControl__initmoudle_add" + bllConfigEntity.className);
                            loadPulgin(businessCfg, i, bllConfigEntity);
                            // Measures each business on its own, since startTime is reset after
                            // every load; a load of 25 ms is recorded, one of 8 ms is not.
                            long deltaTime = System.currentTimeMillis() - startTime;
                            if (deltaTime > 10) {
                                log.add(new LiveBllLog.BusinessTime(bllConfigEntity.className, deltaTime));
                            }
                            startTime = System.currentTimeMillis();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LiveCrashReport.postCatchedException("LiveBusinessFrament", e);
                        }
                    }
                }
            }
            // The timing list goes out once, after all configured businesses have been tried.
            LiveBllLog.onGetInfoEnd(mGetInfo, log);
        }
        if (mLiveBll != null) {
            // Called after all plugin businesses have been added, as long as mLiveBll exists.
            mLiveBll.backupTopic();
        }
    }

    /**
     * Plugin businesses get their plugin id, source id and view hooks here, then are handed to
     * mLiveBll with addBusinessBllCreate.
     */
    protected void loadPulgin(ArrayList<BllConfigEntity> businessCfg, int i, BllConfigEntity bllConfigEntity) {
        try {
            LiveBaseBll liveBaseBll = creatBll(bllConfigEntity);
            if (liveBaseBll != null) {
                liveBaseBll.setPluginId(businessCfg.get(i).pluginId);
                liveBaseBll.setSourceId(xesSourceId);
                // The views are initialized here directly, not through the onBusinessCreate loop
                // that walks mLiveBll's business list.
                liveBaseBll.initViewF(liveViewAction, bottomContent, mIsLand, mContentView);
                liveBaseBll.setSourceId(xesSourceId);
                mLiveBll.addBusinessBllCreate(liveBaseBll);
            }
            // Checked after every attempted load, even one that returned null, so the share icon
            // shows as soon as module 1011 is allowed.
            showShareBtn(); //初始化后判断是否显示
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one thrown from a business's initViewF, is reported and
            // swallowed so the caller's loop keeps going.
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
    }

    /**
     * Only ever makes the share icon visible; it never hides it again if the plugin is later
     * missing.
     */
    private void showShareBtn() {
        if (mGetInfo != null) {
            LivePlugin livePlugin = mGetInfo.getLivePluginByModuleId(1011);
            if (livePlugin != null && livePlugin.isAllowed && baseLiveMediaControllerTop != null) {
                shareIV = (ImageView) baseLiveMediaControllerTop.findViewById(R.id.live_business_iv_share);
                if (shareIV != null) {
                    shareIV.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Two kinds of class names are accepted. A class implementing BusinessCreat acts as a factory
     * and picks the real business class from the activity's intent; any other class must extend
     * LiveBaseBll.
     */
    protected LiveBaseBll creatBll(BllConfigEntity bllConfigEntity) {
        String business = "";
        try {
            business = bllConfigEntity.className;
            Class clazz = BusinessCreat.class;
            Class<?> aClass = Class.forName(business);
            if (clazz.isAssignableFrom(aClass)) {
                BusinessCreat creat = (BusinessCreat) aClass.newInstance();
                // A factory returning null means this entry is not wanted for this intent, so no
                // business is created.
                aClass = creat.getClassName(activity.getIntent());
                if (aClass == null) {
                    return null;
                }
            } else if (!LiveBaseBll.class.isAssignableFrom(aClass)) {
                return null;
            }
            // Every business class needs a public constructor taking (Activity, LiveBll2); without
            // one, getConstructor throws and the method returns null.
            Constructor<?> businessConstructors = aClass.getConstructor(Activity.class, LiveBll2.class);
            LiveBaseBll liveBaseBll = (LiveBaseBll) businessConstructors.newInstance(activity, mLiveBll);
            logger.d("creatBll:business=" + business);
            liveBaseBll.setSourceId(xesSourceId);
            return liveBaseBll;
        } catch (Exception e) {
            logger.d("creatBll:business=" + business, e);
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        return null;
    }

    /**
     * 播放打开成功
     */
    @Override
    protected void onPlayOpenSuccess() {
        // The loading controller is told first so its overlay changes, and then the business layer
        // through mLiveBll.
        super.onPlayOpenSuccess();
        if (liveVideoAction != null) {
            liveVideoAction.onPlaySuccess();
        }
        if (mLiveBll != null) {
            mLiveBll.onPlayOpenSuccess();
        }
    }

    /**
     * Built once in initVedioRate after live init; its click handler and onDestroy both depend on
     * it.
     */
    private VideoRateBll mVideRateBll;
    private ImageView ivSwflow;
    private TextView tvSwflow;
    /**
     * Found in initView; it is null-checked before use because the layout may not contain it.
     */
    private Button btnVideoFailRetry;

    private void initSwFlow() {
        if (baseLiveMediaControllerTop != null) {
            ivSwflow = (ImageView) baseLiveMediaControllerTop.findViewById(R.id.live_business_iv_sw_flow);
            shareIV = (ImageView) baseLiveMediaControllerTop.findViewById(R.id.live_business_iv_share);
            // The top bar's refresh icon logs a refresh and, when online, fetches the play server
            // again for the current topic mode and replays.
            ivSwflow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contextLiveAndBackDebug == null) {
                        contextLiveAndBackDebug = ProxUtil.getProxUtil().get(activity, LiveAndBackDebug.class);
                    }
                    if (contextLiveAndBackDebug != null) {
                        LiveRoomLog.refresh(contextLiveAndBackDebug);
                    }
                    // A network state of 0 is treated as offline, so only a toast is shown and
                    // playback is left alone.
                    if (NetWorkHelper.getNetWorkState(activity) == 0) {
                        XESToastUtils.showToast("网络未链接，请检查网络");
                    } else {
                        if (mGetInfo != null && mGetInfo.getLiveTopic() != null) {
                            mLiveVideoBll.liveGetPlayServer(mGetInfo.getLiveTopic().getMode(), false);
                        }
                        // Replays even when no topic is known yet; only the play server request is
                        // skipped in that case.
                        liveVideoAction.rePlay(false);
                        LiveEventBus.getDefault(getContext()).post(new MediaCtrClickEvent(1));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            shareIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plugin is checked again on each click, so a share dialog opens only
                    // while module 1011 is present and allowed.
                    LivePlugin livePlugin = mGetInfo.getLivePluginByModuleId(1011);
                    if (livePlugin != null && livePlugin.isAllowed) {
                        // The current orientation flag is passed so the dialog can lay out for
                        // landscape or portrait.
                        ShareUtils.showDialog(activity, liveViewAction, mIsLand.get(), getShareEntityFromGetInfo(livePlugin));
                    } else {
                        XESToastUtils.showToast("获取数据失败，不能分享");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Puts the loading controller into its starting switch-flow state each time this setup
        // runs.
        liveVideoAction.setVideoSwitchFlowStatus(2, 0);
        if (btnVideoFailRetry != null) {
            btnVideoFailRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the refresh icon, the retry button does not call rePlay itself; it
                    // only asks for the play server again.
                    mLogtf.i("click again btn,SWITCH_FLOW_RELOAD");
                    if (NetWorkHelper.getNetWorkState(activity) == 0) {
                        XESToastUtils.showToast("网络未链接，请检查网络");
                    } else {
                        if (mGetInfo != null && mGetInfo.getLiveTopic() != null) {
                            mLiveVideoBll.liveGetPlayServer(mGetInfo.getLiveTopic().getMode(), false);
                        }
                        // 老师不在场时隐藏不在场提示
                        if (!mLiveBll.isPresent()) {
                            // When the teacher is absent, the not-present image is hidden so the
                            // retry attempt is not covered by it.
                            mContentView.findViewById(R.id.iv_course_video_teacher_notpresent).setVisibility(View.GONE);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private ShareEntity getShareEntityFromGetInfo(LivePlugin livePlugin) {

        // Reads title, description and url from the plugin properties; properties must not be null
        // here.
        Map<String, String> properties = livePlugin.properties;
        String title = properties.get("title");
        String description = properties.get("description");
        String url = properties.get("url");

        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(title);
        // An empty or missing description falls back to the same default text, used for both the
        // tip and the description.
        shareEntity.setTip(TextUtils.isEmpty(description) ? "在线学习更有效" : description);
        shareEntity.setDescription(TextUtils.isEmpty(description) ? "在线学习更有效" : description);
        shareEntity.setUrl(url);

        return shareEntity;
    }


    @Override
    public void showLongMediaController() {
        // Delegates unchanged to the base class.
        super.showLongMediaController();
    }

    @Override
    protected void initView() {
        // This container is the same view later passed to every business as bottomContent.
        bottomContent = (RelativeLayout) mContentView.findViewById(R.id.rl_course_video_live_question_content);
        bottomContent.setVisibility(View.VISIBLE);

        // Every layer added through liveViewAction lands in this content view, ordered by
        // LiveVideoLevel.
        liveViewAction = new LiveViewActionIml(activity, mContentView, bottomContent);
        //默认隐藏
        View backView = mContentView.findViewById(R.id.iv_course_video_back);
        // Hidden by default.
        backView.setVisibility(View.GONE);

        createMediaControlerTop();
        // The top bar wraps its content height, while the bottom bar added next fills the whole
        // area.
        liveViewAction.addView(LiveVideoLevel.LEVEL_CTRl, baseLiveMediaControllerTop,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));


        createMediaControllerBottom();
        liveViewAction.addView(LiveVideoLevel.LEVEL_CTRl, liveMediaControllerBottom, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The media controller lies on the video, under its state layer and the businesses: a tap on the video
        // that nothing above takes shows the bars, or hides them.
        rlContent.addView(mMediaController, rlContent.indexOfChild(videoView) + 1, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // May be null if the layout has no retry button; initSwFlow checks for that.
        btnVideoFailRetry = (Button) mContentView.findViewById(R.id.btn_livevideo_switch_flow_retry_btn);

        //监听Touch事件的View
        mTouchLayout = (TouchLayout) mContentView.findViewById(R.id.live_business_root_container);
        // Any finger down anywhere in the root container resumes online reporting.
        mTouchLayout.setdisPatchTouchEventListener(new TouchLayout.DispatchTouchEventListener() {
            @Override
            public void onDispatchTouchEvent(MotionEvent ev) {
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    updateSuspendState(false);
                }
            }
        });
        // Hands the question cache its debug view through liveViewAction.
        QuestionCacheConfig.debugView(activity, liveViewAction);

        // PageManager must be initialized here before its lifecycle dispatches in onStart,
        // onResume, onPause, onStop and onDestroy are called.
        PageManager.intialize(activity, liveViewAction);
        PageManager.get().dispatchCreate();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Delegates unchanged to the base class.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onFail(int what, int extra) {
        // After the base handling, the player fragment's error details are passed to the loading
        // controller so it can show them.
        super.onFail(what, extra);
        if (liveVideoAction != null) {
            MediaErrorInfo errorInfo = videoFragment.getMediaErrorInfo();
            liveVideoAction.onFail(errorInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results coming back from a share target are passed on to the sharing helper.
        ShareUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLiveStart(PlayServerEntity liveRoomServer, LiveTopic liveTopic, boolean voiceLive) {
        // Delegates unchanged to the base class.
        super.onLiveStart(liveRoomServer, liveTopic, voiceLive);
    }

    protected void createMediaControllerBottom() {
        liveMediaControllerBottom = new LiveMediaControllerBottom(activity, mMediaController, videoFragment);
        // Kept invisible until onLiveInit, when the live info is known.
        liveMediaControllerBottom.setVisibility(View.INVISIBLE);
    }

    protected void createMediaControlerTop() {
        // The top bar shares the same media controller and player fragment as the bottom bar.
        baseLiveMediaControllerTop = new LiveMediaControllerlTop(activity, mMediaController, videoFragment);
    }

    /**
     * Only the LiveMediaControllerBottom type gets the info and player; other bottom bars are left
     * as they are. It does nothing until both the bar and mGetInfo exist.
     */
    private void notifyLiveMediaControllerBottom() {
        if (liveMediaControllerBottom != null && mGetInfo != null) {
            if (liveMediaControllerBottom instanceof LiveMediaControllerBottom) {
                ((LiveMediaControllerBottom) liveMediaControllerBottom).setGetInfo(mGetInfo);
                ((LiveMediaControllerBottom) liveMediaControllerBottom).setPlayService(vPlayer);
            }
        }
    }

    @Override
    public boolean initData() {
        // Returning false stops setup, after a toast for a missing section id or an unsupported
        // live type.
        Intent intent = activity.getIntent();

        mVideoType = "video_live";
        mVSectionID = intent.getStringExtra("vSectionID");
        String vStuCourseID = intent.getStringExtra("vStuCourseID");
        String mCourseId = intent.getStringExtra("courseId");

        // A missing or empty section id ends setup before any live logic is built.
        if (TextUtils.isEmpty(mVSectionID)) {
            Toast.makeText(activity, "直播场次不存在", Toast.LENGTH_SHORT).show();
            return false;
        }
        from = intent.getIntExtra("from", 0);
        XesMobAgent.enterLiveRoomFrom(from);
        String stuId = LiveAppUserInfo.getInstance().getStuId();
        // Uses the same cache key as startGetInfo, so both see the same LiveGetInfo when one is
        // cached.
        mGetInfo = LiveVideoLoadActivity.getInfos.get(liveType + "-" +
                stuId + "-" + mVSectionID);
        // Type 2 builds the live logic from the section id alone, type 3 also needs the student
        // course id and course id, and any other type stops setup.
        if (liveType == 2) {
            mLiveBll = new LiveBll2(activity, mVSectionID, liveType, from, mGetInfo);
            LivePublicBuryLog.getDefault(activity).setLiveroomType("1");
            LivePublicBuryLog.getDefault(activity).setVideoType("4", "3");

        } else if (liveType == 3) {
            mLiveBll = new LiveBll2(activity, vStuCourseID, mCourseId, mVSectionID, from, mGetInfo);
            LivePublicBuryLog.getDefault(activity).setLiveroomType("2");
            LivePublicBuryLog.getDefault(activity).setVideoType("4", "3");
        } else {
            Toast.makeText(activity, "直播类型不支持", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The callback is registered before the gray-control result can arrive, so plugin
        // businesses load when it comes.
        mLiveBll.setGrayCtrolListener(grayControl);
        // Shared in ProxUtil so code holding the activity can reach the same LiveBll2.
        ProxUtil.getProxUtil().put(activity, LiveBll2.class, mLiveBll);
        notifyLiveMediaControllerBottom();
        return true;
    }

    /**
     * 初始化消除项
     */
    private void initElimination() {
        if (mGetInfo != null) {
            LivePlugin livePlugin = mGetInfo.getLivePluginByModuleId(20);
            if (livePlugin != null) {
                try {
                    String maxDelayMS = livePlugin.properties.get("maxDelayMS");
                    Long delayMS = (long) 0;
                    // A missing or empty maxDelayMS leaves the delay at 0 for every listed id.
                    if (!android.text.TextUtils.isEmpty(maxDelayMS)) {
                        delayMS = Long.parseLong(maxDelayMS);
                    }
                    String eliminationList = livePlugin.properties.get("eliminationList");
                    if (!android.text.TextUtils.isEmpty(eliminationList)) {
                        String[] split;
                        // A list without commas becomes a one-element array, so "5" gives
                        // {5=delay}.
                        if (eliminationList.contains(",")) {
                            split = eliminationList.split(",");
                        } else {
                            split = new String[1];
                            split[0] = eliminationList;
                        }
                        if (split != null && split.length > 0) {
                            HashMap<Integer, Long> eliminationMap = new HashMap<>();
                            for (int i = 0; i < split.length; i++) {
                                String key = split[i];
                                // Empty entries are skipped, so "5,,7" still gives just 5 and 7.
                                if (!android.text.TextUtils.isEmpty(key)) {
                                    eliminationMap.put(Integer.parseInt(key), delayMS);
                                }
                            }
                            mGetInfo.setEliminationMap(eliminationMap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveCrashReport.postCatchedException(new LiveException("LiveBusinessFragement", e));
                }
            }
        }
    }

    /**
     * 初始化在线人数
     */
    private void initUserOnline(LiveModuleConfigInfo info) {
        if (info != null && info.plugins != null && info.plugins.size() > 0) {
            if (mUserOnlineBll == null) {
                int time = 0;
                LivePlugin livePlugin = null;
                for (int i = 0; i < info.plugins.size(); i++) {
                    // Only the first plugin with this module id is used; the loop stops there.
                    if (info.plugins.get(i).moduleId == 11) {
                        livePlugin = info.plugins.get(i);
                        break;
                    }
                }
                // With no such plugin or no properties, no online reporting starts.
                if (livePlugin != null && livePlugin.properties != null && livePlugin.properties.size() > 0) {
                    String liveId = livePlugin.properties.get(BusinessHttpConfig.STUDENT_DURATION_KEY);
                    try {
                        String value = livePlugin.properties.get(BusinessHttpConfig.STUDENT_DURATION_INTERVAL_KEY);
                        if (!TextUtils.isEmpty(value)) {
                            // A value like "30" sets a 30 second interval; a non-numeric value
                            // throws, is printed, and leaves time at 0.
                            time = Integer.parseInt(value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A missing, zero or unparsable interval falls back to 60.
                    final int interval = time == 0 ? 60 : time;

                    // The server time offset is passed along so the reporter can align its timing
                    // with the server.
                    long sysTimeOffset = mLiveBll.getSysTimeOffset();

                    mUserOnlineBll = new UserOnlineBll(activity, mLiveBll.getLiveHttpAction(), liveId, interval, sysTimeOffset);
                    mUserOnlineBll.setData(mGetInfo);
                    mUserOnlineBll.start();

                }
            }
        }
    }

    protected void initAllBll() {
        // The bars are attached before any business is created, so businesses start with a working
        // media controller.
        mMediaController.setControllerBottom(liveMediaControllerBottom, false);
        mMediaController.setControllerTop(baseLiveMediaControllerTop);
        setMediaControllerBottomParam();
        // The player fragment does not rotate by itself; this fragment handles orientation.
        videoFragment.setIsAutoOrientation(false);


        // Shared by name so businesses can fetch these views and controllers from mLiveBll.
        mLiveBll.addBusinessShareParam("videoView", videoView);
        mLiveBll.addBusinessShareParam("mMediaController", mMediaController);
        mLiveBll.addBusinessShareParam("liveMediaControllerBottom", liveMediaControllerBottom);
        mLiveBll.addBusinessShareParam("baseLiveMediaControllerTop", baseLiveMediaControllerTop);
        // Created here, so onPause and onResume need onVideoCreate to have succeeded before they
        // run.
        pauseNotStopVideoIml = new PauseNotStopVideoIml(activity);
    }

    /**
     * Pushes the bottom bar's controls up by the video's lower edge plus 15 dp. For example, y2 of
     * 600 at density 3 gives 600 + 45 = 645 pixels.
     */
    public void setMediaControllerBottomParam() {
        BaseLiveMediaControllerBottom liveMediaCtrBottom = liveMediaControllerBottom;

        int backgroundVPadding = (int) (liveVideoPoint.y2 + 15 * ScreenUtils.getScreenDensity());//15个dp 15*density
        // The check is against the bar's own bottom padding, but the padding is applied to the
        // inner background view, or to the controller view when there is no background.
        if (liveMediaCtrBottom.getPaddingBottom() != backgroundVPadding) {
            if (liveMediaControllerBottom instanceof LiveMediaControllerBottom) {
                LiveMediaControllerBottom liveMediaCtrBottom1 = (LiveMediaControllerBottom) this.liveMediaControllerBottom;
                View bgView = liveMediaCtrBottom1.getBgView();
                if (bgView != null) {
                    bgView.setPadding(0, 0, 0, backgroundVPadding);
                } else {
                    View contrlerView = liveMediaCtrBottom1.getCtrView();
                    if (contrlerView != null) {
                        contrlerView.setPadding(0, 0, 0, backgroundVPadding);
                    }
                }
            }
        }
    }

    /**
     * Message link clicks are accepted and ignored.
     */
    @Override
    public void onMsgUrlClick(String url) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mLogtf.d("onConfigurationChanged:orientation=" + getResources().getConfiguration().orientation +
                ",IsLand=" + mIsLand.get());
        // Only in landscape is the bottom bar attached again and its padding recomputed; portrait
        // keeps the current setup.
        if (mIsLand.get()) {
            mMediaController.setControllerBottom(liveMediaControllerBottom, false);
            setMediaControllerBottomParam();
        }
    }

    @Override
    protected boolean showBufferingUl(int percent) {
        // Returns true for every percent, leaving buffering display to the base behavior this flag
        // controls.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mLiveBll != null) {
            // mLiveBll is told before PageManager.
            mLiveBll.onStart();
        }

        PageManager.get().dispatchStart();
    }


    /**
     * A true value pauses online reporting and false resumes it; it does nothing before
     * initUserOnline has created the reporter.
     */
    private void updateSuspendState(boolean supend) {
        if (mUserOnlineBll != null) {
            mUserOnlineBll.setSuspend(supend);
        }
    }


    /**
     * When getPause reports true, onPause leaves the player running and onResume does not replay.
     */
    PauseNotStopVideoIml pauseNotStopVideoIml;

    @Override
    public void onResume() {
        // Online reporting resumes before the base resume runs.
        updateSuspendState(false);
        super.onResume();

        // Only a resume that follows onPause gets a replay; the flag is cleared so later resumes
        // do not replay again.
        if (mHaveStop) {
            mHaveStop = false;
            VideoChatEvent videoChatEvent = ProxUtil.getProxUtil().get(activity, VideoChatEvent.class);
            // While remote video chat is on, this returns before the pause flag is cleared and
            // before mLiveBll and PageManager hear of the resume.
            if (videoChatEvent != null && videoChatEvent.getStartRemote().get()) {
                return;
            }
            if (!pauseNotStopVideoIml.getPause()) {
                setFirstBackgroundVisible(View.VISIBLE);
                // The task takes mIjkLock on a pool thread and posts the replay to the main
                // handler, so the replay waits for any stop still holding the lock.
                liveThreadPoolExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mIjkLock) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The player kind decides the call, and in this class rePlay
                                    // delegates to psRePlay anyway.
                                    if (!MediaPlayer.getIsNewIJK()) {
                                        rePlay(false);
                                    } else {
                                        psRePlay(false);
                                    }
                                }
                            });
                        }
                    }
                });
            }
            pauseNotStopVideoIml.setPause(false);
        }
        if (mLiveBll != null) {
            mLiveBll.onResume();
        }
        PageManager.get().dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the stop so the next onResume knows to replay.
        mHaveStop = true;
        VideoChatEvent videoChatEvent = ProxUtil.getProxUtil().get(activity, VideoChatEvent.class);
        // While remote video chat is on, the player is left alone and mLiveBll and PageManager are
        // not told of the pause.
        if (videoChatEvent != null && videoChatEvent.getStartRemote().get()) {
            return;
        }
        if (!pauseNotStopVideoIml.getPause()) {
            // The stop runs on a pool thread under mIjkLock, the same lock the resume replay and
            // mode change take.
            liveThreadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (mIjkLock) {
                        if (isInitialized()) {
                            // Play time is recorded only if the stream had actually opened.
                            if (openSuccess) {
                                mLiveVideoBll.stopPlayDuration();
                                logger.d("onPause:playTime=" + (System.currentTimeMillis() - lastPlayTime));
                            }
                            vPlayer.releaseSurface();
                            vPlayer.stop();
                        } else {
                            logger.d("onPause:isInitialized=false");
                        }
                        isPlay = false;
                    }
                }
            });
        } else {
            // In keep-playing mode the player is not stopped; the player fragment is only enabled.
            videoFragment.setIsPlayerEnable(true);
        }
        if (mLiveBll != null) {
            mLiveBll.onPause();
        }
        PageManager.get().dispatchPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Online reporting is suspended while the page is stopped.
        updateSuspendState(true);
        if (mLiveBll != null) {
            mLiveBll.onStop();
            // Unanswered questions go to the server on every stop through mLiveBll's HTTP manager.
            QuestionManager.getInstance().submitUnAnswer(mLiveBll.getHttpManager());
        }
        PageManager.get().dispatchStop();
    }


    @Override
    public void onDestroy() {
        // Own helpers are torn down before super.onDestroy, and PageManager is dispatched and
        // cleared after it.
        if (mUserOnlineBll != null) {
            mUserOnlineBll.stop();
            mUserOnlineBll = null;
        }
        if (liveMediaControllerBottom != null) {
            // Only the two known bottom bar types get onDestroy; any other type is left as it is.
            if (liveMediaControllerBottom instanceof LiveMediaControllerBottom) {
                ((LiveMediaControllerBottom) liveMediaControllerBottom).onDestroy();
            } else if (liveMediaControllerBottom instanceof LiveHalfBodyMediaCtrBottom) {
                ((LiveHalfBodyMediaCtrBottom) liveMediaControllerBottom).onDestroy();
            }
        }
        if (mVideRateBll != null) {
            mVideRateBll.onDestroy();
        }
        LivePublicBuryLog.getDefault(activity).click_08_10_002(xesSourceId);
        super.onDestroy();
        PageManager.get().dispatchDestroy();
        PageManager.destroyed();

    }

    @Override
    public void onLiveInit(LiveGetInfo getInfo) {
        // The new info replaces the cached one, and getInfo must not be null since its mode and
        // name are read below.
        mGetInfo = getInfo;
        if (liveVideoAction != null) {
            liveVideoAction.onLiveInit(getInfo);
        }
        mode = mGetInfo.getMode();
        // The bottom bar, hidden since creation, is shown once the live info is known.
        liveMediaControllerBottom.setVisibility(View.VISIBLE);
        long startTime3 = System.currentTimeMillis();
        mMediaController.setFileName(getInfo.getName());
        logger.d("onLiveInit:time3=" + (System.currentTimeMillis() - startTime3));
        notifyLiveMediaControllerBottom();
        // The video rate control is built last, after the bottom bar has the new info.
        initVedioRate();
    }

    @Override
    public void onModeChange(String mode, boolean present) {
        // The mode is taken from mGetInfo rather than the parameter; the parameter only goes to
        // the loading controller.
        this.mode = mGetInfo.getMode();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The player is stopped on the main thread under mIjkLock, and the loading
                // controller is told only after the lock is released.
                synchronized (mIjkLock) {
                    if (isInitialized()) {
                        mLiveVideoBll.stopPlayDuration();
                        vPlayer.releaseSurface();
                        vPlayer.stop();
                    }
                    isPlay = false;
                }
                if (liveVideoAction != null) {
                    liveVideoAction.onModeChange(mode, present);
                }
            }
        });
    }

    @Override
    public void onPlayError(int liveVideoBll, PlayErrorCode errorCode) {
        if (liveVideoAction != null) {
            // Errors go only to the loading controller, and only if it exists.
            liveVideoAction.onPlayError(liveVideoBll, errorCode);
        }
    }

    /**
     * 播放视频
     */
    @Override
    @Deprecated
    public void rePlay(boolean isChange) {
        // Kept for callers of the old entry point; every call goes to psRePlay.
        psRePlay(isChange);
    }

    @Override
    public void psRePlay(boolean isChange) {
        mLogtf.d("rePlay:mHaveStop=" + mHaveStop);
        // Without live info or a loading controller the replay is dropped silently.
        if (mGetInfo == null || liveVideoAction == null) {
            return;
        }
        VideoChatEvent videoChatEvent = ProxUtil.getProxUtil().get(activity, VideoChatEvent.class);
        // While remote video chat is on, no replay starts.
        if (videoChatEvent != null && videoChatEvent.getStartRemote().get()) {
            return;
        }
        // The loading overlay updates first, then the video logic restarts the stream.
        liveVideoAction.rePlay(isChange);
        mLiveVideoBll.psRePlay(isChange);
    }

    @Override
    public void changeLine(int index) {
        // Switches the stream to the line at the given index, if the video logic exists.
        if (null != mLiveVideoBll)
            mLiveVideoBll.changeLine(index);
    }

    @Override
    public void changeNowLine() {
        // Restarts the current line without changing it.
        if (null != mLiveVideoBll)
            mLiveVideoBll.psRePlay(false);
    }

    @Override
    protected LiveMediaController creatLiveMediaCtr(BaseActivity activity, LivePlayerFragment videoFragment) {
        // Provides the LiveMediaCtr used as this fragment's media controller.
        return new LiveMediaCtr(activity, videoFragment);
    }

    /**
     * Built once; later live inits reuse it. Nothing is built if the top bar has no rate text
     * view.
     */
    private void initVedioRate() {
        if (mVideRateBll == null) {
            tvSwflow = (TextView) baseLiveMediaControllerTop.findViewById(R.id.live_business_tv_sw_flow);
            if (tvSwflow != null) {
                // The bottom bar is passed only if it implements ILiveControlBottom, otherwise
                // null.
                ILiveControlBottom liveControlBottom = liveMediaControllerBottom instanceof ILiveControlBottom ?
                        (ILiveControlBottom) liveMediaControllerBottom : null;
                mVideRateBll = new VideoRateBll(activity, this.mGetInfo, liveViewAction, mLiveVideoBll, liveVideoAction, liveControlBottom);
                mVideRateBll.setSwiftTextView(tvSwflow);
                if (videoFragment != null && videoFragment.getLiveNetCheckTip() != null) {
                    // The player fragment's network check tip is passed on when it has one.
                    mVideRateBll.setmLiveNetCheckTip(videoFragment.getLiveNetCheckTip());
                }
                tvSwflow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the rate text opens the mode choice.
                        mVideRateBll.showModeChoice();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

        }
    }
}
