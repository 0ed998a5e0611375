/*
 * Backs a video or course detail screen. It sends the detail request through its base loader,
 * parses the JSON reply by hand in intercept into a CtLiteracyDetailHeadReturnData plus an ordered
 * list of screen modules, and then serves follow-up requests for extra cards, chapter sections,
 * section play URLs and creator follow state. The request values live in one CtLiteracyJsonParam;
 * reloads write it and parsing updates it from each reply, so later requests reuse values such as
 * the course id and stuCouId. An activity must be set before a detail reply arrives, and
 * getLdFollow must run before setAttentionStatus.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.vmode;

import android.app.Application;
import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonParseException;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.LikeEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.contentcommon.comment.entity.BubbleInfoBean;
import com.evrirex.contentcommon.view.exercise.bean.ExerciseCardBean;
import com.evrirex.contentcommon.view.exercise.bean.ExercisesEntity;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtSingleLiveEvent;
import com.evrirex.parentsmeeting.modules.creative.common.entity.CtJumpMessage;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageError;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CommenUrltInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseClass;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseDifficulty;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CoursePrice;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CoursePromotion;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseRecommendEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseRecommendGrades;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseRecommendListEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseSaletimes;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseSubjects;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseSyllabusNum;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CourseTeacher;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtDetailTopic;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterChildTitleEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterDetailEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterSectionsDetailReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCommonParams;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCourseInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyFreeSectionEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyInteractChildEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyInteractInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyPlanSectionItemEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyPlayInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyShareEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyTeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyVideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ExercisesConf;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.FollowInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.FollowInfoRequestObj;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.LoginTip;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.ModuleInfo;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoRecommendEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoRecommendListEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.PlayerControlHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.store.CtLiteracyApiHttpConfig;
import com.evrirex.parentsmeeting.modules.creative.videodetail.store.CtLiteracyDetailDataStore;
import com.evrirex.parentsmeeting.modules.creative.videodetail.util.CtVideoUtils;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View model for the detail screen, built on CtLoadViewModel with CtLiteracyDetailDataStore as its
 * store and CtLiteracyDetailReturnData as its result type; getInstance returns one instance per
 * activity. Besides the loaded result, it keeps the current item id, plan id, play id, purchase
 * state and interactive-tests flag in fields, because later requests such as
 * loadChapterSectionListDetail read them after the detail reply has been parsed.
 */
public class CtVideoClassDetailViewModel extends CtLoadViewModel<CtLiteracyDetailDataStore, CtLiteracyDetailReturnData> {


    public static final int LOAD_DATA_FROM_COMMENT_TAB_CHANGE = 4;
    /**
     * 评论每页条数
     */
    public static final int PAGE_COMMENT_COUNT_LIMIT = 20;


    /**
     * Share data of the interact child whose itemType is "4". intercept writes it only when such a
     * child appears and never clears it, so a reply without one keeps the value from an earlier
     * item, and when several such children appear the last one wins.
     */
    private CtLiteracyShareEntity ctLiteracyShareEntity;
    /**
     * Tag used for the XrsCrashReport lines written while parsing.
     */
    private String TAG = "CtVideoClassDetailViewModel";
    /**
     * 当前调用加载详情接口获取数据的相关参数
     */
    private CtLiteracyJsonParam param = new CtLiteracyJsonParam();
    /**
     * Last fully parsed detail. reLoadData with an entity sets it to null before the request, and
     * intercept stores the new object only after every step has succeeded. It is therefore null
     * while a switch is in flight and after a failed parse.
     */
    private CtLiteracyDetailHeadReturnData ctLiteracyDetailHeadReturnData;
    /**
     * 课程名称
     */
    private String courseName;
    /**
     * 区分是否创建成功了还是数据重复刷新,首次创建需要赋值createTime
     */
    private boolean isCreateLoad = true;

    /**
     * 当前item id
     */
    private String currentItemId = "";
    /**
     * intercept writes this through the instance that getInstance returns for the held activity,
     * and it takes 0 when the reply has no isHideRecommend key.
     */
    private int isHideRecommend;//推荐列表显隐，由详情接口返回
    /**
     * Sent as playId with every detail request. It starts empty and is replaced by the reply's
     * playId only when videoRecommend has isContinuePlay 1, so a play list keeps its id across the
     * items the user steps through.
     */
    private String playId = "";
    /**
     * Counter stamped onto results. handCustomSuccessResult pre-increments it once per
     * create-load, so the first load yields 1 and the next reload yields 2; a success while
     * isCreateLoad is false leaves it unchanged.
     */
    protected int createTime = 0;
    /**
     * 互动练习开关
     */
    private int isShowInteractiveTests = 1;
    /**
     * 课程购买状态
     */
    private int isBuy = 0;
    /**
     * Weak holder of the host activity. intercept dereferences the holder directly, so
     * setFragmentActivity has to run before the first detail reply arrives.
     */
    private WeakReference<FragmentActivity> fragmentActivity;
    public MutableLiveData<String> noBuryCourseBackgroundBgUrl = new MutableLiveData<>();
    public MutableLiveData<String> currentPlayVideoName = new MutableLiveData<>();
    public MutableLiveData<Integer> playIndex = new MutableLiveData<>();
    /**
     * One-shot events for the chapter section list. For each request, loadChapterSectionListDetail
     * emits at most one of the two: the parsed sections here, or a CtPageError on
     * sectionsDetailError.
     */
    public CtSingleLiveEvent<CtLiteracyChapterSectionsDetailReturnData> sectionsDetailReturnData = new CtSingleLiveEvent<>();
    public CtSingleLiveEvent<CtPageError> sectionsDetailError = new CtSingleLiveEvent<>();
    /**
     * One-shot events for loadChapterSectionPlay: the play URL text on success, or a CtPageError
     * on sectionPlayError when the body text is empty or the request fails.
     */
    public CtSingleLiveEvent<String> sectionPlayUrl = new CtSingleLiveEvent<>();
    public CtSingleLiveEvent<CtPageError> sectionPlayError = new CtSingleLiveEvent<>();
    public MutableLiveData<CtLiteracyChapterDetailEntity> goToPlan = new MutableLiveData<>();
    public MutableLiveData<CtLiteracyChapterInfoEntity> chapterInfoEntityMutableLiveData = new MutableLiveData<>();
    /**
     * reLoadData posts this when an item with VIDEO_SOURCE_12 is requested while no user is logged
     * in. It carries the login state and the index of the requested entity.
     */
    public MutableLiveData<LoginTip> loginTipMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<ExercisesEntity> showExercises = new MutableLiveData<>();
    public MutableLiveData<Integer> screenConfig = new MutableLiveData<>();
    public MutableLiveData<BubbleInfoBean> bubbleInfoBean = new MutableLiveData<>();
    public MutableLiveData<Boolean> openExercises = new MutableLiveData<>();
    /**
     * 是否竖屏视频全屏
     */
    public MutableLiveData<Boolean> isVerticalVideoFullScreen = new MutableLiveData<>();
    public MutableLiveData<Boolean> playVerticalFullScreen = new MutableLiveData<>();
    public MutableLiveData<Boolean> isScrollToHorizeVideo = new MutableLiveData<>();
    public MutableLiveData<Boolean> isFullScreen = new MutableLiveData<>();
    public boolean isSaveLandSpace = false;
    /**
     * 课程选中章节名称
     */
    private String curPlanName;
    /**
     * Weak holder of the player helper. It stays null until setPlayerControlHelper runs, and
     * reLoadData and vmucShowError check for that before use.
     */
    private WeakReference<PlayerControlHelper> playerControlHelper;

    public CtLiteracyShareEntity getCtLiteracyShareEntity() {
        return ctLiteracyShareEntity;
    }

    public CtLiteracyDetailHeadReturnData getCtLiteracyDetailHeadReturnData() {
        return ctLiteracyDetailHeadReturnData;
    }

    /**
     * Dereferences the holder without a null check, so setPlayerControlHelper must have been
     * called first. It returns null once the helper has been collected.
     */
    public PlayerControlHelper getPlayerControlHelper() {
        return playerControlHelper.get();
    }

    /**
     * Holding the helper weakly lets it be collected while this view model lives on.
     */
    public void setPlayerControlHelper(PlayerControlHelper helper) {
        this.playerControlHelper = new WeakReference<>(helper);
    }


    /**
     * Returns the activity-scoped instance from ViewModelProviders, so every caller that passes
     * the same activity shares one view model and its fields.
     */
    public static CtVideoClassDetailViewModel getInstance(FragmentActivity fragmentActivity) {
        return ViewModelProviders.of(fragmentActivity).
                get(CtVideoClassDetailViewModel.class);
    }


