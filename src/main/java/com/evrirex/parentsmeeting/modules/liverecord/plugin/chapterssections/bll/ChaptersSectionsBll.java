/*
 * Runs the chapter-and-section flow of a recorded lesson. It fetches one chapter's sections over
 * HTTP, chooses which section to show, keeps the section list pager in step, reports when a
 * section is finished, and then moves to the next section, the next chapter or out of the room. A
 * response from getChaptersInfo is merged into chaptersSectionsData and sets curChaptersEntity.
 * initView then marks task boundaries and back-fills finished flags, changeChaptersEvent rebuilds
 * sectionsList and picks curSectionsEntity, and changeSectionsEvent announces each switch through
 * SectionsBridge. Plugin events on "sections_event" and "load_event" and the pager's listener
 * callbacks drive the flow, and most steps are posted to LiveMainHandler, so the order of posted
 * runnables matters. onDestroy undoes the action and observer registrations made in the
 * constructor.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.bll;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.ChaptersSectionsData;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.live.entity.ChaptersEntity;
import com.evrirex.base.live.framework.live.entity.SectionsEntity;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.pluginaction.IPluginAction;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.newrecordresultview.NewRecordResultViewBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.sections.SectionsBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.Listener.SectionsDataStatesListener;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.Listener.SectionsListListener;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.http.ChaptersSectionsHttp;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.log.ChapterSectionLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.view.SectionsListPager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Other plugins query this object under the action name "sections_action" through onAction. The
 * SectionsListPager calls back into it through the SectionsDataStatesListener methods, such as
 * skipping ahead, replaying or leaving.
 */
public class ChaptersSectionsBll implements IPluginAction, SectionsDataStatesListener {
    private static final String TAG = "sectionsbll";
    /**
     * The full preference key is this prefix plus "planId_dramaId_chapterId". changeSectionsEvent
     * writes the current section logic id under it once the chapter is finished, and
     * findCurSectionsEntityAndIndex reads it back to resume at that section.
     */
    private static final String SP_CHAPTER_SECTION = "sp_chapter_section_";

    protected BaseLivePluginDriver pluginDriver;
    protected ILiveRoomProvider mLiveRoomProvider;
    protected String mInitModuleJsonStr;
    protected Context mContext;

    protected DLLoggerToDebug mLogtf;
    /**
     * Holds the "before_change_sections" request and its reply only between the start of
     * changeSectionsEvent and its delayed switch, which sets both back to null.
     */
    PluginActionData businessActionData;
    PluginActionData actionData;

    /**
     * 课程数据存储
     */
    protected DataStorage mDataStorage;
    /**
     * The same object is stored in DataStorage. On a first load, or a load with a logic id of zero
     * or less, it is replaced by the whole response. Later loads only merge the one requested
     * chapter into it.
     */
    protected ChaptersSectionsData chaptersSectionsData;
    /**
     * 整个直播-课程id
     */
    protected int dramaId;
    /**
     * 章逻辑id
     **/
    protected int chapterLogicId;
    /**
     * 直播的小节逻辑id
     **/
    protected String liveDataSectionLogicId;
    /**
     * 当前章id
     */
    protected int chapterId;
    /**
     * 进入直播时间
     */
    protected long enterTime;
    /**
     * 当前章信息
     **/
    protected ChaptersEntity curChaptersEntity;
    /**
     * 当前小节信息
     **/
    protected SectionsEntity curSectionsEntity;
    /**
     * 当前章的所有小节列表
     **/
    protected List<SectionsEntity> sectionsList = new ArrayList<SectionsEntity>();
    /**
     * 小节列表总数
     **/
    protected int totalSections;
    /**
     * 当前小节在当前章总小节列表中的索引
     **/
    protected int curAllSectionsIndex = 0;
    /**
     * 当前小节在当前章小节(不含mode为4的)列表中的索引
     **/
    protected int curSectionsIndex = 0;
    /**
     * The furthest section reached, reported 1-based as "finish_sections". updataSectionsList sets
     * it from the position of the first unfinished section in the chapter's full section list.
     * After that it is only ever raised, to curSectionsIndex, when the user switches or skips
     * forward.
     */
    protected int curFinishSectionsIndex = 0;

    /**
     * A scratch flag for updataSectionsList, so that only the first unfinished section sets
     * curFinishSectionsIndex.
     */
    protected boolean findFinishSections = false;

    //小节列表UI
    protected SectionsListPager sectionsListPager;
    private ChaptersSectionsEvent chaptersSectionsEvent;
    private LoadEvent loadEvent;
    /**
     * The mode and id of the section being left, sent with SectionsBridge.changeSectionsEvent.
     * changeChaptersEvent resets them to -1 and "" so that the first section of a new chapter is
     * announced with no previous section.
     */
    int oldSectionsMode = -1;
    String oldSectionsId = "";
    private String reportUrl;
    private String jumpUrl;
    private String jumpPath;

    /**
     * Stays true until the first fetch runnable runs. This keeps requestSectionStart from firing
     * for the initial load, so it fires only for retries and chapter changes.
     */
    protected boolean initChapters = true;
    /**
     * Chosen by skipToNextSectionOrChapter when it shows the finish tips, and read by
     * onSkipToNextChapters. 1 loads the next chapter, 2 leaves through jumpUrl or closes the
     * screen, and 0 does nothing.
     */
    private int nextState = 0;
    /**
     * Becomes true when a loaded chapter is the first in the chapter list. It stays true until
     * skipToNextSectionOrChapter finishes the last section of the last chapter, logs the link-up
     * once and clears it.
     */
    private boolean isFirstChapter = false;

    protected ChaptersSectionsHttp sectionsHttpManager;

    /**
     * True while a completion report for reportFinishSectionId is in flight. Each of the three
     * callbacks sets it back to false. While it is true, a "skip_sections" event for that same
     * section only sets isSkipToNext, and the report's result then performs the skip.
     */
    private boolean isReportFinish = false;
    private String reportFinishSectionId;

    /**
     * Taken from the "lockBars" module config, on only when the value is exactly "1". Even then
     * changeSectionsEvent locks the bars only for mode 1 sections that are not yet finished.
     */
    private boolean isLockBars = false;

    boolean needgetSignRewardInfo = false;//是否需要在加载完成后获取签到奖励信息
    boolean chapterSignRewardFinish = false;//签到奖励流程是否已通知完成
    boolean loadFinish = false;//是否加载完成
    /**
     * Counts only up to 2: it becomes 1 after the first section switch of a chapter load and 2
     * after any later one. getChaptersInfo resets it, and onAction reports it as
     * "sections_change_count".
     */
    int firstChangeSection = 0;//切换小节次数
    /**
     * Sends the "sign finished" notice at most once per chapter load. The guard flag is set before
     * the notice and is reset only in getChaptersInfo, so any further scheduled runs return at
     * once.
     */
    private Runnable noticeSignRewardFinishRunnable = new Runnable() {
        @Override
        public void run() {
            if (chapterSignRewardFinish) {
                return;
            }
            chapterSignRewardFinish = true;
            SectionsBridge.noticeChapterSignFinish(ChaptersSectionsBll.class, chapterSignRewardFinish);
        }
    };

