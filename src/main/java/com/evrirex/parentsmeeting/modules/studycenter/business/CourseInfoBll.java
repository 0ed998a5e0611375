/*
 * Fetches study-center course data through CourseInfoHttpManager, turns the responses into
 * entities with CourseInfoHttpResponseParser, and hands them on in one of three ways: EventBus
 * events, AbstractBusinessDataCallBack callbacks, or launching a player screen through
 * OtherModuleEnter. Most request methods follow the same path: create or reuse a load-state
 * entity, post its beginLoading state, read the enstu id from UserBll's current user, then send
 * the request with an anonymous HttpCallBack that parses and forwards the result. Before some
 * player launches, exam and speech URLs are written into ShareDataManager. Every player launch
 * casts mContext to Activity, so those methods need an instance built with an Activity context.
 */
package com.evrirex.parentsmeeting.modules.studycenter.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.videoplayer.entity.ExpAutoLive;
import com.evrirex.parentsmeeting.module.videoplayer.entity.ExpLiveInfo;
import com.evrirex.parentsmeeting.module.videoplayer.entity.LiveExperienceEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CourseDetailActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.StudyCenterMainActivity;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CourseCalendarEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.LiveScheduleEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UndoneEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitListOldEntity;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseInfoEvent;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：用于请求课程的网络 获取数据
 */
public class CourseInfoBll extends BaseBll
{

    /**
     * 课程详情的网络请求
     */
    private CourseInfoHttpManager mCourseHttpManager;

    /**
     * 数据解析
     */
    private CourseInfoHttpResponseParser mCourseHttpResponseParser;

    /**
     * Creates the HTTP manager and the response parser once for this instance, and every request
     * method below reuses them.
     */
    public CourseInfoBll(Context context)
    {
        super(context);
        mCourseHttpManager = new CourseInfoHttpManager(mContext);
        mCourseHttpResponseParser = new CourseInfoHttpResponseParser();
    }

