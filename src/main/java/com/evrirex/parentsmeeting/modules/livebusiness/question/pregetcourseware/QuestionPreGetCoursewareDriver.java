/*
 * Fetches courseware question data ahead of time when the module config enables it, then on each
 * playback tick looks for a question due within a configured lead time and prepares its view
 * before the question opens. The constructor copies the module init JSON into QuestionManager
 * (fetch URLs, fetch version, on/off flag), starts the fetches and registers the player time
 * callback. On every tick, getDiffTime supplies the lead time, QuestionManager picks the scale
 * entry, and getCourseWarePageEntityByQuestionScaleEntity turns the locally fetched JSON into a
 * page entity. That entity is either preloaded into a hidden CacheWebView handed to
 * WebViewCacheManagerUtil, or passed to FutureCourseWareBll to build its H5 pager. A type 10157
 * message with a new versionString schedules a randomly delayed refetch, and onDestroy cancels
 * those refetches and unregisters the callback.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.question.pregetcourseware;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.evrirex.base.live.framework.callback.PlayerTimeCallBack;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.base.live.framework.http.bean.PlanInfoProxy;
import com.evrirex.base.live.framework.http.bean.UserInfoProxy;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.util.BusinessCourseUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.CacheWebView;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessLogConfig;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.futurecourseware.bill.FutureCourseWareBll;
import com.evrirex.parentsmeeting.modules.livebusiness.question.QuestionManager;
import com.evrirex.parentsmeeting.modules.livebusiness.question.QuestionScaleEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveBussUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.util.WebViewCacheManagerUtil;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.EmptyRelePlugView;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预先拉取课件数据，并在播放到互动题前提前渲染课件
 */
public class QuestionPreGetCoursewareDriver extends BaseLivePluginDriver implements Observer<PluginEventData> {
    /**
     * Log tag used both by the DLLoggerToDebug wrapper and by the debug-only XesLog output.
     */
    private static final String TAG = "QuestionManager";

    //用于预加载互动题模块的编号
    public static final int MOUDLE_QUESTION_PRELOAD = 98;

    protected ILiveRoomProvider mLiveRoomProvider;
    protected DLLogger dlLogger;
    public Context mContext;
    /**
     * Last versionString seen in a 10157 message. It starts empty, so a message whose
     * versionString is missing (optString gives "") is ignored until a non-empty value has been
     * stored.
     */
    private String versionString = "";

    private UserInfoProxy userInfoProxy;
    private PlanInfoProxy planInfoProxy;
    private LiveHttpManager liveHttpManager;
    /**
     * Value of GetCoursewareVersion from the init JSON: 2 selects coursewareGetV2 with the
     * pattern, and any other value, including 0 when the key is absent, selects coursewareGet.
     */
    private int preUrlVersion;
    /**
     * Interaction id attached to snoLog entries; it starts as an empty string.
     */
    private String interactionId = "";
    /**
     * Main-looper handler that holds only the delayed refetch runnables, so onDestroy can drop all
     * of them at once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private DLLoggerToDebug mLogtf;

    private Runnable mInitTipRunnable;


    /**
     * Plugin events delivered to this observer are ignored.
     */
    @Override
    public void onChanged(PluginEventData pluginEventData) {

    }

