/*
 * Runs the video detail page: it resolves launch parameters, optionally starts playback before the
 * page data arrives, and then builds the page from a server-ordered list of module objects
 * (DetailFun) created by mode string. The modules are held twice: in an ordered list, used to fan
 * out lifecycle, play and pause calls, and in a map keyed by mode, used for direct lookups such as
 * "commentList" or "chapterInfo". handContentUiByReturnData runs on each data load. When
 * createTime is 1 or less it creates the modules; above 1 it reconciles the existing ones against
 * the new module list. Scrolling of rvComment moves the video container, toggles the collapsed
 * title bar and resizes popups. Event-bus messages and player callbacks steer playback state,
 * share-icon timing and the follow button.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.base.ActivityEventBus;
import com.evrirex.common.base.ContextInstance;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.floatwindow.FloatWindowManager;
import com.evrirex.common.manager.AntiAddictionBll;
import com.evrirex.common.manager.AntiAddictionManager;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.memory.MemoryUtil;
import com.evrirex.common.util.memory.RamInfo;
import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;
import com.evrirex.contentcommon.comment.view.VoicePlayerBrowserLayout;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.XesLeakMemoryUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.play.entity.EventMessage;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtBuryUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtScreenUtils;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.base.CtMVVMLoadActivity;
import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtCommonConfigEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCommonParams;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyPlayInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.FollowInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.TimerHelp;
import com.evrirex.parentsmeeting.modules.creative.videodetail.store.CtLiteracyDetailDataStore;
import com.evrirex.parentsmeeting.modules.creative.videodetail.store.CtLiteracyShare;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.AttentionFun;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.BottomFun;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.ChapterInfoVideoModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.CommentFun;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.CourseInfoFun;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.CourseRecommendModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.DetailFun;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.DetailHead;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.MoreExerciseFun;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.StrategyRecommendFun;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.TeacherInfoFun;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.VideoRecommendModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.VideoViewFun;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.detailfun.ViewDetailHead;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtLiteracyShowAllCourseView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtLiteracyTeacherView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.util.CtVideoUtils;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtLiteracyCommentViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoDetailLogin;
import com.evrirex.parentsmeeting.share.business.comment.LikeEvent;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.util.ViewUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CtVideoDetailActivity
        extends CtMVVMLoadActivity<CommentInfo, CtLiteracyDetailReturnData, CtLiteracyDetailDataStore, CtVideoActivityDetailBinding, CtVideoClassDetailViewModel>
        implements FunAdd, ViewDetailHead.HeadCallBack {
    /**
     * Upper bound used by adjustActivityUpperLimitThree: with 1, a second instance of this
     * activity found in the application's activity list causes one of them to be finished.
     */
    private static final int COUNT_OF_VIDEO_DETAIL_PAGE = 1;
    /**
     * 上游传入 Json string key
     */
    public static final String EXTRAS_LITERACY_JSON_PARAM = "ct_literacy_json_param";
    /**
     * 需要传入提交的参数
     */
    private CtLiteracyJsonParam jsonParam;
    /**
     * Created once, on the first data load, and reused afterwards. Module views are added to it
     * and removed from it by removeFun, and isContentEmpty reports empty while it is still null.
     */
    private DetailHead detailHead;
    protected PlayerControlHelper playerControlHelper;
    /**
     * Mode string to module. A put for a mode that is already present replaces the lookup target,
     * while detailFuns keeps both objects.
     */
    private HashMap<String, DetailFun> funHashMap = new HashMap<>();
    /**
     * Modules in the order the server listed them. Lifecycle, videoStatus and onDestroy calls walk
     * this list in that order.
     */
    private ArrayList<DetailFun> detailFuns = new ArrayList<>();
    /**
     * Latest loaded page data. Before it is replaced, its requestItemId is compared with the new
     * data's to set singleVideoTime.
     */
    private CtLiteracyDetailHeadReturnData returnData;
    private CtLiteracyCommonParams oldCommonParams;
    private boolean isVerticalVideo = false;
    private AttentionFun mAttentionFun;
    /**
     * Set true by the 4876 event and cleared by the play, next-section, next-chapter and 4877
     * events. stopVideoStatus and the stay-title click read it.
     */
    private boolean playError = false;
    /**
     * Passed to CommentFun through showEdit at the moment the comment module is created; changing
     * it later does not reach an existing module.
     */
    boolean showEdit = true;
    private CtLiteracyCommentViewModel ctLiteracyCommentViewModel;
    /**
     * Guards the share-icon reveal so it happens once per video. It is set by
     * compareBottomShareWxShowTime after the reveal, or from the requestItemId comparison when new
     * data arrives.
     */
    private AtomicBoolean singleVideoTime = new AtomicBoolean();
    /**
     * Measures play time for the share-icon threshold. It is started by startRecordPlayVideoTime,
     * paused on video pause, and reset on each data load and on section, chapter, replay and error
     * events.
     */
    private TimerHelp playVideoTimer = new TimerHelp();
    /**
     * While true, videoProgress asks the exercises module whether to keep auto-showing, and that
     * module's return value becomes the new flag. Creating an exercises module sets it back to
     * true.
     */
    private boolean autoShow = true;
    /**
     * When true, rvCommentScroll does not drag the paused video container along with the list.
     * stopVideoStatus sets it after a purchase state or a play error.
     */
    private boolean isUpVideoStop = false;
    /**
     * Set by the anti-addiction callback for status 2 and above. While it is set, onResume skips
     * resuming the player.
     */
    protected boolean isPauseByAntiAddiction = false;

    /**
     * Timestamps in milliseconds from onPause and onResume. getPvBuryParams reports pause minus
     * resume; for example, resume at 1000 and pause at 6000 report "5000".
     */
    private long pause;
    private long resume;

    /**
     * Starts the page with no extras. initParamsByBase then finds neither the parcelable nor the
     * JSON extra, so jsonParam stays null and its setup ends early.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CtVideoDetailActivity.class));
    }


    @Override
    protected void initDataByBase() {
        super.initDataByBase();
    }

    /**
     * Builds params from the upstream JSON string and never returns null. Empty input, or text
     * that JSONObject cannot parse, yields a param object with its defaults. The opt calls fill
     * missing keys with empty strings or 0, so a partial JSON still sets every field. Note the key
     * spellings differ from the setters, for example "clickid" and "prepageuid-h5".
     */
    private CtLiteracyJsonParam getJsonParam(String json) {
        CtLiteracyJsonParam jsonParam = new CtLiteracyJsonParam();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String stuCouId = jsonObject.optString("stuCouId");
                jsonParam.setStuCouId(stuCouId);
                jsonParam.setPlanId(jsonObject.optString("planId"));
                jsonParam.setPlanName(jsonObject.optString("planName"));
                jsonParam.setCourseName(jsonObject.optString("courseName"));
                jsonParam.setSourceType(jsonObject.optString("sourceType"));
                jsonParam.setCourseType(jsonObject.optInt("courseType"));
                jsonParam.setVideo_id(jsonObject.optString("videoId"));
                jsonParam.setItem_id(jsonObject.optString("itemId"));
                // Like the other opt calls, a missing videoSource gives an empty value, so the
                // fields below are still read.
                jsonParam.setVideoSource(jsonObject.optString("videoSource"));
                jsonParam.setLocalComment(jsonObject.optString("localComment"));
                jsonParam.setClickId(jsonObject.optString("clickid"));
                jsonParam.setPrePagerUid(jsonObject.optString("prepageuid-h5"));
                jsonParam.setLocationType(jsonObject.optString("locationType"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return jsonParam;
    }

    @Override
    protected void initParamsByBase() {
        // Static config is reset before this page writes courseType and fromType into it. Because
        // those fields are static, the most recently initialised page's values are the ones held.
        CtCommonConfigEntity.resetData();
        // Both buses are registered before the null check on jsonParam, so the event handlers are
        // live even when setup stops early. onDestroy unregisters both.
        EventBus.getDefault().register(this);
        ActivityEventBus.getDefault(this).register(this);
        Intent intent = getIntent();
        jsonParam = intent.getParcelableExtra(EXTRAS_LITERACY_JSON_PARAM);
        // 如果找不到json参数，从extras的json字符串解析
        if (jsonParam == null) {
            // Fallback: a JSON string under "extrakey_jsonparam" is parsed by getJsonParam, which
            // returns a non-null object even for an empty string.
            if (intent != null && intent.getExtras() != null) {
                String jsonParamStr = intent.getExtras().getString("extrakey_jsonparam");
                jsonParam = getJsonParam(jsonParamStr);
            }

        }
        if (jsonParam == null) {
            return;
        }

        CtDetailLog.getInstance(this).setJsonParam(jsonParam);
        CtCommonConfigEntity.courseType = jsonParam.getCourseType();
        CtCommonConfigEntity.fromType = jsonParam.getFromType();
        AppBll.getInstance().registerAppEvent(this);
        // 同类详情页超过上限时关闭较早的一个
        adjustActivityUpperLimitThree();
        FloatWindowManager.onOtherWind(this, getClass().getSimpleName() + "_initParamsByBase");
        logger.d("视频详情页-页面初始化:" + CtVideoUtils.getTimeDate());


    }

    @Override
    protected void initViewByBase(View contentView) {
        super.initViewByBase(contentView);
        setPortraitStatusBarColor();
        // Order matters: initVideo creates playerControlHelper, and initAttention, initListener
        // (through stopVideoStatus), intAllCourseView and aheadVideoUrl all read it.
        initVideo();
        initAttention();
        initListener();
        initRecyclerView();
        intAllCourseView();
        observe();
        aheadVideoUrl();
    }

    /**
     * 检查视频是否在请求网络之前直接播放视频
     * 只要传了视频地址并且是https或http开头的，请求数据之前就播放
     */
    private void aheadVideoUrl() {
        if (jsonParam == null) {
            return;
        }

        // Cleared first, so a missing or non-http URL leaves it false. handContentUiByReturnData
        // then does not apply the early-play height.
        mViewModel.isAheadVideo = false;
        if (TextUtils.isEmpty(jsonParam.getVideoUrl())
                || !(jsonParam.getVideoUrl().startsWith("http") || jsonParam.getVideoUrl().startsWith("https"))) {
            return;
        }
        try {
            String resolution = jsonParam.getResolution();
            // Resolution is expected as "width,height". For example, "720,1280" gives 720 < 1280,
            // so the state layout and player are resized to the helper's vertical size. "1280,720"
            // keeps the default layout. A non-numeric part throws NumberFormatException, which the
            // catch turns into isAheadVideo = false.
            if (!TextUtils.isEmpty(resolution) && resolution.contains(",")) {
                String[] split = resolution.split(",");
                int resWidth = Integer.parseInt(split[0]);
                int resHeight = Integer.parseInt(split[1]);
                if (resWidth < resHeight) {  // 竖版视频
                    PlayHelper playHelper = playerControlHelper.getPlayHelper();
                    Size videoSize = playHelper.getVerticalVideoSize(resWidth, resHeight);
                    int w = videoSize.getWidth();
                    int h = videoSize.getHeight();
                    ViewGroup.LayoutParams layoutParams = mBinding.videoPageStateLayout.getLayoutParams();
                    layoutParams.width = w;
                    layoutParams.height = h;
                    mBinding.videoPageStateLayout.setLayoutParams(layoutParams);
                    mBinding.vvTopWindowVideoViewPlayer.setHeight(w, h);
                }
            }

            // Marks that playback began before the data load. handContentUiByReturnData uses this
            // to match the video view height to the state layout and then clears it.
            mViewModel.isAheadVideo = true;
            // A referer header is sent along with the early-play request.
            HashMap<String, String> header = new HashMap<>();
            header.put("referer", "https://media.example/galaxyapi");
            mBinding.vvTopWindowVideoViewPlayer.playNewVideo(Uri.parse(jsonParam.getVideoUrl()), SDKInfo.appName, header);
        } catch (Exception e) {
            mViewModel.isAheadVideo = false;
            e.printStackTrace();
        }

    }


    @Override
    protected int getActivityLayoutId() {
        return R.layout.ct_video_activity_detail;
    }

    @Override
    public Class<CtVideoClassDetailViewModel> getViewModelClass() {
        return CtVideoClassDetailViewModel.class;
    }

    /**
     * 初始化视频
     */
    private void initVideo() {
        playerControlHelper = new PlayerControlHelper(this, mBinding, jsonParam);
        playerControlHelper.init();
        mBinding.vvTopWindowVideoViewPlayer.setPageType(4097);
    }

    private void initAttention() {
        mAttentionFun = new AttentionFun(this, mBinding, jsonParam, playerControlHelper);
        mAttentionFun.init();
    }

    public void initListener() {
        stopVideoStatus(false);
        // Clicks are throttled to one per 500 ms. When startPlanBuy accepts the tap, the page
        // returns to its top state: title and comment detail hidden, list at position 0, and the
        // container translation zeroed both on the view and in PlayHelper's recorded last value,
        // so the next scroll does not start from a stale offset.
        RxView.clicks(mBinding.rlStayTitleContainer).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((o) -> {
            if (playerControlHelper.startPlanBuy(playError)) {
                mBinding.creativeRlStayTitle.setVisibility(View.GONE);
                mBinding.rlVideoCommentDetail.setVisibility(View.GONE);
                mBinding.rvComment.scrollToPosition(0);
                //悬浮在顶部
                playVideoStatus(!mBinding.rvComment.canScrollVertically(1));
                setBackAndVideoNameShow(true);
                mBinding.flVideoContainer.setTranslationY(0);
                playerControlHelper.getPlayHelper().setLastTranslationY(0);
            }
        });
        RxView.clicks(mBinding.ivRlStayBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((o) -> onBackPressed());
    }

    private void initRecyclerView() {
        mBinding.rvComment.setItemAnimator(null);
    }

    private void intAllCourseView() {

        // These callbacks are set before the jsonParam null check, so the panel responds even if
        // the params are missing.
        mBinding.ctLiteracyShowAllView.setCourseShowAllListener(new CtLiteracyShowAllCourseView.CourseShowAllListener() {
            @Override
            public void onCloseListener(int index) {
                mBinding.ctLiteracyShowAllView.hideView();
                // Closing the panel pushes the chosen index into the first ChapterInfoVideoModel
                // found in list order, then closeCourseView may stop list scrolling if the player
                // is not playing.
                for (int i = 0; i < detailFuns.size(); i++) {
                    DetailFun detailFun = detailFuns.get(i);
                    if (detailFun instanceof ChapterInfoVideoModel) {
                        ChapterInfoVideoModel chapterInfoViewModel = (ChapterInfoVideoModel) detailFun;
                        chapterInfoViewModel.setPlayingIndexAndNotify(index);
                        break;
                    }
                }
                closeCourseView();
            }

            @Override
            public void onItemListener(CtLiteracyChapterDetailEntity itemEntity, int position) {
                // Item taps go to the module registered under "chapterInfo"; if there is none, the
                // tap changes nothing here.
                ChapterInfoVideoModel chapterInfoViewModel = (ChapterInfoVideoModel) funHashMap
                        .get("chapterInfo");
                if (chapterInfoViewModel != null) {
                    chapterInfoViewModel.upDataPlayingIndex(position);
                }
            }
        });
        if (jsonParam == null) {
            return;
        }
        mBinding.ctLiteracyShowAllView.setJsonParam(jsonParam);
        mBinding.ctLiteracyShowAllView.setPlayerControlHelper(playerControlHelper);
        // 设置课表目录结构需要的课程id课程类型数据
        mBinding.ctLiteracyShowAllView.setCourseIdAndType(jsonParam.getCourseId(), "" + jsonParam.getCourseType());
        // The bubble observer is bound to this activity's lifecycle and feeds each new
        // BubbleInfoBean into the comment bubble.
        CtVideoClassDetailViewModel.getInstance(this).bubbleInfoBean.observe(this, new Observer<BubbleInfoBean>() {
            @Override
            public void onChanged(BubbleInfoBean bubbleInfoBean) {
                mBinding.bubbleVideoComment.setData(bubbleInfoBean, true);
            }
        });


    }


    private void observe() {
        CtVideoClassDetailViewModel instance = CtVideoClassDetailViewModel.getInstance(this);
        // Existing observers from this owner are removed first, so a repeated call does not stack
        // duplicate name updates.
        instance.currentPlayVideoName.removeObservers(this);
        instance.currentPlayVideoName.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mBinding.tvVideoName.setText(s);
                // Looked up on every change because the buy-course view may not be in the layout;
                // when it is absent, only tvVideoName is updated.
                TextView tvCtVideoBuyCourseVideoName = findViewById(R.id.ct_tv_video_buy_course_video_name);
                if (tvCtVideoBuyCourseVideoName != null) {
                    tvCtVideoBuyCourseVideoName.setText(s);
                }
            }
        });

    }

    //防沉迷
    private AntiAddictionBll mAntiAddictionBll = null;
    /**
     * Anti-addiction callback. The player is paused for any status. Status 2 and above also blocks
     * the resume in onResume, and any positive status opens the anti-addiction module with
     * CLEAR_TOP and SINGLE_TOP and a fade transition. Status 0 only pauses.
     */
    private AntiAddictionManager.OnStatusChangeListener mAAListener = new AntiAddictionManager.OnStatusChangeListener() {
        @Override
        public void onStatusChanged(int statusType) {
            //暂停播放器
            playerControlHelper.pausePlayer();
            if (statusType >= 2) {
                isPauseByAntiAddiction = true;
            }
            if (statusType > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("ANTI_ADDICTION_TYPE", statusType);
                EvriRexRouter.startModule(CtVideoDetailActivity.this, "/contentcenter/antiAddiction/xrsmodule", bundle,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    };

    @Override
    protected void initListenerByBase(View contentView) {
        super.initListenerByBase(contentView);
        //添加防沉迷回调
        if (mAntiAddictionBll == null) {
            mAntiAddictionBll = new AntiAddictionBll(this);
            mAntiAddictionBll.init(mAAListener);
        }
    }

    private void releaseListeners() {
        if (mAntiAddictionBll != null) {
            mAntiAddictionBll.release();
        }
    }

    /**
     * Walks the application's activity list from the last index toward the first, counting
     * instances of this class. The instance that pushes the count past COUNT_OF_VIDEO_DETAIL_PAGE
     * is finished, then the walk stops. Example with two instances at indexes 3 and 7: index 7
     * gives count 1, index 3 gives count 2 and is finished. Exceptions are reported, not rethrown.
     */
    private void adjustActivityUpperLimitThree() {
        try {
            int count = 0;
            List<Activity> activities = mBaseApplication.getListActivity();
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity instanceof CtVideoDetailActivity) {
                    count++;
                    logger.d("initParamsByBase:count=" + count);
                    if (count > COUNT_OF_VIDEO_DETAIL_PAGE) {
                        activity.finish();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        mViewModel.initParams(jsonParam);
        mViewModel.setFragmentActivity(this);
        // Follow updates are applied only after the first data load has set returnData and
        // attention has been initialised; earlier values are dropped.
        mViewModel.getLdFollow().observe(this, new Observer<FollowInfo>() {
            @Override
            public void onChanged(FollowInfo data) {
                if (returnData != null && data != null && mAttentionFun != null) {
                    mAttentionFun.updateAttentionView(data);
                }
            }
        });
    }

    /**
     * Maps a server mode string to a new module; an unknown mode returns null and the callers skip
     * it. It needs returnData to be set already, because "courseInfo" reads it to fill a missing
     * courseId.
     */
    private DetailFun initDetailFun(String mode) {
        DetailFun detailFun = null;
        switch (mode) {
            case "videoView":
                detailFun = new VideoViewFun(this, mBinding, mViewModel, playerControlHelper, jsonParam);
                break;
            case "courseInfo":
                CtLiteracyCourseInfoEntity courseInfo = returnData.getCourseInfo();
                if (XesStringUtils.isEmpty(jsonParam.getCourseId()) && courseInfo != null) {
                    jsonParam.setCourseId(courseInfo.getId());
                }
                detailFun = new CourseInfoFun(this, mBinding, mViewModel, playerControlHelper, jsonParam);
                break;
            case "commentList":
                CommentFun commentFun = new CommentFun(this, mBinding, mViewModel, playerControlHelper, jsonParam);
                commentFun.showEdit(showEdit);
                detailFun = commentFun;
                break;
            case "exercises":
                MoreExerciseFun moreExerciseFun = new MoreExerciseFun(this, mBinding, mViewModel, playerControlHelper, jsonParam);
                // For vertical videos the exercises module gets the 204 dp app-bar scroll, the
                // same height applied later to the course and comment modules.
                if (isVerticalVideo) {
                    int height = XesDensityUtils.dp2px(204);
                    moreExerciseFun.setAppBarScroll(height, true);
                }
                detailFun = moreExerciseFun;
                autoShow = true;
                break;
            case "creatorInfo":
                detailFun = new TeacherInfoFun(this, mBinding, mViewModel, playerControlHelper, jsonParam);
                break;
            case "chapterInfo":
                detailFun = new ChapterInfoVideoModel(this, mBinding, mViewModel, playerControlHelper, jsonParam);
                break;
            case "videoRecommend":
                detailFun = new VideoRecommendModel(this, mBinding, mViewModel, playerControlHelper, jsonParam);
                break;
            case "strategyRecommend":  // 学习攻略
                detailFun = new StrategyRecommendFun(this, mBinding, mViewModel, playerControlHelper, jsonParam);
                break;
            case "bottom":
                detailFun = new BottomFun(this, mBinding, mViewModel, playerControlHelper, jsonParam, this);
                break;
        }
        return detailFun;

    }

    /**
     * Handles only "courseRecommend", which is added on demand by addFun rather than during the
     * main load.
     */
    private DetailFun initDetailFunSub(String mode) {
        DetailFun detailFun = null;
        switch (mode) {
            case "courseRecommend":
                detailFun = new CourseRecommendModel(this, mBinding, mViewModel, playerControlHelper, jsonParam);
                break;
        }
        return detailFun;

    }


    /**
     * With the collapsed title bar visible this is a fixed 44 dp. Otherwise it is the container's
     * on-screen bottom minus the status bar. Example: container top 100, height 600 and status bar
     * 60 give 640 px. The status bar height is read once and cached in barHeight.
     */
    public int getVideoTopHeight() {
        if (playerControlHelper.getPlayHelper().getTitleLayout().getVisibility() == View.VISIBLE) {
            return CtScreenUtils.dpToPxInt(CtContextUtil.getContext(), 44);
        }
        int[] location = new int[2];
        mBinding.flVideoContainer.getLocationOnScreen(location);
        if (barHeight == 0) {
            barHeight = XesBarUtils.getStatusBarHeight(this);
        }
        return location[1] + mBinding.flVideoContainer.getHeight() - barHeight;
    }


    /**
     * Status bar height cache shared by getVideoTopHeight and rvCommentScroll; 0 means not read
     * yet.
     */
    private int barHeight;

    /**
     * Scroll handler for rvComment. It updates the comment ceiling title, may pass scrolling to
     * the comment detail list, moves or shrinks the video container, toggles the collapsed title
     * bar, resizes open popups and updates the floating follow button. It stops early when there
     * is no video module or when an upward scroll has nothing to restore.
     */
    private void rvCommentScroll(RecyclerView recyclerView, int dx, int dy) {
        logger.d("rvCommentScroll y:" + dy);
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        CommentFun commentFun = (CommentFun) funHashMap.get("commentList");
        if (commentFun != null) {
            commentFun.setCeilingTitle(recyclerView, dx, dy);
        }

        // While comment detail is open and the video is paused with the title bar shown, the
        // list's dy is applied to the detail list and the outer list is stopped, so the detail
        // list consumes the gesture.
        if (commentDetailShow()) {
            if (pauseVideoScrollShrink()) {
                // 视频暂停播放 滑动后 滑动comment detail
                mBinding.rlVideoCommentDetail.getRvCommentDetail().scrollBy(0, dy);
                mBinding.rvComment.stopScroll();
            }
        }
        PlayHelper playHelper = playerControlHelper.getPlayHelper();
        boolean isLand = playerControlHelper.isLand();
        boolean end = playerControlHelper.ismIsEnd();
        boolean openSucess = playerControlHelper.isOpenSuccess();
        if (getVideoView() == null) {
            return;
        }
        int[] locationViedeo = new int[2];
        getVideoView().getLocationOnScreen(locationViedeo);
        int videoViewBottom = locationViedeo[1] + getVideoView().getHeight();
        int[] locationContainer = new int[2];
        mBinding.flVideoContainer.getLocationOnScreen(locationContainer);
        int videoContainerBottom = locationContainer[1] + mBinding.flVideoContainer.getHeight();
        // On an upward scroll, return when the video view's top is at 0 or its bottom is already
        // above the container bottom; title and popup updates are then skipped for this event.
        if (dy < 0 && (locationViedeo[1] == 0 || videoViewBottom < videoContainerBottom)) {
            return;
        }
        int titleHeight = CtScreenUtils.dpToPxInt(CtContextUtil.getContext(), 44);
        if (this.barHeight == 0) {
            this.barHeight = XesBarUtils.getStatusBarHeight(this);
        }

        int portraitVideoHeight = playHelper.getPortraitVideoHeight();
        //竖屏容器 容器的底部位于视频的底部之上
        int tempBottom = videoViewBottom - (portraitVideoHeight + this.barHeight);
        int topHeight = titleHeight + this.barHeight;
        boolean voicePlay = commentFun != null ? commentFun.getVoicePlay() : false;

        // The container follows the list only for a paused, portrait, opened, unfinished video
        // with no voice comment playing and no purchase or error stop; otherwise the app-bar logic
        // handles the scroll.
        if ((tempBottom <= 0 || locationViedeo[1] == 0)
                && !playHelper.isPlaying()
                && !isLand
                && !end
                && openSucess
                && !voicePlay
                && !isUpVideoStop
        ) {
            playHelper.translationVideoContainerY(dy);
        } else {
            // The app-bar scroll gets the first chance. If it does not consume the scroll and the
            // list moves up while the video bottom is below the container bottom, the container is
            // translated back.
            if (playHelper.onAppBarScroll(dy)) {
            } else if (dy < 0) {
                //大窗口播放
                if (videoViewBottom > videoContainerBottom) {
                    playHelper.translationVideoContainerY(dy);
                }
            }
        }
        if (!isLand) {
            RelativeLayout titleLayout = playHelper.getTitleLayout();
            // The title bar appears once the container bottom reaches the title plus status bar
            // height. The visibility checks make the exposure log and back-button change happen
            // only on a real switch, not on every scroll step.
            if (videoContainerBottom <= topHeight) {
                if (titleLayout.getVisibility() != View.VISIBLE) {
                    titleLayout.setVisibility(View.VISIBLE);
                    CtDetailLog.getInstance(this).show_12_03_008();
                    setBackAndVideoNameShow(false);
                }
            } else {
                if (titleLayout.getVisibility() != View.GONE) {
                    titleLayout.setVisibility(View.GONE);
                    setBackAndVideoNameShow(true);
                }
            }
        }
        // Open popups are resized to the new top edge on every scroll so they stay attached below
        // the video.
        if (mBinding.ctLiteracyShowAllView.isShow()) {
            mBinding.ctLiteracyShowAllView.setHide(getVideoTopHeight());
        }
        if (mBinding.rlVideoCommentDetail.getVisibility() == View.VISIBLE) {
            mBinding.rlVideoCommentDetail.setHide(getVideoTopHeight());
        }
        attentionButton(mLayoutManager);
    }

    /**
     * 竖版视频回话信息有关注信息且存在头像视图
     * 才控制右下角悬浮关注按钮的隐藏和显示。
     *
     * @param mLayoutManager 根视图控制
     */
    @Override
    public void attentionButton(LinearLayoutManager mLayoutManager) {
        if (playerControlHelper == null) {
            return;
        }
        PlayHelper playHelper = playerControlHelper.getPlayHelper();
        // 竖版视频且顶部高度超过竖版视频高
        if (playHelper.isVerticalVideo() && !playHelper.isLandScape()
                && getVideoTopHeight() > playHelper.getPortraitVideoHeight()) {
            // The first list item is expected to be a LinearLayout. Every CtLiteracyTeacherView
            // child sets the button state, so with several teacher views the last one decides.
            LinearLayout findViewByPosition = (LinearLayout) mLayoutManager.findViewByPosition(0);
            if (findViewByPosition != null) {
                for (int i = 0; i < findViewByPosition.getChildCount(); i++) {
                    View childAt = findViewByPosition.getChildAt(i);
                    if (childAt instanceof CtLiteracyTeacherView) {
                        boolean visible = ViewUitl.isVisible(childAt);
                        logger.d("rvCommentScroll isShow:" + visible);
                        hideVideoAttentionBtn(visible);
                    }
                }
            }
        } else {
            hideVideoAttentionBtn(true);
        }
    }

    @Override
    protected void handContentUiByReturnData(CtLiteracyDetailReturnData data, boolean fromCache) {
        int createTime = data.getCreateTime();
        // createTime above 1 means a reload of an already built page. For example, 1 builds the
        // modules and 2 reconciles them; 0 is treated like 1.
        boolean isChangePage = createTime > 1;
        playVideoTimer.reset();
        mBinding.flVideoContainer.setTranslationY(0);
        // Compared before returnData is replaced, so singleVideoTime reflects whether the old and
        // new requestItemId match under XesStringUtils.compareString.
        if (returnData != null && returnData.getPlayInfo() != null && data != null &&
                (((CtLiteracyDetailHeadReturnData) data).getPlayInfo() != null)) {
            String oldRequestItemId = returnData.getPlayInfo().getRequestItemId();
            String newRequestItemId = ((CtLiteracyDetailHeadReturnData) data).getPlayInfo().getRequestItemId();
            singleVideoTime.set(XesStringUtils.compareString(oldRequestItemId, newRequestItemId));

        }
        returnData = ((CtLiteracyDetailHeadReturnData) data);
        if (playerControlHelper != null) {
            playerControlHelper.setChapterInfo(((CtLiteracyDetailHeadReturnData) data), createTime);
        }
        CtLiteracyPlayInfoEntity playInfo = returnData.getPlayInfo();
        if (playInfo != null) {
            int resWidth = playInfo.getResWidth();
            int resHeight = playInfo.getResHeight();
            // Width below height means vertical: 1080×1920 is vertical, while 1920×1080 and an
            // equal or 0×0 size are treated as horizontal.
            if (resWidth < resHeight) {
                // 竖版视频
                isVerticalVideo = true;
                if (mAttentionFun != null) {
                    mAttentionFun.setVerticalVideo(true);
                }
                if (ctLiteracyCommentViewModel == null) {
                    createctLiteracyCommentViewModel();
                }
                ctLiteracyCommentViewModel.setVerticalVideo(true);
                // Vertical videos lock the activity to portrait unless pad adaptation is supported
                // for this activity.
                if (!WindowAdaptionUtil.getPadAdapterRules().isSupportPad(((Activity) mContext))) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                mBinding.creativeRlVideoTitle.setVisibility(View.GONE); // 竖版视频不加载标题

            } else {
                // 横版视频
                mBinding.creativeRlVideoTitle.setVisibility(View.GONE);
                if (ctLiteracyCommentViewModel == null) {
                    createctLiteracyCommentViewModel();
                }
                isVerticalVideo = false;
                if (mAttentionFun != null) {
                    mAttentionFun.setVerticalVideo(false);
                }
                ctLiteracyCommentViewModel.setVerticalVideo(false);
            }

            // Previous scroll listeners are removed so reloads do not stack handlers. The
            // finishing check stops late scroll events from touching views after teardown.
            mBinding.rvComment.clearOnScrollListeners();

            mBinding.rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int y) {
                    super.onScrolled(recyclerView, dx, y);
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    rvCommentScroll(recyclerView, dx, y);
                }
            });
        }

        CtLiteracyCommonParams commonParams = returnData.getCommonParams();
        // Without commonParams the load ends here: no modules are built or reconciled, showMode is
        // not scheduled, and isAheadVideo stays set.
        if (commonParams == null) {
            return;
        }
        if (mBinding.rvComment.getViewTreeObserver() != null) {
            mBinding.rvComment.getViewTreeObserver().addOnScrollChangedListener(onShowModeScrollListener);
        }
        /** 根据接口内容的顺序依次渲染 */
        // 模块集合
        ArrayList<ModuleInfo> modelInfos = commonParams.getModelInfos();
        // First load: modules are created in server order. Modes that initDetailFun does not know
        // are skipped, and onLoad follows after detailHead exists.
        if (!isChangePage) {
            for (int i = 0; i < modelInfos.size(); i++) {
                ModuleInfo moduleInfo = modelInfos.get(i);
                String mode = moduleInfo.getMode();
                DetailFun detailFun = initDetailFun(mode);
                if (detailFun != null) {
                    detailFuns.add(detailFun);
                    funHashMap.put(mode, detailFun);
                }
            }
        }
        oldCommonParams = commonParams;
        if (detailHead == null) {
            // detailHead keeps the vertical flag and item id from the load that created it; later
            // loads reuse it.
            detailHead = new ViewDetailHead(this, jsonParam.getItem_id(), this, mBinding, isVerticalVideo);
        }
        playerControlHelper.setDetailHead(detailHead);
        // Reconcile path. courseInfo, creatorInfo, strategyRecommend, commentList, chapterInfo and
        // exercises are reloaded or created from the new list. chapterInfo and strategyRecommend
        // are removed when absent, and courseRecommend is removed unconditionally so addFun can
        // add it again. Other modes keep their existing module without a reload.
        if (isChangePage) {
            ArrayList<ModuleInfo> oldModelInfos = oldCommonParams.getModelInfos();
            boolean hasChapterInfo = false;
            boolean hasRecommend = false;
            for (int i = 0; i < modelInfos.size(); i++) {
                ModuleInfo moduleInfo = modelInfos.get(i);
                String mode = moduleInfo.getMode();
                if ("courseInfo".equals(mode)) {
                    CourseInfoFun courseInfoFun = ((CourseInfoFun) funHashMap.get("courseInfo"));
                    if (courseInfoFun != null) {
                        // The course module is reloaded only if the module list contains the
                        // CtLiteracyCommonParams.courseInfoInfo entry; otherwise it is removed
                        // from the list, map and head.
                        if (oldModelInfos.contains(CtLiteracyCommonParams.courseInfoInfo)) {
                            courseInfoFun.reLoad(returnData, detailHead);
                        } else {
                            removeFun(courseInfoFun);
                        }
                    }
                } else if ("creatorInfo".equals(mode)) {
                    DetailFun creatorInfo = funHashMap.get("creatorInfo");
                    if (creatorInfo != null) {
                        creatorInfo.reLoad(returnData, detailHead);
                    }
                } else if ("strategyRecommend".equals(mode)) {
                    hasRecommend = true;
                    DetailFun strategyRecommend = funHashMap.get("strategyRecommend");
                    if (strategyRecommend == null) {
                        DetailFun detailFun = initDetailFun("strategyRecommend");
                        if (detailFun != null) {
                            detailFun.onLoad(returnData, detailHead, moduleInfo);
                            detailFuns.add(detailFun);
                            funHashMap.put("strategyRecommend", detailFun);
                        }
                    } else {
                        strategyRecommend.reLoad(returnData, detailHead);
                    }
                } else if ("commentList".equals(mode)) {
                    DetailFun commentFun = funHashMap.get("commentList");
                    if (commentFun != null) {
                        commentFun.reLoad(returnData, detailHead);
                    }
                } else if ("chapterInfo".equals(mode)) {
                    DetailFun detailFun = funHashMap.get("chapterInfo");
                    if (detailFun != null) {
                        detailFun.reLoad(returnData, detailHead);
                    } else {
                        detailFun = initDetailFun("chapterInfo");
                        if (detailFun == null) {
                            // initDetailFun returned null, so hasChapterInfo is not set and an
                            // existing chapter module, if any, is removed after the loop.
                            continue;
                        }
                        detailFuns.add(detailFun);
                        funHashMap.put("chapterInfo", detailFun);
                        detailFun.onLoad(returnData, detailHead, moduleInfo);
                    }
                    hasChapterInfo = true;
                } else if ("exercises".equals(mode)) {
                    DetailFun exercisesInfo = funHashMap.get("exercises");
                    if (exercisesInfo != null) {
                        exercisesInfo.reLoad(returnData, detailHead);
                    } else {
                        exercisesInfo = initDetailFun("exercises");
                        if (exercisesInfo != null) {
                            detailFuns.add(exercisesInfo);
                            funHashMap.put("exercises", exercisesInfo);
                            exercisesInfo.onLoad(returnData, detailHead, null);
                        }
                    }
                }
            }
            if (!hasChapterInfo) {
                DetailFun chapterInfo = funHashMap.get("chapterInfo");
                if (chapterInfo != null) {
                    removeFun(chapterInfo);
                }
            }
            DetailFun removeFun = funHashMap.get("courseRecommend");
            if (removeFun != null) {
                removeFun(removeFun);
            }
            if (!hasRecommend) {   // 没有学习攻略了，就要去除
                DetailFun strategyRecommend = funHashMap.get("strategyRecommend");
                if (strategyRecommend != null) {
                    removeFun(strategyRecommend);
                }
            }
            // After a page switch the floating follow view is taken off the player and its flag
            // cleared, so videoProgress can show it again for the new video.
            mBinding.vvTopWindowVideoViewPlayer.removeRightBottomFollow(null);
            mAttentionFun.setmHeadAttentionVisible(false);
        } else {
            for (int i = 0; i < detailFuns.size(); i++) {
                // First load: onLoad runs in list order with no ModuleInfo; reconcile creations
                // above pass their ModuleInfo instead, except exercises.
                detailFuns.get(i).onLoad(returnData, detailHead, null);
            }
        }
        if (mAttentionFun != null) {
            mAttentionFun.updateBottomShareButton();
        }
        if (isVerticalVideo) {
            int height = XesDensityUtils.dp2px(204);
            CourseInfoFun courseInfoFun = ((CourseInfoFun) funHashMap.get("courseInfo"));
            if (courseInfoFun != null) {
                courseInfoFun.setAppBarScroll(height, true);
            }
            CommentFun commentFun = ((CommentFun) funHashMap.get("commentList"));
            if (commentFun != null) {
                commentFun.setAppBarScroll(height, true);
            }
            MoreExerciseFun moreExercisesInfo = ((MoreExerciseFun) funHashMap.get("exercises"));
            if (moreExercisesInfo != null) {
                moreExercisesInfo.setAppBarScroll(height, true);
            }
        }

        // showMode runs on the main handler one second after each load, in addition to the runs
        // triggered by scroll changes.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showMode();
            }
        }, 1000L);
        getMemory();
        logger.d("视频详情页-页面渲染完成:" + CtVideoUtils.getTimeDate());
        // If playback started early, the video view adopts the state layout's current height; the
        // flag is then cleared so later loads do not repeat it.
        if (mViewModel.isAheadVideo) {
            initVideoViewHeight(mBinding.videoPageStateLayout.getHeight());
        }
        mViewModel.isAheadVideo = false;
    }

    public void initVideoViewHeight(int height) {
        // Does nothing while there is no video module, or while the height is 0, as for a layout
        // not yet measured.
        if (getVideoView() == null || height == 0) {
            return;
        }
        logger.d("initVideoViewHeight:height=" + height);
        getVideoView().getLayoutParams().height = height;
        getVideoView().setLayoutParams(getVideoView().getLayoutParams());
    }

    public void onPlayOpenSuccess() {
        CommentFun commentFun = ((CommentFun) funHashMap.get("commentList"));
        if (commentFun != null) {
            commentFun.onPlayOpenSuccess();
        }
    }

    /**
     * Returns null until a "videoView" module exists, which rvCommentScroll and
     * initVideoViewHeight check before measuring.
     */
    public View getVideoView() {
        VideoViewFun videoViewFun = (VideoViewFun) funHashMap.get("videoView");
        if (videoViewFun != null) {
            return videoViewFun.getView();
        }
        return null;
    }

    /**
     * Reports used memory in megabytes, as a string, under "memory_contentplayerpage"; nothing is
     * sent when getRamInfo returns null.
     */
    private void getMemory() {
        RamInfo ramInfo = MemoryUtil.getRamInfo(ContextManager.getContext());
        if (ramInfo != null) {
            long useMemMb = ramInfo.getUseMemMb();
            UmsAgentManager.systemLog(ContextManager.getContext(), "memory_contentplayerpage", useMemMb + "");
        }
    }

    private final ViewTreeObserver.OnScrollChangedListener onShowModeScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            showMode();
        }
    };

    /**
     * Tells the comment module how much of it lies above the write-comment bar: the bar's screen y
     * minus the module view's y, capped at the parent height. Example: bar at 1500, view at 1200,
     * parent 250 high gives 300, capped to 250. An attached module gets that value and ends the
     * search; a detached one gets the fixed value -99999 and the loop continues.
     */
    private void showMode() {
        View commentTile = mBinding.includeCtVideoCourseDetailComment.rlWriteComment;
        int[] tileLocation = new int[2];
        commentTile.getLocationOnScreen(tileLocation);
        int tileY = tileLocation[1];
        for (int i = 0; i < detailFuns.size(); i++) {
            DetailFun detailFun = detailFuns.get(i);
            if ("commentList".equals(detailFun.getMode())) {
                View v = detailFun.getView();
                if (v != null) {
                    View parent = (View) v.getParent();
                    if (parent == null) {
                        continue;
                    }
                    if (parent.getParent() != null) {
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        int y = tileY - location[1];
                        if (y > parent.getHeight()) {
                            y = parent.getHeight();
                        }
                        detailFun.onShow(y);
                        return;
                    } else {
                        logger.d("showMode:i=" + i + ",t1=" + detailFun.getMode());
                        detailFun.onShow(-99999);
                    }
                }

            }
        }
    }

    private void createctLiteracyCommentViewModel() {
        // ViewModelProviders scopes the model to this activity, so repeated calls return the same
        // instance the comment modules share.
        ctLiteracyCommentViewModel = ViewModelProviders.of(this).get(CtLiteracyCommentViewModel.class);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
    }

    private boolean commentDetailShow() {
        if (mBinding.rlVideoCommentDetail.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * True only while the video is paused and the collapsed title bar is showing; rvCommentScroll
     * uses this to pass scrolling to the comment detail list.
     */
    private boolean pauseVideoScrollShrink() {
        if (!playerControlHelper.getPlayHelper().isPlaying()
                && playerControlHelper.getPlayHelper().getTitleLayout().getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取弹出窗的高度
     *
     * @param dy 收缩的量
     */
    private int getPopupWindowHeight(int dy) {

        int videoTopHeight = getVideoTopHeight();

        return videoTopHeight + dy;
    }

    /**
     * 列表可以滑动悬浮播放
     */
    public void playVideoStatus(boolean stopScroll) {
        logger.d("playVideoStatus:stopScroll=" + stopScroll + ",isVerticalVideo=" + isVerticalVideo);
        if (stopScroll) {
            mBinding.rvComment.stopScroll();
        }
        if (mBinding.ctLiteracyShowAllView.isShow() && !playerControlHelper.isLand()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.ctLiteracyShowAllView.getLayoutParams();
            layoutParams.height = getPopupWindowHeight(0);
            mBinding.ctLiteracyShowAllView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 显示或隐藏返回按钮
     */
    private void setBackAndVideoNameShow(boolean isShow) {
        mBinding.creativeVideoDetailBackTemp.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 列表正在滑动播放
     */
    public void stopVideoStatus(boolean stopRvComment) {
        // Returns early while the course panel is open, skipping even the requested stopScroll. A
        // purchase or play error sets isUpVideoStop. An unfinished video view clears it. An ended
        // video, or a missing video view, keeps the previous value.
        boolean buy = playerControlHelper.isBuy();
        logger.d("stopVideoStatus:stopScroll=" + stopRvComment + ",isBuy=" + buy);
        if (mBinding.ctLiteracyShowAllView.isShow()) {
            return;
        }
        if (buy || playError) {
            isUpVideoStop = true;
        } else if (playerControlHelper.getVideoView() != null && !playerControlHelper.getVideoView().ismIsEnd()) {
            isUpVideoStop = false;
        }
        if (stopRvComment) {
            mBinding.rvComment.stopScroll();
        }
    }

    /**
     * 关闭课程视图
     */
    private void closeCourseView() {
        // Scrolling is stopped and the stop state refreshed only when the player is not playing.
        if (playerControlHelper.isPlaying()) {
            return;
        }
        stopVideoStatus(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 支持平板适配时始终按竖屏处理
        if ((WindowAdaptionUtil.getPadAdapterRules().isSupportPad(((Activity) mContext)))) {
            newConfig = getResources().getConfiguration();
            newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
        }
        super.onConfigurationChanged(newConfig);
        switchScreenImmersive(newConfig.orientation);
        playerControlHelper.onConfigurationChanged(newConfig);
        if (detailHead != null) {
            detailHead.onConfigurationChanged(newConfig);
        }
        showHideCommentHeadTitle(newConfig.orientation);
    }

    /**
     * Landscape gives a transparent status bar and portrait a black one; other orientation values
     * leave it unchanged.
     */
    private void switchScreenImmersive(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                setLandscapeStatusBarColor();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                setPortraitStatusBarColor();
                break;
        }
    }

    private void showHideCommentHeadTitle(int orientation) {
        CommentFun commentFun = (CommentFun) funHashMap.get("commentList");
        if (commentFun != null) {
            commentFun.showHideCommentHeadTitle(orientation);
        }
    }

    /**
     * Failures from the status bar utility are reported to crash reporting instead of propagating.
     */
    private void setLandscapeStatusBarColor() {
        try {
            if (XesBarUtils.supportStatusBar()) {
                XesBarUtils.setColorNoTranslucent(this, getColor(android.R.color.transparent));
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    private void setPortraitStatusBarColor() {
        try {
            if (XesBarUtils.supportStatusBar()) {
                XesBarUtils.setColorNoTranslucent(this, getColor(android.R.color.black));
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    @Override
    protected Object getPvBuryParams() {
        CtDetailLog instance = CtDetailLog.getInstance((FragmentActivity) mContext);
        Map<String, String> map = new HashMap<>();
        map.put("duration", pause - resume + "");
        map.put("item_id", instance.getItemId() + "");
        map.put("con_type", "1");
        map.put("prepageuid_hfive", instance.getPrePageUid());
        map.put("is_cooperative_video", isMoreTeacher());
        return JsonUtil.GsonString(map);
    }

    /**
     * "1" when the creator list has two or more entries, "0" when it is missing or has fewer.
     */
    private String isMoreTeacher() {
        if (returnData != null && returnData.getCreatorInfo() != null && returnData.getCreatorInfo().getLists() != null
                && returnData.getCreatorInfo().getLists().size() >= 2) {
            return "1";
        } else {
            return "0";
        }
    }


    public PlayerControlHelper getPlayerControlHelper() {
        return playerControlHelper;
    }

    public void hideSoftInput() {
        // Hides the keyboard using the focused view's window token, or the decor view's when
        // nothing is focused.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (getWindow().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);//隐藏键盘
            } else {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);//隐藏键盘
            }
        }
    }

    /**
     * 视频视频播放进度改变
     *
     * @param currentPosition
     * @param duration
     */
    public void videoProgress(long currentPosition, long duration) {
        logger.d("videoProgress:currentPosition=" + currentPosition + " duration + " + duration);
        boolean landScape = playerControlHelper.getPlayHelper().isLandScape();
        // 竖屏视频退出全屏,关闭关注提示
        if (mAttentionFun == null) {
            return;
        }
        if (!landScape && mAttentionFun.isHeadAttentionVisible()) {
            mBinding.vvTopWindowVideoViewPlayer.removeRightBottomFollow(null);
        }

        // 显示动画
        if (!mAttentionFun.isHeadAttentionVisible() && !isVerticalVideo && currentPosition >= 10 * 1000 && currentPosition <= 15 * 1000
                && !CtVideoUtils.isFollowed(returnData) && playerControlHelper.getPlayHelper().isLandScape()
                && CtVideoUtils.getCurrentVideoUser(returnData) != null) {
            mBinding.vvTopWindowVideoViewPlayer.addRightBottomFollow(mAttentionFun.getAttentionView());
            mAttentionFun.setmHeadAttentionVisible(true);
            CtDetailLog.getInstance(this).show_07_01_016("3");
        }
        // 漂浮按钮淡出
        if ((currentPosition >= 10 * 1000 && currentPosition <= 15 * 1000) || !mAttentionFun.isHeadAttentionVisible() || !playerControlHelper.getPlayHelper().isLandScape()) {
        } else {
            mBinding.vvTopWindowVideoViewPlayer.removeRightBottomFollow(null);
            mAttentionFun.setmHeadAttentionVisible(false);
        }
        if (ctLiteracyCommentViewModel == null) {
            createctLiteracyCommentViewModel();
        }
        CommentFun commentFun = (CommentFun) funHashMap.get("commentList");
        if (commentFun != null) {
            commentFun.videoProgress(currentPosition, duration);
        }
        if (autoShow) {
            MoreExerciseFun moreExercisesInfo = ((MoreExerciseFun) funHashMap.get("exercises"));
            if (moreExercisesInfo != null) {
                // Once the exercises module returns false, autoShow stays false until a new
                // exercises module is created.
                autoShow = moreExercisesInfo.autoShow(currentPosition, duration, landScape);
            }
        }

        compareBottomShareWxShowTime();
    }

    /**
     * 比较视频播放的时间是否转发的指定的时间
     */
    private void compareBottomShareWxShowTime() {
        // Skipped before data arrives or once the icon has been revealed for this video.
        if (returnData == null || singleVideoTime.get()) {
            return;
        }

        // 只要播放的视频时间大于等于配置时间立刻控制转发图标的显示
        if (playVideoTimer.getDuration() > returnData.getShareOptimize() * 1000) {
            if (mAttentionFun != null) {
                mAttentionFun.resendShowBottomShareIconWX();
            }

            singleVideoTime.compareAndSet(false, true);
        }
    }

    /**
     * 开始记录视频播放的时间
     */
    public void startRecordPlayVideoTime() {
        // Starts the share timer and tells the exercises module that playback succeeded.
        playVideoTimer.start();
        MoreExerciseFun moreExercisesInfo = ((MoreExerciseFun) funHashMap.get("exercises"));
        if (moreExercisesInfo != null) {
            moreExercisesInfo.onPlaySuccess(false);
        }
    }


    /**
     * 切换下一个
     */
    public void switchNext(boolean graduate, boolean haveNextWhileGraduate, boolean inFront) {
        // Both the chapter module, if present, and the course panel advance so their playing
        // positions stay in step.
        ChapterInfoVideoModel chapterInfo = ((ChapterInfoVideoModel) funHashMap.get("chapterInfo"));
        if (chapterInfo != null) {
            chapterInfo.switchNext(graduate, haveNextWhileGraduate, inFront);
        }
        mBinding.ctLiteracyShowAllView.switchNext(graduate, haveNextWhileGraduate, inFront);
    }


    /**
     * 打点，屏幕旋切换到全屏有点击购买button
     */
    public void handChangeOritationClickBluy() {
        // Sends a click event with the course id, course type and current plan id; jsonParam must
        // be non-null.
        CtBuryUtil.clickBury(getString(R.string.find_click_03_50_003), jsonParam.getCourseId(), jsonParam.getCourseType(), playerControlHelper.getCurPlanId());
    }


    /**
     * 外部操作视频关注状态
     */
    public void setFollowStatue(FollowInfo data) {
        // Applies the state to the first "creatorInfo" module's view, which is expected to be a
        // CtLiteracyTeacherView.
        for (int i = 0; i < detailFuns.size(); i++) {
            if (detailFuns.get(i).getMode().equals("creatorInfo")) {
                TeacherInfoFun teacherInfoFun = (TeacherInfoFun) detailFuns.get(i);
                CtLiteracyTeacherView itemView = (CtLiteracyTeacherView) teacherInfoFun.getView();
                itemView.setFollowStatue(data.getExoFollowState(), data.getSubObj());
                break;
            }
        }
    }

    public View getAttentionView() {
        if (mAttentionFun != null) {
            return mAttentionFun.getAttentionView();
        }
        return null;
    }

    @Override
    public void addFun() {
        // Re-reads the current module list and adds only the modes initDetailFunSub knows, loading
        // each immediately because the main load has already finished.
        ArrayList<ModuleInfo> modelInfos = returnData.getCommonParams().getModelInfos();
        for (int i = 0; i < modelInfos.size(); i++) {
            ModuleInfo moduleInfo = modelInfos.get(i);
            String mode = moduleInfo.getMode();
            DetailFun detailFun = initDetailFunSub(mode);
            if (detailFun != null) {
                detailFuns.add(detailFun);
                funHashMap.put(mode, detailFun);
                detailFun.onLoad(returnData, detailHead, null);
            }
        }
    }

    @Override
    public void removeFun(DetailFun detailFun) {
        // Drops the module from the list, then drops its mode from the map, then takes its view
        // out of detailHead and destroys it; detailHead must already exist.
        detailFuns.remove(detailFun);
        funHashMap.remove(detailFun.getMode());
        detailHead.removeView(detailFun.getView());
        detailFun.onDestroy();
    }

    /**
     * Player and page events by code. The play, next-section, next-chapter and 4877 codes clear
     * playError. Section, chapter, replay and error codes reset the share timer. Pause stops the
     * timer and marks modules paused, while play marks them playing. On pause and play, a positive
     * arg1 also sends a click event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        logger.d("onEvent_EventMessage:what=" + message.what + ",this=" + hashCode());
        switch (message.what) {
            case 4873:
                playError = false;
                playerControlHelper.goToNextSection();
                playVideoTimer.reset();
                break;
            case 4872: // EVENT_MSG_VIDEO_PAUSE
                for (int i = 0; i < detailFuns.size(); i++) {
                    detailFuns.get(i).videoStatus(false);
                }
                stopVideoStatus(true);
                stopWxShareIconTimer();
                logger.d("收到Event EVENT_MSG_VIDEO_PAUSE");
                if (message.arg1 > 0) {
                    CtBuryUtil.clickBury(getResources().getString(R.string.find_click_03_50_002), jsonParam.getCourseId(), jsonParam.getCourseType(), playerControlHelper.getCurPlanId());
                }
                break;
            case 4871: // EVENT_MSG_VIDEO_PLAY
                playError = false;
                playVideoStatus(false);
                for (int i = 0; i < detailFuns.size(); i++) {
                    detailFuns.get(i).videoStatus(true);
                }
                logger.d("收到Event EVENT_MSG_VIDEO_PLAY");
                if (message.arg1 > 0) {
                    CtBuryUtil.clickBury(getResources().getString(R.string.find_click_03_50_001), jsonParam.getCourseId(), jsonParam.getCourseType(), playerControlHelper.getCurPlanId());
                }
                break;
            case 4875:
                playerControlHelper.replaySection();
                playVideoTimer.reset();
                break;
            case 4876:
                playError = true;
                stopVideoStatus(true);
                playVideoTimer.reset();
                break;
            case 201:
                playerControlHelper.resetCanChangeOrientation();
                break;
            case 4874:
                playError = false;
                playerControlHelper.goToNextChapter();
                playVideoTimer.reset();
                break;
            case 4877:
                playError = false;
                // For a vertical video, the head-image follow prompt is added and, if it is
                // visible, starts fading out.
                if (isVerticalVideo && mAttentionFun != null) {
                    mAttentionFun.addHeadImageAttention();
                    if (mAttentionFun.isHeadAttentionVisible()) {
                        mAttentionFun.startHeadAttentionFadeOut(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same dispatch for android.os.Message, but without touching playError or the share timer, and
     * with no error or 4877 branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        logger.d("onEvent_Message:what=" + message.what + ",this=" + hashCode());
        switch (message.what) {
            case 4873:
                playerControlHelper.goToNextSection();
                break;
            case 4872: // EVENT_MSG_VIDEO_PAUSE
                for (int i = 0; i < detailFuns.size(); i++) {
                    detailFuns.get(i).videoStatus(false);
                }
                stopVideoStatus(true);
                logger.d("收到Event EVENT_MSG_VIDEO_PAUSE");
                if (message.arg1 > 0) {
                    CtBuryUtil.clickBury(getString(R.string.find_click_03_50_002), jsonParam.getCourseId(), jsonParam.getCourseType(), playerControlHelper.getCurPlanId());
                }
                break;
            case 4871: // EVENT_MSG_VIDEO_PLAY
                playVideoStatus(false);
                for (int i = 0; i < detailFuns.size(); i++) {
                    detailFuns.get(i).videoStatus(true);
                }
                logger.d("收到Event EVENT_MSG_VIDEO_PLAY");
                if (message.arg1 > 0) {
                    CtBuryUtil.clickBury(getString(R.string.find_click_03_50_001), jsonParam.getCourseId(), jsonParam.getCourseType(), playerControlHelper.getCurPlanId());
                }
                break;
            case 4875:
                playerControlHelper.replaySection();
                break;
            case 201:
                playerControlHelper.resetCanChangeOrientation();
                break;
            case 4874:
                playerControlHelper.goToNextChapter();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AppEvent.OnFollowResultEvent followMessageEvent) {
        // Only the matching result code is handled. The first creator with the event's id is
        // updated: fans count when not negative, and follow state when it differs. The creator
        // module is then reloaded, the vertical head style updated, and the follow LiveData
        // reposted with state 1 for follow or 3 for unfollow.
        if (followMessageEvent.resultCode == 33554433) {
            DetailFun detailFun = funHashMap.get("creatorInfo");
            if (detailFun == null) {
                return;
            }
            if (returnData.getCreatorInfo() == null || returnData.getCreatorInfo().getLists() == null) {
                return;
            }
            if (returnData.getCreatorInfo().getLists() != null && returnData.getCreatorInfo().getLists().size() > 0) {
                List<CtLiteracyCreatorInfoEntity.ListsBean> lists = returnData.getCreatorInfo().getLists();
                for (int i = 0; i < lists.size(); i++) {
                    CtLiteracyCreatorInfoEntity.ListsBean listsBean = lists.get(i);
                    if (listsBean.getCreatorId() == followMessageEvent.creatorId) {
                        int followState = followMessageEvent.isFollow ? 1 : 0;
                        int fansNum = followMessageEvent.getFansNum();
                        if (fansNum > -1) {
                            listsBean.setFansNum(fansNum + "");
                        }
                        int isFollowed = listsBean.getIsFollowed();
                        if (followState != isFollowed) {
                            if (followMessageEvent.isFollow) {
                                listsBean.setIsFollowed(1);
                            } else {
                                listsBean.setIsFollowed(0);
                            }
                            detailFun.reLoad(returnData, detailHead);

                            if (isVerticalVideo && mAttentionFun != null && mAttentionFun.isHeadAttentionVisible()) {
                                mAttentionFun.setHeadAttentionStateStyle(3, listsBean.getCreatorId());
                            }

                            MutableLiveData<FollowInfo> ldFollow = (MutableLiveData<FollowInfo>) mViewModel.getLdFollow();
                            FollowInfo value = ldFollow.getValue();
                            int childCount = mBinding.flVerticalVideoAttention.getChildCount();
                            logger.d("OnFollowResultEvent:followInfo=" + value + ",count=" + childCount);
                            if (value != null) {
                                value.setExoFollowState(followMessageEvent.isFollow ? 1 : 3);
                                ldFollow.postValue(value);
                            }

                            if (!followMessageEvent.isFollow) {
                                int visibility = mBinding.flVerticalVideoAttention.getVisibility();
                                // On unfollow of a vertical video the head attention is added
                                // back, but the container's visibility from before the call is
                                // restored.
                                if (isVerticalVideo) {
                                    if (mAttentionFun != null) {
                                        mAttentionFun.addHeadImageAttention();
                                    }
                                    // 还原可见性
                                    mBinding.flVerticalVideoAttention.setVisibility(visibility);
                                }
                            }
                            return;
                        } else {
                            // A creator whose state already matches ends the search without
                            // reloading.
                            return;
                        }
                    }
                }


            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(LikeEvent likeEvent) {
        // Events without an item id are ignored. Otherwise the like state and count are written
        // into returnData and the comment module redraws its like area.
        if (TextUtils.isEmpty(likeEvent.getItemId())) {
            return;
        }
        DetailFun detailFun = funHashMap.get("commentList");
        if (detailFun instanceof CommentFun) {
            if (returnData != null) {
                returnData.getLikeEntity().setIsLiked(likeEvent.isLiked() ? 1 : 0);
                returnData.getLikeEntity().setLikeNum(likeEvent.getLikedNum());
            }
            ((CommentFun) detailFun).refreshLikeArea(returnData);
        }
    }


    @Override
    public void hideVideoAttentionBtn(boolean isHide) {
        if (mAttentionFun != null) {
            mAttentionFun.hideVideoAttentionBtn(isHide);
        }
    }

    /**
     * Pausing keeps the accumulated duration; playVideoTimer.reset is what clears it.
     */
    public void stopWxShareIconTimer() {
        playVideoTimer.pause();
    }

    public CtLiteracyDetailHeadReturnData getReturnData() {
        return returnData;
    }

    public AtomicBoolean getSingleVideoTime() {
        return singleVideoTime;
    }

    @Override
    protected int getPageStateLayoutId() {
        return R.id.pageStateLayout;
    }

    @Override
    protected void initViewObservable() {
        // playerControlHelper must already exist; initViewByBase creates it through initVideo.
        playerControlHelper.initViewModel();
    }

    @Override
    protected void handContentFail() {

    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    @Override
    protected boolean isContentEmpty() {
        // Reports empty until the first load has created detailHead, or while detailHead itself is
        // empty.
        return detailHead == null || detailHead.isEmpty();
    }

    @Override
    protected void onResume() {
        // The resume timestamp is taken after super.onResume; the player resumes unless the
        // anti-addiction flag is set, then each module gets onResume in list order.
        super.onResume();
        XesMonitor.startMonitor("videoDetailPage", new XesMonitorConfig().addMem().addFps(this));
        logger.d("CtVideoDetailActivity onResume");
        // 防沉迷被暂停，不再执行播放器恢复操作
        if (!isPauseByAntiAddiction) {
            playerControlHelper.onPagerResume();
        }
        resume = System.currentTimeMillis();
        CtVideoDetailLogin.getInstance(this).onResume();

        for (int i = 0; i < detailFuns.size(); i++) {
            detailFuns.get(i).onResume();
        }
    }

    @Override
    protected void onPause() {
        // The pause timestamp is taken before the monitor ends and before super.onPause runs. The
        // STOP_VOICE broadcast at the end stops voice playback on this page.
        pause = System.currentTimeMillis();
        XesMonitor.endMonitor("videoDetailPage", new XesMonitorConfig().addMem().addFps(this));
        super.onPause();
        logger.d("onPause");
        playerControlHelper.onPagerPause();
        CtVideoDetailLogin.getInstance(this).onPause();

        for (int i = 0; i < detailFuns.size(); i++) {
            detailFuns.get(i).onPaused();
        }
        sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mAttentionFun != null) {
            mAttentionFun.onActivityResult(requestCode, resultCode, data);
        }
        // The share model is activity-scoped, so it is the same instance the share flow used and
        // can complete with this result.
        CtLiteracyShare shareViewModel = ViewModelProviders.of(this).get(CtLiteracyShare.class);
        shareViewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back press order: the comment module first, then the open course panel, then the player,
        // for example when it leaves fullscreen, and only then the default finish.
        CommentFun commentFun = (CommentFun) funHashMap.get("commentList");
        if (commentFun != null && commentFun.onBackPressed()) {
            return;
        }
        if (mBinding.ctLiteracyShowAllView.isShow()) {
            mBinding.ctLiteracyShowAllView.hideView();
        } else {
            if (!playerControlHelper.onBackPressed()) {
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Teardown order: listeners and both buses, then player and timer, then the course panel,
        // modules (destroyed, then both collections cleared), custom views, the scroll listener,
        // and finally detaching rvComment from its parent before the window background and context
        // cleanup.
        releaseListeners();
        AppBll.getInstance().unRegisterAppEvent(this);
        EventBus.getDefault().unregister(this);
        ActivityEventBus.getDefault(this).unregister(this);
        logger.d("CtVideoDetailActivity onDestroy");
        playerControlHelper.onPagerDestroy();
        playVideoTimer.cancel();
        if (mBinding.ctLiteracyShowAllView != null) {
            mBinding.ctLiteracyShowAllView.onDestroy();
        }

        for (int i = 0; i < detailFuns.size(); i++) {
            detailFuns.get(i).onDestroy();
        }
        detailFuns.clear();
        funHashMap.clear();

        mBinding.rlVideoDetailExer.onDestroy();
        mBinding.rlVideoCommentDetail.onDestroy();
        if (mAttentionFun != null) {
            mAttentionFun.onDestroy();
        }
        if (mBinding.rvComment.getViewTreeObserver() != null) {
            mBinding.rvComment.getViewTreeObserver().removeOnScrollChangedListener(onShowModeScrollListener);
        }

        try {
            // Detach failures are reported and swallowed so the rest of onDestroy, including
            // super.onDestroy, still runs.
            ViewGroup rvCommentParent = (ViewGroup) mBinding.rvComment.getParent();
            if (rvCommentParent != null) {
                rvCommentParent.removeView(mBinding.rvComment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            XrsCrashReport.postCatchedException(e);
        }

        XesLeakMemoryUtil.freeWindowBg(getWindow());
        ContextInstance.getInstance().clear(this);
        super.onDestroy();
    }
}