    /**
     * 获取辅导班直播信息
     *
     * @param vStuCourseID
     * @param planId
     * @param isExam       是否考试,废弃
     */
    @Deprecated
    public void getCourseLiveInfoData(final String vStuCourseID, final String planId, final boolean isExam)
    {
        // Ties the load state to the live-content view so it can show loading, empty or error.
        // Posting beginLoading before the request starts puts the view into its loading state
        // before any response can arrive.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_courseinfo_live_content, 1);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // The current user's info is dereferenced straight away, so a logged-in user entity must
        // exist before this is called.
        mCourseHttpManager.getVideoCourseLiveInfo(myUserInfoEntity.getEnstuId(), vStuCourseID
                , new HttpCallBack(dataLoadEntity)
                {
                    // Overriding with an empty body and no super call means the base HttpCallBack
                    // handling for business errors does not run for this request.
                    @Override
                    public void onPmError(ResponseEntity responseEntity)
                    {

                    }

                    // Empty override without super: a network failure produces no event and no
                    // callback from this method.
                    @Override
                    public void onPmFailure(Throwable error, String msg)
                    {

                    }

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity)
                    {
                        // isExam is passed to the parser together with planId. The two-argument
                        // isEmpty also receives the load entity, and only a non-empty result is
                        // broadcast as OnGetDataEvent for subscribers to pick up.
                        StudyCourseTaskEntity taskEntity = mCourseHttpResponseParser.videoCourseLiveInfoParser2(responseEntity,
                                planId, isExam);
                        if (!isEmpty(taskEntity, mDataLoadEntity))
                        {
                            //成功之后传递eventBus
                            EventBus.getDefault().post(new CourseInfoEvent.OnGetDataEvent(taskEntity));
                        }
                    }
                });
    }

    /**
     * Load-state entity shared by every call to getEnglishCourseLiveInfoData. It is created on
     * first use and kept, so repeated requests drive the same view state instead of creating a new
     * entity each time.
     */
    DataLoadEntity finaldataLoadEntity;

    /**
     * 获取英语课程的直播 课程
     *
     * @param vStuCourseID
     * @param planId
     * @param select_date
     */
    @Deprecated
    public void getEnglishCourseLiveInfoData(final String vStuCourseID, final String planId, String select_date)
    {

        // Lazy creation: only the first call builds the entity, and later calls reuse it.
        if (finaldataLoadEntity == null)
        {
            finaldataLoadEntity = new DataLoadEntity(R.id.rl_courseinfo_live_content, 1);
        }
        postDataLoadEvent(finaldataLoadEntity.beginLoading());
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // Unlike getCourseLiveInfoData, the selected date is sent with the request so the server
        // can narrow the plan.
        mCourseHttpManager.getVideoEnglishCourseLiveInfo(myUserInfoEntity.getEnstuId(), vStuCourseID, select_date
                , new HttpCallBack(finaldataLoadEntity)
                {

                    // Empty override with no super call, so business errors are silently dropped
                    // for this request.
                    @Override
                    public void onPmError(ResponseEntity responseEntity)
                    {

                    }

                    // Empty override: network failures neither post an event nor reach the base
                    // handler.
                    @Override
                    public void onPmFailure(Throwable error, String msg)
                    {

                    }

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity)
                    {
                        // Uses the same parser as the non-English variant but always with isExam
                        // false, so both requests yield the same StudyCourseTaskEntity shape and
                        // the same OnGetDataEvent.
                        StudyCourseTaskEntity taskEntity = mCourseHttpResponseParser.videoCourseLiveInfoParser2(responseEntity,
                                planId, false);
                        if (!isEmpty(taskEntity, mDataLoadEntity))
                        {
                            //成功之后传递eventBus
                            EventBus.getDefault().post(new CourseInfoEvent.OnGetDataEvent(taskEntity));
                        }
                    }
                });

    }


    /**
     * 跳转直播回放视频
     *
     * @param sectionEntity
     * @param stuCouId
     */
    public void deductStuGold(final VideoSectionEntity sectionEntity, final String stuCouId)
    {
        // Sends no request. It packs the section's identifiers into a JSON string inside a Bundle
        // and opens the live playback video screen with that Bundle.
        Intent intent = new Intent();
        intent.putExtra("stuCouId", stuCouId);
        // The receiving screen reads these exact keys, including the spelling "vCoursseID", so
        // renaming any key breaks the hand-off.
        JSONObject object = new JSONObject();
        try
        {
            object.put("vCoursseID", sectionEntity.getvCoursseID());
            object.put("vChapterID", sectionEntity.getvChapterID());
            object.put("vSectionName", sectionEntity.getvSectionName());
            object.put("vTradeId", sectionEntity.getvTradeId());
            object.put("vSectionID", sectionEntity.getvSectionID());
            object.put("vStuCourseID", sectionEntity.getvStuCourseID());
            object.put("VisitTimeKey", sectionEntity.getVisitTimeKey());
        }
        catch (JSONException e)
        {
            // A JSONException is only logged. The intent still carries whatever keys were put
            // before the failure, and the screen is opened anyway.
            Loger.e(TAG, "responseEntity:" + e.toString());
        }
        // The section is passed as a JSON string rather than a Parcelable, and "where" records
        // CourseDetailActivity as the caller.
        intent.putExtra("sectionEntity", object.toString());
        intent.putExtra("where", CourseDetailActivity.class.getSimpleName());
        // The Intent is used only to build the extras Bundle, and only that Bundle is passed on.
        // The cast throws ClassCastException if the context is not an Activity.
        OtherModuleEnter.intentToLivePlayBackVideo((Activity) mContext, intent.getExtras());
    }


    /**
     * 艺体 教学视频 playbackpoint
     */
    public void artscoursewarenewpoint(final VideoSectionEntity sectionEntity, final String stuCouId, final VideoResultEntity entitys)
    {
        // Each call creates a new load entity built from the context rather than from a view id,
        // and its loading state is posted before the request.
        DataLoadEntity mDataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(mDataLoadEntity.beginLoading());
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // Only the section id is sent. The student course id and the existing result entity are
        // used later, when the response is parsed.
        mCourseHttpManager.artscoursewarenewpoint(sectionEntity.getvSectionID(), new HttpCallBack(mDataLoadEntity)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity)
            {
                Loger.e("Duncan", "responseEntity:" + responseEntity);
                // The parser combines the response with the caller's VideoResultEntity for this
                // section and student course, and the result goes straight to intentToPlayBack,
                // which opens the player.
                VideoResultEntity video = mCourseHttpResponseParser.parseNewArtsEvent(stuCouId, sectionEntity.getvSectionID(), entitys, responseEntity);
                intentToPlayBack(sectionEntity, video);
            }

            // Failures and errors are only logged, with no super call, so the player is not opened
            // and the caller is not notified.
            @Override
            public void onPmFailure(Throwable error, String msg)
            {
                Loger.e("Duncan", "onPmFailureresponseEntity:" + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity)
            {
                Loger.e("Duncan", "onPmErrorresponseEntity:" + responseEntity);
            }
        });

    }

    /**
     * Requests experience-live info for a live id and term id, copies the parsed fields into a
     * VideoLivePlayBackEntity plus a Bundle, stores exam and speech URLs, then picks a target
     * screen by pattern and experience live type.
     */
    public void deductStuGolds(final VideoSectionEntity sectionEntity, final String liveId, final String termId)
    {
        DataLoadEntity mDataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(mDataLoadEntity.beginLoading());
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseHttpManager.deductStuGolds(liveId, termId, new HttpCallBack(mDataLoadEntity)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity)
            {
                // The parser result, its getAutoLive() and its getLiveInfo() are all dereferenced
                // with no null checks, so the response must contain those parts or an exception is
                // thrown here.
                LiveExperienceEntity liveExperienceEntity = mCourseHttpResponseParser.deductStuGoldParsers(responseEntity);
                // The request's own term and live ids are written onto the entity, so the later
                // getLiveId and getTermId calls return the values that were sent.
                liveExperienceEntity.setTermId(termId);
                liveExperienceEntity.setLiveId(liveId);
                VideoLivePlayBackEntity playBackEntity = new VideoLivePlayBackEntity();
                playBackEntity.setExpLiveType(liveExperienceEntity.getExpLiveType());
                playBackEntity.setHbTime(liveExperienceEntity.getHbTime());
                playBackEntity.setVisitTimeUrl(liveExperienceEntity.getVisitTimeUrl());
                // The playback entity's course id comes from the class id, and its chapter id
                // comes from the term id set just above.
                playBackEntity.setCourseId(liveExperienceEntity.getClassId());
                playBackEntity.setChapterId(liveExperienceEntity.getTermId());
                playBackEntity.setHalfBodyH5Url(liveExperienceEntity.getHalfBodyH5Url());
                playBackEntity.setGradId(liveExperienceEntity.getAutoLive().getGradId());
                playBackEntity.setSubjectId(liveExperienceEntity.getAutoLive().getSubjectId());
                playBackEntity.setPattern(liveExperienceEntity.getPattern());
                playBackEntity.setSpeechEvalUrl(liveExperienceEntity.getSpeechEvalUrl());
                playBackEntity.setSpeechEvalSubmitUrl(liveExperienceEntity.getSpeechEvalSubmitUrl());
                playBackEntity.setSubmitCourseWareH5AnswerUseVoiceUrl(liveExperienceEntity.getSubmitCourseWareH5AnswerUseVoiceUrl());
                playBackEntity.setInteractUrl(liveExperienceEntity.getInteractUrl());
                playBackEntity.setSubjectiveSubmitUrl(liveExperienceEntity.getSubjectiveSubmitUrl());
                playBackEntity.setCoursewareH5Url(liveExperienceEntity.getCoursewareH5Url());
                playBackEntity.setExamUrl(liveExperienceEntity.getExamUrl());
                playBackEntity.setPrek(liveExperienceEntity.isPreK());
                playBackEntity.setNoviceGuide(liveExperienceEntity.isNoviceGuide());
                // Playback type is fixed at 1 here, the same value
                // videoLivePlayBackFromVideoSection uses.
                playBackEntity.setvLivePlayBackType(1);
                playBackEntity.setPlayVideoName(sectionEntity.getvSectionName());
                playBackEntity.setLiveId(liveExperienceEntity.getLiveId());
                // The student course id comes from the static StudyCenterConfig.stuId and not from
                // this response.
                playBackEntity.setStuCourseId(StudyCenterConfig.stuId);// 设置链接的学生id
                // The visit key is the autoLive nowTime minus startTime as a decimal string. For
                // example, a nowTime of 1000 and a startTime of 400 give "600".
                playBackEntity.setVisitTimeKey(Long.toString(liveExperienceEntity.getAutoLive().getNowTime() - liveExperienceEntity.getAutoLive().getStartTime()));
                playBackEntity.setLstVideoQuestion(liveExperienceEntity.getEvent());
                playBackEntity.setVideoPath(liveExperienceEntity.getVideoPath());
                playBackEntity.setVideoPaths(liveExperienceEntity.getVideoPaths());
                playBackEntity.setExpChatId(liveExperienceEntity.getExpChatId());
                playBackEntity.setLearnFeedback(liveExperienceEntity.getLearnFeedback());
                playBackEntity.setPaidBannerInfoUrl(liveExperienceEntity.getPaidBannerInfoUrl());
                playBackEntity.setRecommendClassUrl(liveExperienceEntity.getRecommendClassUrl());
                playBackEntity.setSubmitUnderStandUrl(liveExperienceEntity.getSubmitUnderStandUrl());
                playBackEntity.setTeacherId(liveExperienceEntity.getLiveInfo().getTeacherId());
                playBackEntity.setClassId(liveExperienceEntity.getClassId());
                playBackEntity.setRoomChatCfgServerList(liveExperienceEntity.getRoomChatCfgServerList());
                playBackEntity.setSciAiEvent(liveExperienceEntity.getSciAiEvent());
                // The player reads these Bundle keys. The chat server list and chat id are stored
                // both on the entity and as separate keys.
                Bundle bundlesvideo = new Bundle();
                bundlesvideo.putParcelable("videoliveplayback", playBackEntity);
                bundlesvideo.putInt("isArts", liveExperienceEntity.getIsArts());
                bundlesvideo.putStringArrayList("roomChatCfgServerList", liveExperienceEntity.getRoomChatCfgServerList());
                bundlesvideo.putString("expChatId", liveExperienceEntity.getExpChatId());
                bundlesvideo.putString("sex", liveExperienceEntity.getSex());
                bundlesvideo.putInt("pattern", playBackEntity.getPattern());
                // Marks the launch as an experience session for the target screen.
                bundlesvideo.putBoolean("isExperience", true);
                // Compares with the empty string only. A null URL is not equal to "", so it also
                // enters this block and gets stored.
                if (!"".equals(liveExperienceEntity.getExamPaperUrl()))
                {
                    // An isArts value of 1 stores under the liberal-arts key, and every other
                    // value stores under the science key. This method has no separate branch for a
                    // value of 2.
                    if (liveExperienceEntity.getIsArts() == 1)
                    {
                        mShareDataManager.put(ShareBusinessConfig.SP_LIVE_EXAM_URL_LIBARTS, liveExperienceEntity.getExamPaperUrl(), 1);
                    }
                    else
                    {
                        mShareDataManager.put(ShareBusinessConfig.SP_LIVE_EXAM_URL_SCIENCE, liveExperienceEntity.getExamPaperUrl(), 1);
                    }
                }
                // The speech evaluation URL is kept in shared preferences under one common key
                // whatever the subject.
                if (!"".equals(liveExperienceEntity.getSpeechEvalUrl()))
                {
                    mShareDataManager.put(ShareBusinessConfig.SP_SPEECH_URL, liveExperienceEntity.getSpeechEvalUrl(), 1);
                }
                // Pattern 1 is the standard version. An experience live type of 2 (tutoring class)
                // goes to the live-back screen, and any other type goes to the AI live or the
                // regular live screen.
                if (playBackEntity.getPattern() == 1)// 标准版
                {
                    if (playBackEntity.getExpLiveType() == 2)// 辅导班
                    {
                        // Parses the raw response again for tutoring-class info. A null result
                        // skips the tutor teacher id and the "expLiveInfo" key, but the launch
                        // still happens.
                        ExpLiveInfo parserExliveInfo = CourseInfoHttpResponseParser.parserExliveInfo(responseEntity);
                        if (parserExliveInfo != null)
                        {
                            // The coach teacher id is turned into a String by appending "".
                            playBackEntity.setTutorTeacherId(parserExliveInfo.getCoachTeacherId() + "");// 添加辅导老师id
                            parserExliveInfo.setLiveType(liveExperienceEntity.getLiveType());// 设置直播类型
                            bundlesvideo.putParcelable("expLiveInfo", parserExliveInfo);
                        }
                        long startTime = liveExperienceEntity.getAutoLive().getStartTime();
                        long endTime = liveExperienceEntity.getAutoLive().getEndTime();
                        long nowTime = liveExperienceEntity.getAutoLive().getNowTime();
                        String gradId = liveExperienceEntity.getAutoLive().getGradId();
                        String subId = liveExperienceEntity.getAutoLive().getTermId();
                        // ExpAutoLive is rebuilt from the autoLive fields. The value named subId
                        // is actually the autoLive term id, passed in the last position.
                        ExpAutoLive expAutoLive = new ExpAutoLive(startTime, endTime, nowTime, gradId, subId);
                        bundlesvideo.putParcelable("expAutoLive", expAutoLive);
                        bundlesvideo.putParcelable("entity", liveExperienceEntity.getAutoLive());
                        // Every launch in this method names StudyCenterMainActivity as the caller,
                        // even though this class also serves CourseDetailActivity flows.
                        OtherModuleEnter.intentToLiveBack((Activity) mContext, bundlesvideo, StudyCenterMainActivity.class.getSimpleName());
                    }
                    else
                    {// 预习课
                        // Inside the standard pattern, only a non-tutoring experience chooses
                        // between the AI live screen and the regular live screen, based on
                        // isExpSciAi.
                        if (liveExperienceEntity.isExpSciAi())
                        {
                            OtherModuleEnter.intentToAILive((Activity) mContext, bundlesvideo, StudyCenterMainActivity.class.getSimpleName());
                        }
                        else
                        {
                            OtherModuleEnter.intentToLive((Activity) mContext, bundlesvideo, StudyCenterMainActivity.class.getSimpleName());
                        }
                    }
                }
                else if (playBackEntity.getPattern() == 2)// 直播并行
                {
                    if (playBackEntity.getExpLiveType() == 2)// 辅导班
                    {
                        ExpLiveInfo parserExliveInfo = CourseInfoHttpResponseParser.parserExliveInfo(responseEntity);
                        if (parserExliveInfo != null)
                        {
                            playBackEntity.setTutorTeacherId(parserExliveInfo.getCoachTeacherId() + "");// 添加辅导老师id
                            parserExliveInfo.setLiveType(liveExperienceEntity.getLiveType());// 设置直播类型
                            bundlesvideo.putParcelable("expLiveInfo", parserExliveInfo);
                        }
                        long startTime = liveExperienceEntity.getAutoLive().getStartTime();
                        long endTime = liveExperienceEntity.getAutoLive().getEndTime();
                        long nowTime = liveExperienceEntity.getAutoLive().getNowTime();
                        String gradId = liveExperienceEntity.getAutoLive().getGradId();
                        String subId = liveExperienceEntity.getAutoLive().getTermId();
                        ExpAutoLive expAutoLive = new ExpAutoLive(startTime, endTime, nowTime, gradId, subId);
                        bundlesvideo.putParcelable("expAutoLive", expAutoLive);
                        bundlesvideo.putParcelable("entity", liveExperienceEntity.getAutoLive());
                        OtherModuleEnter.intentToLiveBack((Activity) mContext, bundlesvideo, StudyCenterMainActivity.class.getSimpleName());
                    }
                    else
                    {// 预习课
                        OtherModuleEnter.intentToStandExperience((Activity) mContext, bundlesvideo, StudyCenterMainActivity.class.getSimpleName());
                    }
                }
                else if (playBackEntity.getPattern() == 6)// 半身直播
                {
                    if (playBackEntity.getExpLiveType() == 2)// 辅导班
                    {
                        ExpLiveInfo parserExliveInfo = CourseInfoHttpResponseParser.parserExliveInfo(responseEntity);
                        if (parserExliveInfo != null)
                        {
                            playBackEntity.setTutorTeacherId(parserExliveInfo.getCoachTeacherId() + "");// 添加辅导老师id
                            parserExliveInfo.setLiveType(liveExperienceEntity.getLiveType());// 设置直播类型
                            bundlesvideo.putParcelable("expLiveInfo", parserExliveInfo);
                        }
                        long startTime = liveExperienceEntity.getAutoLive().getStartTime();
                        long endTime = liveExperienceEntity.getAutoLive().getEndTime();
                        long nowTime = liveExperienceEntity.getAutoLive().getNowTime();
                        String gradId = liveExperienceEntity.getAutoLive().getGradId();
                        String subId = liveExperienceEntity.getAutoLive().getTermId();
                        ExpAutoLive expAutoLive = new ExpAutoLive(startTime, endTime, nowTime, gradId, subId);
                        bundlesvideo.putParcelable("expAutoLive", expAutoLive);
                        bundlesvideo.putParcelable("entity", liveExperienceEntity.getAutoLive());
                        OtherModuleEnter.intentToLiveBack((Activity) mContext, bundlesvideo, StudyCenterMainActivity.class.getSimpleName());
                    }
                    else
                    {// 预习课
                        OtherModuleEnter.intentToHalfBodyExperience((Activity) mContext, bundlesvideo, StudyCenterMainActivity.class.getSimpleName());
                    }
                }

            }

            @Override
            public void onPmFailure(Throwable error, final String msg)
            {
                // Logs the failure, then sends an analytics debug record from a new thread.
                // getHost does a blocking DNS lookup, so the record is built off the callback's
                // thread.
                logger.e(error.toString() + " " + msg);
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        super.run();
                        // In this record "orderid" carries the term id. An empty or null message
                        // is sent as an empty string so the map never holds null.
                        Map<String, String> data = new HashMap<String, String>();
                        String umsAgentId = LogerTag.DEBUG_EXPERIENCE_GETINFO;
                        data.put("logtype", "responseCode");
                        data.put("os", "Android");
                        data.put("liveid", liveId);
                        data.put("orderid", termId);
                        data.put("loglevel", "Error");
                        String errorMsg = "";
                        if (!TextUtils.isEmpty(msg))
                        {
                            errorMsg = msg;
                        }
                        data.put("ip", IpAddressUtil.USER_IP);
                        String serverHost = AppConfig.HTTP_HOST;
                        // The configured HTTP host is turned into an IP address through getHost. A
                        // failed lookup sends an empty "serverip".
                        String host = getHost(serverHost);
                        data.put("serverip", host);
                        data.put("errmsg", errorMsg);
                        data.put("getInfoUrl", ShareBusinessConfig.URL_EXPERIENCE_LIVE_INFO);
                        UmsAgentManager.umsAgentDebug(mContext, umsAgentId, data);
                    }
                }.start();

            }

            @Override
            public void onPmError(final ResponseEntity responseEntity)
            {
                // Logs the entity, then reports from a new thread for the same DNS reason as
                // onPmFailure. responseEntity is final so the thread can read it.
                logger.e(responseEntity.toString());
                new Thread()
                {
                    @Override
                    public void run()
                    {
                        Map<String, String> data = new HashMap<String, String>();
                        String umsAgentId = LogerTag.DEBUG_EXPERIENCE_GETINFO;
                        // The log type tells a response that failed JSON parsing ("jsonerror")
                        // apart from a server-side business error ("businesserror").
                        if (responseEntity.isJsonError())
                        {
                            data.put("logtype", "jsonerror");
                        }
                        else
                        {
                            data.put("logtype", "businesserror");
                        }

                        data.put("loglevel", "Error");
                        data.put("os", "Android");
                        data.put("liveid", liveId);
                        String responseMsg = "";
                        if (!TextUtils.isEmpty(responseEntity.getErrorMsg()))
                        {
                            responseMsg = responseEntity.getErrorMsg();
                        }
                        data.put("ip", IpAddressUtil.USER_IP);
                        String serverHost = AppConfig.HTTP_HOST;
                        String host = getHost(serverHost);
                        data.put("serverip", host);
                        data.put("errmsg", responseMsg);
                        data.put("orderid", termId);
                        data.put("getInfoUrl", ShareBusinessConfig.URL_EXPERIENCE_LIVE_INFO);
                        UmsAgentManager.umsAgentDebug(mContext, umsAgentId, data);
                    }
                }.start();
            }

            // 取出url中的主机名并解析为ip地址，失败返回空串
            private String getHost(String url)
            {
                // Any exception, such as a null url or a failed lookup, ends in the catch block
                // and returns an empty string.
                try
                {
                    int length = url.length();
                    int count = 0;
                    int index = url.indexOf("//");
                    count = index + 2;
                    while (count < length)
                    {
                        if (url.charAt(count) == '/')
                        {
                            break;
                        }
                        count++;
                    }
                    // With no "//", index is -1 and the scan starts at position 1. Index is then
                    // reset to 0, so for "a.b.com/x" the host is substring(0, 7), which is
                    // "a.b.com".
                    if (index <= 0)
                    {
                        index = 0;
                    }
                    else
                    {
                        index += 2;
                    }

                    String urlhost = url.substring(index, count);
                    // getByName may block on a DNS query, which is why both callers run this on
                    // their own thread.
                    InetAddress address = InetAddress.getByName(urlhost);
                    return address.getHostAddress();
                }
                catch (Exception e)
                {
                    return "";
                }
            }
        });
    }

    /**
     * Reads the interval for sending play-progress requests from shared preferences, defaulting to
     * 180 (3 * 60). The tag argument is ignored, and the key is always "send_playvideo_time".
     */
    public int getSendPlayVideoTime(String tag)
    {
        return mShareDataManager.getInt("send_playvideo_time", 3 * 60, 1);
    }

    /**
     * Static twin of getSendPlayVideoTime that uses the ShareDataManager singleton, so
     * videoLivePlayBackFromVideoSection can read the same interval without an instance.
     */
    public static int getSendPlayVideoTimeStatic(String tag)
    {
        return ShareDataManager.getInstance().getInt("send_playvideo_time", 3 * 60, 1);
    }

    /**
     * 获取课程调课数据
     *
     * @param classId
     * @param stuCouId
     * @param callBack
     */
    public void adjustDataInfo(final String classId, final String stuCouId, final AbstractBusinessDataCallBack callBack)
    {
        // The load state is bound to the adjust dialog's error view, and its empty tip is set
        // before loading starts, so an empty result shows the adjust-empty message there.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_study_center_dialog_adjust_error,
                1);
        dataLoadEntity.setDataIsEmptyTip(R.string.sc_course_adjust_empty);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseHttpManager.getAdjustCourseInfo(myUserInfoEntity.getEnstuId(), classId, stuCouId, new HttpCallBack(dataLoadEntity)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity)
            {
                //解析
                AdjustCourseEntity entity = mCourseHttpResponseParser.adjustCourseInfoParser(responseEntity);
                //检测是否为空数据
                if (!isEmpty(entity))
                {
                    //请求网络成功
                    postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    //成功之后回调
                    callBack.onDataSucess(entity);
                }
                else
                {
                    postDataLoadEvent(mDataLoadEntity.dataIsEmpty());
                }
            }
        });
    }

    /**
     * 请求调课
     *
     * @param vStuCourseID
     * @param oldGroupId
     * @param newGroupId
     * @param newClassId
     * @param capterId
     * @param callBack
     */
    public void requestAdjustCourse(final String vStuCourseID, String oldGroupId, String newGroupId, String newClassId,
                                    final String capterId, final AbstractBusinessDataCallBack callBack)
    {
        // Records a "adjustCourse" analytics label before the request. capterId is not sent with
        // it.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        BaseCacheData.addUmsData("adjustCourse", "学习中心调课");
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseHttpManager.requestAdjustCourse(myUserInfoEntity.getEnstuId(), vStuCourseID, oldGroupId, newGroupId, newClassId, new HttpCallBack(dataLoadEntity)
        {
            // Both failure paths are empty overrides, so on error the callback is never called and
            // the base handling is skipped.
            @Override
            public void onPmError(ResponseEntity responseEntity)
            {

            }

            @Override
            public void onPmFailure(Throwable error, String msg)
            {

            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity)
            {
                // On success the view state is set to success first, then the callback runs with
                // no data, so callBack must not be null.
                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                callBack.onDataSucess();
            }
        });
    }

    /**
     * 请求延期
     */
    public void requestDelayCourse(final BaseAlertDialog vDialog, final String courseId, final String stuCourseId,
                                   String currentLastendTime)
    {
        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        BaseCacheData.addUmsData("delayCourse", "学习中心课程延期");
        // The last end time is a string of seconds. It is multiplied by 1000 to milliseconds and
        // formatted as yyyyMMdd for the server. A non-numeric or null value throws
        // NumberFormatException here, after the loading state was already posted.
        String targetDate = XesTimerUtils.long2String(Long.parseLong(currentLastendTime) * 1000, XesTimerUtils.dateFormatyyyyMMdd);
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseHttpManager.requestDelayCourse(myUserInfoEntity.getEnstuId(), stuCourseId, courseId, targetDate, new HttpCallBack(dataLoadEntity)
        {
            // Empty overrides: a failed delay leaves the dialog open and sends no message.
            @Override
            public void onPmError(ResponseEntity responseEntity)
            {

            }

            @Override
            public void onPmFailure(Throwable error, String msg)
            {

            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity)
            {
                // On success the method shows a toast, closes the passed dialog, and broadcasts
                // OnDelayCourseSuccess with the student course id so other screens can refresh.
                XesToastUtils.showToastLong("延期成功");
                vDialog.cancelDialog();
                EventBus.getDefault().post(new CourseInfoEvent.OnDelayCourseSuccess(stuCourseId));
            }
        });
    }

    /**
     * 获取课表的YMD数据
     *
     * @param vStuCourseID
     * @param year_month_select
     */
    public void getCourseEnglishLivePlanDate(final String vStuCourseID, final String year_month_select)
    {
        // Only the enstu id and student course id are sent. year_month_select is used only by the
        // parser to build the calendar entity.
        DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_course_english_live_content, 1);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseHttpManager.getCourseEnglishLivePlanDate(myUserInfoEntity.getEnstuId(), vStuCourseID
                , new HttpCallBack(dataLoadEntity)
                {
                    // Empty overrides with no super call, so failed calendar loads post no event.
                    @Override
                    public void onPmError(ResponseEntity responseEntity)
                    {

                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg)
                    {

                    }

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity)
                    {
                        // Only a non-empty calendar is broadcast, as OnGetCalendarDataEvent.
                        CourseCalendarEntity calendarEntity = mCourseHttpResponseParser.parserEnglishYMD(responseEntity, year_month_select);
                        if (!isEmpty(calendarEntity, mDataLoadEntity))
                        {
                            //成功之后传递eventBus
                            EventBus.getDefault().post(new CourseInfoEvent.OnGetCalendarDataEvent(calendarEntity));
                        }
                    }
                });
    }

    /**
     * 换班
     *
     * @param stuCouId
     */
    public void changePlanList(String stuCouId, final AbstractBusinessDataCallBack callBack)
    {
        // Each call creates its own context-based load entity and posts loading before the
        // request.
        DataLoadEntity mDataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(mDataLoadEntity.beginLoading());
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseHttpManager.changePlanList(myUserInfoEntity.getEnstuId(), stuCouId, new HttpCallBack(mDataLoadEntity)
        {
            // The success state is posted before parsing. If the parser throws, the view already
            // shows success and the callback does not run.
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception
            {
                //请求网络成功
                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                // The StringBuilder is an out-parameter that the parser fills. The callback
                // receives both the plan list and that builder.
                StringBuilder beChange = new StringBuilder();
                List<StudyChapterTaskEntity> list = mCourseHttpResponseParser.parserchangePlanList(responseEntity, beChange);
                //成功之后回调
                callBack.onDataSucess(list, beChange);
            }
        });
    }

    /**
     * 换班
     *
     * @param stuCouId
     */
    public void alternativePlanList(String stuCouId, String planId, final AbstractBusinessDataCallBack callBack)
    {
        DataLoadEntity mDataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(mDataLoadEntity.beginLoading());
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // Same flow and parser as changePlanList, but planId is also sent to ask for alternative
        // plans.
        mCourseHttpManager.alternativePlanList(myUserInfoEntity.getEnstuId(), stuCouId, planId, new HttpCallBack(mDataLoadEntity)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception
            {
                //请求网络成功
                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                StringBuilder beChange = new StringBuilder();
                List<StudyChapterTaskEntity> list = mCourseHttpResponseParser.parserchangePlanList(responseEntity, beChange);
                //成功之后回调
                callBack.onDataSucess(list, beChange);
            }
        });
    }

    /**
     * 换班
     *
     * @param stuCouId
     * @param planId
     * @param toChangePlanId
     */
    public void changePlan(String stuCouId, String planId, String toChangePlanId, final AbstractBusinessDataCallBack callBack)
    {
        DataLoadEntity mDataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(mDataLoadEntity.beginLoading());
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // Unlike the list calls, both failure paths here call super first and then report to the
        // callback.
        mCourseHttpManager.changePlan(myUserInfoEntity.getEnstuId(), stuCouId, planId, toChangePlanId, new HttpCallBack(mDataLoadEntity)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception
            {
                //请求网络成功
                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                callBack.onDataSucess();
            }

            @Override
            public void onPmFailure(Throwable error, String msg)
            {
                super.onPmFailure(error, msg);
                // A network failure has no server status, so -1 is passed as the code along with
                // the message.
                callBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity)
            {
                super.onPmError(responseEntity);
                // Business errors pass the server status and error message through unchanged.
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * 获取直播的课节列表
     *
     * @param stuCouID 学生课程id
     */
    public void getLiveList(final PageDataLoadEntity pageDataLoadEntity, String stuCouID, String courseID, final String planId, final int courseType, final AbstractBusinessDataCallBack getDataCallBack)
    {
        // No loading state is posted here. The caller's PageDataLoadEntity drives the page, and
        // this method only sets its error state.
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        // The callback is built once. A courseType of 1 uses the liberal-arts parser and any other
        // value uses the science parser, matching the endpoint chosen below.
        HttpCallBack httpCallBack = new HttpCallBack(pageDataLoadEntity)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception
            {
                StudyCourseTaskEntity entity = null;
                if (courseType == 1)
                {
                    entity = mCourseHttpResponseParser.parseLibartsPlansChapterList(responseEntity, planId);
                }
                else
                {
                    entity = mCourseHttpResponseParser.parseSciencePlansChapterList(responseEntity, planId);
                }
                // getDataCallBack may be null, and then a parsed result is simply dropped.
                if (getDataCallBack != null)
                {
                    getDataCallBack.onDataSucess(entity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg)
            {
                // Failures and errors show the page-level error through a fresh
                // PageDataLoadManager, with the message or the server's error text.
                PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.webDataError(msg));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity)
            {
                PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
            }
        };
        // A courseType of 1 requests the liberal-arts list, and every other value requests the
        // science list.
        if (courseType == 1)
        {
            mCourseHttpManager.getLibartsLiveList(enstuId, stuCouID, courseID, httpCallBack);
        }
        else
        {
            mCourseHttpManager.getScienceLiveList(enstuId, stuCouID, courseID, httpCallBack);
        }
    }

    /**
     * 获取直播课表数据
     *
     * @param dataLoadEntity
     * @param startDate
     * @param endDate
     * @param callBack
     */
    public void getLiveSchedule(DataLoadEntity dataLoadEntity, String startDate, String endDate,
                                final AbstractBusinessDataCallBack callBack)
    {
        // The caller supplies the load entity and the date range. The callback may be null, and
        // then every outcome is ignored.
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        HttpCallBack httpCallBack = new HttpCallBack(dataLoadEntity)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception
            {

                LiveScheduleEntity entity = mCourseHttpResponseParser.parseLiveScheduleData(responseEntity);
                if (callBack != null)
                {
                    callBack.onDataSucess(entity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg)
            {
                if (callBack != null)
                {
                    // Network failures report -1 as the code, and business errors report the
                    // server status.
                    callBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity)
            {

                if (callBack != null)
                {
                    callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        };
        mCourseHttpManager.requestLiveSchedule(enstuId, startDate, endDate, httpCallBack);
    }

    /**
     * 获取某一天的课表数据
     *
     * @param dataLoadEntity
     * @param date
     * @param callBack
     */
    public void getLiveSchedulePlanData(DataLoadEntity dataLoadEntity, String date,
                                        final AbstractBusinessDataCallBack callBack)
    {
        // Same shape as getLiveSchedule but for a single date, parsed into a
        // StudyCourseTaskEntity.
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        HttpCallBack httpCallBack = new HttpCallBack(dataLoadEntity)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception
            {
                StudyCourseTaskEntity entity = mCourseHttpResponseParser.parseLiveSchedulePlanData(responseEntity);
                if (callBack != null)
                {
                    callBack.onDataSucess(entity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg)
            {
                if (callBack != null)
                {
                    callBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity)
            {

                if (callBack != null)
                {
                    callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        };
        mCourseHttpManager.requestLiveSchedulePlanData(enstuId, date, httpCallBack);
    }

    /**
     * 获取待完成的数据
     *
     * @param pageDataLoadEntity
     * @param type
     * @param getDataCallBack
     */
    public void getUndonework(final PageDataLoadEntity pageDataLoadEntity, int type, final AbstractBusinessDataCallBack getDataCallBack)
    {
        // No enstu id is passed. The request sends only the type.
        mCourseHttpManager.getUndoneCourseList(type, new HttpCallBack(pageDataLoadEntity)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity)
            {
                UndoneEntity entity = mCourseHttpResponseParser.parseTodolistData(responseEntity);
                if (getDataCallBack != null)
                {
                    getDataCallBack.onDataSucess(entity);
                }
            }

            // Empty overrides, so a failed to-do request never reaches the callback or the base
            // error handling.
            @Override
            public void onPmFailure(Throwable error, String msg)
            {

            }

            @Override
            public void onPmError(ResponseEntity responseEntity)
            {

            }
        });
    }


    /**
     * 获取单元列表数据
     *
     * @param pageDataLoadEntity
     * @param CoursId
     * @param getDataCallBack
     */
    public void getNumberWork(final PageDataLoadEntity pageDataLoadEntity, int CoursId, final AbstractBusinessDataCallBack getDataCallBack)
    {
        mCourseHttpManager.getNumberList(CoursId, new HttpCallBack(pageDataLoadEntity)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity)
            {
                // Maps the whole response JSON object with Gson instead of the response parser.
                // getJsonObject() is dereferenced, so the response must carry a JSON object.
                UnitListOldEntity itemResult = GSONUtil.getEntityFromJson(responseEntity.getJsonObject().toString(),
                        UnitListOldEntity.class);

                if (getDataCallBack != null)
                {
                    getDataCallBack.onDataSucess(itemResult);
                }
            }

            // Failures are swallowed by empty overrides.
            @Override
            public void onPmFailure(Throwable error, String msg)
            {
            }

            @Override
            public void onPmError(ResponseEntity responseEntity)
            {
            }
        });
    }

    /**
     * 获取单元详情数据
     *
     * @param pageDataLoadEntity
     * @param CoursId
     * @param unitId
     * @param nonInx
     * @param getDataCallBack
     */
    public void getNumberdetailWork(final PageDataLoadEntity pageDataLoadEntity, int CoursId, int unitId, int nonInx, final AbstractBusinessDataCallBack getDataCallBack)
    {
        // Sends the course id, unit id and nonInx. The result is parsed by parseExcellentDetail.
        mCourseHttpManager.getNumberDetailList(CoursId, unitId, nonInx, new HttpCallBack(pageDataLoadEntity)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity)
            {
                UnitDetailEntity itemResult = mCourseHttpResponseParser.parseExcellentDetail(responseEntity);
                if (getDataCallBack != null)
                {
                    getDataCallBack.onDataSucess(itemResult);
                }
            }

            // Empty overrides: errors produce no callback.
            @Override
            public void onPmFailure(Throwable error, String msg)
            {

            }

            @Override
            public void onPmError(ResponseEntity responseEntity)
            {

            }
        });
    }


    //从VideoSectionEntity获取VideoLivePlayBackEntity数据，找不到对应的节时返回null
    public VideoLivePlayBackEntity videoLivePlayBackFromVideoSection(VideoSectionEntity sectionEntity,
                                                                     VideoResultEntity entity, String vSectionID)
    {
        // The section is looked up in the result's section map by the given id. A missing id
        // returns null, which intentToPlayBack uses to tell whether a tutor video exists.
        VideoSectionEntity video = entity.getMapVideoSectionEntity().get(vSectionID);
        if (video == null)
        {
            return null;
        }
        VideoLivePlayBackEntity videoLivePlayBackEntity = new VideoLivePlayBackEntity();
        // Course, chapter, name, cache key (trade id), live id (section id), student course id and
        // visit key come from the caller's section. Paths, questions and teacher fields come from
        // the looked-up entry.
        videoLivePlayBackEntity.setLstPoint(entity.getLstPoint());
        videoLivePlayBackEntity.setCourseId(sectionEntity.getvCoursseID());
        videoLivePlayBackEntity.setChapterId(sectionEntity.getvChapterID());
        videoLivePlayBackEntity.setvLivePlayBackType(1);
        videoLivePlayBackEntity.setPlayVideoName(sectionEntity.getvSectionName());// 获得节名称
        videoLivePlayBackEntity.setVideoCacheKey(sectionEntity.getvTradeId());
        videoLivePlayBackEntity.setLiveId(sectionEntity.getvSectionID());
        videoLivePlayBackEntity.setStuCourseId(sectionEntity.getvStuCourseID());
        videoLivePlayBackEntity.setVisitTimeKey(sectionEntity.getVisitTimeKey());
        // Uses the static getter so no instance state is needed. The tag argument has no effect.
        videoLivePlayBackEntity.setvCourseSendPlayVideoTime(CourseInfoBll.getSendPlayVideoTimeStatic("send_playvideo_time"));// 获取发送进度网络请求的间隔时间
        videoLivePlayBackEntity.setPlayVideoId(video.getvSectionID());
        videoLivePlayBackEntity.setLstVideoQuestion(video.getLstVideoQuestion());
        // The full web path, the host and the host-less path are stored separately, which lets the
        // player rebuild the URL with another host.
        videoLivePlayBackEntity.setVideoPath(video.getVideoWebPath());
        videoLivePlayBackEntity.setHostPath(video.getHostPath());
        videoLivePlayBackEntity.setVideoPathNoHost(video.getVideoPath());
        videoLivePlayBackEntity.setIsAllowMarkpoint(entity.getIsAllowMarkpoint());
        videoLivePlayBackEntity.setLearning_stage(entity.getLearning_stage());
        videoLivePlayBackEntity.setClassId(video.getClassId());
        videoLivePlayBackEntity.setGetInfoStr(entity.getGetInfoStr());
        videoLivePlayBackEntity.setPattern(entity.getPattern());

        // Only an isMul value of 1 enables multi mode, and every other value, including 0,
        // disables it.
        if (entity.getIsMul() == 1)
        {
            videoLivePlayBackEntity.setMul(true);
        }
        else
        {
            videoLivePlayBackEntity.setMul(false);
        }

        videoLivePlayBackEntity.setEdustage(video.getEducationStage());
        videoLivePlayBackEntity.setClassId(video.getClassId());
        videoLivePlayBackEntity.setTeamId(video.getTeamId());
        videoLivePlayBackEntity.setStuCoulId(video.getStuCouId());
        videoLivePlayBackEntity.setEvaluateIsOpen(video.getEvaluateIsOpen());
        videoLivePlayBackEntity.setEvaluateTimePer(video.getEvaluateTimePer());

        videoLivePlayBackEntity.setMainTeacherId(video.getMainTeacherId());
        videoLivePlayBackEntity.setMainTeacherName(video.getMainTeacherName());
        videoLivePlayBackEntity.setMainTeacherImg(video.getMainTeacherImg());
        videoLivePlayBackEntity.setTutorTeacherId(video.getTutorTeacherId());
        videoLivePlayBackEntity.setTutorTeacherName(video.getTutorTeacherName());
        videoLivePlayBackEntity.setTutorTeacherImg(video.getTutorTeacherImg());

        return videoLivePlayBackEntity;
    }


    /**
     * 回放视频跳转播放器
     *
     * @param sectionEntit
     * @param mResultEntity
     */
    public void intentToPlayBack(VideoSectionEntity sectionEntit, VideoResultEntity mResultEntity)
    {
        // The result map must hold an entry for this section id, because video is dereferenced
        // below without a null check.
        VideoSectionEntity video = mResultEntity.getMapVideoSectionEntity().get(sectionEntit.getvSectionID());

        VideoLivePlayBackEntity videoEntity;
        VideoLivePlayBackEntity videoTutorEntity = null;
        // Builds the main-teacher playback entity from the plain section id.
        videoEntity = videoLivePlayBackFromVideoSection(sectionEntit, mResultEntity, sectionEntit.getvSectionID());
        // 辅导老师回放数据，节id带"_t"后缀
        videoTutorEntity = videoLivePlayBackFromVideoSection(sectionEntit, mResultEntity, sectionEntit.getvSectionID() + "_t");

        Bundle bundlesvideo = new Bundle();
        bundlesvideo.putParcelable("videoliveplayback", videoEntity);
        bundlesvideo.putParcelable("videoTutorEntity", videoTutorEntity);
        // teacherVideoStatus is put only when a tutor entry exists. Otherwise the key is absent
        // and "videoTutorEntity" holds null.
        if (videoTutorEntity != null)
        {
            bundlesvideo.putInt("teacherVideoStatus", 1);
        }

        // Type 3 is fixed for this playback path, and subject and pattern come from the result
        // entity.
        bundlesvideo.putInt("type", 3);
        bundlesvideo.putInt("isArts", mResultEntity.getIsArts());
        bundlesvideo.putInt("pattern", mResultEntity.getPattern());
        // A blank exam URL is skipped. Otherwise an isArts value of 1 uses the liberal-arts key, 2
        // uses the CHS key, and anything else uses the science key.
        if (!XesStringUtils.isSpace(video.getExamPaperUrl()))
        {
            if (mResultEntity.getIsArts() == 1)
            {
                ShareDataManager.getInstance().put(
                        ShareBusinessConfig.SP_LIVE_EXAM_URL_LIBARTS,
                        video.getExamPaperUrl(), 1);
            }
            else if (mResultEntity.getIsArts() == 2)
            {
                ShareDataManager.getInstance().put(
                        ShareBusinessConfig.SP_LIVE_EXAM_URL_CHS,
                        video.getExamPaperUrl(), 1);
            }
            else
            {
                ShareDataManager.getInstance().put(
                        ShareBusinessConfig.SP_LIVE_EXAM_URL_SCIENCE,
                        video.getExamPaperUrl(), 1);
            }
            // The URL is also stored under the common key with isArts appended. For example, an
            // isArts of 2 writes to SP_LIVE_EXAM_COMMON_URL + "2".
            ShareDataManager.getInstance().put(
                    ShareBusinessConfig.SP_LIVE_EXAM_COMMON_URL + mResultEntity.getIsArts(),
                    video.getExamPaperUrl(), 1);
        }

        // The speech evaluation URL is stored only when it is not blank.
        if (!XesStringUtils.isSpace(video.getSpeechEvalUrl()))
        {

            ShareDataManager.getInstance().put(ShareBusinessConfig.SP_SPEECH_URL, video.getSpeechEvalUrl(),
                    1);
        }
        // Opens the player with CourseDetailActivity's simple name as the caller. The cast
        // requires an Activity context.
        OtherModuleEnter.intentTo((Activity) mContext, bundlesvideo, CourseDetailActivity.class.getSimpleName());
    }


    /**
     * 获取录播课程的节列表
     *
     * @param stuCouID 学生课程id
     */
    public void getRecordList(final PageDataLoadEntity pageDataLoadEntity, String stuCouID, String courseID, final int courseType, final AbstractBusinessDataCallBack getDataCallBack)
    {
        // As with getLiveList, the caller's page entity drives the view, and only the error paths
        // touch it here.
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        HttpCallBack httpCallBack = new HttpCallBack(pageDataLoadEntity)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception
            {
                VideoCourseEntity entity = null;
                // A single parser handles every courseType. The type is only forwarded to the
                // server in the request below.
                entity = mCourseHttpResponseParser.parseRecordChapterList(responseEntity);
                if (getDataCallBack != null)
                {
                    getDataCallBack.onDataSucess(entity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg)
            {
                // Failures and business errors show the page error state and never reach
                // getDataCallBack.
                PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.webDataError(msg));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity)
            {
                PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
            }
        };
        // courseType is sent as a request parameter rather than used to choose an endpoint.
        mCourseHttpManager.getRecordChapterList(enstuId, stuCouID, courseID, courseType, httpCallBack);
    }
}