    /**
     * Provider-derived fields are assigned first, because the logger wrapper, the QuestionManager
     * setup and the FutureCourseWareBll build below all read them.
     */
    public QuestionPreGetCoursewareDriver(ILiveRoomProvider mLiveRoomProvider, Bundle bundle) {
        super(mLiveRoomProvider, bundle);
        try {
            this.dlLogger = mLiveRoomProvider.getDLLogger();
            this.mContext = mLiveRoomProvider.getWeakRefContext().get();
            this.userInfoProxy = mLiveRoomProvider.getDataStorage().getUserInfo();
            this.planInfoProxy = mLiveRoomProvider.getDataStorage().getPlanInfo();
            this.liveHttpManager = mLiveRoomProvider.getHttpManager();
            this.mLiveRoomProvider = mLiveRoomProvider;

                // Created before the player callback is registered, since every later path logs
                // through mLogtf.
                mLogtf = new DLLoggerToDebug(dlLogger, TAG);
            QuestionManager.getInstance().setContext(mContext);
            // Pattern and plan id are pushed into the QuestionManager singleton so its lookups and
            // fetches use the current plan.
            pattern = mLiveRoomProvider.getDataStorage().getPlanInfo().getPattern();
            planId = mLiveRoomProvider.getDataStorage().getPlanInfo().getId();
            QuestionManager.getInstance().setPlanId(planId);
            QuestionManager.getInstance().setPattern(pattern);
            // FutureCourseWareBll is obtained per pattern and given this driver, the provider and
            // the string from module "59" before any tick can call initH5CoursewarePager2.
            futureCourseWareBll = FutureCourseWareBll.getInstance(pattern);
            String logtf = mLiveRoomProvider.getModule("59");
            futureCourseWareBll.BuildFutureCourseWareBll(QuestionPreGetCoursewareDriver.this, mLiveRoomProvider, logtf);
            // With an empty init JSON nothing is fetched and the open-question flag is left as
            // QuestionManager already had it.
            if (!TextUtils.isEmpty(mInitModuleJsonStr)) {
                JSONObject jsonObject = new JSONObject(mInitModuleJsonStr);
                // These URLs are static on QuestionManager, so every user of that class sees the
                // values from the latest driver built.
                QuestionManager.COURSEWARE_GET_URL = jsonObject.optString("GetCoursewareUrl");
                QuestionManager.SELF_COURSEWARE_GET_URL = jsonObject.optString("GetTest");
                preUrlVersion = jsonObject.optInt("GetCoursewareVersion");
                String preGetCourseware = jsonObject.optString("preGetCourseware");
                // Only the exact string "1" turns prefetching on; "0", "true" or a missing key all
                // take the else branch.
                if (!TextUtils.isEmpty(preGetCourseware) && "1".equals(preGetCourseware)) {
                    if (preUrlVersion == 2) {
                        QuestionManager.getInstance().coursewareGetV2(liveHttpManager, planInfoProxy.getId(), pattern);
                    } else {
                        QuestionManager.getInstance().coursewareGet(liveHttpManager, planInfoProxy.getId());
                    }
                    // The flag is set after the main fetch call and before the self fetch; both
                    // fetches are started with the plan id from planInfoProxy.
                    QuestionManager.getInstance().setOpenQuestionGet(true);
                    QuestionManager.getInstance().selfCoursewareGet(liveHttpManager, planInfoProxy.getId());
                } else {
                    QuestionManager.getInstance().setOpenQuestionGet(false);
                }
            }
            // Unregistering first keeps this callback object registered only once even if it had
            // already been added.
            mLiveRoomProvider.getPlaybackProvider().unRegisterPlayerTimeCallback(playerTimeCallBack);
            mLiveRoomProvider.getPlaybackProvider().registerPlayerTimeCallback(playerTimeCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Random random;
    int pattern;
    String planId;

    /**
     * Playback tick handler that drives all preloading; nothing happens unless every lookup below
     * succeeds.
     */
    PlayerTimeCallBack playerTimeCallBack = new PlayerTimeCallBack() {
        @Override
        public void onPlaying(long currentPosition, long duration) {
            // No preloading while the room is in training mode.
            if (LiveBussUtil.isInTraningMode(mLiveRoomProvider)) {
                return;
            }
            // A lead time of zero or less, which includes the -1 that getDiffTime returns on
            // missing or bad config, turns preloading off.
            int diffTime = getDiffTime();
            if (diffTime <= 0) {
                return;
            }
            // QuestionManager chooses the scale entry from the playback position and the lead
            // time; null means no question is due.
            QuestionScaleEntity questionScaleEntity = QuestionManager.getInstance().getQuestionScaleEntityByTime(currentPosition, diffTime);
            if (questionScaleEntity == null) {
                return;
            }
            // May be null; both preparation paths check for that and only log.
            CourseWarePageEntity entity = getCourseWarePageEntityByQuestionScaleEntity(questionScaleEntity, questionScaleEntity.getInteractId(), questionScaleEntity.getInteractType(), questionScaleEntity.getDotId(), questionScaleEntity.isFullScreen());
            // Categories 264 and 268 are preloaded as a hidden preview WebView; every other
            // category gets an H5 pager from FutureCourseWareBll.
            if (questionScaleEntity.getCategory() == 264 || questionScaleEntity.getCategory() == 268) {
                preOpenInteraction(questionScaleEntity, entity, currentPosition);
            } else {
                proRendering(questionScaleEntity, entity, currentPosition);
            }
        }

        // SEI position updates are not used.
        @Override
        public void onSeiCurrent(long currentPosition) {

        }
    };

    FutureCourseWareBll futureCourseWareBll;

    /**
     * The pager is built inside a main-handler post, and isCreatePager is both checked and set in
     * that posted runnable. Ticks that post several runnables before the first one runs are
     * therefore serialized, and only the first builds a pager for a given scale entity.
     */
    private void proRendering(QuestionScaleEntity questionScaleEntity, CourseWarePageEntity entity, long currentPosition) {
        if (questionScaleEntity == null || entity == null) {
            mLogtf.d("proRendering:currentPosition=" + currentPosition + ",entity=null");
            return;
        }
        mLogtf.d("proRendering:currentPosition=" + currentPosition + ",entity=" + entity.getCourseWareId() + "_" + entity.getPackageId());
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mLogtf.d("proRendering:currentPosition=" + currentPosition + ",initH5CoursewarePager2:create=" + questionScaleEntity.isCreatePager());
                if (!questionScaleEntity.isCreatePager()) {
                    // Passes the scale entity's load type and interact id plus the parsed page
                    // entity; "proRendering" is the caller label handed to the Bll.
                    futureCourseWareBll.initH5CoursewarePager2(questionScaleEntity.getLoadType(), questionScaleEntity.getInteractId(), entity, true, "proRendering");
                    futureCourseWareBll.setFullScreen(questionScaleEntity.isFullScreen());
                    // Marks the scale entity so later ticks that return the same entity skip it.
                    questionScaleEntity.setCreatePager(true);
                }
            }
        });

    }