    /**
     * Reads the course and chapter ids from DataStorage, registers the plugin action and both
     * event observers, and starts the first chapter fetch through initData. The object is live as
     * soon as it is constructed.
     */
    public ChaptersSectionsBll(BaseLivePluginDriver pluginDriver, ILiveRoomProvider LiveRoomProvider, String mInitModuleJsonStr) {
        this.pluginDriver = pluginDriver;
        this.mLiveRoomProvider = LiveRoomProvider;
        this.mInitModuleJsonStr = mInitModuleJsonStr;
        mDataStorage = LiveRoomProvider.getDataStorage();

        if (mLiveRoomProvider.getLiveRoomData() != null) {
            // The room's enter time is divided by 1000 so that it matches the seconds-based
            // fallback below. enterTime is sent with both the sign reward request and the
            // completion reports.
            enterTime = mLiveRoomProvider.getLiveRoomData().getEnterTime() / 1000;
            reportUrl = mLiveRoomProvider.getLiveRoomData().getReportUrl();
            jumpUrl = mLiveRoomProvider.getLiveRoomData().getJumpUrl();
        } else {
            enterTime = System.currentTimeMillis() / 1000;
        }
        dramaId = mDataStorage.getDramaId();
        chapterLogicId = mDataStorage.getChapterLogicId();
        liveDataSectionLogicId = mDataStorage.getSectionLogicId();
        chaptersSectionsData = mDataStorage.getChaptersSectionsData();
        // The comparison is against the exact string "1", so a missing or empty config value
        // leaves bar locking off.
        isLockBars = TextUtils.equals(LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "lockBars"), "1");

        this.mContext = LiveRoomProvider.getWeakRefContext().get();
        mLogtf = new DLLoggerToDebug(mLiveRoomProvider.getDLLogger(), TAG);

