/*
 * Plays a guide short video in a full-screen loop and, below it, a course card whose main button
 * books, opens or replays a lesson depending on the fetched video info. Startup reads the
 * diversion id and video URL from the intent, shows a cached cover frame, then requests the video
 * info and builds the ExoPlayer. The info callback can swap the video URL and re-prepare the
 * player. The shared flags playing, mobileConfirmPending and toOrder tie together the mobile-data
 * prompt, tap-to-pause, lifecycle pausing and refetching after a booking. Player state changes
 * drive the buffering spinner, play icon, cover image and buffering-time analytics.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.network.XesNetworkUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.GuideShortVideoBll;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.ExpapiSelectTimeH5Dialog;
import com.evrirex.parentsmeeting.modules.xesmall.dialog.ExpapiSelectTimeNativeDialog;
import com.evrirex.parentsmeeting.modules.xesmall.entity.expapi.ExpapiSelectTimeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.expapi.GuideShortVideoInfo;
import com.evrirex.parentsmeeting.modules.xesmall.home.business.LiveCourseInfoBll;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;
import com.evrirex.parentsmeeting.share.business.advert.AdvertSourceUtils;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GuideShortVideoActivity extends XesBaseActivity {

    /**
     * Doubles as the error panel: both a failed info request and a player error make it visible,
     * write their message into tvDataError and replace the single retry listener, so the retry
     * action matches the most recent failure.
     */
    private View vLoadingRoot;
    private ImageView ivBackGround;
    private TextureView mPlayerView;
    private TextView tvDataError;
    private TextView tvDataRetry;
    private View vDataRoot;
    private View vBack;
    private View vPlay;
    private View vVideoLoading;
    private ImageView ivLoading;
    private String vId;
    private String videoUrl;
    private ExoPlayer mPlayer;
    /**
     * Mirrors the last value passed to setPlayWhenReady through startOrPausePlay; a tap on the
     * video flips it, so it starts true so that the first tap pauses.
     */
    private boolean playing = true;
    /**
     * Set after a booking flow opens a page or dialog so that onResume refetches the info and the
     * button text reflects the new booking; nothing in this class clears it, so every later resume
     * also refetches.
     */
    private boolean toOrder;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvTime;
    private TextView tvOrder;
    private TextView tvCourse;
    private long startBufferTime;//开始缓冲时当前时间
    private GuideShortVideoInfo mVideoInfo;
    private DataLoadEntity mDataLoadEntity;
    /**
     * Lets the first successful info load emit the page-start event, because the first onResume
     * runs before mVideoInfo exists and skips it.
     */
    private boolean isFirst;
    private TextView tvAllCourses;
    /**
     * Taken from the showAll extra; the all-courses entry is shown only when this is true and the
     * fetched info also allows it.
     */
    private boolean isShowAll;
    /**
     * True while the mobile-data prompt is unanswered; it stops requestData from starting playback
     * behind the dialog and is cleared by the confirm button or by a tap on the video.
     */
    private boolean mobileConfirmPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_short_video);
        EventBus.getDefault().register(this);
        // Runs after setContentView so the layout is laid out full-screen before initView looks up
        // its views.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);
        initView();
        // initView must run first because initData and its callbacks write into the views it looks
        // up.
        initData();
    }

    private void initView() {
        vLoadingRoot = findViewById(R.id.rl_activity_guide_short_loading_root);
        tvDataError = findViewById(R.id.tv_activity_guide_short_video_data_fail);
        tvDataRetry = findViewById(R.id.tv_activity_guide_short_video_data_retry);
        vDataRoot = findViewById(R.id.ll_activity_guide_short_video_data);
        mPlayerView = findViewById(R.id.pv_activity_guide_short_video);
        ivBackGround = findViewById(R.id.iv_activity_guide_short_background);
        tvTitle = findViewById(R.id.tv_activity_guide_short_video_title);
        tvSubTitle = findViewById(R.id.tv_activity_guide_short_video_subtitle);
        tvTime = findViewById(R.id.tv_activity_guide_short_video_time);
        tvOrder = findViewById(R.id.tv_activity_guide_short_video_order);
        tvCourse = findViewById(R.id.tv_activity_guide_short_video_course);
        vBack = findViewById(R.id.iv_activity_guide_short_video_back);
        vPlay = findViewById(R.id.iv_activity_guide_short_video_play);
        vVideoLoading = findViewById(R.id.v_activity_guide_short_video_loading);
        ivLoading = findViewById(R.id.iv_activity_guide_short_video_loading);
        ImageLoader.with(this).load(R.drawable.guide_short_video_loading).into(ivLoading);
        // Tracks the loading state of the booking requests that receive it; requestData passes
        // null instead, so the info fetch uses this activity's own error panel.
        mDataLoadEntity = new DataLoadEntity(R.id.rl_activity_guide_short_root);
        tvAllCourses = findViewById(R.id.tv_activity_guide_short_video_all);
        initListener();
    }


    /**
     * Reads the launch parameters, shows the cached cover, then starts the info request, the
     * player and the service in that order; with no extras at all it toasts and finishes before
     * touching the player.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            XesToastUtils.showToast("参数错误");
            finish();
            return;
        }
        isShowAll = bundle.getBoolean("showAll", false);
        String param = bundle.getString("extrakey_jsonparam");
        // A JSON parameter string takes precedence over plain extras; optString yields an empty
        // string for a missing key, which prepareVideo later treats as nothing to play.
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                vId = jsonObject.optString("diversionId");
                videoUrl = jsonObject.optString("videoUrl");
            } catch (Exception e) {
                XesToastUtils.showToast("参数错误:" + e);
                finish();
                return;
            }
        } else {
            vId = getIntent().getStringExtra("diversionId");
            videoUrl = getIntent().getStringExtra("videoUrl");
        }
        // A cover frame cached under this URL is shown right away and sized to the screen by the
        // image branch of adjustVideoSize; onRenderedFirstFrame hides it once real video appears.
        Bitmap bitmap = GuideShortVideoBll.getInstance().getVideoPic(videoUrl);
        if (bitmap != null) {
            ImageLoader.with(mContext).load(bitmap).into(ivBackGround);
            adjustVideoSize(ivBackGround, bitmap.getWidth(), bitmap.getHeight());
        }
        // Called whether or not a cover was found, so a cover for this URL can be served on a
        // later visit.
        GuideShortVideoBll.getInstance().cacheVideoPic(videoUrl);
        isFirst = true;
        requestData();
        initPlayer();
        startLivevideoService();
    }

    private void initListener() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPlayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual tap counts as answering the mobile-data prompt, so later info loads may
                // start playback again.
                mobileConfirmPending = false;
                startOrPausePlay(!playing);
            }
        });
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 lessons that have finished or are in progress open the replay or live
                // room before any login check; every other case needs a login first.
                if (mVideoInfo.getType() == 3 && (mVideoInfo.getLectureStatus() == 3)) {
                    //已上课
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_009),
                            getUmsType2(), mVideoInfo.getRelationId(), "",
                            mVideoInfo.getLocationUrl(), mVideoInfo.getId(), "", getUmsType());
                    openLiveBackVideo();
                } else if (mVideoInfo.getType() == 3 && (mVideoInfo.getLectureStatus() == 2)) {
                    //上课中
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_009),
                            getUmsType2(), mVideoInfo.getRelationId(), "",
                            mVideoInfo.getLocationUrl(), mVideoInfo.getId(), "", getUmsType());
                    openLiveVideo();
                } else if (!AppBll.getInstance().isAlreadyLogin()) {
                    //未登录状态
                    LoginEnter.openLogin(mContext, false, null);
                    // Both branches log the same click; type 3 puts the relation id in the third
                    // argument and the other types put it in the fourth, the same split used by
                    // every click log in this class.
                    if (mVideoInfo.getType() == 3 && (mVideoInfo.getLectureStatus() == 1)) {
                        //未上课未登录
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_009),
                                getUmsType2(), mVideoInfo.getRelationId(),
                                "", mVideoInfo.getLocationUrl(), mVideoInfo.getId(), 2, getUmsType());
                    } else {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_009),
                                getUmsType2(), "", mVideoInfo.getRelationId(),
                                mVideoInfo.getLocationUrl(), mVideoInfo.getId(), 2, getUmsType());
                    }
                    if (mVideoInfo.getType() == 3) {
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_016),
                                mVideoInfo.getRelationId());
                    }
                } else {
                    // Logged-in routing: type 1 goes to class if already joined, else books
                    // through the native time picker unless already followed; type 2 books through
                    // the H5 dialog unless followed; type 3 books only when the lecture status is
                    // 1, and any other status or type does nothing.
                    switch (mVideoInfo.getType()) {
                        case 1:
                            if (mVideoInfo.getIsJoinLive() == 1) {
                                //已预约，直接上课
                                toGiftClass();
                            } else {
                                if (mVideoInfo.getIsFollow() == 0) {
                                    orderWithNative();
                                } else {
                                    //已关注
                                    MainEnter.gotoHomeStudyTab(mContext);
                                }
                            }
                            break;
                        case 2:
                            if (mVideoInfo.getIsFollow() == 1) {
                                MainEnter.gotoHomeStudyTab(mContext);
                            } else {
                                orderWithH5();
                            }
                            break;
                        case 3:
                            if (mVideoInfo.getLectureStatus() == 1) {
                                orderLightVideo();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        tvAllCourses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_017),
                        mVideoInfo.getRelationId(), mVideoInfo.getId(), mVideoInfo.getLectureStatus(), mVideoInfo.getLectureListUrl(),
                        AdvertSourceUtils.getInstance().getSourceid(), AdvertSourceUtils.getInstance().getAdvertid());
                // Opens the lecture list URL through the scheme helper, with this activity as the
                // host.
                SchemeUtils.openScheme((Activity) mContext, v, 1, mVideoInfo.getLectureListUrl());
            }
        });
    }

    /**
     * Books a type 3 lesson; the callback's first value is a state code, the second a message, and
     * the code is logged as the click result before it is acted on.
     */
    private void orderLightVideo() {
        GuideShortVideoBll.getInstance().orderLiveVideo(mVideoInfo.getRelationId() +
                "", mDataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                int state = (int) objData[0];
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_009),
                        getUmsType2(), mVideoInfo.getRelationId(), "",
                        mVideoInfo.getLocationUrl(), mVideoInfo.getId(), state, getUmsType());
                // States 1 and 6 mark the info as followed and relabel the button locally without
                // refetching, then open the location URL in the browser module; state 5 shows the
                // message and goes straight into the live room; any other state only shows the
                // message.
                if (state == 1 || state == 6) {
                    //预约成功或已预约
                    mVideoInfo.setIsFollow(1);
                    tvOrder.setText("已预约");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mVideoInfo.getLocationUrl());
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                } else if (state == 5) {
                    XesToastUtils.showToast((String) objData[1]);
                    openLiveVideo();
                } else {//预约失败
                    XesToastUtils.showToast((String) objData[1]);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                // A request failure is logged with result 8, the same failure code used by the
                // other booking flows.
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_009),
                        getUmsType2(), mVideoInfo.getRelationId(), "",
                        mVideoInfo.getLocationUrl(), mVideoInfo.getId(), 8, getUmsType());
            }
        });
    }

    /**
     * Fetches class sections for this diversion id, lets the user pick a time slot in a native
     * dialog, then books it.
     */
    private void orderWithNative() {
        GuideShortVideoBll.getInstance().getClassSection(vId, mDataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // list and objData[0] are the same object, so the removals below also change what
                // the dialog receives.
                List<ExpapiSelectTimeEntity> list = (List<ExpapiSelectTimeEntity>) objData[0];
                //防止数据异常
                for (int i = list.size() - 1; i >= 0; i--) {
                    // Walking from the end keeps indices of unvisited entries stable while
                    // removing; for example sections [A, B(empty), C] become [A, C] with C still
                    // checked.
                    if (list.get(i).getTimeSlot() == null || list.get(i).getTimeSlot().isEmpty()) {
                        list.remove(i);
                    }
                }
                // If every section was dropped the dialog would have nothing to offer, so a toast
                // replaces it.
                if (XesEmptyUtils.isEmpty(list)) {
                    XesToastUtils.showToast("数据异常");
                    return;
                }
                ExpapiSelectTimeNativeDialog selectTimeDialog = new ExpapiSelectTimeNativeDialog(mContext, (List<ExpapiSelectTimeEntity>) objData[0], new ExpapiSelectTimeNativeDialog.OnSelectListener() {
                    @Override
                    public void onSelect(ExpapiSelectTimeEntity.TimeSlotBean selectTime) {
                        GuideShortVideoBll.getInstance().orderGiftClass(mDataLoadEntity, selectTime, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objData) {
                                XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_009),
                                        getUmsType2(), "", mVideoInfo.getRelationId(),
                                        mVideoInfo.getLocationUrl(), mVideoInfo.getId(), 1, getUmsType());
                                Bundle bundle = new Bundle();
                                // The booking result is appended directly to the location URL to
                                // form the page opened in the browser.
                                bundle.putString("url", mVideoInfo.getLocationUrl() + objData[0]);
                                EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                                // Set only after a successful booking so the following resume
                                // refetches the info.
                                toOrder = true;
                            }

                            @Override
                            public void onDataFail(int errStatus, String failMsg) {
                                super.onDataFail(errStatus, failMsg);
                                XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_009),
                                        getUmsType2(), "", mVideoInfo.getRelationId(),
                                        mVideoInfo.getLocationUrl(), mVideoInfo.getId(), 8, getUmsType());
                            }
                        });
                    }
                });
                selectTimeDialog.show();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_009),
                        getUmsType2(), "", mVideoInfo.getRelationId(),
                        mVideoInfo.getLocationUrl(), mVideoInfo.getId(), 8, getUmsType());
            }
        });
    }

    private void orderWithH5() {
        // The click is logged as result 1 before the qualification check runs, so it is recorded
        // even if the check fails.
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_009),
                getUmsType2(), "", mVideoInfo.getRelationId(),
                mVideoInfo.getLocationUrl(), mVideoInfo.getId(), 1, getUmsType());
        // No failure override is given, so a failed qualification check gets only the default
        // handling of the callback base class and no dialog.
        GuideShortVideoBll.getInstance().getOrderQualification(mDataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                ExpapiSelectTimeH5Dialog selectTimeDialog = new ExpapiSelectTimeH5Dialog(mContext, mVideoInfo.getLocationUrl());
                selectTimeDialog.show();
                // Set as soon as the dialog is shown, so returning from it refetches the info
                // whatever the user chose.
                toOrder = true;
            }
        });
    }

    private void toGiftClass() {
        // Loads the live parameters for the course, then hands name, id and term to
        // LiveCourseInfoBll.deductStuGolds to enter the class.
        GuideShortVideoBll.getInstance().getGiftClassParam(mVideoInfo.getGotoCourseId(), mDataLoadEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                try {
                    // Any missing liveInfo object or key throws a JSONException here and is turned
                    // into a data error toast.
                    JSONObject liveInfo = ((JSONObject) objData[0]).getJSONObject("liveInfo");
                    String liveId = liveInfo.getString("liveId");
                    String termId = liveInfo.getString("termId");
                    String liveName = liveInfo.getString("liveName");
                    new LiveCourseInfoBll(mContext).deductStuGolds(liveName, liveId, termId);
                } catch (Exception e) {
                    XesToastUtils.showToast("数据异常");
                }
            }
        });
        // Runs right after the request is sent, so the click is logged before and regardless of
        // its result.
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_009),
                getUmsType2(), "", mVideoInfo.getRelationId(),
                mVideoInfo.getLocationUrl(), mVideoInfo.getId(), 1, getUmsType());
    }

    /**
     * Opens the live room for the relation id through the livepublic module with a plain bundle.
     */
    private void openLiveVideo() {
        Module module = new Module();
        module.moduleName = "livepublic";
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("vSectionID", mVideoInfo.getRelationId() + "");
        bundle.putInt("liveRoomType", 2);
        ModuleHandler.start(this, new ModuleData(module, bundle));
    }

    /**
     * Opens the replay through the same livepublic module, but passes its parameters as a JSON
     * string in module.param instead of a bundle.
     */
    private void openLiveBackVideo() {
        Module module = new Module();
        module.moduleName = "livepublic";
        JSONObject jsonObject  = new JSONObject();
        try {
            jsonObject.put("variety", 3);
            jsonObject.put("planId", mVideoInfo.getRelationId()+"");
            jsonObject.put("planName", mVideoInfo.getLectureName()+"");
            jsonObject.put("rstatus", 0);
            // Each put call runs on a fresh object with known keys; the string-concatenated values
            // become the text "null" if a getter returns null.
            jsonObject.put("liveRoomType", 2);
            jsonObject.put("teacherId", mVideoInfo.getTeacherId());
        }catch (Exception e){
            e.printStackTrace();
        }
        module.param = jsonObject.toString();
        module.moduleType = 0;
        ModuleHandler.start(this, module);
    }

    /**
     * Starts a service named by class string, only for users who are not logged in; any exception
     * from startService is logged and does not stop the page.
     */
    private void startLivevideoService() {
        if (!AppBll.getInstance().isAlreadyLogin()) {
            try {
                logger.d("StudyCenterMainStartBroadCastReceiver");
                Intent intent = new Intent();
                intent.setClassName(mContext.getPackageName(),
                        "com.evrirex.parentsmeeting.modules.livevideo.broadcast.StudyCenterMainStartService");
                mContext.startService(intent);
            } catch (Exception e) {
                logger.d("StudyCenterMainStartBroadCastReceiver", e);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here sets playing to false, so coming back does not resume on its own; the user
        // taps to continue.
        startOrPausePlay(false);
        // Taps on the video are ignored while the page is paused and accepted again in onResume.
        mPlayerView.setClickable(false);
        // The page-end event needs the fetched info, so nothing is logged if the page is left
        // before it arrives.
        if (mVideoInfo != null) {
            XrsBury.pageEndBury(mContext.getResources().getString(R.string.pv_02_81),
                    mVideoInfo.getRelationId(), mVideoInfo.getRelationId(), AdvertSourceUtils.getInstance().getSourceid(), AdvertSourceUtils.getInstance().getAdvertid());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.setClickable(true);
        if (mVideoInfo != null) {
            XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_02_81),
                    mVideoInfo.getRelationId(), mVideoInfo.getRelationId(), AdvertSourceUtils.getInstance().getSourceid(), AdvertSourceUtils.getInstance().getAdvertid());
        }
        // Refetches after any booking flow so the button text and follow state reflect the server.
        if (toOrder) {
            requestData();
        }
    }

    /**
     * Fetches the video info and fills the course card; also used by onResume after a booking and
     * by the retry button after a failed fetch.
     */
    @Override
    protected void requestData() {
        // Hides any earlier error panel while the request is in flight.
        vLoadingRoot.setVisibility(View.GONE);
        GuideShortVideoBll.getInstance().getVideoInfo(vId, null, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                vLoadingRoot.setVisibility(View.GONE);
                vDataRoot.setVisibility(View.VISIBLE);
                mVideoInfo = (GuideShortVideoInfo) objData[0];
                // Type 3 logs the relation id in the third argument, other types in the fourth.
                if (mVideoInfo.getType()==3) {
                    XrsBury.showBury(mContext.getResources().getString(R.string.show_02_81_015),
                            getUmsType2(), mVideoInfo.getRelationId(), "",
                            mVideoInfo.getLocationUrl(), mVideoInfo.getId(), "", getUmsType());
                } else {
                    XrsBury.showBury(mContext.getResources().getString(R.string.show_02_81_015),
                            getUmsType2(), "", mVideoInfo.getRelationId(),
                            mVideoInfo.getLocationUrl(), mVideoInfo.getId(), "", getUmsType());
                }
                if (mVideoInfo != null && isFirst) {
                    isFirst = false;
                    XrsBury.pageStartBury(mContext.getResources().getString(R.string.pv_02_81),
                            mVideoInfo.getRelationId(), mVideoInfo.getRelationId(), AdvertSourceUtils.getInstance().getSourceid(), AdvertSourceUtils.getInstance().getAdvertid());
                }
                // The server URL replaces the launch URL only when they differ, which avoids
                // restarting a video that is already prepared.
                if (mVideoInfo != null && !TextUtils.equals(mVideoInfo.getVideoUrl(), videoUrl)) {
                    videoUrl = mVideoInfo.getVideoUrl();
                    prepareVideo();
                }
                // Every successful load, including refetches from onResume, requests playback
                // unless the mobile data prompt has not been confirmed.
                if (!mobileConfirmPending) {
                    startOrPausePlay(true);
                }
                tvTitle.setText(mVideoInfo.getLiveName());
                if (!TextUtils.isEmpty(mVideoInfo.getLiveDescribe())) {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(mVideoInfo.getLiveDescribe());
                } else {
                    tvSubTitle.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mVideoInfo.getLiveTime())) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(mVideoInfo.getLiveTime());
                } else {
                    tvTime.setVisibility(View.GONE);
                }
                tvOrder.setText(mVideoInfo.getButtonInfo());
                // The guess-you-like entry needs both the recommend flag equal to 1 and non-empty
                // search keywords; without a button label from the server the entry keeps its
                // layout text.
                if (mVideoInfo.getIsRecommendCourse() == 1 && !TextUtils.isEmpty(mVideoInfo.getMallSearchKeywords())) {
                    //展示猜你想报课程入口
                    XrsBury.showBury(mContext.getResources().getString(R.string.show_02_81_002), mVideoInfo.getRelationId(), mVideoInfo.getId(), mVideoInfo.getLocationUrl());
                    if (!TextUtils.isEmpty(mVideoInfo.getMallButtonInfo())) {
                        tvCourse.setText(mVideoInfo.getMallButtonInfo());
                    }
                    tvCourse.setVisibility(View.VISIBLE);
                    // The listener is replaced on each successful load, so it always searches with
                    // the keywords of the latest info.
                    tvCourse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //猜你想报课程入口点击埋点
                            XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_002), mVideoInfo.getRelationId(), mVideoInfo.getId(), mVideoInfo.getMallSearchKeywords());
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", mVideoInfo.getMallSearchKeywords());
                            bundle.putString("from", "GuideShortVideo");
                            EvriRexRouter.startModule(GuideShortVideoActivity.this, "/contentcenter/searchList/xrsmodule", bundle);
                        }
                    });
                } else {
                    tvCourse.setVisibility(View.GONE);
                }
                // All three conditions must hold; this only ever makes the entry visible and never
                // hides it on a later load.
                if(mVideoInfo.getType()==3 && mVideoInfo.getIsShowLectureList()==1 && isShowAll){
                    XrsBury.showBury(mContext.getResources().getString(R.string.show_02_81_017),
                            mVideoInfo.getRelationId(), mVideoInfo.getId(), mVideoInfo.getLectureStatus(), mVideoInfo.getLectureListUrl());
                    tvAllCourses.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                XrsBury.showBury(mContext.getResources().getString(R.string.show_02_81_014));
                // A fetch failure reuses the error panel; retry issues the same request again and
                // logs the retry click.
                vLoadingRoot.setVisibility(View.VISIBLE);
                tvDataError.setText(failMsg);
                tvDataRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestData();
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_010));
                    }
                });
            }
        });
    }

    /**
     * 调整视频尺寸显示比例, 支持 TextureView 类型的 view
     *
     * @param playView        播放视图
     * @param videoFrameWidth  视频的宽
     * @param videoFrameHeight 视频的高
     */
    private void adjustVideoSize(final View playView, int videoFrameWidth, int videoFrameHeight) {
        // For a TextureView the content is transformed inside the view; any other view, such as
        // the cover ImageView, is resized to the screen instead.
        if (playView instanceof TextureView) {
            // 显示视频的 TextureView 的宽和高
            float viewWidth = playView.getWidth();
            float viewHeight = playView.getHeight();
            final Matrix matrix = new Matrix();
            // Defaults to fitting the video width to the view, switching to fitting the height
            // when checkRadioOnHeight says so; fitting the height of a tall video fills the height
            // and crops the sides.
            float scale = viewWidth / videoFrameWidth;
            if (checkRadioOnHeight((int) viewWidth, (int) viewHeight, videoFrameWidth, videoFrameHeight)) {
                scale = viewHeight / videoFrameHeight;
            }

            // TextureView stretches the frame to the whole view; preScale undoes that stretch, the
            // translate centres the frame, and postScale then applies the uniform scale about the
            // view centre. For a 1080x1920 view and a 1920x1080 video, scale is 1080/1920 =
            // 0.5625, giving a centred 1080x607.5 picture.
            matrix.preTranslate((viewWidth - videoFrameWidth) / 2, (viewHeight - videoFrameHeight) / 2);
            matrix.preScale(videoFrameWidth / viewWidth, videoFrameHeight / viewHeight);
            matrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);

            // Posted to the UI thread because the player callback that calls this method may not
            // be on the thread that owns the view.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TextureView) playView).setTransform(matrix);
                    playView.postInvalidate();
                }
            });
        } else {
            // 更新视图大小，按照视频比例最大化显示
            float screenWidth = XesScreenUtils.getScreenWidth();
            float screenHeight = XesScreenUtils.getScreenHeight();
            ViewGroup.LayoutParams layoutParams = playView.getLayoutParams();
            // Example: a 1080x1920 screen and a 720x1280 cover meet the tall-source rule, so the
            // width becomes 1920/1280*720 = 1080 and the height 1920; a wide 1920x1080 cover
            // instead gets width 1080 and height 607.
            if (checkRadioOnHeight((int) screenWidth, (int) screenHeight, videoFrameWidth, videoFrameHeight)) {
                layoutParams.width = (int) (screenHeight / videoFrameHeight * videoFrameWidth);
                layoutParams.height = (int) screenHeight;
            } else {
                layoutParams.width = (int) screenWidth;
                layoutParams.height = (int) (screenWidth / videoFrameWidth * videoFrameHeight);
            }
            playView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds the player on the texture view, decides whether to start by network state, sets
     * looping, prepares the current URL and attaches the state listener.
     */
    private void initPlayer() {
        // 创建播放器构建器
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, new DefaultRenderersFactory(this));
        builder.setTrackSelector(new DefaultTrackSelector(this));
        builder.setLoadControl(new DefaultLoadControl());
        // 创建播放器实例
        mPlayer = builder.build();
        mPlayer.setVideoTextureView(mPlayerView);
        // Network state 1 starts playback at once; any other connected network pauses it, marks
        // the prompt pending and asks the user first; with no network neither branch runs, so
        // playback only begins when requestData later succeeds.
        if (XesNetworkUtils.getNetWorkState(this) == 1) {
            startOrPausePlay(true);
        } else if (XesNetworkUtils.isNetworkAvailable(this)) {
            startOrPausePlay(false);
            mobileConfirmPending = true;
            final VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(this,
                    ContextManager.getApplication(), false, 1);
            verifyCancelAlertDialog.initInfo("您当前使用的是3G/4G网络，是否继续观看");
            verifyCancelAlertDialog.setVerifyShowText("继续观看").setVerifyBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mobileConfirmPending = false;
                    startOrPausePlay(true);
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_007));
                }
            });
            // Cancel only logs the click, so playback stays paused and the prompt stays pending
            // until the user taps the video.
            verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_011));
                }
            });
            verifyCancelAlertDialog.showDialog();
        }

        // The single video loops forever, so the completed state never ends the session.
        mPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);

        prepareVideo();
        // Starts timing the first buffering before the listener exists, so the first time-to-ready
        // report covers the initial load.
        startBufferTime = System.currentTimeMillis();
        mPlayer.addListener(new Player.Listener() {

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Each move from buffering to ready reports the elapsed milliseconds once and
                // resets the timer to 0; for example a start at 1000 and ready at 1800 reports
                // 800.
                if (playbackState == Player.STATE_READY && startBufferTime != 0) {
                    XrsBury.showBury(mContext.getResources().getString(R.string.show_02_81_013), System.currentTimeMillis() - startBufferTime);
                    startBufferTime = 0;
                }
                // A later stall restarts the timer only if no measurement is already running, so
                // repeated buffering callbacks do not move the start time.
                if (playbackState == Player.STATE_BUFFERING && startBufferTime==0) {
                    startBufferTime = System.currentTimeMillis();
                }
                // The spinner appears only while buffering with playback wanted, so a paused
                // player that is buffering shows the play icon instead.
                if (playbackState == Player.STATE_BUFFERING && playWhenReady) {
                    vVideoLoading.setVisibility(View.VISIBLE);
                } else {
                    vVideoLoading.setVisibility(View.GONE);
                }
                // The play icon follows playWhenReady and not the playing field, so it also
                // reflects pauses made by onPause.
                if (!playWhenReady) {
                    vPlay.setVisibility(View.VISIBLE);
                } else {
                    vPlay.setVisibility(View.GONE);
                }
            }
            /*
             * 播放错误时显示失败提示和重试入口。
             **/
            @Override
            public void onPlayerError(PlaybackException error) {
                XrsBury.showBury(mContext.getResources().getString(R.string.show_02_81_012));
                vLoadingRoot.setVisibility(View.VISIBLE);
                tvDataError.setText("播放失败，请稍后重试");
                tvDataRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry sets playback to wanted before preparing again, so the re-prepared
                        // video starts as soon as it is ready.
                        vLoadingRoot.setVisibility(View.GONE);
                        startOrPausePlay(true);
                        prepareVideo();
                        XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_81_008));
                    }
                });
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }


            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            /*
             * 该回调方法包含视频宽、高、旋转角度以及图像长宽比等信息，可以参考这些信息调整视频渲染视图的大小等。
             **/
            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                // Called on the player's callback path, which is why adjustVideoSize posts its
                // transform to the UI thread.
                adjustVideoSize(mPlayerView, videoSize.width, videoSize.height);
            }

            /**
             * Called when a frame is rendered for the first time since setting the surface, and when a frame
             * is rendered for the first time since the renderer was reset.
             */
            @Override
            public void onRenderedFirstFrame() {
                // Hides the cached cover once real video is on screen; it is not shown again for
                // later renders.
                ivBackGround.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A no-op until initPlayer has built the player; otherwise it records the wanted state and
     * sets playWhenReady, leaving the loading itself to the player.
     */
    private void startOrPausePlay(boolean start) {
        if (mPlayer != null) {
            playing = start;
            mPlayer.setPlayWhenReady(start);
        }
    }

    private void prepareVideo() {
        // An empty URL, such as one missing from the launch JSON, leaves the player unprepared
        // until requestData supplies a different URL.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // Each call builds a fresh source chain that reads through the single cache from
        // GuideShortVideoBll and falls back to the upstream factory, so a video played before can
        // be served from that cache.
        DefaultDataSourceFactory upstreamFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "demo"));
        // 创建一个缓存数据源的工厂，用于播放时缓存
        CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory();
        // 设置单例缓存
        cacheFactory.setCache(GuideShortVideoBll.getInstance().getVideoCache());
        // 设置缓存写入的上游数据源
        cacheFactory.setUpstreamDataSourceFactory(upstreamFactory);
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(cacheFactory);
        ProgressiveMediaSource mediaSource = factory.createMediaSource(MediaItem.fromUri(videoUrl));
        // Preparing again replaces whatever the player had loaded; the current playWhenReady value
        // decides whether it starts.
        mPlayer.prepare(mediaSource);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate; the player is stopped and released last, and only
        // if initPlayer built it.
        EventBus.getDefault().unregister(this);
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
    }

    /**
     * Maps the info to an analytics type: type 3 gives "1", type 2 gives "3", and any other type
     * gives "4" if already joined or "2" if not; before the info arrives it returns an empty
     * string.
     */
    private String getUmsType() {
        String umsType = "";
        if (mVideoInfo != null) {
            if (mVideoInfo.getType() == 3) {
                umsType = "1";
            } else if (mVideoInfo.getType() == 2) {
                umsType = "3";
            } else {
                if (mVideoInfo.getIsJoinLive() == 1) {
                    umsType = "4";
                } else {
                    umsType = "2";
                }
            }
        }
        return umsType;
    }

    /**
     * Second analytics type: type 3 gives "3", "4" or "5" for lecture status 1, 2 or anything
     * else; type 2 gives "2"; other types give "1" if joined or "2" if not; before the info
     * arrives it returns an empty string.
     */
    private String getUmsType2() {
        String umsType2 = "";
        if (mVideoInfo != null) {
            if (mVideoInfo.getType() == 3) {
                if (mVideoInfo.getLectureStatus() == 1) {//未上课
                    umsType2 = "3";
                } else if (mVideoInfo.getLectureStatus() == 2) {
                    umsType2 = "4";
                } else {
                    umsType2 = "5";
                }
            } else if (mVideoInfo.getType() == 2) {
                umsType2 = "2";
            } else {
                if (mVideoInfo.getIsJoinLive() == 1) {
                    umsType2 = "1";
                } else {
                    umsType2 = "2";
                }
            }
        }
        return umsType2;
    }

    /**
     * Returns true when the frame should be fitted by height; the checks use integer products, so
     * 9*h >= 16*w means at least 16:9 tall. A 1080x1920 frame gives 17280 >= 17280 and fits by
     * height whatever the target size.
     */
    private boolean checkRadioOnHeight(int dstWidth, int dstHeight, int oriWidth, int oriHeight) {
        if (oriHeight * 9 >= oriWidth * 16) {
            return true;
        } else {
            // A frame at least as wide as 4:3, such as 1920x1080 (4320 <= 5760), always fits by
            // width, again without looking at the target.
            if (oriHeight * 4 <= oriWidth * 3) {
                return false;
            }
            // Between those two ratios the target decides: fit by height if the target is at least
            // 16:9 but under 20:9 tall, or at most 14:9 tall; for example a 1080x1920 target with
            // a 1080x1080 frame gives 17280 >= 17280 and 17280 < 21600, so it fits by height.
            if ((dstHeight * 9 >= dstWidth * 16 && dstHeight * 9 < dstWidth * 20) ||
                    (dstHeight * 9 <= dstWidth * 14)) {
                return true;
            }

        }
        return false;
    }
}