    /**
     * Loads a fixed preview URL into a new CacheWebView inside an EmptyRelePlugView, adds that
     * wrapper to the room's full-region "course_ware_view", detaches the WebView, and caches it
     * with no scale entity, zero ids and empty paths.
     */
    private void preNextQuestion() {
        CacheWebView mCacheWebView = new CacheWebView(BaseApplication.getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        EmptyRelePlugView emptyRelePlugView = new EmptyRelePlugView(mContext);
        emptyRelePlugView.addView(mCacheWebView, layoutParams);
        mCacheWebView.loadUrl("https://courseware.example/courseware_pages/e8fe62c89e5fb454922f26b49c927a7e/index.html?path=https://courseware.example/XESlides/slidev2TemplateSource/2014_b50897aa23b345a4b139a63130835821&gl_fps=40&ptcwt_log=1&cw_platform=android&pre_render=1");
        mLiveRoomProvider.addView(this, emptyRelePlugView, "course_ware_view", new LiveViewRegion("all"));
        emptyRelePlugView.removeView(mCacheWebView);
        WebViewCacheManagerUtil.getInstance().putWebView(mCacheWebView, null, 0, 0, "", "");
    }


    /**
     * Preloads the first page's preview in a WebView so the cached view can be reused when the
     * interaction opens. The work is posted to the main handler, where the createPager flag is
     * also checked and set.
     */
    private void preOpenInteraction(QuestionScaleEntity questionScaleEntity, CourseWarePageEntity entity, long currentPosition) {
        if (questionScaleEntity == null || entity == null) {
            mLogtf.d("preOpenInteraction:currentPosition=" + currentPosition + ",entity=null");
            return;
        }
        mLogtf.d("preOpenInteraction:currentPosition=" + currentPosition + ",initWebView:create=" + questionScaleEntity.isCreatePager());

        LiveMainHandler.post(() -> {
            int coursewareId = entity.getCourseWareId();
            int packageId = entity.getPackageId();
            String pageIds = entity.getPageIds();
            mLogtf.d("preOpenInteraction:entity= " + coursewareId + "_" + packageId + "_" + pageIds);
            if (!questionScaleEntity.isCreatePager()) {
                List<CourseWarePageEntity.PageListBean> pageListBeans = entity.getPageList();
                // Returning here leaves createPager false, so a later tick for the same entity
                // tries again.
                if (pageListBeans == null || pageListBeans.isEmpty()) {
                    return;
                }
                String previewPath = pageListBeans.get(0).getPreviewPath();
                // The suffix begins with "&", so previewPath must already carry a query; for
                // example "p/index.html?path=x" becomes
                // "p/index.html?path=x&cw_platform=android&pre_render=1".
                String previewUrl = previewPath + "&cw_platform=android&pre_render=1";
                mLogtf.d("preOpenInteraction:previewPath=" + previewUrl);

                // The WebView is built on the application context while its wrapper uses the room
                // context.
                CacheWebView mCacheWebView = new CacheWebView(BaseApplication.getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                EmptyRelePlugView emptyRelePlugView = new EmptyRelePlugView(mContext);
                emptyRelePlugView.addView(mCacheWebView, layoutParams);
                // Kept invisible so the preloaded page is never shown while it loads.
                mCacheWebView.setVisibility(View.INVISIBLE);
                mCacheWebView.loadUrl(previewUrl);
                mLiveRoomProvider.addView(this, emptyRelePlugView, "course_ware_view", new LiveViewRegion("all"));
                // The wrapper is attached to the room while the WebView is inside it, then the
                // WebView is detached so the cache can hold it on its own.
                emptyRelePlugView.removeView(mCacheWebView);
                // Cached with the courseware, package and page ids and the unsuffixed previewPath,
                // so later lookups can match it to this question.
                WebViewCacheManagerUtil.getInstance().putWebView(mCacheWebView, questionScaleEntity, coursewareId, packageId, pageIds, previewPath);
                questionScaleEntity.setCreatePager(true);
            }
        });
    }

    /**
     * 根据题目刻度信息，从本地拉题数据解析课件页面数据
     */
    private CourseWarePageEntity getCourseWarePageEntityByQuestionScaleEntity(QuestionScaleEntity questionScaleEntity, String interactId, int interactType, int dotId, boolean isFullScreenAnswer) {
        // Stays null on every failure: null scale entity, no local JSON, parse errors, an empty
        // page list, an app that needs upgrading, or no pages left after question-type filtering.
        CourseWarePageEntity coursewarePagerEntity = null;
        if (questionScaleEntity == null) {
            return coursewarePagerEntity;
        }
        int coursewareId;
        int packageId;
        String questionJson;
        try {
            // A non-numeric package or courseware id throws NumberFormatException. The outer catch
            // reports it and the method returns null.
            packageId = Integer.parseInt(questionScaleEntity.getPackageId());
            String pageIds = questionScaleEntity.getPageIds();
            coursewareId = Integer.parseInt(questionScaleEntity.getCoursewareId());
            String planId = mLiveRoomProvider.getDataStorage().getPlanInfo().getId();
            // For plan "123", courseware 45 and package 6 the key is "123_45_6"; it is only passed
            // to PreRenderLog on success.
            String key = planId + "_" + coursewareId + "_" + packageId;
            // Reads the locally fetched question JSON for these ids and the dot id; an empty
            // result means nothing was fetched for this question.
            questionJson = QuestionManager.getInstance().getQuestion(mLiveRoomProvider.getDataStorage().getPlanInfo().getId(), String.valueOf(coursewareId), String.valueOf(packageId), String.valueOf(pageIds), interactId, dotId);
            if (!TextUtils.isEmpty(questionJson)) {
                mLogtf.d("ByQuestionScale:开始拉题 本地拉题数据,questionJson=" + questionJson);
                try {
                    JSONObject object = new JSONObject(questionJson);
                    if (AppConfig.DEBUG) {
                        XesLog.dt(TAG, "ByQuestionScale:获取试题信息： " + object);
                    }
                    // packageAttr is only logged; it does not change how the data is parsed.
                    int type = object.optInt("packageAttr");
                    mLogtf.d("ByQuestionScale:获取数据成功，开始解析拉题数据,type=" + type);
                    coursewarePagerEntity = JSON.parseObject(object.toString(), CourseWarePageEntity.class);
                    if (coursewarePagerEntity != null && coursewarePagerEntity.getPageList() != null) {
                        if (coursewarePagerEntity.getPageList().isEmpty()) {
                            mLogtf.d("ByQuestionScale:PageList 为空");
                            coursewarePagerEntity = null;
                            return coursewarePagerEntity;
                        }
                        // The parsed entity is stamped with the scale entity's ids, interact type,
                        // dot id and full-screen flag, and marked as pre-render, before it is
                        // validated further.
                        coursewarePagerEntity.setCourseWareId(coursewareId);
                        coursewarePagerEntity.setPageIds(pageIds);
                        coursewarePagerEntity.setPackageId(packageId);
                        coursewarePagerEntity.setInteractIds(interactId);
                        coursewarePagerEntity.setPreRender(true);
                        coursewarePagerEntity.setInteractType(interactType);
                        coursewarePagerEntity.setDotId(dotId);
                        coursewarePagerEntity.setFullScreen(isFullScreenAnswer);
                        // When BusinessCourseUtil says the app must be upgraded for this
                        // courseware, nothing is preloaded.
                        boolean isShowUpdateApp = BusinessCourseUtil.isShowUpdateApp(coursewarePagerEntity);
                        if (isShowUpdateApp) {
                            mLogtf.d("ByQuestionScale:app 需要升级, mInteractId: " + interactId);
                            coursewarePagerEntity = null;
                            return coursewarePagerEntity;
                        }

                        //互动区分题型，确定是否加载互动题
                        CourseWarePageEntity pagerEntity = BusinessCourseUtil.getBusinessQuestionAnswer(coursewarePagerEntity);
                        // If filtering by question type leaves no pages, the question is treated
                        // as not loadable and null is returned.
                        if (pagerEntity.getPageList().isEmpty()) {
                            coursewarePagerEntity = null;
                            mLogtf.d("ByQuestionScale:互动题数据异常无法加载试题, mInteractId: " + interactId);
                            return coursewarePagerEntity;
                        }
                        mLogtf.d("ByQuestionScale:互动题数据正常:mInteractId=" + interactId);
                        // Logs a successful pre-render fetch under the key together with the plan
                        // and pattern.
                        PreRenderLog.getCoursePager(key,planId,pattern);
                    } else {
                        coursewarePagerEntity = null;
                        mLogtf.d("ByQuestionScale:解析失败拉题数据");
                    }
                } catch (Exception e1) {
                    mLogtf.d("ByQuestionScale:e1=" + e1);
                    coursewarePagerEntity = null;
                    XesCrashReport.postCatchedException(e1);
                }
            } else {
                mLogtf.d("ByQuestionScale:开始拉题 本地拉题数据,questionJson=null");
            }
        } catch (Exception e2) {
            mLogtf.d("ByQuestionScale:e2=" + e2);
            XesCrashReport.postCatchedException(e2);
        }
        return coursewarePagerEntity;
    }

    /**
     * Adds a button to the live room; each click calls preNextQuestion and so builds and caches
     * another WebView.
     */
    private void test() {
        Button mBtRock = new Button(mContext);
        mBtRock.setText("初始化下一题");
        mBtRock.setOnClickListener(v -> {
            preNextQuestion();
        });
        mLiveRoomProvider.addTestButton(mBtRock);
    }


    /**
     * The message is parsed as JSON before the type check, so a message that is not valid JSON is
     * dropped for every type, "mode" included.
     */
    @Override
    public void onMessage(String type, String message) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(message);
            if (type.equals("mode")) {
                return;
            }
            // A non-numeric type parses to 0 and never matches 10157.
            if (10157 == XesConvertUtils.tryParseInt(type, 0)) {
                String versionString = jsonObject.optString("versionString");
                // Repeated versions are ignored: "v1" followed by "v1" starts one reload, while
                // "v1" followed by "v2" starts two.
                if (this.versionString.equals(versionString)) {
                    return;
                }
                this.versionString = versionString;
                reLoadCourse();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reLoadCourse() {
        // Math.random is in [0,1), so diff falls in [0, 299999] ms; 0.5 gives 150000 ms, logged as
        // "150s".
        double nextDouble = Math.random();
        int diff = (int) (nextDouble * 300 * 1000);
        // Start time is multiplied by 1000 to compare with currentTimeMillis, so it is treated as
        // seconds.
        long startTimeSec = planInfoProxy.getStartStampTime() * 1000L;
        long current = System.currentTimeMillis();
        mLogtf.d("直播开始的时间" + startTimeSec);
        mLogtf.d("当前的时间" + current);
        // A reload is only scheduled up to 120 s after the live start; later version changes just
        // update versionString. Each accepted version posts its own runnable, and earlier ones are
        // not cancelled.
        if (current < startTimeSec + 120000) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The on/off flag is read again from the init JSON, but preUrlVersion is
                        // the value stored by the constructor; only the pattern is re-read from
                        // plan info.
                        if (!TextUtils.isEmpty(mInitModuleJsonStr)) {
                            JSONObject jsonObject = new JSONObject(mInitModuleJsonStr);
                            String preGetCourseware = jsonObject.optString("preGetCourseware");
                            // The context is set on QuestionManager again before fetching.
                            QuestionManager.getInstance().setContext(mContext);
                            if (!TextUtils.isEmpty(preGetCourseware) && "1".equals(preGetCourseware)) {
                                if (preUrlVersion == 2) {
                                    int pattern = mLiveRoomProvider.getDataStorage().getPlanInfo().getPattern();
                                    QuestionManager.getInstance().coursewareGetV2(liveHttpManager, planInfoProxy.getId(), pattern);
                                } else {
                                    QuestionManager.getInstance().coursewareGet(liveHttpManager, planInfoProxy.getId());
                                }
                                QuestionManager.getInstance().setOpenQuestionGet(true);
                                QuestionManager.getInstance().selfCoursewareGet(liveHttpManager, planInfoProxy.getId());
                            } else {
                                QuestionManager.getInstance().setOpenQuestionGet(false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, diff);
            // Integer division truncates, so a delay of 1999 ms is logged as "1s".
            mLogtf.d(diff / 1000 + "s后触发课件重新下载");
            // The toast appears only in debug builds that are not marked as published.
            if (AppConfig.DEBUG && !AppConfig.isPulish) {
                BigLiveToast.showTopToast(diff / 1000 + "s后触发课件重新下载", true);
            }
        }
    }


    /**
     * 上报展示或开始的日志
     *
     * @param b true 为展示，false 为开始
     */
    private void snoLog(boolean b) {
        // b selects the "show" action with sno "101.1" sent as a page view, or "start" with
        // "100.1" sent as a click. Exceptions are reported and swallowed.
        StableLogHashMap logHashMap;
        try {
            logHashMap = new StableLogHashMap(b ? "show" : "start");
            logHashMap.addStable("1");
            logHashMap.addSno(b ? "101.1" : "100.1");
            logHashMap.addInteractionId(interactionId);
            if (b) {
                dlLogger.log2SnoPv(BusinessLogConfig.LIVE_BUSINESS_THUMB_UP_ENCOURAGE, logHashMap.getData());
            } else {
                dlLogger.log2SnoClick(BusinessLogConfig.LIVE_BUSINESS_THUMB_UP_ENCOURAGE, logHashMap.getData());
            }
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(TAG, e);
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // A null token removes every pending refetch posted on mHandler.
        mHandler.removeCallbacksAndMessages(null);
        // QuestionManager is torn down with the same context that the constructor set on it.
        QuestionManager.getInstance().destory(mContext);
        if (futureCourseWareBll != null) {
            futureCourseWareBll.onDestroy(true);
        }
        // Unregistering stops further ticks from reaching the preload paths after teardown.
        mLiveRoomProvider.getPlaybackProvider().unRegisterPlayerTimeCallback(playerTimeCallBack);
    }

    /**
     * 获取预加载时间
     */
    private int getDiffTime() {
        // Reads preTime.android from the gray-control pre-render config; for
        // {"preTime":{"android":3000}} it returns 3000. An empty config gives -1, and a missing
        // key makes getJSONObject or getInt throw, which is reported and also gives -1.
        try {
            String preConfig = mLiveRoomProvider.getDataStorage().getGrayControl().getPreRenderConfig();
            if (!TextUtils.isEmpty(preConfig)) {
                JSONObject json = new JSONObject(preConfig);
                JSONObject object = json.getJSONObject("preTime");
                return object.getInt("android");
            } else {
                return -1;
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            return -1;
        }
    }

}