    /**
     * Must run before any detail reply is parsed, because intercept reads this activity to set
     * isHideRecommend and to feed CtDetailLog.
     */
    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = new WeakReference<>(fragmentActivity);
    }


    /**
     * Replaces the parameter object outright rather than copying it. reLoadData and intercept
     * later mutate this same object (item id, video source, course id, stuCouId, source type, plan
     * and section), so the caller's reference sees those changes.
     */
    public void initParams(CtLiteracyJsonParam param) {
        this.param = param;
    }

    /**
     * Chapter id sent as chapterId by loadChapterSectionListDetail. changeCurPlanId sets it, as
     * does reLoadData when the entity is a chapter; no reload resets it.
     */
    private String curPlanId;

    public String getCurPlanId() {
        return curPlanId;
    }

    /**
     * Only records the id and sends no request; call loadChapterSectionListDetail afterwards to
     * fetch that chapter's sections.
     */
    public void changeCurPlanId(String planId) {
        curPlanId = planId;
    }

    /**
     * Holds the item id of the last detail that was parsed successfully. reLoadData clears it when
     * it starts a request for a non-empty id, so it reads empty until that reply parses.
     */
    public String getCurrentItemId() {
        return currentItemId;
    }

    public void setCurPlanName(String curPlanName) {
        this.curPlanName = curPlanName;
    }


    public void setPlayId(String playId) {
        this.playId = playId;
    }

    /**
     * Plain holder set from outside; nothing in this class reads it.
     */
    private int videoRealHeight;

    public int getVideoRealHeight() {
        return videoRealHeight;
    }

    public void setVideoRealHeight(int videoRealHeight) {
        this.videoRealHeight = videoRealHeight;
    }


    /**
     * Trigger for the follow request chain. getLdFollow creates it lazily, so it is null until
     * that method has been called.
     */
    private MutableLiveData<FollowInfoRequestObj> followInfoRequestObj;
    private LiveData<FollowInfo> ldFollow;
    /**
     * Latest follow request. The network callbacks read this field rather than the switchMap
     * argument, so a second setAttentionStatus before the first reply decides how the first reply
     * is reported.
     */
    private FollowInfoRequestObj tmpFollowInfoRequestObj;

    public CtVideoClassDetailViewModel(Application application) {
        super(application);
    }


    /**
     * Factory hook that the base class calls to obtain its data store.
     */
    @Override
    protected CtLiteracyDetailDataStore initLoadDataStore() {
        return new CtLiteracyDetailDataStore();
    }

    /**
     * Picks the detail endpoint from the current video source. VIDEO_SOURCE_10 or VIDEO_SOURCE_11
     * go to ENDPOINT_JIAOYAN_DETAIL; anything else goes to ENDPOINT_COURSE_DETAIL, including a
     * null source, because equals is called on the constant with the possibly null value as its
     * argument.
     */
    @Override
    protected String getUrl() {
        String videoSource = param.getVideoSource();
        if (CtLiteracyChapterDetailEntity.VIDEO_SOURCE_10.equals(videoSource) ||
                CtLiteracyChapterDetailEntity.VIDEO_SOURCE_11.equals(videoSource)) {
            return CtLiteracyApiHttpConfig.ENDPOINT_JIAOYAN_DETAIL;
        }
        return CtLiteracyApiHttpConfig.ENDPOINT_COURSE_DETAIL;
    }

    public int getIsHideRecommend() {
        return isHideRecommend;
    }

    public void setIsHideRecommend(int isHideRecommend) {
        this.isHideRecommend = isHideRecommend;
    }

    /**
     * 重新加载数据，如果不是同一个章节，就重新加载数据。
     *
     * @param entity
     */
    public boolean reLoadData(CtLiteracyChapterDetailEntity entity) {
        // Always compares item ids, so requesting the item already shown returns false and sends
        // nothing.
        return reLoadData(entity, true);
    }

    /**
     * 重新加载数据，如果不是同一个章节，就重新加载数据。
     *
     * @param bean 推荐视频
     * @return true 表示即将加载数据
     */
    public boolean reLoadData(VideoRecommendEntity bean) {
        // Builds a bare chapter entity that carries only the recommended item's id and video
        // source. Every other field keeps its default, so reLoadData sees the entity's default
        // isChap and index values.
        CtLiteracyChapterDetailEntity entity = new CtLiteracyChapterDetailEntity();
        entity.setItemId(bean.getItemId());
        entity.setVideoSource(bean.getVideoSource());
        return reLoadData(entity, true);
    }

    /**
     * 重新加载数据
     *
     * @param bean             要加载的章节
     * @param isNeedCompareStr 是否需要比较itemId（即切换不同的章节或是相同章节）
     * @return true 表示即将加载数据
     */
    public boolean reLoadData(CtLiteracyChapterDetailEntity bean, boolean isNeedCompareStr) {
        // Same-item guard: with comparison on, an item id equal to currentItemId returns false
        // without a request. The id must be non-null here. Because currentItemId is empty while a
        // request is pending, asking again for that item does go through.
        if (isNeedCompareStr && bean.getItemId().equals(currentItemId)) {
            return false;
        }
        // Marks the next successful result as a create-load, so handCustomSuccessResult stamps a
        // fresh createTime on it.
        isCreateLoad = true;
        // A non-chapter entity brings its own video source, which can switch the endpoint that
        // getUrl picks. A chapter entity keeps the current source and only moves curPlanId to its
        // id.
        if (!bean.isChap()) {
            logger.d("reLoadData:videoSource=" + bean.getVideoSource());
            param.setVideoSource(bean.getVideoSource());
        } else {
            this.curPlanId = bean.getId();
            logger.d("reLoadData:curPlanId=" + curPlanId);
        }
        // Login gate for VIDEO_SOURCE_12. When no user is logged in, it posts a LoginTip, asks the
        // player helper to show its login prompt and returns true while sending no request; the
        // item id, currentItemId and the cached detail are left unchanged.
        if (CtLiteracyChapterDetailEntity.VIDEO_SOURCE_12.equals(param.getVideoSource())) {
            boolean alreadyLogin = AppBll.getInstance().isAlreadyLogin();
            if (!alreadyLogin) {
                LoginTip loginTip = new LoginTip();
                loginTip.isAlreadyLogin = alreadyLogin;
                loginTip.index = bean.getIndex();
                loginTipMutableLiveData.setValue(loginTip);
                if (playerControlHelper != null && playerControlHelper.get() != null) {
                    playerControlHelper.get().showLogin(bean);
                }
                return true;
            }
        }
        logger.d("reLoadData:itemId=" + bean.getItemId());
        // An empty item id only shows a toast: the request below is still sent with that empty id,
        // and currentItemId keeps its old value. A non-empty id clears currentItemId, so the
        // same-item guard cannot block a retry before the reply parses.
        if (XesStringUtils.isEmpty(bean.getItemId())) {
            XesToastUtils.showToast("数据错误");
        } else {
            currentItemId = "";
        }
        String item_id = bean.getItemId();
        param.setItem_id(item_id);
        // Drops the cached detail so nothing reads the previous item's data while the new one
        // loads; intercept refills it.
        ctLiteracyDetailHeadReturnData = null;
        // Starts the base-class load with the same arguments as the no-argument reLoadData.
        super.loadData(3, 1, 1);
        return true;
    }

    /**
     * 重新加载数据，不修改当前item id
     *
     * @return
     */
    public boolean reLoadData() {
        // Leaves param and the cached detail untouched, yet counts as a create-load, so the result
        // gets a new createTime.
        isCreateLoad = true;
        super.loadData(3, 1, 1);
        return true;
    }

    /**
     * Declares the result class for the base loader; for JSONObject replies, intercept builds the
     * CtLiteracyDetailHeadReturnData by hand instead.
     */
    @Override
    protected Class<? extends CtLiteracyDetailReturnData> getLoadDataClass() {
        return CtLiteracyDetailHeadReturnData.class;
    }

    @Override
    protected void initHttpParams(HttpRequestParams requestParams) {
        // Body of every detail request: the page size, ids taken from param, and playId from the
        // field, which is empty until a continue-play reply sets it. The course id goes out under
        // both course_id and courseId.
        requestParams.addBodyParam("limit", "" + PAGE_COMMENT_COUNT_LIMIT);
        requestParams.addBodyParam("stuCouId", param.getStuCouId());
        requestParams.addBodyParam("course_id", param.getCourseId());
        requestParams.addBodyParam("video_id", param.getVideo_id());
        requestParams.addBodyParam("itemId", param.getItem_id());
        requestParams.addBodyParam("courseId", param.getCourseId());
        requestParams.addBodyParam("playId", playId);
        requestParams.addBodyParam("fromType", param.getFromType() + "");
    }

    @Override
    protected void handCustomSuccessResult(CtLiteracyDetailReturnData returnData) {
        super.handCustomSuccessResult(returnData);
        // Stamps paging data on each success: the base class's current page and the fixed page
        // size PAGE_COMMENT_COUNT_LIMIT.
        returnData.setDataPage(curPage);
        returnData.setPageCount(PAGE_COMMENT_COUNT_LIMIT);
        // Only the first success after a load or reload takes a new createTime. For example, the
        // first load gets 1 and a later reLoadData gets 2; any success in between adds nothing,
        // because the flag is false by then.
        if (isCreateLoad) {
            returnData.setCreateTime(++createTime);
            isCreateLoad = false;
        }
    }

    /**
     * Reads from param, which intercept overwrites with the courseInfo id of each parsed reply.
     * Before the first reply it is whatever initParams supplied.
     */
    public String getCourseId() {
        return param.getCourseId();
    }

    public String getCourseName() {
        return courseName;
    }


    /**
     * Parses JSONObject detail replies by hand and returns true when it has handled one, either by
     * publishing the parsed result or by dropping a stale reply. Other body types, and replies
     * whose parse throws outside the per-section guards, fall through to the base intercept. Each
     * section is parsed in its own try, so one bad section usually only removes its name from
     * modelInfos.
     */
    @Override
    protected boolean intercept(String url, ResponseEntity responseEntity) {
        logger.d("视频详情页-接口请求成功:" + CtVideoUtils.getTimeDate());
        if (responseEntity.getJsonObject() instanceof JSONObject) {
            try {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                // Stale-reply guard: the reply echoes the item it was asked for. If the user has
                // moved on, for example from item A to item B so that param holds B when A's reply
                // arrives, the reply is swallowed by returning true and nothing is published.
                String requestItemId = jsonObject.optString("requestItemId");
                XrsCrashReport.d(TAG, "intercept_requestItemId=" + requestItemId);
                if (!requestItemId.equals(param.getItem_id())) {
                    return true;
                }
                // Purchase state is reset before parsing, so a reply whose courseInfo is missing
                // or broken leaves isBuy at 0, which loadChapterSectionListDetail treats as not
                // bought.
                isBuy = 0;
                CtLiteracyDetailHeadReturnData returnData = new CtLiteracyDetailHeadReturnData();
                CtLiteracyCommonParams commonParams = new CtLiteracyCommonParams();
                returnData.setCommonParams(commonParams);
                // Default module order: these names always head the list whatever order the server
                // uses. Sections that fail to parse or carry no data remove their name later.
                ArrayList<String> modelInfos = new ArrayList<>();
                modelInfos.add("courseInfo");
                modelInfos.add("creatorInfo");
                modelInfos.add("exercises");
                modelInfos.add("playInfo");
                // 播单目录插入的位置：紧跟在播放信息之后
                int typeOfPlayInfo = modelInfos.size();
                // typeOfPlayInfo just above evaluates to 4, because courseInfo, creatorInfo,
                // exercises and playInfo occupy indexes 0 to 3. The value is fixed at this point,
                // so removals ahead of it later shift where the continue-play insert lands.
                modelInfos.add("chapterInfo");
                modelInfos.add("videoRecommend");
                modelInfos.add("strategyRecommend");
                modelInfos.add("commentList");
                try {
                    // Server-listed modules are appended after the defaults, skipping duplicates;
                    // for example, a reply listing playInfo and teacherInfo adds only teacherInfo
                    // at the tail. A missing modules array is logged and the defaults are used
                    // alone.
                    JSONArray otherModules = jsonObject.getJSONArray("modules");
                    for (int i = 0; i < otherModules.length(); i++) {
                        if (!modelInfos.contains(otherModules.getString(i))) {
                            modelInfos.add(otherModules.getString(i));
                        }
                    }
                    logger.d("intercept:modelInfos=" + modelInfos.size());
                } catch (JSONException e) {
                    e.printStackTrace();
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel_commonParams", "intercept", e.getMessage());
                }
                // optInt yields 0 for a missing shareOptimize, and isHideRecommend likewise falls
                // back to 0.
                returnData.setShareOptimize(jsonObject.optInt("shareOptimize"));
                CtVideoClassDetailViewModel.this.getInstance(fragmentActivity.get()).setIsHideRecommend(jsonObject.optInt("isHideRecommend"));
                try {
                    if (modelInfos.contains("courseInfo")) {
                        // courseInfo needs id, name and expireTips as strings. If any of them is
                        // missing, the call throws, the catch drops the courseInfo name, and the
                        // placeholder block below rebuilds a minimal courseInfo.
                        JSONObject courseInfo = jsonObject.getJSONObject("courseInfo");
                        CtLiteracyCourseInfoEntity ctLiteracyCourseInfoEntity = new CtLiteracyCourseInfoEntity();
                        ctLiteracyCourseInfoEntity.setId(courseInfo.getString("id"));
                        courseName = courseInfo.getString("name");
                        ctLiteracyCourseInfoEntity.setName(courseName);
                        ctLiteracyCourseInfoEntity.setExpireTips(courseInfo.getString("expireTips"));
                        ctLiteracyCourseInfoEntity.setIsBuy(courseInfo.optInt("isBuy", CtLiteracyCourseInfoEntity.COURSE_TYPE_NOBUY));

                        isBuy = ctLiteracyCourseInfoEntity.getIsBuy();
                        String stuCouId = param.getStuCouId();
                        // 未传入有效的stuCouId时取接口返回的值
                        if (TextUtils.isEmpty(stuCouId) || "0".equals(stuCouId) || "1".equals(stuCouId)) {
                            // stuCouId fallback: when param holds empty, "0" or "1", the reply's
                            // value is used, and an absent reply value becomes "1". For example,
                            // param "0" with reply "8801" gives "8801", and param "0" with no
                            // reply value gives "1".
                            String stuCouIdNew = courseInfo.optString("stuCouId");
                            stuCouIdNew = TextUtils.isEmpty(stuCouIdNew) ? "1" : stuCouIdNew;
                            param.setStuCouId(stuCouIdNew);
                        }
                        // sourceType is filled only when empty, defaulting to "1";
                        // loadChapterSectionListDetail sends it.
                        if (TextUtils.isEmpty(param.getSourceType())) {
                            param.setSourceType("1");
                        }
                        // The course id in param follows the reply, so later detail and section
                        // requests and getCourseId use the server's id. Any id other than "0"
                        // marks the entity as a real course.
                        param.setCourseId(ctLiteracyCourseInfoEntity.getId());
                        if (!"0".equals(ctLiteracyCourseInfoEntity.getId())) {//0 表示无课程
                            ctLiteracyCourseInfoEntity.setCourse(true);
                        }
                        returnData.setCourseInfo(ctLiteracyCourseInfoEntity);
                    }
                } catch (Exception e) {
                    modelInfos.remove("courseInfo");
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept_courseInfo", e.getMessage());
                }

                CtLiteracyPlayInfoEntity playInfoEntity = null;
                try {
                    if (modelInfos.contains("playInfo")) {
                        // Play data comes from the reply's videoInfo object, even though the
                        // module is named playInfo. videoUrl and title are required; the remaining
                        // fields are optional.
                        JSONObject jsonObjectPlayInfo = jsonObject.getJSONObject("videoInfo");
                        playInfoEntity = new CtLiteracyPlayInfoEntity();
                        playInfoEntity.setVideo_url(jsonObjectPlayInfo.getString("videoUrl"));
                        playInfoEntity.setRequestItemId(requestItemId);
                        playInfoEntity.setVideo_name(jsonObjectPlayInfo.getString("title"));
                        playInfoEntity.setCover_h_url(jsonObjectPlayInfo.optString("verticalCoverUrl"));
                        try {
                            // resolution is read as "width,height", so "1280,720" gives width 1280
                            // and height 720. A missing key, a single number or a non-numeric part
                            // is only logged, and the size fields are not set here.
                            String resolution = jsonObjectPlayInfo.getString("resolution");
                            playInfoEntity.setResolution(resolution);
                            String[] split = resolution.split(",");
                            playInfoEntity.setResWidth(Integer.parseInt(split[0]));
                            playInfoEntity.setResHeight(Integer.parseInt(split[1]));
                        } catch (Exception exception) {
                            logger.d("intercept:resolution=" + exception);
                        }
                        playInfoEntity.setSectionId(jsonObjectPlayInfo.optString("sectionId"));
                        playInfoEntity.setSourceType(jsonObjectPlayInfo.optInt("sourceType"));
                        CtLiteracyCourseInfoEntity courseInfo = returnData.getCourseInfo();
                        //课程名称为空时使用视频标题
                        if (courseInfo != null && (XesStringUtils.isEmpty(courseInfo.getName()) || "null".equals(courseInfo.getName()))) {
                            // A course name equal to the literal text "null" counts as empty and
                            // is replaced by the video title as well.
                            courseInfo.setName(playInfoEntity.getVideo_name());
                        }

                        playInfoEntity.setVideoUrlErrorType(jsonObjectPlayInfo.optInt("videoUrlErrorType"));
                        // playerBusinessId falls back to 11 when absent.
                        int playerBusinessId = jsonObjectPlayInfo.optInt("playerBusinessId", 11);
                        playInfoEntity.setPlayerBusinessId(playerBusinessId);


                        returnData.setPlayInfo(playInfoEntity);
                    }
                } catch (JSONException exception) {
                    // Only JSONException is caught here. Any other exception thrown in this block
                    // escapes to the outer catch and hands the whole reply to the base intercept.
                    modelInfos.remove("playInfo");
                    exception.printStackTrace();
                    XrsCrashReport.d(TAG, "intercept_CourseInfo_err");
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept_playInfo", exception.getMessage());
                }

                /**
                 * 当courseInfo不存在时create一个。
                 */
                if (returnData.getCourseInfo() == null) {
                    // Placeholder courseInfo for when parsing produced none. It takes the video
                    // title if play info parsed, builds expireTips from playNum ("1200" gives
                    // "1200人看过", absent gives "0人看过") and is marked as not a course. courseInfo
                    // can only be null here after its parse failed and removed the name, so adding
                    // at index 0 puts courseInfo back at the head.
                    CtLiteracyCourseInfoEntity ctLiteracyCourseInfoEntity = new CtLiteracyCourseInfoEntity();
                    if (playInfoEntity != null) {
                        ctLiteracyCourseInfoEntity.setName(playInfoEntity.getVideo_name());
                    }
                    String playNum = jsonObject.optString("playNum", "0");
                    ctLiteracyCourseInfoEntity.setExpireTips(playNum + "人看过");
                    ctLiteracyCourseInfoEntity.setCourse(false);
                    returnData.setCourseInfo(ctLiteracyCourseInfoEntity);
                    modelInfos.add(0, "courseInfo");
                }

                try {
                    // creatorInfo is parsed only when the key exists. An empty object, a null
                    // lists value or an empty lists array removes the module. Every entry needs
                    // all its fields plus an itemJumpMsg object, and one bad entry throws and
                    // removes the whole module.
                    if (jsonObject.has("creatorInfo")) {
                        JSONObject jsonObjectCreator = jsonObject.getJSONObject("creatorInfo");
                        if (jsonObjectCreator.length() == 0 || jsonObjectCreator.isNull("lists") || jsonObjectCreator.getJSONArray("lists").length() < 1) {
                            modelInfos.remove("creatorInfo");
                        } else {
                            JSONArray listArray = jsonObjectCreator.getJSONArray("lists");
                            CtLiteracyCreatorInfoEntity entity = new CtLiteracyCreatorInfoEntity();
                            List<CtLiteracyCreatorInfoEntity.ListsBean> lists = new ArrayList<>();
                            for (int i = 0; i < listArray.length(); i++) {
                                CtLiteracyCreatorInfoEntity.ListsBean listsBean = new CtLiteracyCreatorInfoEntity.ListsBean();
                                JSONObject object = listArray.getJSONObject(i);
                                listsBean.setCreatorId(object.getInt("creatorId"));
                                listsBean.setCreatorName(object.getString("creatorName"));
                                listsBean.setCreatorAvatar(object.getString("creatorAvatar"));
                                listsBean.setFansNum(object.getString("fansNum"));
                                listsBean.setIsFollowed(object.getInt("isFollowed"));
                                CtLiteracyCreatorInfoEntity.ListsBean.ItemJumpMsgBean itemJumpMsgBean = new CtLiteracyCreatorInfoEntity.ListsBean.ItemJumpMsgBean();
                                JSONObject jumpMessageObj = object.getJSONObject("itemJumpMsg");
                                itemJumpMsgBean.setJumpType(jumpMessageObj.getInt("jumpType"));
                                itemJumpMsgBean.setJumpUrl(jumpMessageObj.getString("jumpUrl"));
                                listsBean.setItemJumpMsg(itemJumpMsgBean);
                                lists.add(listsBean);
                            }
                            entity.setLists(lists);
                            returnData.setCreatorInfo(entity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    modelInfos.remove("creatorInfo");
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept_creatorInfo", e.getMessage());
                }

                try {
                    // teacherInfo is a module only when the server listed it, so the removals here
                    // change nothing otherwise. teacherId and avatar are required, while name and
                    // teaching info are optional. An itemJumpMsg object, when present, must carry
                    // jumpType and jumpUrl.
                    if (jsonObject.has("teacherInfo")) {
                        JSONObject jsonObjectTeacherInfo = jsonObject.getJSONObject("teacherInfo");
                        CtLiteracyTeacherInfoEntity ctLiteracyTeacherInfoEntity = new CtLiteracyTeacherInfoEntity();
                        ctLiteracyTeacherInfoEntity.setId(jsonObjectTeacherInfo.getString("teacherId"));
                        ctLiteracyTeacherInfoEntity.setTeacherName(jsonObjectTeacherInfo.optString("teacherName"));
                        ctLiteracyTeacherInfoEntity.setAvatar(jsonObjectTeacherInfo.getString("avatar"));
                        ctLiteracyTeacherInfoEntity.setTeachingInfo(jsonObjectTeacherInfo.optString("teachingInfo"));
                        returnData.setTeacherInfo(ctLiteracyTeacherInfoEntity);

                        if (jsonObjectTeacherInfo.has("itemJumpMsg")) {
                            JSONObject itemJumpMsgObj = jsonObjectTeacherInfo.getJSONObject("itemJumpMsg");
                            CtJumpMessage ctJumpMessage = new CtJumpMessage();
                            ctJumpMessage.setJumpType(itemJumpMsgObj.getInt("jumpType"));
                            ctJumpMessage.setJumpUrl(itemJumpMsgObj.getString("jumpUrl"));
                            ctLiteracyTeacherInfoEntity.setItemJumpMsg(ctJumpMessage);
                        }
                    } else {
                        modelInfos.remove("teacherInfo");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    modelInfos.remove("teacherInfo");
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept_teacherInfo", e.getMessage());
                }

                try {
                    // interactInfo is not a module name, so a failure here is only logged. Each
                    // child needs itemType, itemName and a complete shareParams object. The share
                    // data of a child with itemType "4" is also kept in the ctLiteracyShareEntity
                    // field.
                    if (jsonObject.has("interactInfo")) {
                        JSONObject jsonObjectInteractInfo = jsonObject.getJSONObject("interactInfo");
                        JSONArray jsonArrayInteractInfo = jsonObjectInteractInfo.getJSONArray("list");
                        CtLiteracyInteractInfoEntity ctLiteracyInteractInfoEntity = new CtLiteracyInteractInfoEntity();
                        List<CtLiteracyInteractChildEntity> interactChildEntityList = new ArrayList<>();
                        for (int i = 0; i < jsonArrayInteractInfo.length(); i++) {
                            CtLiteracyInteractChildEntity ctLiteracyInteractChildEntity = new CtLiteracyInteractChildEntity();
                            JSONObject jsonObjectInteractChild = jsonArrayInteractInfo.getJSONObject(i);
                            String itemType = jsonObjectInteractChild.getString("itemType");
                            ctLiteracyInteractChildEntity.setItemType(itemType);
                            ctLiteracyInteractChildEntity.setItemName(jsonObjectInteractChild.getString("itemName"));
                            interactChildEntityList.add(ctLiteracyInteractChildEntity);

                            JSONObject jsonObjectShareEntity = jsonObjectInteractChild.getJSONObject("shareParams");
                            CtLiteracyShareEntity ctLiteracyShareEntity = new CtLiteracyShareEntity();
                            ctLiteracyShareEntity.setDescription(jsonObjectShareEntity.getString("description"));
                            ctLiteracyShareEntity.setImageUrl(jsonObjectShareEntity.optString("imageUrl"));
                            ctLiteracyShareEntity.setTitle(jsonObjectShareEntity.getString("title"));
                            ctLiteracyShareEntity.setUrl(jsonObjectShareEntity.getString("url"));
                            ctLiteracyShareEntity.setTip(jsonObjectShareEntity.getString("tip"));
                            ctLiteracyInteractChildEntity.setShareParams(ctLiteracyShareEntity);
                            if ("4".equals(itemType)) {
                                this.ctLiteracyShareEntity = ctLiteracyShareEntity;
                            }
                        }
                        ctLiteracyInteractInfoEntity.setList(interactChildEntityList);
                        returnData.setInteractInfo(ctLiteracyInteractInfoEntity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept_interactInfo", e.getMessage());
                }

                try {
                    // Course chapter list: each film entry becomes a chapter entity indexed by its
                    // position, takes the current video source, and lists its section ids as free
                    // sections. Every field except duration and thumbnailPath is required.
                    if (modelInfos.contains("chapterInfo")) {
                        JSONObject chapterInfoJsonObject = jsonObject.getJSONObject("chapterInfo");
                        CtLiteracyChapterInfoEntity chapterInfoEntity = new CtLiteracyChapterInfoEntity();
                        CtLiteracyChapterChildTitleEntity chapterChildTitleEntity = new CtLiteracyChapterChildTitleEntity();
                        JSONObject jsonObjectScrollBar = chapterInfoJsonObject.getJSONObject("title");
                        chapterChildTitleEntity.setMainTitle(jsonObjectScrollBar.getString("mainTitle"));
                        chapterChildTitleEntity.setAssistTitle(jsonObjectScrollBar.getString("assistTitle"));
                        chapterChildTitleEntity.setRightTitle(jsonObjectScrollBar.getString("rightTitle"));
                        chapterInfoEntity.setTitle(chapterChildTitleEntity);

                        List<CtLiteracyChapterDetailEntity> chapterDetailEntities = new ArrayList<>();
                        JSONArray filmArray = chapterInfoJsonObject.getJSONArray("film");
                        // isOneSet is true only when play info parsed and param has no plan yet.
                        // It is computed once, which also guarantees that playInfoEntity is
                        // non-null in the match loop below.
                        boolean isOneSet = false;
                        if (playInfoEntity != null) {
                            isOneSet = TextUtils.isEmpty(param.getPlanId());
                        }
                        for (int i = 0; i < filmArray.length(); i++) {
                            JSONObject filmObject = filmArray.getJSONObject(i);
                            CtLiteracyChapterDetailEntity detailEntity = new CtLiteracyChapterDetailEntity();
                            detailEntity.setIndex(i);
                            detailEntity.setId(filmObject.getString("id"));
                            detailEntity.setName(filmObject.getString("name"));
                            detailEntity.setDuration(filmObject.optInt("duration", 0));
                            detailEntity.setThumbnailPath(filmObject.optString("thumbnailPath"));
                            detailEntity.setFreeSectionsType(filmObject.getInt("freeSectionsType"));
                            detailEntity.setChapterStatus(filmObject.getInt("chapterStatus"));
                            detailEntity.setItemId(filmObject.getString("itemId"));
                            detailEntity.setVideoSource(param.getVideoSource());
                            JSONArray sections = filmObject.getJSONArray("sections");
                            ArrayList<CtLiteracyFreeSectionEntity> ctLiteracyFreeSectionEntities = new ArrayList<>();
                            for (int m = 0; m < sections.length(); m++) {
                                CtLiteracyFreeSectionEntity mCtLiteracyFreeSectionEntity = new CtLiteracyFreeSectionEntity();
                                mCtLiteracyFreeSectionEntity.setId(sections.getString(m));
                                ctLiteracyFreeSectionEntities.add(mCtLiteracyFreeSectionEntity);
                            }
                            detailEntity.setFreeSections(ctLiteracyFreeSectionEntities);
                            chapterDetailEntities.add(detailEntity);
                            // For each chapter whose chapterStatus is not 1, the playing section
                            // id is looked up among its sections, and the first hit writes the
                            // plan id, section id and section index into param. isOneSet is not
                            // recomputed, so a later chapter that also matches overwrites an
                            // earlier one. For example, section s7 at position 1 of a chapter
                            // gives that chapter's id as planId and sectionIndex 1.
                            if (isOneSet && detailEntity.getChapterStatus() != 1) {
                                for (int m = 0; m < ctLiteracyFreeSectionEntities.size(); m++) {
                                    CtLiteracyFreeSectionEntity entity = ctLiteracyFreeSectionEntities.get(m);
                                    if (TextUtils.equals(playInfoEntity.getSectionId(), entity.getId())) {
                                        param.setPlanId(detailEntity.getId());
                                        param.setSectionId(entity.getId());
                                        param.setSectionIndex(m);
                                        break;
                                    }
                                }
                            }
                        }
                        chapterInfoEntity.setList(chapterDetailEntities);
                        // Course chapter lists are tagged with anthology type "3"; the
                        // continue-play list below uses "2" or "4".
                        chapterInfoEntity.setAnthology_type("3");
                        returnData.setChapterInfo(chapterInfoEntity);
                    }
                } catch (Exception e) {
                    modelInfos.remove("chapterInfo");
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept_chapterInfo", e.getMessage());
                }

                try {
                    // videoRecommend has two shapes, chosen by isContinuePlay: 1 turns the list
                    // into a play list that replaces chapterInfo, and any other value builds a
                    // plain recommend list. A missing key or lists array removes the module, and
                    // so does a plain list that yields no entries.
                    if (modelInfos.contains("videoRecommend")) {
                        if (jsonObject.has("videoRecommend")) {
                            JSONObject videoRecommendJsonObj = jsonObject.getJSONObject("videoRecommend");
                            VideoRecommendListEntity videoRecommend = new VideoRecommendListEntity();
                            videoRecommend.setIsContinuePlay(videoRecommendJsonObj.optInt("isContinuePlay"));
                            // videoType is kept in param and decides the play list's anthology
                            // type: 2 gives "4", and any other value gives "2", including an
                            // absent one read as 0.
                            param.setVideoType(videoRecommendJsonObj.optInt("videoType"));
                            videoRecommend.setPlayName(videoRecommendJsonObj.optString("playName"));
                            String traceId = videoRecommendJsonObj.optString("traceId");
                            videoRecommend.setTraceId(traceId);
                            JSONArray videoRecommendJsonArray = videoRecommendJsonObj.optJSONArray("lists");
                            if (videoRecommendJsonArray != null) {
                                if (videoRecommend.getIsContinuePlay() == 1) {
                                    String playId = videoRecommendJsonObj.optString("playId");
                                    // A continue-play reply replaces playId, which the next detail
                                    // request sends back.
                                    CtVideoClassDetailViewModel.this.playId = playId;
                                    List<CtLiteracyChapterDetailEntity> results = new ArrayList<>();
                                    for (int j = 0; j < videoRecommendJsonArray.length(); j++) {
                                        JSONObject object = videoRecommendJsonArray.getJSONObject(j);
                                        CtLiteracyChapterDetailEntity detailEntity = new CtLiteracyChapterDetailEntity();
                                        detailEntity.setIndex(j);
                                        detailEntity.setName(object.getString("title"));
                                        String videoSource = object.getString("videoSource");
                                        detailEntity.setVideoSource(videoSource);
                                        detailEntity.setChap(false);
                                        detailEntity.setThumbnailPath(object.optString("coverUrl"));
                                        detailEntity.setFreeSectionsType(CtLiteracyChapterDetailEntity.FREE_TYPE_PLAY);
                                        detailEntity.setItemId(object.getString("itemId"));
                                        detailEntity.setDuration(object.optInt("duration", 0));
                                        detailEntity.setLiveNum(object.optString("liveNum"));
                                        results.add(detailEntity);
                                    }
                                    // Only a non-empty play list takes over. It becomes the
                                    // chapterInfo, with a default main title when playName is
                                    // empty, an assist title counting the items (12 items give
                                    // "共12讲") and a fixed right title. An empty list leaves the
                                    // course chapters as they were.
                                    if (results.size() > 0) {
                                        CtLiteracyChapterInfoEntity chapterInfoEntity = new CtLiteracyChapterInfoEntity();
                                        chapterInfoEntity.setPlay(true);
                                        CtLiteracyChapterChildTitleEntity titleEntity = new CtLiteracyChapterChildTitleEntity();
                                        String playName = videoRecommendJsonObj.optString("playName");
                                        titleEntity.setMainTitle(TextUtils.isEmpty(playName) ? "播单列表" : playName);
                                        titleEntity.setAssistTitle("共" + results.size() + "讲");
                                        titleEntity.setRightTitle("查看全部");
                                        chapterInfoEntity.setTitle(titleEntity);
                                        chapterInfoEntity.setList(results);
                                        if (param.getVideoType() != 2) {
                                            chapterInfoEntity.setAnthology_type("2");
                                        } else {
                                            chapterInfoEntity.setAnthology_type("4");
                                        }
                                        returnData.setChapterInfo(chapterInfoEntity);
                                        // Removes chapterInfo wherever it sits and inserts it at
                                        // typeOfPlayInfo, so it appears once; with all defaults
                                        // intact that is index 4, right after playInfo. This also
                                        // restores chapterInfo if its own section failed earlier.
                                        if (modelInfos.contains("chapterInfo")) {
                                            modelInfos.remove("chapterInfo");
                                        }
                                        modelInfos.add(typeOfPlayInfo, "chapterInfo");
                                    }
                                } else {
                                    // Plain recommend list: each entry requires itemId,
                                    // videoSource, coverUrl and title, creator fields are
                                    // optional, and every entry shares the list's traceId.
                                    ArrayList<VideoRecommendEntity> videoRecommendEntities = videoRecommend.getVideoRecommendEntities();
                                    for (int j = 0; j < videoRecommendJsonArray.length(); j++) {
                                        JSONObject object = videoRecommendJsonArray.getJSONObject(j);
                                        VideoRecommendEntity videoRecommendEntity = new VideoRecommendEntity();
                                        videoRecommendEntity.setItemId(object.getString("itemId"));
                                        videoRecommendEntity.setVideoSource(object.getString("videoSource"));
                                        videoRecommendEntity.setCoverUrl(object.getString("coverUrl"));
                                        videoRecommendEntity.setDuration(object.optInt("duration", 0));
                                        videoRecommendEntity.setTitle(object.getString("title"));
                                        videoRecommendEntity.setTraceId(traceId);
                                        parseCreatorForVideoRecommend(object, videoRecommendEntity);

                                        // itemJumpMsg and its jumpType are required. If either is
                                        // missing, the call throws and the catch below drops the
                                        // whole videoRecommend module.
                                        JSONObject itemJumpMsgjsonObject = object.getJSONObject("itemJumpMsg");
                                        CtJumpMessage itemJumpMsgBean = new CtJumpMessage();
                                        itemJumpMsgBean.setJumpType(itemJumpMsgjsonObject.getInt("jumpType"));
                                        itemJumpMsgBean.setJumpUrl(itemJumpMsgjsonObject.optString("jumpUrl"));
                                        videoRecommendEntity.setCtJumpMessage(itemJumpMsgBean);
                                        videoRecommendEntities.add(videoRecommendEntity);
                                    }
                                    if (videoRecommendEntities.size() > 0) {
                                        returnData.setVideoRecommendListEntity(videoRecommend);
                                    } else {
                                        modelInfos.remove("videoRecommend");
                                    }
                                }
                            } else {
                                modelInfos.remove("videoRecommend");
                            }
                        } else {
                            modelInfos.remove("videoRecommend");
                        }
                    }
                    // chapterInfo and videoRecommend never both survive: while chapterInfo is in
                    // the list, videoRecommend is removed even if its list was parsed.
                    if (modelInfos.contains("chapterInfo")) {
                        modelInfos.remove("videoRecommend");
                    }
                } catch (Exception e) {
                    modelInfos.remove("videoRecommend");
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept_teacherInfo", e.getMessage());
                }

                try {
                    // Like data is optional and is not a module; a missing or incomplete like
                    // object is only logged, and the like entity stays unset.
                    JSONObject jsonObjectLike = jsonObject.getJSONObject("like");
                    LikeEntity likeEntity = new LikeEntity();
                    likeEntity.setIsLiked(jsonObjectLike.getInt("isLiked"));
                    likeEntity.setLikeNum(jsonObjectLike.getString("likeNum"));
                    returnData.setLikeEntity(likeEntity);
                } catch (Exception e) {
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept_like", e.getMessage());
                }


                try {
                    // commentList depends on commentInfo: without an itemJumpMsg string there, the
                    // comment module is removed.
                    JSONObject jsonObjectCommentInfo = jsonObject.getJSONObject("commentInfo");
                    CommenUrltInfo commentInfo = new CommenUrltInfo();
                    commentInfo.setItemJumpMsg(jsonObjectCommentInfo.getString("itemJumpMsg"));
                    returnData.setCommenUrltInfo(commentInfo);
                } catch (Exception e) {
                    modelInfos.remove("commentList");
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept_like", e.getMessage());
                }

                try {
                    // Strategy recommendations are parsed after videoRecommend because
                    // parseStrategyRecommend reads the recommend list already stored on
                    // returnData. Any exception removes only strategyRecommend.
                    parseStrategyRecommend(jsonObject, typeOfPlayInfo, modelInfos, returnData);
                } catch (Exception e) {
                    e.printStackTrace();
                    modelInfos.remove("strategyRecommend");
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept_strategyRecommend", e.getMessage());
                }
                // Adds a bottom module after the server modules. exercises is among the defaults
                // and nothing in this method removes it, so this branch runs on every parse that
                // gets this far.
                if (modelInfos.contains("exercises") ||
                        modelInfos.contains("courseRecommend")) {
                    modelInfos.add("bottom");
                    try {
                        // exercisesConf is optional. popTimes defaults to 3, popSwitch defaults to
                        // 0, and full-screen exercises are always switched off.
                        JSONObject exercisesConfJsonObj = jsonObject.optJSONObject("exercisesConf");
                        if (exercisesConfJsonObj != null) {
                            ExercisesConf exercisesConf = new ExercisesConf();
                            exercisesConf.setBtnText(exercisesConfJsonObj.optString("btnText"));
                            exercisesConf.setPopSwitch(exercisesConfJsonObj.optInt("popSwitch"));
                            exercisesConf.setPopTimes(exercisesConfJsonObj.optInt("popTimes", 3));
                            exercisesConf.setFullScreenShowExercises(0);
                            returnData.setExercisesConf(exercisesConf);
                        }
                    } catch (Exception e) {
                        MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept_strategyRecommend", e.getMessage());
                    }
                }
                try {
                    // Moves commentList to the very end, after bottom and the server modules, when
                    // it is still present. Otherwise remove returns false and nothing is added
                    // back.
                    if (modelInfos.remove("commentList")) {
                        modelInfos.add("commentList");
                    }
                    // videoView is prepended, so the list now starts with videoView followed by
                    // courseInfo.
                    modelInfos.add(0, "videoView");
                    boolean showInFullScreen = false;
                    // Turns names into ModuleInfo entries. Positions equal list indexes until
                    // playInfo, and from playInfo on they are the index minus one. For example,
                    // videoView, courseInfo, creatorInfo, exercises, playInfo, chapterInfo get 0,
                    // 1, 2, 3, 3, 4, so playInfo shares the position of the module before it.
                    // Without playInfo, every entry keeps its index.
                    for (int i = 0; i < modelInfos.size(); i++) {
                        String moduleType = modelInfos.get(i);
                        if (moduleType.equals("playInfo")) {
                            showInFullScreen = true;
                        }
                        ModuleInfo moduleInfo;
                        if (showInFullScreen) {
                            moduleInfo = new ModuleInfo(moduleType, i - 1);
                        } else {
                            moduleInfo = new ModuleInfo(moduleType, i);
                        }
                        commonParams.getModelInfos().add(moduleInfo);
                    }

                    // topicList is optional, but each topic needs topicId, title and jumpUrl. A
                    // bad topic throws into the catch below, and the reply then falls through to
                    // the base intercept.
                    JSONArray topicListArray = jsonObject.optJSONArray("topicList");
                    if (topicListArray != null) {
                        ArrayList<CtDetailTopic> ctDetailTopics = returnData.getCtDetailTopics();
                        for (int i = 0; i < topicListArray.length(); i++) {
                            JSONObject topicJsonObject = topicListArray.getJSONObject(i);
                            CtDetailTopic ctDetailTopic = new CtDetailTopic();
                            ctDetailTopic.topicId = topicJsonObject.getString("topicId");
                            ctDetailTopic.title = topicJsonObject.getString("title");
                            ctDetailTopic.jumpUrl = topicJsonObject.getString("jumpUrl");
                            ctDetailTopics.add(ctDetailTopic);
                        }
                    }


                    // currentItemId is set only here, after every step has succeeded, so the
                    // same-item guard in reLoadData recognises only items whose detail parsed
                    // fully.
                    currentItemId = param.getItem_id();
                    // A missing isShowInteractiveTests reads as 2. Together with an isBuy other
                    // than 1, that makes loadChapterSectionListDetail strip section questions.
                    isShowInteractiveTests = jsonObject.optInt("isShowInteractiveTests", 2);
                    // CtDetailLog receives the result and playId only while the activity is still
                    // alive.
                    FragmentActivity activity = fragmentActivity.get();
                    if (activity != null) {
                        CtDetailLog.getInstance(activity).setCtLiteracyDetailHeadReturnData(returnData);
                        CtDetailLog.getInstance(activity).setPlayId(playId);
                    }
                    // Updates the load-state UI, caches the result and publishes it through
                    // handResultSuccess, then returns true so the base intercept does not also
                    // handle the reply.
                    loadStateUiHelper.handUIWhenResponseSuccessResultNotEmpty(returnData);
                    ctLiteracyDetailHeadReturnData = returnData;
                    handResultSuccess(returnData);
                    return true;
                } catch (Exception e) {
                    // A failure here leaves currentItemId and the cache unchanged and falls
                    // through to the base intercept. JSON errors are only reported to MobAgent;
                    // other exceptions also go to XrsCrashReport.
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept", e.getMessage());
                    if (!(e instanceof JSONException)) {
                        XrsCrashReport.postCatchedException(e);
                    }
                }
            } catch (Exception e) {
                // Catches failures from the stale check, the module list setup and any section
                // exception that escaped its own guard, using the same reporting rule as the catch
                // above.
                MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept", e.getMessage());
                if (!(e instanceof JSONException)) {
                    XrsCrashReport.postCatchedException(e);
                }
            }
        }
        // Non-JSONObject bodies and replies whose parse failed go to the base class.
        return super.intercept(url, responseEntity);
    }


    /**
     * Loads exercises and course recommendations after the detail data is shown. Modules are
     * removed from the argument's list, and results are written to the same argument.
     */
    public void getMiscInfo(CtLiteracyDetailHeadReturnData ctLiteracyDetailHeadReturnData, AbstractBusinessDataCallBack callBack) {
        // The list is taken before the request, so the callback removes entries from the very list
        // held by the passed detail object.
        ArrayList<ModuleInfo> modelInfos = ctLiteracyDetailHeadReturnData.getCommonParams().getModelInfos();

        HttpRequestParams requestParams = new HttpRequestParams();
        // Only the item id is sent, read from param at call time, so a call made after a switch
        // asks for the newer item.
        requestParams.addBodyParam("itemId", param.getItem_id());
        mBaseStore.obtainNetData(CtLiteracyApiHttpConfig.ENDPOINT_MISC_INFO, requestParams, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                logger.d("getMiscInfo:onPmSuccess=" + jsonObject);
                try {
                    // Exercise card: ids is read with optJSONArray, so a missing array makes
                    // length() throw and the catch removes the module. A present but empty array
                    // still stores the card yet removes the module; for example, ids [] gives a
                    // card with no ids and no exercise module.
                    if (modelInfos.contains(CtLiteracyCommonParams.moreExercisesInfo)) {
                        if (jsonObject.has("exercises")) {
                            JSONObject exercisesJsonObject = jsonObject.getJSONObject("exercises");
                            ExerciseCardBean exerciseCardBean = new ExerciseCardBean();
                            JSONArray jsonArray = exercisesJsonObject.optJSONArray("ids");
                            List<String> ids = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ids.add(jsonArray.getString(i));
                            }
                            exerciseCardBean.setIds(ids);
                            exerciseCardBean.setUrl(exercisesJsonObject.optString("url"));
                            exerciseCardBean.setAvailableXslNumber(exercisesJsonObject.optInt("availableXslNumber"));
                            exerciseCardBean.setToPracticeMsg(exercisesJsonObject.optString("toPracticeMsg"));
                            exerciseCardBean.setPracticeMsg(exercisesJsonObject.optString("practicedMsg"));
                            exerciseCardBean.setAgainMsg(exercisesJsonObject.optString("againMsg"));
                            exerciseCardBean.setText(exercisesJsonObject.optString("text"));
                            exerciseCardBean.setTips(exercisesJsonObject.optString("tips"));
                            exerciseCardBean.setAnsweredStatus(exercisesJsonObject.optInt("answeredStatus"));
                            exerciseCardBean.setRandNum(exercisesJsonObject.optInt("randNum"));
                            ctLiteracyDetailHeadReturnData.setExerciseCardBean(exerciseCardBean);
                            if (ids.size() == 0) {
                                modelInfos.remove(CtLiteracyCommonParams.moreExercisesInfo);
                            }
                        } else {
                            modelInfos.remove(CtLiteracyCommonParams.moreExercisesInfo);
                        }
                    }
                } catch (Exception e) {
                    modelInfos.remove(CtLiteracyCommonParams.moreExercisesInfo);
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "intercept_exercises", e.getMessage());
                }

                try {
                    // Course recommendations are parsed item by item. A JSONException inside one
                    // item skips only that item, while a missing courseRecommend key or an
                    // exception outside the item guard removes the whole module.
                    if (modelInfos.contains(CtLiteracyCommonParams.courseRecommendInfo)) {
                        if (jsonObject.has("courseRecommend")) {
                            CourseRecommendListEntity recommendListEntity = new CourseRecommendListEntity();
                            ArrayList<CourseRecommendEntity> courseRecommendEntities = recommendListEntity.getCourseRecommendEntities();
                            JSONArray jsonArrayCourseRecommend = jsonObject.getJSONArray("courseRecommend");
                            for (int i = 0; i < jsonArrayCourseRecommend.length(); i++) {
                                CourseRecommendEntity courseRecommendEntity = new CourseRecommendEntity();
                                try {
                                    JSONObject object = jsonArrayCourseRecommend.getJSONObject(i);
                                    courseRecommendEntity.setId(object.getString("courseId"));
                                    courseRecommendEntity.setCourseName(object.getString("courseName"));
                                    courseRecommendEntity.setCourseTitle(object.optString("courseTitle"));
                                    courseRecommendEntity.setImgUrl(object.getString("imgUrl"));
                                    // courseType is required and decides below whether class and
                                    // difficulty data are read.
                                    int courseType = object.getInt("courseType");
                                    courseRecommendEntity.setCourseType(courseType);
                                    courseRecommendEntity.setSchoolTimeName(object.getString("schoolTimeName"));

                                    ArrayList<CourseTeacher> chineseTeachers = courseRecommendEntity.getChineseTeacher();
                                    JSONArray chineseTeacherArray = object.getJSONArray("chineseTeacher");
                                    for (int j = 0; j < chineseTeacherArray.length(); j++) {
                                        JSONObject chineseTeacherObject = chineseTeacherArray.getJSONObject(j);
                                        CourseTeacher courseTeacher = new CourseTeacher();
                                        courseTeacher.setName(chineseTeacherObject.getString("name"));
                                        /*如果返回了老师标签，由服务器返回，如果没有返回老师标签，使用默认值*/
                                        courseTeacher.setTypeName(chineseTeacherObject.optString("typeName", "授课"));
                                        JSONArray avatarsArray = chineseTeacherObject.getJSONArray("avatars");
                                        // Only the first avatar is used; an empty avatars array
                                        // throws and skips the item.
                                        courseTeacher.setImg(avatarsArray.getString(0));
                                        chineseTeachers.add(courseTeacher);
                                    }
                                    if (object.has("subjects")) {
                                        ArrayList<CourseSubjects> subjects = courseRecommendEntity.getSubjects();
                                        JSONArray jsonArraySubjects = object.getJSONArray("subjects");
                                        for (int j = 0; j < jsonArraySubjects.length(); j++) {
                                            JSONObject jsonObjectSubject = jsonArraySubjects.getJSONObject(j);
                                            CourseSubjects courseSubjects = new CourseSubjects();
                                            courseSubjects.setId(jsonObjectSubject.getString("id"));
                                            courseSubjects.setName(jsonObjectSubject.getString("name"));
                                            subjects.add(courseSubjects);
                                        }
                                    }
                                    if (object.has("grades")) {
                                        ArrayList<CourseRecommendGrades> grades = courseRecommendEntity.getGrades();
                                        JSONArray jsonArrayGrades = object.getJSONArray("grades");
                                        for (int j = 0; j < jsonArrayGrades.length(); j++) {
                                            JSONObject jsonObjectSubject = jsonArrayGrades.getJSONObject(j);
                                            CourseRecommendGrades courseGrades = new CourseRecommendGrades();
                                            courseGrades.setId(jsonObjectSubject.getInt("id"));
                                            courseGrades.setName(jsonObjectSubject.getString("name"));
                                            grades.add(courseGrades);
                                        }
                                    }
                                    ArrayList<CourseTeacher> foreignTeachers = courseRecommendEntity.getForeignTeacher();
                                    // Foreign teachers are optional and their errors are contained
                                    // here, so the item is kept with whatever teachers parsed
                                    // before the failure.
                                    try {
                                        if (object.has("foreignTeacher")) {
                                            JSONArray foreignTeacherArray = object.getJSONArray("foreignTeacher");
                                            for (int j = 0; j < foreignTeacherArray.length(); j++) {
                                                JSONObject foreignTeacherObject = foreignTeacherArray.getJSONObject(j);
                                                CourseTeacher courseTeacher = new CourseTeacher();
                                                courseTeacher.setName(foreignTeacherObject.getString("name"));
                                                courseTeacher.setTypeName(foreignTeacherObject.optString("typeName", "外教"));
                                                JSONArray avatarsArray = foreignTeacherObject.getJSONArray("avatars");
                                                courseTeacher.setImg(avatarsArray.getString(0));
                                                foreignTeachers.add(courseTeacher);
                                            }
                                        }
                                    } catch (Exception e) {
                                        MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "courseRecommend_foreignTeacher", e.getMessage());
                                    }
                                    // promotion, when present, needs a type and a complete price
                                    // object with resale, prefix, suffix and desc.
                                    if (object.has("promotion")) {
                                        JSONObject promotionObject = object.getJSONObject("promotion");
                                        CoursePromotion coursePromotion = new CoursePromotion();
                                        coursePromotion.setType(promotionObject.getInt("type"));
                                        JSONObject priceJsonObject = promotionObject.getJSONObject("price");
                                        CoursePrice promotionPrice = new CoursePrice();
                                        promotionPrice.setResale(priceJsonObject.getString("resale"));
                                        promotionPrice.setPrefix(priceJsonObject.getString("prefix"));
                                        promotionPrice.setSuffix(priceJsonObject.getString("suffix"));
                                        promotionPrice.setDesc(priceJsonObject.getString("desc"));
                                        coursePromotion.setPrice(promotionPrice);
                                        courseRecommendEntity.setCoursePromotion(coursePromotion);
                                    }
                                    if (object.has("syllabusNum")) {
                                        JSONObject syllabusNumObject = object.getJSONObject("syllabusNum");
                                        CourseSyllabusNum courseSyllabusNum = new CourseSyllabusNum();
                                        courseSyllabusNum.setDesc(syllabusNumObject.getString("desc"));
                                        courseRecommendEntity.setCourseSyllabusNum(courseSyllabusNum);
                                    }
                                    CourseSaletimes courseSaletimes = new CourseSaletimes();
                                    // Every item requires a saletimes object with a reminder.
                                    courseSaletimes.setReminder(object.getJSONObject("saletimes").getString("reminder"));
                                    courseRecommendEntity.setCourseSaletimes(courseSaletimes);

                                    // For any courseType other than 1980, a class object with
                                    // leftNum and showCounselorTeacher is required. A counselor is
                                    // read only when showCounselorTeacher is 1.
                                    if (courseType != 1980) {
                                        CourseClass courseClass = new CourseClass();
                                        JSONObject classJsonObject = object.getJSONObject("class");
                                        courseClass.setLeftNum(classJsonObject.getInt("leftNum"));

                                        /*显示辅导老师*/
                                        int showCounselorTeacher = classJsonObject.getInt("showCounselorTeacher");
                                        courseClass.setShowCounselorTeacher(showCounselorTeacher);
                                        if (showCounselorTeacher == 1) {
                                            CourseTeacher courseTeacher = new CourseTeacher();
                                            JSONObject counselorJsonObject = classJsonObject.getJSONObject("counselor");
                                            courseTeacher.setName(counselorJsonObject.getString("name"));
                                            /*如果返回了辅导标签，由服务器返回，如果没有返回标签，使用默认值*/
                                            courseTeacher.setTypeName(counselorJsonObject.optString("typeName", "辅导"));
                                            JSONArray avatarsArray = counselorJsonObject.getJSONArray("avatars");
                                            courseTeacher.setImg(avatarsArray.getString(0));
                                            courseClass.setTeacher(courseTeacher);
                                        }
                                        courseRecommendEntity.setCourseClass(courseClass);
                                    }
                                    // Price errors are contained, so an item without a complete
                                    // price is kept without one.
                                    try {
                                        JSONObject priceObject = object.getJSONObject("price");
                                        CoursePrice coursePrice = new CoursePrice();
                                        coursePrice.setPrefix(priceObject.getString("prefix"));
                                        coursePrice.setOriginPrice(priceObject.getString("originPrice"));
                                        coursePrice.setResale(priceObject.getString("resale"));
                                        courseRecommendEntity.setPrice(coursePrice);
                                    } catch (Exception e) {
                                        MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "courseRecommend_price", e.getMessage());
                                    }
                                    // jumpUrl is required. difficulty is read only for types other
                                    // than 1980 and only when present, with alias defaulting to 0.
                                    courseRecommendEntity.setJumpUrl(object.getString("jumpUrl"));
                                    if (courseType != 1980) {
                                        if (object.has("difficulty")) {
                                            CourseDifficulty courseDifficulty = new CourseDifficulty();
                                            JSONObject difficultyObject = object.getJSONObject("difficulty");
                                            courseDifficulty.setAlias(difficultyObject.optInt("alias"));
                                            courseRecommendEntity.setCourseDifficulty(courseDifficulty);
                                        }
                                    }
                                    courseRecommendEntities.add(courseRecommendEntity);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "courseRecommend_list", e.getMessage());
                                }
                            }
                            // The module survives only if at least one item parsed; for example,
                            // three items where two throw still keep the module with one.
                            if (courseRecommendEntities.size() > 0) {
                                ctLiteracyDetailHeadReturnData.setCourseRecommendListEntity(recommendListEntity);
                            } else {
                                modelInfos.remove(CtLiteracyCommonParams.courseRecommendInfo);
                            }
                        } else {
                            modelInfos.remove(CtLiteracyCommonParams.courseRecommendInfo);
                        }
                    }
                } catch (Exception e) {
                    modelInfos.remove(CtLiteracyCommonParams.courseRecommendInfo);
                    MobAgent.httpResponseParserError("CtLiteracyClassDetailViewModel", "courseRecommend", e.getMessage());
                }
                // The success callback fires even if both modules were removed, and it hands back
                // the same detail object that was passed in.
                callBack.onDataSucess(ctLiteracyDetailHeadReturnData);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                logger.d("getMiscInfo:onPmError=" + responseEntity.getErrorMsg());
                // Server errors and transport failures are reported with different base codes and
                // leave the detail object untouched.
                callBack.onDataFail(HTTP_ERROR_ERROR, "" + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                logger.d("getMiscInfo:onPmFailure=" + msg);
                callBack.onDataFail(HTTP_ERROR_FAIL, "" + msg);
            }
        });
    }

    /**
     * Fetches the section list of the chapter in curPlanId and emits it on
     * sectionsDetailReturnData, or a CtPageError on sectionsDetailError. The source type, course
     * id and stuCouId it sends are the values left in param by the last detail parse, and stuCouId
     * goes out both as sourceCode and as stuCouId.
     */
    public void loadChapterSectionListDetail() {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("chapterId", curPlanId);
        requestParams.addBodyParam("sourceType", param.getSourceType());
        requestParams.addBodyParam("sourceCode", param.getStuCouId());
        requestParams.addBodyParam("courseId", param.getCourseId());
        requestParams.addBodyParam("stuCouId", param.getStuCouId());
        requestParams.addBodyParam("courseId", param.getCourseId());
        // The item id is captured now so the callback can drop replies that arrive after the user
        // has switched items.
        final String item_id = param.getItem_id();
        mBaseStore.obtainNetData(CtLiteracyApiHttpConfig.URL_SC_GET_RECORD_CHAPTER_SECTION_LIST, requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                //各种快速切换的情况
                if (!TextUtils.equals(item_id, param.getItem_id())) {
                    return;
                }
                if (responseEntity != null) {
                    CtLiteracyChapterSectionsDetailReturnData returnData = null;
                    try {
                        // A Gson parse error is swallowed and treated like an empty reply.
                        returnData = CtGsonUtil.fromJson(CtLiteracyChapterSectionsDetailReturnData.class, responseEntity);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // A null result or an empty section list is reported as error type 2, the same
                    // type used when the network is available but the request failed.
                    if (returnData == null || returnData.getChapterSectionItemEntityList() == null || returnData.getChapterSectionItemEntityList().isEmpty()) {
                        CtPageError pageError = new CtPageError(2);
                        sectionsDetailError.setValue(pageError);
                    } else {
                        returnData.setCurPlanName(curPlanName);
                        // When isBuy is not 1 and isShowInteractiveTests is 2, every section's
                        // question list is emptied before publishing, and the count is only
                        // logged. For example, sections holding 2, 0 and 1 questions log 3 and are
                        // all published with none.
                        if (isBuy != 1 && isShowInteractiveTests == 2) {
                            List<CtLiteracyPlanSectionItemEntity> chapterSectionItemEntityList = returnData.getChapterSectionItemEntityList();
                            int questionSize = 0;
                            if (chapterSectionItemEntityList != null) {
                                for (int i = 0; i < chapterSectionItemEntityList.size(); i++) {
                                    List<CtLiteracyVideoQuestionEntity> videoQuestionEntityList = chapterSectionItemEntityList.get(i).getVideoQuestionEntityList();
                                    if (videoQuestionEntityList != null) {
                                        questionSize += videoQuestionEntityList.size();
                                        videoQuestionEntityList.clear();
                                    }
                                }

                            }
                            logger.d("loadChapterSectionListDetail:size=" + questionSize);
                        }
                        sectionsDetailReturnData.setValue(returnData);
                    }
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                CtPageError pageError;
                // Error type 1 is used only when no network is available, and type 2 otherwise;
                // the server message is also shown as a toast.
                if (!NetWorkHelper.isNetworkAvailable(CtContextUtil.getContext())) {
                    pageError = new CtPageError(1);
                } else {
                    pageError = new CtPageError(2);
                }
                sectionsDetailError.setValue(pageError);
                XesToastUtils.showToast("" + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                CtPageError pageError = new CtPageError(2);
                sectionsDetailError.setValue(pageError);
                XesToastUtils.showToast("" + msg);
            }
        });
    }

    /**
     * Requests the given URL with no body parameters and treats the reply body, turned into text,
     * as the section's play URL. A reply is emitted whenever it arrives.
     */
    public void loadChapterSectionPlay(String requestUrl) {
        HttpRequestParams requestParams = new HttpRequestParams();
        mBaseStore.obtainNetData(requestUrl, requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity == null) {
                    return;
                }
                Object jsonObject = responseEntity.getJsonObject();
                // The body's toString is used directly; empty text is reported as error type 2.
                String urlStr = jsonObject.toString();
                if (!TextUtils.isEmpty(urlStr)) {
                    sectionPlayUrl.setValue(urlStr);
                } else {
                    CtPageError pageError = new CtPageError(2);
                    sectionPlayError.setValue(pageError);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                CtPageError pageError;
                // Same rule as the section list: type 1 without a network, type 2 otherwise.
                if (!NetWorkHelper.isNetworkAvailable(CtContextUtil.getContext())) {
                    pageError = new CtPageError(1);
                } else {
                    pageError = new CtPageError(2);
                }
                sectionPlayError.setValue(pageError);
                XesToastUtils.showToast(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                CtPageError pageError = new CtPageError(2);
                sectionPlayError.setValue(pageError);
                XesToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 显示error
     *
     * @param pageError
     */
    @Override
    public void vmucShowError(CtPageError pageError) {
        // Besides the base error display, it stops playback through the player helper if one is
        // still held.
        super.vmucShowError(pageError);
        if (playerControlHelper != null && playerControlHelper.get() != null) {
            playerControlHelper.get().stopPlayer();
        }
    }

    /**
     * 处理策略推荐播单数据结构
     *
     * @param jsonObject
     */

    private void parseStrategyRecommend(JSONObject jsonObject, int typeOfPlayInfo, ArrayList<String> modelInfos, CtLiteracyDetailHeadReturnData returnData) throws Exception {
        // Only a plain recommend list sets this; a continue-play reply leaves it null, so that
        // case takes the null branches.
        VideoRecommendListEntity videoRecommend = returnData.getVideoRecommendListEntity();
        if (jsonObject.has("strategyRecommend")) {
            JSONObject videoRecommendJsonObj = jsonObject.optJSONObject("strategyRecommend");
            if (videoRecommendJsonObj == null || videoRecommendJsonObj.length() < 1) {
                modelInfos.remove("strategyRecommend");
                return;
            } else if (videoRecommend != null && videoRecommend.isBroadcastSheet()) {
                modelInfos.remove("strategyRecommend");
                return;
            }
            VideoRecommendListEntity recommendListEntity = new VideoRecommendListEntity();
            recommendListEntity.setIsContinuePlay(videoRecommendJsonObj.optInt("isContinuePlay"));
            recommendListEntity.setPlayName(videoRecommendJsonObj.optString("playName"));
            String traceId = videoRecommendJsonObj.optString("traceId");
            recommendListEntity.setTraceId(traceId);
            JSONArray videoRecommendJsonArray = videoRecommendJsonObj.optJSONArray("sectionList");
            if (videoRecommendJsonArray != null) {
                ArrayList<VideoRecommendEntity> videoRecommendEntities = recommendListEntity.getVideoRecommendEntities();
                for (int j = 0; j < videoRecommendJsonArray.length(); j++) {
                    // Entries are read with opt calls, but a missing entry or a missing itemMsg,
                    // authorMsg or contentMsg object leads to a NullPointerException, which the
                    // caller's catch turns into removing strategyRecommend.
                    JSONObject strategyRecommendObj = videoRecommendJsonArray.optJSONObject(j);
                    JSONObject itemMsgObj = strategyRecommendObj.optJSONObject("itemMsg");
                    JSONObject authorMsgObj = itemMsgObj.optJSONObject("authorMsg");
                    JSONObject contentMsgObj = itemMsgObj.optJSONObject("contentMsg");
                    VideoRecommendEntity videoRecommendEntity = new VideoRecommendEntity();
                    videoRecommendEntity.setItemId(strategyRecommendObj.optString("itemId"));
                    videoRecommendEntity.setVideoSource(contentMsgObj.optString("videoSource"));
                    videoRecommendEntity.setBusinessType(itemMsgObj.optInt("businessType"));
                    CtJumpMessage itemJumpMsgBean = new CtJumpMessage();
                    // Strategy entries always get jump type 1 with the entry's jumpUrl.
                    itemJumpMsgBean.setJumpType(1);
                    itemJumpMsgBean.setJumpUrl(strategyRecommendObj.optString("jumpUrl"));
                    videoRecommendEntity.setCtJumpMessage(itemJumpMsgBean);
                    videoRecommendEntity.setCreatorName(authorMsgObj.optString("creatorName"));
                    videoRecommendEntity.setCreatorAvatar(authorMsgObj.optString("creatorAvatar"));
                    videoRecommendEntity.setCreatorId(authorMsgObj.optString("creatorId"));
                    videoRecommendEntity.setTitle(contentMsgObj.optString("title"));
                    videoRecommendEntity.setTraceId(traceId);
                    // Duration is kept as text through setStrategyDuration, rather than the
                    // numeric duration used by plain recommendations.
                    videoRecommendEntity.setStrategyDuration(contentMsgObj.optString("duration"));
                    videoRecommendEntity.setCoverUrl(contentMsgObj.optString("coverUrl"));

                    videoRecommendEntities.add(videoRecommendEntity);
                }

                // A non-empty list is stored on returnData; an empty or missing sectionList stores
                // nothing.
                if (videoRecommendEntities.size() > 0) {
                    returnData.setStrategyRecommendListEntity(recommendListEntity);
                } else if (videoRecommend != null && videoRecommend.isBroadcastSheet()) {
                    modelInfos.remove("strategyRecommend");
                }
            } else if (videoRecommend != null && videoRecommend.isBroadcastSheet()) {
                modelInfos.remove("strategyRecommend");
            }
        } else if (videoRecommend != null) {
            if (videoRecommend.isBroadcastSheet()) {
                modelInfos.remove("strategyRecommend");
            } else {
                modelInfos.remove("videoRecommend");
            }
        } else {
            modelInfos.remove("videoRecommend");
            modelInfos.remove("strategyRecommend");
        }
    }

    /**
     * 解析推荐视频的作者信息
     *
     * @param videoRecommendObj
     * @param videoRecommendEntity
     */
    private void parseCreatorForVideoRecommend(JSONObject videoRecommendObj, VideoRecommendEntity videoRecommendEntity) throws JSONException {
        // creatorName is read with getString first, so when it is missing the exception is
        // swallowed here and avatar and id are not set either. Nothing propagates to the caller
        // despite the throws clause.
        try {
            videoRecommendEntity.setCreatorName(videoRecommendObj.getString("creatorName"));
            videoRecommendEntity.setCreatorAvatar(videoRecommendObj.optString("creatorAvatar"));
            videoRecommendEntity.setCreatorId(videoRecommendObj.optString("creatorId"));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Wires the follow chain once, lazily. Each value set on followInfoRequestObj runs the request
     * inside the switchMap function, and every request reports into the same tmpFollow LiveData.
     */
    public LiveData<FollowInfo> getLdFollow() {
        if (ldFollow == null) {
            followInfoRequestObj = new MutableLiveData<>();
            MutableLiveData<FollowInfo> tmpFollow = new MutableLiveData<>();
            ldFollow = Transformations.switchMap(followInfoRequestObj, new Function<FollowInfoRequestObj, LiveData<FollowInfo>>() {
                @Override
                public LiveData<FollowInfo> apply(FollowInfoRequestObj followInfoRequestObj) {
                    HttpRequestParams requestParams = new HttpRequestParams();
                    // Sends creatorId, type and follow_channel from the request object; the
                    // callbacks below read tmpFollowInfoRequestObj instead.
                    int creatorId = followInfoRequestObj.getCreatorId();
                    String followChannel = followInfoRequestObj.getFollowChannel();
                    requestParams.addBodyParam("creatorId", creatorId + "");
                    requestParams.addBodyParam("type", followInfoRequestObj.getType() + "");
                    requestParams.addBodyParam("follow_channel", followChannel);
                    mBaseStore.obtainNetData(CtLiteracyApiHttpConfig.ENDPOINT_STATUS_FOLLOW, requestParams, new HttpCallBack(false) {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) {
                            if (responseEntity == null) {
                                return;
                            }
                            FollowInfo followInfo = new FollowInfo();
                            followInfo.setStat(responseEntity.getmStatus());
                            followInfo.setMsg(responseEntity.getErrorMsg());
                            // Type 1 is a follow: stat 1 sets follow state 1 and posts a
                            // FollowEvent on EventBus, and any other stat sets state 3 and shows a
                            // toast. Type 2 is an unfollow: stat 1 sets state 0, otherwise state
                            // 3. Any other type publishes nothing.
                            if (tmpFollowInfoRequestObj.getType() == 1) {
                                if (followInfo.getStat() == 1) {
                                    followInfo.setSubObj(tmpFollowInfoRequestObj);
                                    followInfo.setExoFollowState(1);
                                    EventBus.getDefault().post(new FollowEvent(true, creatorId + ""));
                                } else {
                                    followInfo.setExoFollowState(3);
                                    XesToastUtils.showToast("关注失败");
                                }
                                tmpFollow.setValue(followInfo);
                            } else if (tmpFollowInfoRequestObj.getType() == 2) {
                                if (followInfo.getStat() == 1) {
                                    followInfo.setSubObj(tmpFollowInfoRequestObj);
                                    followInfo.setExoFollowState(0);
                                } else {
                                    followInfo.setExoFollowState(3);
                                    XesToastUtils.showToast("取消关注失败");
                                }
                                tmpFollow.setValue(followInfo);
                            }
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            // Errors and failures both publish stat 0 with follow state 3 and the
                            // request object. The toast uses a fixed network message when offline,
                            // and the server or failure message otherwise.
                            String errorMsg;
                            if (!NetWorkHelper.isNetworkAvailable(CtContextUtil.getContext())) {
                                errorMsg = "网络异常，请重试";
                            } else {
                                errorMsg = responseEntity.getErrorMsg();
                            }
                            FollowInfo followInfo = new FollowInfo();
                            followInfo.setMsg(responseEntity.getErrorMsg());
                            followInfo.setStat(0);
                            followInfo.setSubObj(tmpFollowInfoRequestObj);
                            followInfo.setExoFollowState(3);
                            tmpFollow.setValue(followInfo);
                            XesToastUtils.showToast(errorMsg);
                        }

                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            String errorMsg;
                            if (!NetWorkHelper.isNetworkAvailable(CtContextUtil.getContext())) {
                                errorMsg = "网络异常，请重试";
                            } else {
                                errorMsg = msg;
                            }
                            FollowInfo followInfo = new FollowInfo();
                            followInfo.setMsg(errorMsg);
                            followInfo.setStat(0);
                            followInfo.setSubObj(tmpFollowInfoRequestObj);
                            followInfo.setExoFollowState(3);
                            tmpFollow.setValue(followInfo);
                            XesToastUtils.showToast(errorMsg);
                        }
                    });
                    return tmpFollow;
                }
            }::apply); // the lifecycle library takes a Kotlin function type here
        }
        return ldFollow;
    }

    /**
     * Stores the request first because the network callbacks read tmpFollowInfoRequestObj.
     * getLdFollow must already have run, since it creates followInfoRequestObj.
     */
    public void setAttentionStatus(FollowInfoRequestObj followInfoRequestObj) {
        tmpFollowInfoRequestObj = followInfoRequestObj;
        this.followInfoRequestObj.setValue(followInfoRequestObj);
    }
}