        sectionsHttpManager = new ChaptersSectionsHttp(mLiveRoomProvider.getHttpManager(), mInitModuleJsonStr);
        // This registration must be paired with unRegisterPluginAction("sections_action") in
        // onDestroy.
        mLiveRoomProvider.registerPluginAction(this);
        chaptersSectionsEvent = new ChaptersSectionsEvent();
        PluginEventBus.register(pluginDriver, "sections_event", chaptersSectionsEvent);
        initChapters = true;
        loadEvent = new LoadEvent();
        PluginEventBus.register(pluginDriver, "load_event", loadEvent);
        // Loads the chapter whose logic id came from DataStorage. If that id is zero or less,
        // getChaptersInfo falls back to the first chapter in the response.
        initData();
    }

    private void initData() {
        getChaptersInfo(chapterLogicId);
    }

    /**
     * The parameter hides the field of the same name. A value of zero or less means "take the
     * first chapter". The flags are reset before the request is posted, so that sign reward state
     * from an earlier chapter cannot carry over into this load.
     */
    private void getChaptersInfo(int chapterLogicId) {
        needgetSignRewardInfo = false;
        loadFinish = false;
        firstChangeSection = 0;
        chapterSignRewardFinish = false;
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Sends requestSectionStart only when a chapter was already loaded before, that is
                // for retries and chapter changes, and not for the first load.
                if (!initChapters && curChaptersEntity != null) {
                    SectionsBridge.requestSectionStart(getClass(), curChaptersEntity.getChapterId(), curChaptersEntity.getChapterLogicId(), curChaptersEntity.getChapterName(), curChaptersEntity.getPag());
                }
                initChapters = false;
                sectionsHttpManager.getSectionsList(dramaId, chapterLogicId, "",
                        Integer.valueOf(mDataStorage.getPlanInfo().getId()), new HttpCallBack() {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                                ChaptersSectionsData tormpData = GsonUtils.fromJson(responseEntity.getJsonObject().toString(), ChaptersSectionsData.class);
                                //初始化赋值
                                boolean isComplete = false;
                                // On a first load the response replaces the data outright. On a
                                // chapter change only the stored chapter with the matching logic
                                // id copies the fetched one through cloneChaptersEntity, and the
                                // other chapters are left as they were. For example, if chapters
                                // with logic ids 5 and 7 are stored and 7 is requested, only
                                // chapter 7 is updated.
                                if (chaptersSectionsData == null || chapterLogicId <= 0) {
                                    chaptersSectionsData = tormpData;
                                    mDataStorage.setChaptersSectionsData(chaptersSectionsData);
                                } else {
                                    //切换章赋值
                                    if (chaptersSectionsData.getChapters() != null && tormpData.getChapters() != null) {
                                        for (int i = 0; i < chaptersSectionsData.getChapters().size(); i++) {
                                            ChaptersEntity chaptersEntity = chaptersSectionsData.getChapters().get(i);
                                            if (chapterLogicId == chaptersEntity.getChapterLogicId()) {
                                                for (ChaptersEntity chaptersEntity1 : tormpData.getChapters()) {
                                                    if (chapterLogicId == chaptersEntity1.getChapterLogicId()) {
                                                        chaptersEntity.cloneChaptersEntity(chaptersEntity1);
                                                        isComplete = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (isComplete) {
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Any path that fails here, or at the chapter check below, reports
                                // failure through updataSectionSuccess and stops before touching
                                // the view.
                                if (chaptersSectionsData == null || chaptersSectionsData.getChapters() == null || chaptersSectionsData.getChapters().size() < 1) {
                                    SectionsBridge.updataSectionSuccess(ChaptersSectionsBll.class, false, "找不到对应的章信息");
                                    if (mLogtf != null) {
                                        mLogtf.d("chaptersSectionsData == null || chaptersSectionsData.getChapters() == null");
                                    }
                                    return;
                                }
                                // Chooses the current chapter: the first one when no logic id was
                                // given, otherwise the one with the matching logic id. If nothing
                                // matches, curChaptersEntity keeps the value it had before.
                                for (ChaptersEntity chaptersEntity : chaptersSectionsData.getChapters()) {
                                    if (chapterLogicId <= 0) {
                                        curChaptersEntity = chaptersEntity;
                                        chaptersSectionsData.setChaptersEntity(curChaptersEntity);
                                        break;
                                    } else if (chaptersEntity.getChapterLogicId() == chapterLogicId) {
                                        curChaptersEntity = chaptersEntity;
                                        chaptersSectionsData.setChaptersEntity(curChaptersEntity);
                                        break;
                                    }
                                }
                                if (curChaptersEntity == null || curChaptersEntity.getSections() == null || curChaptersEntity.getSections().size() < 1) {
                                    SectionsBridge.updataSectionSuccess(ChaptersSectionsBll.class, false, "找不到对应的章信息");
                                    if (mLogtf != null) {
                                        mLogtf.d("getSectionsList curChaptersEntity == null");
                                    }
                                    return;
                                }
                                // initView must run first. It sets the task markers and the
                                // back-fill list that changeChaptersEvent's posted switch and the
                                // supplementary report below rely on.
                                initView();
                                changeChaptersEvent();
                                SectionsBridge.updataSectionSuccess(ChaptersSectionsBll.class, true, "");

                                // Once isFirstChapter is true, later loads do not recompute it;
                                // only skipToNextSectionOrChapter clears it.
                                if (!isFirstChapter) {
                                    isFirstChapter = curChaptersEntity.getChapterId() == chaptersSectionsData.getChapters().get(0).getChapterId();
                                }
                                // Posted after changeChaptersEvent's runnable, so when the handler
                                // runs posts in order, chapterId has already been updated to the
                                // new chapter by the time getSignRewardInfo sends it.
                                LiveMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //获取签到奖励信息
                                        if (curChaptersEntity != null) {
                                            getSignRewardInfo();
                                        }
                                    }
                                });
                                // Sends, in one report, the sections that initView marked finished
                                // on the client but the server still counted as unfinished.
                                // repotrSectionsEntity is the first of them.
                                LiveMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //补报未完成的小节
                                        if (sectionUnFinshLogicIds.size() > 0 && repotrSectionsEntity != null) {
                                            suppleReportSectionsFinish(repotrSectionsEntity, sectionUnFinshLogicIds);
                                        }
                                    }
                                });
                            }

                            // The failure callbacks only report the error. The next attempt comes
                            // from the "section_retry" event.
                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                super.onPmError(responseEntity);
                                SectionsBridge.updataSectionSuccess(ChaptersSectionsBll.class, false, responseEntity.getErrorMsg());
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                super.onPmFailure(error, msg);
                                SectionsBridge.updataSectionSuccess(ChaptersSectionsBll.class, false, msg);
                            }
                        });
            }
        });
    }

    /**
     * 获取章的签到奖励信息，未加载完成时延后到加载结束再获取
     */
    private void getSignRewardInfo() {
        // The request is deferred until loading has finished. The flag set here makes LoadEvent
        // call this method again when "load_end" arrives.
        if (!loadFinish) {
            if (mLogtf != null) {
                mLogtf.d("getSignRewardInfo:loadFinish=false");
            }
            needgetSignRewardInfo = true;
            return;
        }
        needgetSignRewardInfo = false;
        int stuCouId = mDataStorage.getPlanInfo().getStuCouIdInt();
        int courseId = mDataStorage.getCourseInfo().getCourseId();
        // Ids of zero or less are sent as 1. The same rule is applied in both report methods.
        stuCouId = stuCouId <= 0 ? 1 : stuCouId;
        courseId = courseId <= 0 ? 1 : courseId;
        sectionsHttpManager.getSignReward(Integer.valueOf(mDataStorage.getUserInfo().getId()), mDataStorage.getPlanInfo().getBizId(), Integer.valueOf(mDataStorage.getPlanInfo().getId()),
                chapterId, stuCouId, courseId, mDataStorage.getPlanInfo().getBatchId(), mDataStorage.getPlanInfo().getUnitId(), chapterLogicId,
                curChaptersEntity.getChapterMode(), enterTime, new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        // A response with a "panel" and status 1 is passed to the result view
                        // after a delay of 2000, and the finish notice follows 4000 later. Every
                        // other outcome, including errors, sends the finish notice straight away,
                        // so each request ends in exactly one scheduled notice.
                        if (jsonObject != null && jsonObject.has("panel")) {
                            if (jsonObject.optInt("status") == 1) {
                                LiveMainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String resultObject = jsonObject.toString();
                                        NewRecordResultViewBridge.onResultData(ChaptersSectionsBll.class, resultObject, String.valueOf(chapterId));
                                        noticeSignRewardFinish(4000);
                                    }
                                }, 2000);
                            } else {
                                noticeSignRewardFinish(0);
                            }
                        } else {
                            noticeSignRewardFinish(0);
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        noticeSignRewardFinish(0);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        noticeSignRewardFinish(0);
                    }
                });
    }

    /**
     * Removes any pending notice before scheduling a new one, so the most recent delay wins.
     * Together with the guard inside the runnable, the notice is delivered only once.
     */
    private void noticeSignRewardFinish(long time) {
        LiveMainHandler.removeCallbacks(noticeSignRewardFinishRunnable);
        LiveMainHandler.postDelayed(noticeSignRewardFinishRunnable, time);
    }

    /**
     * Creates the pager once and adds it to the room only while it has no parent. Then, on every
     * load, it recomputes the per-section task markers and the back-fill of finished sections for
     * the current chapter.
     */
    private void initView() {
        if (curChaptersEntity != null && curChaptersEntity.getSections() != null
                && curChaptersEntity.getSections().size() >= 1) {
            if (sectionsListPager == null) {
                this.sectionsListPager = new SectionsListPager(this.mContext, mLiveRoomProvider, mLogtf, pluginDriver, mInitModuleJsonStr, this);
                this.sectionsListPager.setSectionsListListener(
                        new SectionsListListener() {
                            @Override
                            public void onSectionsItemClick(SectionsEntity sectionsEntity, int index) {
                                // Taps on locked items do nothing. Tapping the section that is
                                // already current only closes the list.
                                if (sectionsEntity.isUnlock()) {
                                    if (!TextUtils.equals(sectionsEntity.getSectionId(), curSectionsEntity.getSectionId())) {
                                        ChapterSectionLog.recordSwitchSection(mLiveRoomProvider.getDLLogger(), sectionsEntity.getSectionId(), sectionsEntity.getSectionLogicId());
                                        // The index is looked up in sectionsList, which leaves out
                                        // mode 4 sections, while the pager itself shows the
                                        // chapter's full section list.
                                        curSectionsIndex = sectionsList.indexOf(sectionsEntity);
                                        oldSectionsMode = curSectionsEntity.getSectionMode();
                                        oldSectionsId = curSectionsEntity.getSectionId();
                                        curSectionsEntity = sectionsEntity;
                                        changeSectionsEvent();
                                        // Moving forward by tapping raises the furthest-reached
                                        // index. Moving back leaves it unchanged.
                                        if (curFinishSectionsIndex < curSectionsIndex) {
                                            curFinishSectionsIndex = curSectionsIndex;
                                        }
                                    }
                                    sectionsListPager.showSectionsListLayout(false);
                                }
                            }
                        }
                );
            }
            if (sectionsListPager.getParent() == null) {
                mLiveRoomProvider.addView(pluginDriver, this.sectionsListPager, "sections_view", new LiveViewRegion("all"));
            }

            // Clears the back-fill state from the previous chapter before the loop below rebuilds
            // it.
            sectionUnFinshLogicIds.clear();
            repotrSectionsEntity = null;
            isStopFind = false;
            if (curChaptersEntity != null) {
                // Marks where each task starts and ends, using mode 4 sections as separators. For
                // example, with modes [1, 2, 4, 3, 1]: index 0 starts a task, index 1 ends it
                // because the next section is mode 4, index 3 starts a new task, and index 4 ends
                // it because it is the last section.
                boolean isFirstTask = true;
                for (int i = 0; i < curChaptersEntity.getSections().size(); i++) {
                    SectionsEntity sectionsEntity = curChaptersEntity.getSections().get(i);
                    if (sectionsEntity.getSectionMode() == 4) {
                        if (i > 0) {
                            SectionsEntity previousEntity = curChaptersEntity.getSections().get(i - 1);
                            if (isSectiosListType(previousEntity.getSectionMode())) {
                                previousEntity.setTaskEnd(true);
                            }
                        }
                        isFirstTask = true;
                    } else if (isSectiosListType(sectionsEntity.getSectionMode())) {
                        if (isFirstTask) {
                            sectionsEntity.setTaskFirist(true);
                            isFirstTask = false;
                        } else {
                            sectionsEntity.setTaskFirist(false);
                        }

                    }
                    // For a chapter that is not finished, the scan stops at the section the server
                    // named as unfinished. That check comes before the back-fill check on purpose,
                    // so the named section itself is not marked.
                    if (!TextUtils.isEmpty(curChaptersEntity.getUnfinishedSectionLogicId())
                            && !curChaptersEntity.isFinish() && TextUtils.equals(sectionsEntity.getSectionLogicId(), curChaptersEntity.getUnfinishedSectionLogicId())) {
                        isStopFind = true;
                    }
                    // If the chapter is finished, or names an unfinished section, every section
                    // before the stop point that is not finished is unlocked, marked finished and
                    // queued for the supplementary report. For example, with sections a
                    // (finished), b (not finished) and c named as unfinished, only b is queued and
                    // it becomes repotrSectionsEntity.
                    if ((curChaptersEntity.isFinish() || !TextUtils.isEmpty(curChaptersEntity.getUnfinishedSectionLogicId()))
                            && !isStopFind && !sectionsEntity.isFinished()) {
                        if (repotrSectionsEntity == null) {
                            repotrSectionsEntity = sectionsEntity;
                        }
                        sectionsEntity.setUnlock(true);
                        sectionsEntity.setFinished(true);
                        sectionUnFinshLogicIds.add(sectionsEntity.getSectionLogicId());
                    }
                    // The last section of a chapter always ends a task, whatever its mode.
                    if (i == curChaptersEntity.getSections().size() - 1) {
                        sectionsEntity.setTaskEnd(true);
                    }
                }
            }
        }
    }

    /**
     * 改变小节事件
     */
    private void changeSectionsEvent() {
        // Asks the "sections_business" plugin whether the switch should wait. If there is no reply
        // or no delay, the delay is 0. The pager index is computed now, but the switch itself runs
        // only after the delay.
        businessActionData = PluginActionData.obtainData("sections_business");
        businessActionData.setParamName("before_change_sections");
        actionData = mLiveRoomProvider.doPluginAction(businessActionData);
        int delayTime = 0;
        if (actionData != null) {
            delayTime = actionData.getInt("delay_time");
            if (mLogtf != null && delayTime > 0) {
                mLogtf.d("切换小节时间延迟 delayTime=" + delayTime);
            }
        }
        selectCurrentSectionsIndex();
        LiveMainHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (mLogtf != null) {
                            mLogtf.d("切换小节 SectionId = " + curSectionsEntity.getSectionId() + " ,curSectionsIndex=" + curSectionsIndex);
                        }
                        businessActionData = null;
                        actionData = null;
                        // Bar locking applies only to mode 1 sections that are not yet finished.
                        // Every other section has it turned off explicitly, so a lock from an
                        // earlier section does not carry over.
                        if (isLockBars && curSectionsEntity.getSectionMode() == 1) {
                            curSectionsEntity.setLockBars(!curSectionsEntity.isFinished());
                        } else {
                            curSectionsEntity.setLockBars(false);
                        }
                        if (!curSectionsEntity.isUnlock()) {
                            curSectionsEntity.setUnlock(true);
                        }
                        if (sectionsListPager != null) {
                            sectionsListPager.showHideSkipNextSectionIcon(curSectionsEntity.getSkip() == 1);
                            sectionsListPager.setCurSectionsId(curSectionsEntity.getSectionId());
                            // The pager is refilled with the chapter's full section list, so it
                            // scrolls by curAllSectionsIndex rather than by curSectionsIndex.
                            sectionsListPager.fillData(curChaptersEntity.getSections());
                            sectionsListPager.scrollToPosition(curAllSectionsIndex);
                        }
                        if (firstChangeSection == 0) {
                            firstChangeSection = 1;
                        } else if (firstChangeSection == 1) {
                            firstChangeSection = 2;
                        }
                        chaptersSectionsData.setSectionsEntity(curSectionsEntity);
                        SectionsBridge.changeSectionsEvent(ChaptersSectionsBll.class, oldSectionsMode, oldSectionsId, curSectionsEntity.getSectionMode(), curSectionsEntity.getSectionId());
                        // The subscript state is 1 when the current section is the last one or the
                        // next one is still locked, and 0 otherwise. For example, with
                        // totalSections 5 and curSectionsIndex 4, it sends index 5 and state 1,
                        // and the check of the next section is skipped.
                        int subscriptSectionsIndex = curSectionsIndex + 1;
                        int subscriptSectionsState = 0;
                        if (curSectionsIndex == totalSections - 1 || !sectionsList.get(curSectionsIndex + 1).isUnlock()) {
                            subscriptSectionsState = 1;
                        }
                        SectionsBridge.updataSectionsNameAndState(ChaptersSectionsBll.class, curSectionsEntity.getSectionName(), totalSections,
                                subscriptSectionsIndex, subscriptSectionsState);
                        // Only a finished chapter records the section the user is on, so that the
                        // next visit to this chapter resumes there.
                        if (curChaptersEntity.isFinish()) {
                            String spKey = mDataStorage.getPlanInfo().getId() + "_" + dramaId + "_" + chapterId;
                            ShareDataManager.getInstance().put(SP_CHAPTER_SECTION + spKey, curSectionsEntity.getSectionLogicId(), 1);
                        }
                    }
                }, delayTime);
    }

    /**
     * 改变章事件
     */
    private void changeChaptersEvent() {
        // Posted, so it runs after initView and updataSectionSuccess. The bridge call is made
        // before the fields are updated, so it receives the previous chapterId and the new
        // chapter's id.
        LiveMainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (mLogtf != null) {
                            mLogtf.d("切换章 ChapterId = " + curChaptersEntity.getChapterId());
                        }
                        chaptersSectionsData.setChaptersEntity(curChaptersEntity);
                        SectionsBridge.changeChaptersEvent(ChaptersSectionsBll.class, chapterId, curChaptersEntity.getChapterId());
                        chapterLogicId = curChaptersEntity.getChapterLogicId();
                        chapterId = curChaptersEntity.getChapterId();
                        updataSectionsList();
                        findCurSectionsEntityAndIndex();
                        oldSectionsMode = -1;
                        oldSectionsId = "";
                        changeSectionsEvent();
                    }
                }
        );
    }

    /**
     * Rebuilds the list of sections other than mode 4, which defines totalSections and the
     * positions used by curSectionsIndex, and resets the furthest-reached index for the new
     * chapter.
     */
    private void updataSectionsList() {
        sectionsList.clear();
        findFinishSections = false;
        curFinishSectionsIndex = 0;
        if (curChaptersEntity != null && curChaptersEntity.getSections() != null
                && curChaptersEntity.getSections().size() > 0
        ) {
            for (int i = 0; i < curChaptersEntity.getSections().size(); i++) {
                SectionsEntity sectionsEntity = curChaptersEntity.getSections().get(i);
                if (isSectiosListType(sectionsEntity.getSectionMode())) {
                    sectionsList.add(sectionsEntity);
                }
                if (!findFinishSections && !sectionsEntity.isFinished()) {
                    findFinishSections = true;
                    curFinishSectionsIndex = i;
                }
            }
        }
        totalSections = sectionsList.size();
        if (mLogtf != null) {
            mLogtf.d("updataSectionsList totalSections = " + totalSections);
        }
    }

    /**
     * Maps the current section to its position in the full section list, which is what the pager
     * scrolls to. If the section is not found, curSectionsIndex is kept as the position.
     */
    private void selectCurrentSectionsIndex() {
        curAllSectionsIndex = curSectionsIndex;
        if (curSectionsEntity != null && curChaptersEntity != null && curChaptersEntity.getSections() != null) {
            for (int i = 0; i < curChaptersEntity.getSections().size(); i++) {
                if (TextUtils.equals(curSectionsEntity.getSectionId(), curChaptersEntity.getSections().get(i).getSectionId())) {
                    curAllSectionsIndex = i;
                    return;
                }
            }
        }
    }

    /**
     * Chooses the starting section in this order of priority: the section logic id from live room
     * data, then the id stored in preferences for a finished chapter, then the server's unfinished
     * section, and finally the first section. The first branch works on sectionsList. The else
     * branch runs when that list is empty, searches the full section list the same way, and stores
     * indices into the full list.
     */
    private void findCurSectionsEntityAndIndex() {
        String spKey = mDataStorage.getPlanInfo().getId() + "_" + dramaId + "_" + chapterId;
        String chapterSppFinishSectionId = ShareDataManager.getInstance().getString(SP_CHAPTER_SECTION + spKey, "", 1);
        if (curChaptersEntity != null && sectionsList != null && sectionsList.size() > 0) {
            curSectionsIndex = -1;
            if (!TextUtils.isEmpty(liveDataSectionLogicId)) {
                for (int i = 0; i < sectionsList.size(); i++) {
                    if (TextUtils.equals(sectionsList.get(i).getSectionLogicId(), liveDataSectionLogicId)) {
                        curSectionsEntity = sectionsList.get(i);
                        curSectionsIndex = i;
                        break;
                    }
                }
            }
            // When a stored id exists but matches no section, this loop ends with no choice made
            // and the unfinished-section fallback below takes over. Without a stored id, a
            // finished chapter, or one with no unfinished id, starts at the first section.
            if (curSectionsIndex < 0) {
                for (int i = 0; i < sectionsList.size(); i++) {
                    if (!TextUtils.isEmpty(chapterSppFinishSectionId)) {
                        if (TextUtils.equals(sectionsList.get(i).getSectionLogicId(), chapterSppFinishSectionId)) {
                            curSectionsEntity = sectionsList.get(i);
                            curSectionsIndex = i;
                            break;
                        }
                    } else {
                        if (curChaptersEntity.isFinish() || TextUtils.isEmpty(curChaptersEntity.getUnfinishedSectionLogicId())) {
                            curSectionsEntity = sectionsList.get(0);
                            curSectionsIndex = 0;
                            break;
                        } else if (TextUtils.equals(sectionsList.get(i).getSectionLogicId(), curChaptersEntity.getUnfinishedSectionLogicId())) {
                            curSectionsEntity = sectionsList.get(i);
                            curSectionsIndex = i;
                            break;
                        }
                    }
                }
            }

            // Handles an unfinished id that the loop above did not resolve. If it points at a mode
            // 4 section, the first section after it that is not mode 4 is used. If there is none,
            // or the named section is the last one, the first listed section is used.
            if (sectionsList.size() > 0 && curSectionsIndex < 0 && !curChaptersEntity.isFinish()) {
                if (!TextUtils.isEmpty(curChaptersEntity.getUnfinishedSectionLogicId())) {
                    for (int i = 0; i < curChaptersEntity.getSections().size(); i++) {
                        if (TextUtils.equals(curChaptersEntity.getSections().get(i).getSectionLogicId(), curChaptersEntity.getUnfinishedSectionLogicId())) {
                            if (isSectiosListType(curChaptersEntity.getSections().get(i).getSectionMode())) {
                                curSectionsEntity = curChaptersEntity.getSections().get(i);
                                curSectionsIndex = sectionsList.indexOf(curSectionsEntity);
                                break;
                            } else {
                                if (i < curChaptersEntity.getSections().size() - 1) {
                                    for (int j = i + 1; j < curChaptersEntity.getSections().size(); j++) {
                                        if (isSectiosListType(curChaptersEntity.getSections().get(j).getSectionMode())) {
                                            curSectionsEntity = curChaptersEntity.getSections().get(j);
                                            curSectionsIndex = sectionsList.indexOf(curSectionsEntity);
                                            break;
                                        }
                                    }
                                    if (curSectionsIndex < 0) {
                                        curSectionsEntity = sectionsList.get(0);
                                        curSectionsIndex = 0;
                                    }
                                } else {
                                    curSectionsEntity = sectionsList.get(0);
                                    curSectionsIndex = 0;
                                }
                            }
                            break;
                        }
                    }
                } else {
                    curSectionsEntity = sectionsList.get(0);
                    curSectionsIndex = 0;
                }
            }

            // Final fallback: a non-empty list always ends with a current section.
            if (sectionsList.size() > 0 && curSectionsIndex < 0) {
                curSectionsEntity = sectionsList.get(0);
                curSectionsIndex = 0;
            }

        } else if (curChaptersEntity.getSections() != null) {
            curSectionsIndex = -1;
            if (!TextUtils.isEmpty(liveDataSectionLogicId)) {
                for (int i = 0; i < curChaptersEntity.getSections().size(); i++) {
                    if (TextUtils.equals(curChaptersEntity.getSections().get(i).getSectionLogicId(), liveDataSectionLogicId)) {
                        curSectionsEntity = curChaptersEntity.getSections().get(i);
                        curSectionsIndex = i;
                        break;
                    }
                }
            }
            if (curSectionsIndex < 0) {
                for (int i = 0; i < curChaptersEntity.getSections().size(); i++) {
                    if (!TextUtils.isEmpty(chapterSppFinishSectionId)) {
                        if (TextUtils.equals(curChaptersEntity.getSections().get(i).getSectionLogicId(), chapterSppFinishSectionId)) {
                            curSectionsEntity = curChaptersEntity.getSections().get(i);
                            curSectionsIndex = i;
                            break;
                        }
                    } else {
                        if (TextUtils.isEmpty(curChaptersEntity.getUnfinishedSectionLogicId())) {
                            curSectionsEntity = curChaptersEntity.getSections().get(0);
                            curSectionsIndex = 0;
                            break;
                        } else if (TextUtils.equals(curChaptersEntity.getSections().get(i).getSectionLogicId(), curChaptersEntity.getUnfinishedSectionLogicId())) {
                            curSectionsEntity = curChaptersEntity.getSections().get(i);
                            curSectionsIndex = i;
                            break;
                        }
                    }
                }
            }
            // Same unfinished-section fallback as in the first branch, except that indices here
            // refer to the full section list.
            if (curChaptersEntity.getSections().size() > 0 && curSectionsIndex < 0 && !curChaptersEntity.isFinish()) {
                if (!TextUtils.isEmpty(curChaptersEntity.getUnfinishedSectionLogicId())) {
                    for (int i = 0; i < curChaptersEntity.getSections().size(); i++) {
                        if (TextUtils.equals(curChaptersEntity.getSections().get(i).getSectionLogicId(), curChaptersEntity.getUnfinishedSectionLogicId())) {
                            if (isSectiosListType(curChaptersEntity.getSections().get(i).getSectionMode())) {
                                curSectionsEntity = curChaptersEntity.getSections().get(i);
                                curSectionsIndex = i;
                                break;
                            } else {
                                if (i < curChaptersEntity.getSections().size() - 1) {
                                    for (int j = i + 1; j < curChaptersEntity.getSections().size(); j++) {
                                        if (isSectiosListType(curChaptersEntity.getSections().get(j).getSectionMode())) {
                                            curSectionsEntity = curChaptersEntity.getSections().get(j);
                                            curSectionsIndex = j;
                                            break;
                                        }
                                    }
                                    if (curSectionsIndex < 0) {
                                        curSectionsEntity = curChaptersEntity.getSections().get(0);
                                        curSectionsIndex = 0;
                                    }
                                } else {
                                    curSectionsEntity = curChaptersEntity.getSections().get(0);
                                    curSectionsIndex = 0;
                                }
                            }
                            break;
                        }
                    }
                } else {
                    curSectionsEntity = curChaptersEntity.getSections().get(0);
                    curSectionsIndex = 0;
                }
            }
            if (curChaptersEntity.getSections().size() > 0 && curSectionsIndex < 0) {
                curSectionsEntity = curChaptersEntity.getSections().get(0);
                curSectionsIndex = 0;
            }
        }
        if (mLogtf != null) {
            mLogtf.d("findCurSectionsEntityAndIndex curSectionsIndex = " + curSectionsIndex);
        }
    }

    /**
     * "sections_rate" reports 1-based positions, so curSectionsIndex 2 is reported as
     * current_sections 3. When no chapter is loaded, "chapters_is_finish" is false. Any other
     * paramName returns the data unchanged.
     */
    @Override
    public PluginActionData onAction(PluginActionData data) {
        String paramName = data.getParamName();
        if (!TextUtils.isEmpty(paramName)) {
            switch (paramName) {
                case "sections_rate":
                    data.putInt("total_sections", totalSections);
                    data.putInt("current_sections", (curSectionsIndex + 1));
                    data.putInt("finish_sections", (curFinishSectionsIndex + 1));
                    data.putBoolean("chapters_is_finish", (curChaptersEntity != null ? curChaptersEntity.isFinish() : false));
                    break;
                case "sections_change_count_state":
                    data.putInt("sections_change_count", firstChangeSection);
                    data.putBoolean("sections_load_state", loadFinish);
                    data.putBoolean("chapter_sign_finish", chapterSignRewardFinish);
                    break;
                default:
                    break;
            }
        }
        return data;
    }

    @Override
    public String getActionName() {
        return "sections_action";
    }

    @Override
    public boolean nextSectionsIsUnlock(String sectionsId) {
        if (sectionsList != null) {
            for (int i = 0; i < sectionsList.size(); i++) {
                if (TextUtils.equals(sectionsList.get(i).getSectionId(), sectionsId) && i < sectionsList.size() - 1) {
                    return sectionsList.get(i + 1).isUnlock();
                }
            }
        }
        return false;
    }

    @Override
    public void onReplayBack() {
        if (mLogtf != null) {
            mLogtf.d("onReplayBack");
        }
        if (sectionsListPager != null) {
            sectionsListPager.hideFinishTipsLayout();
        }
        if (curChaptersEntity != null) {
            curSectionsIndex = -1;
            if (sectionsList != null && sectionsList.size() > 0) {
                curSectionsEntity = sectionsList.get(0);
                curSectionsIndex = 0;
            } else if (curChaptersEntity.getSections() != null) {
                for (int i = 0; i < curChaptersEntity.getSections().size(); i++) {
                    if (curChaptersEntity.getSections().get(i).getSectionMode() != 4) {
                        curSectionsEntity = curChaptersEntity.getSections().get(i);
                        curSectionsIndex = 0;
                        break;
                    }
                }
            }
            if (curSectionsIndex < 0 && curChaptersEntity.getSections() != null && curChaptersEntity.getSections().size() > 0) {
                curSectionsEntity = curChaptersEntity.getSections().get(0);
                curSectionsIndex = 0;
            }
            changeSectionsEvent();
        }
    }

    @Override
    public void onFinishBack() {
        if (mLiveRoomProvider != null) {
            mLiveRoomProvider.backLiveRoom();
        } else {
            if (mContext != null) {
                ((Activity) mContext).finish();
            }

        }
    }

    @Override
    public void onSkipToNextChapters() {
        if (mLogtf != null) {
            mLogtf.d("onSkipToNextChapters nextState=" + nextState);
        }
        if (nextState == 1) {
            // The finish tips are hidden after a delay of 70, while the next chapter's fetch
            // starts at once.
            LiveMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sectionsListPager != null) {
                        sectionsListPager.hideFinishTipsLayout();
                    }
                }
            }, 70);
            List<ChaptersEntity> chaptersEntityList = chaptersSectionsData.getChapters();
            if (chaptersEntityList != null) {
                // Finds the chapter that is current by chapterId and moves curChaptersEntity to
                // the chapter after it. If the current chapter is the last one, the room is left
                // instead of reloading.
                for (int i = 0; i < chaptersEntityList.size(); i++) {
                    if (chaptersEntityList.get(i).getChapterId() == chapterId) {
                        if (i < chaptersEntityList.size() - 1) {
                            curChaptersEntity = chaptersEntityList.get(i + 1);
                        } else {
                            onFinishBack();
                            return;
                        }
                        break;
                    }
                }
                getChaptersInfo(curChaptersEntity.getChapterLogicId());
            }
        } else if (nextState == 2) {
            // An http(s) jumpUrl is wrapped into the app's browser scheme template. It is
            // URL-encoded only when it matches the pattern, and is embedded as it stands
            // otherwise. The field itself is overwritten, so a second call sees the scheme form
            // and skips this block.
            if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.startsWith("http")) {
                String regex = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~/])+$";
                Pattern p = Pattern.compile(regex);
                java.util.regex.Matcher matcher = p.matcher(jumpUrl);
                if (matcher.matches()) {
                    try {
                        jumpUrl = URLEncoder.encode(jumpUrl, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                jumpPath = "xeswangxiao://xrsApp?m=browser&d={\"p\":{\"url\":\"chapterJumpPath\"}}";
                jumpUrl = jumpPath.replace("chapterJumpPath", jumpUrl);
            }
            // Launches the app route only when the result is an app scheme. In both branches the
            // current Activity is finished afterwards.
            if (!TextUtils.isEmpty(jumpUrl) && AppSchemeInfo.isAppScheme(jumpUrl)) {
                Uri uri = Uri.parse(jumpUrl);
                JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
                ((Activity) mContext).finish();
            } else {
                ((Activity) mContext).finish();
            }
        }
    }

    /**
     * 手动跳转小节
     */
    @Override
    public void onSkipToNextSections() {
        // A manual skip always reports the current section first. isSkipToNext makes the report's
        // result move on to the next section.
        if (mLogtf != null) {
            mLogtf.d("onSkipToNextSections");
        }
        isSkipToNext = true;
        reportSectionsFinish(curSectionsEntity, emptySectionUnFinshLogicIds);
    }

    /**
     * Filled by initView with the logic ids of back-filled sections. The supplementary report
     * clears it on success, so those sections are not sent again.
     */
    List<String> sectionUnFinshLogicIds = new ArrayList<>();
    /**
     * Passed to reportSectionsFinish by the event and manual-skip paths, so that those reports
     * carry no repaired ids.
     */
    List<String> emptySectionUnFinshLogicIds = new ArrayList<>();
    SectionsEntity repotrSectionsEntity = null;
    boolean isStopFind = false;
    /**
     * When true, a completion report that succeeds or is already settled moves on to the next
     * section. When false, the report only unlocks the next section through updataNextSectionsUI.
     */
    boolean isSkipToNext = false;

    /**
     * Only the last section, or a section not yet finished, is reported. A finished section in the
     * middle of the chapter skips the request and, when a skip was asked for, advances at once.
     * The last-section and last-chapter flags are computed before the request so that every
     * callback uses the same values.
     */
    private void reportSectionsFinish(final SectionsEntity sectionsEntity, final List<String> repairLogicSectionIds) {
        final int stuCouId = mDataStorage.getPlanInfo().getStuCouIdInt();
        final int courseId = mDataStorage.getCourseInfo().getCourseId();
        final int stuCouId1 = stuCouId <= 0 ? 1 : stuCouId;
        final int courseId1 = courseId <= 0 ? 1 : courseId;

        final boolean isLastSection = checkIsLastSection(sectionsEntity.getSectionId());
        final boolean isLastChapter = checkIsLastChapter(chapterId);
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                sectionsListPager.showSectionsListLayout(false);
            }
        });
        // The in-flight flag and section id set here let a "skip_sections" event that arrives
        // during the request wait for this result instead of skipping on its own.
        if (isLastSection || !sectionsEntity.isFinished()) {
            isReportFinish = true;
            reportFinishSectionId = sectionsEntity.getSectionId();
            sectionsHttpManager.reportSectionsFinish(Integer.valueOf(mDataStorage.getUserInfo().getId()), mDataStorage.getPlanInfo().getBizId(), Integer.valueOf(mDataStorage.getPlanInfo().getId()),
                    chapterId, sectionsEntity.getSectionId(), stuCouId1, courseId1,
                    mDataStorage.getPlanInfo().getBatchId(), mDataStorage.getPlanInfo().getUnitId(),
                    dramaId, chapterLogicId, sectionsEntity.getSectionLogicId(), repairLogicSectionIds, enterTime, isLastSection, isLastChapter,
                    new HttpCallBack(false) {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                            isReportFinish = false;
                            reportFinishSectionId = "";
                            LiveMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    SectionsBridge.reportSectionsSuccess(ChaptersSectionsBll.class, true, "", totalSections, curSectionsIndex + 1);
                                }
                            });
                            // Without a skip request, success only updates local state and the UI.
                            // With one, it advances only when the response status is 1 or 2.
                            if (!isSkipToNext) {
                                updataNextSectionsUI(isLastSection);
                                return;
                            }
                            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                            if (jsonObject != null) {
                                int status = jsonObject.optInt("status");
                                if (status == 1 || status == 2) {
                                    curSectionsEntity.setUnlock(true);
                                    curSectionsEntity.setFinished(true);
                                    skipToNextSectionOrChapter(isLastChapter, isLastSection, true);
                                }
                            }
                        }

                        @Override
                        public void onPmError(ResponseEntity responseEntity) {
                            super.onPmError(responseEntity);
                            BigLiveToast.showTopToast("网络异常，请重试", true);
                            if (mLogtf != null) {
                                mLogtf.d("onPmError isFinished = " + sectionsEntity.isFinished() + "isSkipToNext = " + isSkipToNext);
                            }
                            isReportFinish = false;
                            reportFinishSectionId = "";
                            // On failure, a section already finished on the client still advances
                            // if a skip was asked for, because no completion depends on this
                            // report. Otherwise the failure is reported through SectionsBridge.
                            if (sectionsEntity.isFinished()) {
                                if (isSkipToNext) {
                                    curSectionsEntity.setUnlock(true);
                                    curSectionsEntity.setFinished(true);
                                    skipToNextSectionOrChapter(isLastChapter, isLastSection, true);
                                }
                                return;
                            }
                            LiveMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    SectionsBridge.reportSectionsSuccess(ChaptersSectionsBll.class, false, responseEntity.getErrorMsg(), totalSections, curSectionsIndex + 1);
                                }
                            });
                        }

                        @Override
                        public void onPmFailure(Throwable error, String msg) {
                            super.onPmFailure(error, msg);
                            BigLiveToast.showTopToast("网络异常，请重试", true);
                            if (mLogtf != null) {
                                mLogtf.d("onPmFailure isFinished = " + sectionsEntity.isFinished() + "isSkipToNext = " + isSkipToNext);
                            }
                            isReportFinish = false;
                            reportFinishSectionId = "";
                            if (sectionsEntity.isFinished()) {
                                if (isSkipToNext) {
                                    curSectionsEntity.setUnlock(true);
                                    curSectionsEntity.setFinished(true);
                                    skipToNextSectionOrChapter(isLastChapter, isLastSection, true);
                                }
                                return;
                            }
                            LiveMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    SectionsBridge.reportSectionsSuccess(ChaptersSectionsBll.class, false, msg, totalSections, curSectionsIndex + 1);
                                }
                            });
                        }
                    });
        } else if (isSkipToNext) {
            //已完成的非最后一节无需上报，直接跳到下一节
            curSectionsEntity.setUnlock(true);
            curSectionsEntity.setFinished(true);
            skipToNextSectionOrChapter(isLastChapter, isLastSection, true);
        }
    }

    /**
     * Marks the current section finished. If there is a next section in sectionsList it is
     * unlocked and announced. Otherwise the chapter is marked finished and no tips are shown.
     */
    private void updataNextSectionsUI(final boolean isLastSection) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                curSectionsEntity.setUnlock(true);
                curSectionsEntity.setFinished(true);
                if (!isLastSection && curSectionsIndex < totalSections - 1) {
                    sectionsList.get(curSectionsIndex + 1).setUnlock(true);
                    SectionsBridge.updataSectionsNameAndState(ChaptersSectionsBll.class, curSectionsEntity.getSectionName(), totalSections,
                            curSectionsIndex + 1, 0);
                    if (sectionsListPager != null) {
                        sectionsListPager.notifySectionsListChanged();
                    }
                } else {
                    if (curChaptersEntity != null) {
                        curChaptersEntity.setFinish(true);
                    }
                }
            }
        });
    }

    /**
     * 章节已结束 | 下一环节 | 结束直播
     */
    private void skipToNextSectionOrChapter(boolean isLastChapter, boolean isLastSction, boolean updataDataState) {
        nextState = 0;
        if (isLastSction && isLastChapter) {
            if (updataDataState) {
                curChaptersEntity.setFinish(true);
            }
            // At the end of a chapter the furthest-reached index is set to the last listed
            // section, so "finish_sections" equals totalSections.
            curFinishSectionsIndex = totalSections - 1;
            if (isFirstChapter) {
                isFirstChapter = false;
                ChapterSectionLog.recordLinkUp(mLiveRoomProvider.getDLLogger());
            }
            if (sectionsListPager != null) {
                // nextState is set only when the pager exists, so onSkipToNextChapters does
                // nothing without a pager.
                nextState = 2;
                sectionsListPager.showFinishTipsLayout(R.drawable.live_business_record_active_bg, TextUtils.isEmpty(jumpUrl) ? "章节已结束" : "下一环节");
            }
        } else if (isLastSction) {
            if (updataDataState) {
                curChaptersEntity.setFinish(true);
            }
            curFinishSectionsIndex = totalSections - 1;
            if (sectionsListPager != null) {
                nextState = 1;
                sectionsListPager.showFinishTipsLayout(R.drawable.live_business_record_active_bg, "下一环节");
            }
        } else {
            if (mLogtf != null) {
                mLogtf.d("reportSectionsFinish curSectionsIndex=" + curSectionsIndex + " ,totalSections=" + totalSections);
            }
            if (curSectionsIndex < totalSections - 1) {
                if (!updataDataState && !sectionsList.get(curSectionsIndex + 1).isUnlock() && curSectionsEntity.getSkip() == 0) {
                    BigLiveToast.showTopToast("下一节还未解锁！！！", true);
                    if (mLogtf != null) {
                        mLogtf.d("SKIP_SECTIONS 下一节还未解锁！！！");
                    }
                    return;
                }
                curSectionsIndex = curSectionsIndex + 1;
                oldSectionsId = curSectionsEntity.getSectionId();
                oldSectionsMode = curSectionsEntity.getSectionMode();
                curSectionsEntity = sectionsList.get(curSectionsIndex);
                curSectionsEntity.setUnlock(true);
                changeSectionsEvent();
            } else {
                if (sectionsListPager != null) {
                    // Reached when the index is at the end of the list but the section was not
                    // detected as the last one. Whether the chapter is the last one then decides
                    // between loading the next chapter (1) and leaving (2).
                    nextState = isLastChapter ? 2 : 1;
                    sectionsListPager.showFinishTipsLayout(R.drawable.live_business_record_active_bg, nextState == 1 ? "下一环节" : (TextUtils.isEmpty(jumpUrl) ? "章节已结束" : "下一环节"));
                }
            }
            if (curFinishSectionsIndex < curSectionsIndex) {
                curFinishSectionsIndex = curSectionsIndex;
            }
        }
    }

    /**
     * 是否是章中的最后一节
     */
    private boolean checkIsLastSection(String sectionId) {
        if (sectionsList != null && sectionsList.size() > 0) {
            return TextUtils.equals(sectionsList.get(sectionsList.size() - 1).getSectionId(), sectionId);
        } else if (curChaptersEntity != null && curChaptersEntity.getSections() != null
                && curChaptersEntity.getSections().size() > 0) {
            return TextUtils.equals(curChaptersEntity.getSections().get(curChaptersEntity.getSections().size() - 1).getSectionId(), sectionId);
        }
        return false;
    }

    /**
     * 是否是课程的最后一章
     */
    private boolean checkIsLastChapter(int chaapterId) {
        if (chaptersSectionsData != null && chaptersSectionsData.getChapters() != null && chaptersSectionsData.getChapters().size() > 0) {
            return chaapterId == chaptersSectionsData.getChapters().get(chaptersSectionsData.getChapters().size() - 1).getChapterId();
        }
        return false;
    }

    /**
     * 补报未完成的小节
     */
    private void suppleReportSectionsFinish(final SectionsEntity sectionsEntity, final List<String> repairLogicSectionIds) {
        final int stuCouId = mDataStorage.getPlanInfo().getStuCouIdInt();
        final int courseId = mDataStorage.getCourseInfo().getCourseId();
        final int stuCouId1 = stuCouId <= 0 ? 1 : stuCouId;
        final int courseId1 = courseId <= 0 ? 1 : courseId;

        sectionsHttpManager.reportSectionsFinish(Integer.valueOf(mDataStorage.getUserInfo().getId()), mDataStorage.getPlanInfo().getBizId(), Integer.valueOf(mDataStorage.getPlanInfo().getId()),
                chapterId, sectionsEntity.getSectionId(), stuCouId1, courseId1,
                mDataStorage.getPlanInfo().getBatchId(), mDataStorage.getPlanInfo().getUnitId(),
                dramaId, chapterLogicId, sectionsEntity.getSectionLogicId(), repairLogicSectionIds, enterTime, false, false,
                new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        if (repairLogicSectionIds != null) {
                            repairLogicSectionIds.clear();
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                    }
                });
    }


    /**
     * Releases the pager and removes the action and both observers registered in the constructor.
     */
    public void onDestroy() {
        if (mLiveRoomProvider != null) {
            mLiveRoomProvider.unRegisterPluginAction("sections_action");
        }
        if (sectionsListPager != null) {
            sectionsListPager.onDestroy();
        }
        PluginEventBus.unregister("sections_event", chaptersSectionsEvent);
        PluginEventBus.unregister("load_event", loadEvent);
    }

    /**
     * Handles "sections_event" operations coming from other plugins. The operation string is used
     * directly as the switch key.
     */
    private class ChaptersSectionsEvent implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            String operation = pluginEventData.getOperation();
            switch (operation) {
                case "sections_show_hide":
                    boolean showState = pluginEventData.getBoolean("show_state");
                    if (mLogtf != null) {
                        mLogtf.d("显示隐藏小节列表 SECTIONS_SHOW_HIDE show=" + showState);
                    }
                    // The list opens only when the chapter has more than one listed section. On
                    // showing, it scrolls to the current section's position in the full list.
                    if (sectionsList != null && sectionsList.size() > 1 && sectionsListPager != null) {
                        sectionsListPager.showSectionsListLayout(showState);
                        if (showState) {
                            sectionsListPager.scrollToPosition(curAllSectionsIndex);
                        }
                    }
                    break;
                case "skip_sections":
                    if (curSectionsEntity == null) {
                        if (mLogtf != null) {
                            mLogtf.d("SKIP_SECTIONS curSectionsEntity为空,不能进行切小节操作");
                        }
                        return;
                    }
                    int skipType = pluginEventData.getInt("skip_type");
                    // Only skip type 2 does anything. If the current section's completion report
                    // is in flight, the skip waits for that report's result. Otherwise it advances
                    // without confirmation, so locked next sections can block it.
                    if (skipType == 2) {
                        //当前小节正在上报完成时，等上报结果再跳转
                        if (isReportFinish && TextUtils.equals(reportFinishSectionId, curSectionsEntity.getSectionId())) {
                            isSkipToNext = true;
                            return;
                        }
                        boolean isLastSection = checkIsLastSection(curSectionsEntity.getSectionId());
                        boolean isLastChapter = checkIsLastChapter(chapterId);
                        skipToNextSectionOrChapter(isLastChapter, isLastSection, false);
                    }
                    if (mLogtf != null) {
                        mLogtf.d("SKIP_SECTIONS skipType=" + skipType);
                    }
                    break;
                // Reloads the current chapter, or the stored chapter logic id when no chapter has
                // loaded yet, which covers failures on the first fetch.
                case "section_retry":
                    if (curChaptersEntity != null) {
                        getChaptersInfo(curChaptersEntity.getChapterLogicId());
                    } else {
                        getChaptersInfo(chapterLogicId);
                    }
                    if (mLogtf != null) {
                        mLogtf.d("请求章的小节信息重试 SECTION_RETRY");
                    }
                    break;
                case "show_hide_skip_next":
                    int pluginId = pluginEventData.optInt("plugin_id", 0);
                    boolean showSkipToNext = pluginEventData.optBoolean("show_skip_next", false);
                    if (mLogtf != null) {
                        mLogtf.d("SHOW_HIDE_SKIP_NEXT plugin = " + pluginId + " ,showSkipToNext = " + showSkipToNext);
                    }
                    if (sectionsListPager != null) {
                        // A request to show the skip icon is ignored unless the current section
                        // allows skipping (skip value 1). Requests to hide it always apply.
                        if (showSkipToNext && curSectionsEntity.getSkip() != 1) {
                            return;
                        }
                        sectionsListPager.showHideSkipNextSectionIcon(showSkipToNext);
                    }
                    break;
                case "sections_finish":
                    int plugin = pluginEventData.optInt("plugin_id", 0);
                    boolean skipToNext = pluginEventData.optBoolean("is_skip_to_next", false);
                    // A plugin id of -1 reports the section without changing isSkipToNext, so
                    // whatever skip decision is already pending is kept.
                    if (plugin != -1) {
                        isSkipToNext = skipToNext;
                    }
                    reportSectionsFinish(curSectionsEntity, emptySectionUnFinshLogicIds);
                    if (mLogtf != null) {
                        mLogtf.d("报告小节完成 SECTIONS_FINISH pluginId = " + plugin + " ,skipToNext=" + skipToNext);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every mode except 4 belongs in sectionsList and counts toward totalSections and the task
     * markers.
     */
    private boolean isSectiosListType(int type) {
        return type != 4;
    }

    /**
     * Tracks whether loading has finished, which getSignRewardInfo waits for. "load_fail" clears
     * the flag, so a deferred request that runs here is deferred again until a later "load_end".
     * "load_end" sets the flag and sends any deferred request.
     */
    private class LoadEvent implements Observer<PluginEventData> {

        @Override
        public void onChanged(PluginEventData pluginEventData) {
            String operation = pluginEventData.getOperation();
            switch (operation) {
                case "load_fail":
                    loadFinish = false;
                    XesLog.dt(TAG, "onChanged(load_fail):class=" + pluginEventData.getmClass() + ",needgetSignRewardInfo=" + needgetSignRewardInfo);
                    if (needgetSignRewardInfo) {
                        if (mLogtf != null) {
                            mLogtf.d("onChanged(load_fail):needgetSignRewardInfo=true");
                        }
                        getSignRewardInfo();
                    }
                    break;
                case "load_end":
                    loadFinish = true;
                    XesLog.dt(TAG, "onChanged(load_end):class=" + pluginEventData.getmClass() + ",needgetSignRewardInfo=" + needgetSignRewardInfo);
                    if (needgetSignRewardInfo) {
                        if (mLogtf != null) {
                            mLogtf.d("onChanged(load_end):needgetSignRewardInfo=true");
                        }
                        getSignRewardInfo();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
