/*
 * Serves the study center's course playback and course lists. It fetches chapter and section lists
 * for recorded, live-playback and regular courses, moves a course to its next section, and fetches
 * play URLs and in-video questions. It also submits answers, reports finished sections and play
 * progress, and loads course lists, study-service lists and grade and subject filters. Every
 * request goes through the one CourseHttpManager built in the constructor, and responses become
 * entities through the one CourseHttpResponseParser. Playback methods report to the UI by posting
 * EventBus events and load states through postDataLoadEvent, while the list and filter methods
 * hand results to an AbstractBusinessDataCallBack. The playback methods share a course entity's
 * current chapter and section IDs: each list fetch sets them from the last studied position, and
 * nextVideoPlayer moves them forward.
 */
package com.evrirex.parentsmeeting.modules.studycenter.business;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.common.business.sharebusiness.config.LocalCourseConfig;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.XSAsykTask;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.dialog.DelayCourseAlertDialog;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CouStatusEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.SCUserInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterMainEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.SubjectEntity;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseInfoEvent;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseVideoEvent;
import com.evrirex.parentsmeeting.modules.studycenter.event.CourseVideoListEvent;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/** 课程播放类 */
public class CourseBll extends BaseBll {
    private int mOutOfCurrentPage = 1;//回放课程章节的第几页，从1开始
    private List<VideoCourseEntity> mLstCourseEntity = new ArrayList<>();

    /**
     * 课程数据HTTP请求管理器
     */
    private CourseHttpManager mCourseHttpManager;
    /**
     * 课程数据HTTP请求结果解析器
     */
    private CourseHttpResponseParser mCourseHttpResponseParser;
    private Intent mIntent;

    /**
     * Builds the HTTP manager from the inherited mContext and creates the parser. Both must exist
     * before any other method runs, because every request and every parse goes through these two
     * objects.
     */
    public CourseBll(Context context) {
        super(context);
        mCourseHttpManager = new CourseHttpManager(mContext);
        mCourseHttpResponseParser = new CourseHttpResponseParser();
    }

    public CourseBll(Context context, Intent intent) {
        this(context);
        this.mIntent = intent;
    }

    /**
     * 获取直播回放数据列表
     *
     * @param rlRoot
     * @param courseId
     * @param courseName
     */
    public void getRecordCourseSectionList(int rlRoot, final String courseId, final String courseName, final String
            mClassId,
                                           final String
                                                   sourceType, final String mLiveId, final String mSectionId) {
        // Load state is tied to the view id rlRoot. beginLoading is posted first so that view
        // shows its loading state until one of the callbacks posts success or error.
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(rlRoot, 1);
        new XSAsykTask() {
            @Override
            public void preTask() {
                postDataLoadEvent(dataLoadEntity.beginLoading());
            }

            @Override
            public void postTask() {
                UserBll.getInstance().getMyUserInfoEntity();
                // Unlike the other list fetches, this request sends no student id; it is keyed by
                // class id, course id, source type and live id.
                mCourseHttpManager.getRecordCourseSectionList(mClassId, courseId, sourceType, mLiveId,
                        new HttpCallBack(dataLoadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        // The parser fills chapters into this seed entity. The seed carries the
                        // live id as its student-course id, plus the course id and name given by
                        // the caller, and mSectionId is passed to the parser with it.
                        VideoCourseEntity mCourseEntity = new VideoCourseEntity();
                        mCourseEntity.setvStuCourseID(mLiveId);
                        mCourseEntity.setvCourseID(courseId);
                        mCourseEntity.setvCourseName(courseName);

                        VideoCourseEntity courseEntity = mCourseHttpResponseParser
                                .parseRecordCourseSectionList
                                        (responseEntity, mCourseEntity,
                                                mSectionId);

                        if (!isEmpty(courseEntity)) {
                            // Playback starts at the last studied chapter and section, and
                            // nextVideoPlayer later advances from these same current IDs.
                            courseEntity.setCurrentPlayerChapterID(courseEntity.getvCourseLastStudyChapter());
                            courseEntity.setCurrentPlayerSectionID(courseEntity.getvCourseLastStudySection());
                            List<VideoCourseEntity.ShowVideoCourseList> lstShowVideoCourseList =
                                    courseEntity.fetchShowVideoCourseList(false);

                            if (!isEmpty(lstShowVideoCourseList)) {
                                // The list event is posted only when there is something to show,
                                // but the load view is marked successful either way, so an empty
                                // result shows no error.
                                EventBus.getDefault().post(new CourseVideoListEvent.OnGetDataEvent(courseEntity,
                                        lstShowVideoCourseList, false));
                            }
                        }
                        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // A transport failure reaches the page three ways: an OnWebErrorEvent with
                        // false, a generic retry toast, and an error state on the load view.
                        EventBus.getDefault().post(new CourseVideoEvent.OnWebErrorEvent(false));
                        XesToastUtils.showToast("出了点意外，请稍后重试");
                        postDataLoadEvent(mDataLoadEntity.webDataError());
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // A status of 0 is replaced by 6 before the event is posted, so
                        // subscribers never receive 0. For example, status 0 is sent as 6, while
                        // status 3 is sent as 3. The server message is also shown as a toast and
                        // put on the load view.
                        EventBus.getDefault().post(new CourseVideoListEvent.OnGetDataErrorEvent(responseEntity
                                .getmStatus() == 0 ? 6 : responseEntity.getmStatus()));
                        XesToastUtils.showToast(responseEntity.getErrorMsg());
                        postDataLoadEvent(mDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                    }
                });
            }

            // doInBack does nothing; the loading state is posted in preTask and the request is
            // issued from postTask.
            @Override
            public void doInBack() {

            }
        }.execute(true);
    }

    /**
     * 点击课程列表列表后，获取节列表并进入播放
     *
     * @param rlRoot
     * @param courseEntity
     */
    public void getCourseVideoList(int rlRoot, final VideoCourseEntity courseEntity, final boolean isAdditional) {
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(rlRoot, 1);
        new XSAsykTask() {
            // Starts as the caller's entity and is replaced by whatever the chosen parser returns,
            // so later steps in the callback use the parsed entity.
            VideoCourseEntity mCourseEntity = courseEntity;

            @Override
            public void preTask() {
                // With no entity, only a toast is shown and no loading state is posted. postTask
                // makes the same check, so no request is sent either.
                if (courseEntity == null) {
                    XesToastUtils.showToast("课程信息错误");
                    return;
                }
                postDataLoadEvent(dataLoadEntity.beginLoading());
            }

            @Override
            public void postTask() {
                if (courseEntity == null) {
                    return;
                }
                final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                // The user info must be available here, since its enstuId is read without a null
                // check.
                mCourseHttpManager.getVideoCourseList(myUserInfoEntity.getEnstuId(), courseEntity.getvStuCourseID
                        (), isAdditional, new HttpCallBack(dataLoadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {

                        // isAdditional picks the parser. The additional-video parser and the
                        // main-list parser both take the current entity and the response, and
                        // return the entity that is used from then on.
                        if (isAdditional) {
                            VideoCourseEntity courseEntity = mCourseHttpResponseParser.videoCourseGiveVideoListParser
                                    (mCourseEntity,
                                            responseEntity);
                            mCourseEntity = courseEntity;
                        } else {

                            VideoCourseEntity courseEntity = mCourseHttpResponseParser.videoCourseVideoListParser
                                    (mCourseEntity,
                                            responseEntity);
                            mCourseEntity = courseEntity;
                        }

                        // Only the main list resets the play position to the last studied chapter
                        // and section. An additional list keeps whatever current IDs the entity
                        // already had.
                        if (!isAdditional) {
                            mCourseEntity.setCurrentPlayerChapterID(mCourseEntity.getvCourseLastStudyChapter
                                    ());
                            mCourseEntity.setCurrentPlayerSectionID(mCourseEntity.getvCourseLastStudySection()
                            );
                        }

                        if (!isEmpty(mCourseEntity)) {
                            List<VideoCourseEntity.ShowVideoCourseList> lstShowVideoCourseList =
                                    mCourseEntity.fetchShowVideoCourseList(isAdditional);
                            if (!isEmpty(lstShowVideoCourseList)) {
                                EventBus.getDefault().post(new CourseVideoListEvent.OnGetDataEvent(mCourseEntity,
                                        lstShowVideoCourseList, isAdditional));
                            }
                        }
                        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // A failed additional-list fetch posts no page-wide error event, only the
                        // load-view error. onPmError below posts no event and shows no toast at
                        // all, unlike the record-course fetches.
                        if (!isAdditional) {
                            EventBus.getDefault().post(new CourseVideoEvent.OnWebErrorEvent(false));
                        }
                        postDataLoadEvent(mDataLoadEntity.webDataError());
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        postDataLoadEvent(mDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                    }
                });
            }

            @Override
            public void doInBack() {
            }
        }.execute(true);
    }


    /**
     * 点击课程列表列表后，获取节列表并进入播放
     *
     * @param rlRoot
     * @param stuCouId
     */
    public void getRecordCourseVideoList(int rlRoot, final String stuCouId, final boolean isAllCourse) {
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(rlRoot, 1);
        new XSAsykTask() {
            @Override
            public void preTask() {
                postDataLoadEvent(dataLoadEntity.beginLoading());
            }

            @Override
            public void postTask() {
                final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                // Here the parser builds the course entity from the response alone, without a seed
                // entity, and isAllCourse is passed through to the request.
                mCourseHttpManager.getRecordVideoCourseList(myUserInfoEntity.getEnstuId(), stuCouId, isAllCourse,
                        new HttpCallBack(dataLoadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        VideoCourseEntity courseEntity = mCourseHttpResponseParser
                                .videoRecordCourseVideoListParser
                                        (responseEntity);

                        // As in the other list fetches, the current position is taken from the
                        // last studied chapter and section reported by the server.
                        courseEntity.setCurrentPlayerChapterID(courseEntity.getvCourseLastStudyChapter());
                        courseEntity.setCurrentPlayerSectionID(courseEntity.getvCourseLastStudySection());

                        if (!isEmpty(courseEntity)) {
                            List<VideoCourseEntity.ShowVideoCourseList> lstShowVideoCourseList =
                                    courseEntity.fetchShowVideoCourseList(false);

                            if (!isEmpty(lstShowVideoCourseList)) {
                                EventBus.getDefault().post(new CourseVideoListEvent.OnGetDataEvent(courseEntity,
                                        lstShowVideoCourseList, false));
                            }
                        }
                        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        EventBus.getDefault().post(new CourseVideoEvent.OnWebErrorEvent(false));
                        XesToastUtils.showToast("出了点意外，请稍后重试");
                        postDataLoadEvent(mDataLoadEntity.webDataError());
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        EventBus.getDefault().post(new CourseVideoListEvent.OnGetDataErrorEvent(responseEntity
                                .getmStatus() == 0 ? 6 : responseEntity.getmStatus()));
                        XesToastUtils.showToast(responseEntity.getErrorMsg());
                        postDataLoadEvent(mDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                    }
                });
            }

            @Override
            public void doInBack() {
            }
        }.execute(true);
    }

    /**
     * 下一个视频播放
     *
     * @param courseEntity
     */
    public void nextVideoPlayer(VideoCourseEntity courseEntity, boolean isAdditional, boolean
            isFromHaoxueWorld) {
        // The old IDs are only used in the log lines, to show where the position moved from.
        final String oldChapterID = courseEntity.getCurrentPlayerChapterID();
        final String oldSectionID = courseEntity.getCurrentPlayerSectionID();


        // Scans chapters in order, and sections within each chapter, for the pair that matches the
        // current chapter and section IDs. Each branch that posts an event also returns. When
        // nothing matches, nothing is posted and the entity is left unchanged. Example with
        // chapters A[s1,s2], B[] and C[s3]: from A/s1 it moves to A/s2; from A/s2 it skips the
        // empty B and moves to C/s3; from C/s3 it restarts C or replays s3, depending on
        // isFromHaoxueWorld.
        for (int iChapter = 0; iChapter < courseEntity.getLstVideoChapter().size(); iChapter++) {

            VideoChapterEntity currentVideoChapterEntity = courseEntity.getLstVideoChapter().get(iChapter);

            for (int iSection = 0; iSection < currentVideoChapterEntity.getLstVideoSection().size(); iSection++) {

                VideoSectionEntity currentVideoSectionEntity = currentVideoChapterEntity.getLstVideoSection()
                        .get(iSection);

                if (TextUtils.equals(courseEntity.getCurrentPlayerChapterID(), currentVideoChapterEntity
                        .getvChapterID()) && TextUtils.equals(courseEntity.getCurrentPlayerSectionID(),
                        currentVideoSectionEntity.getvSectionID())) {

                    // The matched section is not the last one in its chapter, so the next section
                    // in the same chapter becomes current.
                    if (iSection < currentVideoChapterEntity.getLstVideoSection().size() - 1) {


                        //判断当前播放的节ID，是否为当前章节最后一节
                        //如果不是当前章节最后一节，直接播放下一节
                        courseEntity.setCurrentPlayerChapterID(currentVideoChapterEntity.getvChapterID());
                        courseEntity.setCurrentPlayerSectionID(currentVideoChapterEntity.getLstVideoSection()
                                .get(iSection + 1).getvSectionID());
                        // The section event carries the section that will now play. The show list
                        // is built with this chapter's additional flag, and false marks that the
                        // chapter did not change.
                        EventBus.getDefault().post(new CourseVideoListEvent.OnSectionVideoEvent(currentVideoChapterEntity
                                .getLstVideoSection().get(iSection + 1)));
                        EventBus.getDefault().post(new CourseVideoListEvent.OnVideoPlayNext(courseEntity
                                .fetchShowVideoCourseList(currentVideoChapterEntity.isAdditionalChapter()), false,
                                isAdditional));
                        logger.i("nextVideoPlayer:" + "ChapterID1=" + courseEntity.getCurrentPlayerChapterID()
                                + ",oldChapterID=" + oldChapterID +
                                ",SectionID=" + courseEntity.getCurrentPlayerSectionID() + ",oldSectionID=" +
                                oldSectionID);
                        return;
                    } else if (iChapter >= courseEntity.getLstVideoChapter().size() - 1) {
                        //当前章节是最后一节并且当前播放的课程，为整个课程的最后一节
                        //播放当前章节的第一节课
                        if (isFromHaoxueWorld) {
                            // This is the last section of the last chapter. With isFromHaoxueWorld
                            // set, the first section of this same chapter becomes current, so
                            // playback loops inside the final chapter.
                            courseEntity.setCurrentPlayerChapterID(currentVideoChapterEntity.getvChapterID());
                            courseEntity.setCurrentPlayerSectionID(currentVideoChapterEntity.getLstVideoSection().get(0)
                                    .getvSectionID());
                            EventBus.getDefault().post(new CourseVideoListEvent.OnSectionVideoEvent
                                    (currentVideoChapterEntity
                                            .getLstVideoSection().get(0)));
                            EventBus.getDefault().post(new CourseVideoListEvent.OnVideoPlayNext(courseEntity
                                    .fetchShowVideoCourseList(currentVideoChapterEntity.isAdditionalChapter()), false,
                                    isAdditional));
                        } else {
                            // Without isFromHaoxueWorld, the current IDs stay as they are and the
                            // section that just played is posted again.
                            EventBus.getDefault().post(new CourseVideoListEvent.OnSectionVideoEvent
                                    (currentVideoSectionEntity));
                            EventBus.getDefault().post(new CourseVideoListEvent.OnVideoPlayNext(courseEntity
                                    .fetchShowVideoCourseList(currentVideoChapterEntity.isAdditionalChapter()), false,
                                    isAdditional));
                        }
                        logger.i("nextVideoPlayer:" + "ChapterID3=" + courseEntity.getCurrentPlayerChapterID
                                () + ",SectionID=" + courseEntity.getCurrentPlayerSectionID());
                        return;
                    } else {
                        // This is the last section of a chapter that is not the final one. The
                        // search moves through later chapters and skips any with no sections. The
                        // first non-empty chapter gives its first section, and true in
                        // OnVideoPlayNext marks the chapter change. If every later chapter is
                        // empty, the loop ends and nothing is posted.
                        for (int i = iChapter + 1; i < courseEntity.getLstVideoChapter().size(); i++) {
                            if (courseEntity.getLstVideoChapter().get(i).getLstVideoSection()
                                    .size() > 0) {
                                courseEntity.setCurrentPlayerChapterID(courseEntity.getLstVideoChapter
                                        ().get(i).getvChapterID());
                                courseEntity.setCurrentPlayerSectionID(courseEntity.getLstVideoChapter
                                        ().get(i).getLstVideoSection().get(0).getvSectionID());
                                EventBus.getDefault().post(new CourseVideoListEvent.OnSectionVideoEvent
                                        (courseEntity
                                                .getLstVideoChapter().get(i)
                                                .getLstVideoSection().get(0)));
                                // The show list is still built with the additional flag of the
                                // chapter just left, not the flag of the chapter that was found.
                                EventBus.getDefault()
                                        .post(new CourseVideoListEvent.OnVideoPlayNext(courseEntity
                                                        .fetchShowVideoCourseList(currentVideoChapterEntity
                                                                .isAdditionalChapter()), true,
                                                isAdditional));
                                logger.i("nextVideoPlayer:" + "ChapterID2=" + courseEntity
                                        .getCurrentPlayerChapterID() + ",oldChapterID=" + oldChapterID +
                                        ",SectionID=" + courseEntity.getCurrentPlayerSectionID() +
                                        ",oldSectionID=" + oldSectionID);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新课程播放进度
     */
    public void updatePlayProgress(final VideoSectionEntity sectionEntity, long nSecond) {
        // A null section sends nothing.
        if (sectionEntity == null) {
            return;
        }
        // Sends the section's progress value together with nSecond. The null callback means the
        // result is not handled.
        mCourseHttpManager.updatePlayProgress(sectionEntity.getProgress(), nSecond, null);
    }

    /**
     * 获取M3U8URL地址
     *
     * @param sectionEntity
     */
    public void getM3u8Url(final VideoSectionEntity sectionEntity) {
        // The network check comes before the null check, so with no network the error event and
        // toast appear even for a null section.
        if (!NetWorkHelper.isNetworkAvailable(mContext)) {
            EventBus.getDefault().post(new CourseVideoEvent.OnWebErrorEvent(true));
            XesToastUtils.showToast(mContext.getResources().getString(R.string.net_request_error));
            return;
        }
        if (sectionEntity == null) {
            return;
        }
        // The section's studyUrl is requested. The response JSON is passed on as a string; when
        // the response carries no JSON, a null string is posted with the section.
        final String studyUrl = sectionEntity.getStudyUrl();

        mCourseHttpManager.getM3u8Url(studyUrl, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                if (responseEntity == null) {
                    return;
                }
                Object jsonObject = responseEntity.getJsonObject();
                String s = null;
                if (jsonObject != null) {
                    s = jsonObject.toString();
                }
                int sendPlayVideoTime;
                // The play-report interval from the shared preferences is copied onto the section
                // before it is posted, so subscribers get both together.
                sendPlayVideoTime = getSendPlayVideoTime("send_playvideo_time");
                sectionEntity.setvCourseSendPlayVideoTime(sendPlayVideoTime);
                EventBus.getDefault().post(new CourseVideoEvent.OnLoadQuestionList(sectionEntity, s));
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Failures and errors are both recorded under the testinfo_playvideo statistic,
                // with a Failure_ or Error_ prefix in front of the message.
                XesMobAgent.httpUrlTestInfoStatistics("testinfo_playvideo", "Failure_" + msg);
                EventBus.getDefault().post(new CourseVideoEvent.OnWebErrorEvent(true));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesMobAgent.httpUrlTestInfoStatistics("testinfo_playvideo", "Error_" + responseEntity.getErrorMsg());
                // The same 0-to-6 status replacement as in the list fetches applies here.
                EventBus.getDefault().post(new CourseVideoListEvent.OnGetDataErrorEvent(responseEntity.getmStatus
                        () == 0 ? 6 : responseEntity.getmStatus()));
            }
        });
    }

    /**
     * 获取问题列表
     */
    public void getQuestionVideo(final VideoSectionEntity sectionEntity) {
        if (!NetWorkHelper.isNetworkAvailable(mContext)) {        //无网络
            EventBus.getDefault().post(new CourseVideoEvent.OnWebErrorEvent(true));
            XesToastUtils.showToast(mContext.getResources().getString(R.string.net_request_error));
            return;
        }
        if (sectionEntity == null) {
            return;
        }
        // The student id comes from the current user, and the three course ids come from the
        // section.
        final String enStuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        final String mStuCourseId = sectionEntity.getvStuCourseID();
        final String mChapterID = sectionEntity.getvChapterID();
        final String mSectionId = sectionEntity.getvSectionID();
        // The section's mVideoChapterEntity must be non-null, because its additional flag is read
        // directly.
        final boolean mIsAdditional = sectionEntity.mVideoChapterEntity.isAdditionalChapter();
        // The sign is the MD5 digest of enstuId, then the decimal of stuCourseId + chapterId −
        // sectionId, then a fixed salt. For example, ids 100, 20 and 5 give 115, so the digest
        // input is enstuId + "115" + salt. Integer.parseInt throws NumberFormatException if any id
        // is not a plain integer, and that happens before any request is sent.
        String sign = MD5Utils.disgest(enStuId + ((Integer.parseInt(mStuCourseId) +
                Integer.parseInt(mChapterID) - Integer.parseInt
                (mSectionId)) + "") + "YOUR_QUESTION_SIGN_SALT");

        mCourseHttpManager.getVideoQuestionList(enStuId, mStuCourseId, mChapterID, mSectionId,
                sign, mIsAdditional, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

                // The success statistic is recorded before parsing, so it is logged even when the
                // parsed result is empty and nothing is posted.
                XesMobAgent.httpUrlTestInfoStatistics("testinfo_playvideo", "Success");
                VideoSectionEntity courseEntity = mCourseHttpResponseParser
                        .videoSectionQuestionListParser
                                (sectionEntity, responseEntity);
                if (!isEmpty(courseEntity)) {
                    // The play URL is built locally instead of coming from the response. It is the
                    // base URL, enstuId, "/", the MD5 of enstuId with a second fixed salt, "/2/",
                    // the section id, and "v.m3u8". For example, section 42 ends in "/2/42v.m3u8".
                    String videoUrl = ShareBusinessConfig.URL_STUDY_COURSE_GET_VIDEO
                            + enStuId + "/";

                    String videoPath = MD5Utils.disgest(enStuId + "YOUR_VIDEO_PATH_SALT");
                    String url = videoUrl + videoPath + "/2/" + mSectionId + "v" +
                            ".m3u8";
                    int sendPlayVideoTime;
                    sendPlayVideoTime = getSendPlayVideoTime("send_playvideo_time");
                    // As in getM3u8Url, the stored play-report interval rides along on the posted
                    // section.
                    courseEntity.setvCourseSendPlayVideoTime(sendPlayVideoTime);
                    EventBus.getDefault().post(new CourseVideoEvent.OnLoadQuestionList
                            (courseEntity, url));
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesMobAgent.httpUrlTestInfoStatistics("testinfo_playvideo", "Failure_" + msg);
                EventBus.getDefault().post(new CourseVideoEvent.OnWebErrorEvent(true));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesMobAgent.httpUrlTestInfoStatistics("testinfo_playvideo", "Error_" + responseEntity.getErrorMsg());
                EventBus.getDefault().post(new CourseVideoListEvent.OnGetDataErrorEvent(responseEntity.getmStatus
                        () == 0 ? 6 : responseEntity.getmStatus()));
            }
        });
    }

    /**
     * 提交答案
     */
    public void submitQuestion(final VideoQuestionEntity questionEntity, final String myAnswer,
                               final VideoSectionEntity mSectionEntity) {
        final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();

        // videoPoint joins the chapter's course id, the chapter id and the section id with dashes,
        // for example "7-3-12". The section and its mVideoChapterEntity must both be non-null.
        String videoPoint = mSectionEntity.mVideoChapterEntity.getvCourseID() +
                "-" + mSectionEntity.mVideoChapterEntity.getvChapterID() + "-" + mSectionEntity
                .getvSectionID();

        mCourseHttpManager.submitQuestion(myUserInfoEntity.getEnstuId(), questionEntity
                .getvQuestionID(), myAnswer, videoPoint, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // An answer tip is posted only when the parser returns one. Server errors and
                // transport failures are ignored without any feedback.
                SpannableStringBuilder answerTip = mCourseHttpResponseParser.isVideoQuestionSuccess
                        (responseEntity);
                if (answerTip != null) {
                    EventBus.getDefault().post(new CourseVideoEvent.OnQuestionAnswerScuess(answerTip));
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }
        });
    }

    /**
     * 完成本节课程
     */
    public void finishLookCourseVideo(final VideoSectionEntity mSectionEntity) {
        if (!NetWorkHelper.isNetworkAvailable(mContext)) {
            EventBus.getDefault().post(new CourseVideoEvent.OnWebErrorEvent(true));
            XesToastUtils.showToast(mContext.getResources().getString(R.string.net_request_error));
            return;
        }
        // The additional flag is read before the request, so the callback decides from the chapter
        // as it was at call time.
        final boolean isAdditionalCourse = mSectionEntity.mVideoChapterEntity.isAdditionalChapter();
        mCourseHttpManager.studyFinishLog(mSectionEntity.getStudyOperateUrl(), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // For a main-course section, the completion event is posted only when the parser
                // returns tip content and the gold count is not zero. A finish worth 0 gold posts
                // nothing.
                if (!isAdditionalCourse) {

                    SpannableStringBuilder bxContent = mCourseHttpResponseParser
                            .videoFinishLookCourseParser(responseEntity);
                    int goldNum = mCourseHttpResponseParser.getVideoFinishLookCourseGold(responseEntity);
                    if (bxContent != null && goldNum != 0) {
                        EventBus.getDefault().post(new CourseVideoEvent.OnFinishLookCourseVideoEvent(bxContent));
                    }
                } else {
                    // For an additional section, a completion event with no content is posted
                    // whatever the response body holds.
                    EventBus.getDefault().post(new CourseVideoEvent.OnFinishLookCourseVideoEvent());
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }
        });
    }

    /**
     * 点击直播回放课程列表列表后，获取节列表并进入播放
     *
     * @param videoCourseEntity
     */
    public void getLivePlayBackVideoList(final VideoCourseEntity videoCourseEntity) {
        // The load state is always tied to the live-playback list view, not to a caller-given
        // root.
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_liveplayback_video_list, 1);
        new XSAsykTask() {
            VideoCourseEntity mCourseEntity;

            @Override
            public void preTask() {
                postDataLoadEvent(dataLoadEntity.beginLoading());
            }

            @Override
            public void postTask() {
                final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                // The request sends both the student-course id and the course id, with 0 as the
                // last argument.
                mCourseHttpManager.getLivePlayBackVideoList(myUserInfoEntity.getEnstuId(),
                        videoCourseEntity.getvStuCourseID(), videoCourseEntity.getvCourseID(), 0,
                        new HttpCallBack(dataLoadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        VideoCourseEntity courseEntity = mCourseHttpResponseParser
                                .videoLivePlayBackVideoListParser(videoCourseEntity, responseEntity);
                        mCourseEntity = courseEntity;

                        // Playback starts at the last live-playback chapter and section instead of
                        // the last studied ones.
                        mCourseEntity.setCurrentPlayerChapterID(mCourseEntity
                                .getvCourseLastLivePlayBackChapter());
                        mCourseEntity.setCurrentPlayerSectionID(mCourseEntity
                                .getvCourseLastLivePlayBackSection());

                        if (!isEmpty(mCourseEntity)) {
                            List<VideoCourseEntity.ShowVideoCourseList> lstShowVideoCourseList =
                                    mCourseEntity.fetchShowVideoCourseList(false);
                            if (!isEmpty(lstShowVideoCourseList)) {
                                // The live-playback list event takes only the shown list and true.
                                // Failures and errors below only show a toast and set the
                                // load-view error; no EventBus event is posted.
                                EventBus.getDefault().post(new CourseVideoEvent.OnLiveBackListEvent
                                        (lstShowVideoCourseList, true));
                            }
                        }
                        postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        XesToastUtils.showToast("出了点意外，请稍后重试");
                        postDataLoadEvent(mDataLoadEntity.webDataError());
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        XesToastUtils.showToast(responseEntity.getErrorMsg());
                        postDataLoadEvent(mDataLoadEntity.webDataError(responseEntity.getErrorMsg()));
                    }
                });
            }

            @Override
            public void doInBack() {
            }
        }.execute(true);
    }

    /**
     * 扣除玩劵
     */
    public void deductStuGold(final VideoSectionEntity sectionEntity, final String[] goldNum,
                              final int livePlayType) {
        /**
         * 调用AsynTask的异步请求连接
         */
        new XSAsykTask() {
            @Override
            public void postTask() {
                // The network check happens inside postTask, so offline callers get only a toast
                // and no loading state.
                if (!NetWorkHelper.isNetworkAvailable(mContext)) {
                    XesToastUtils.showToast(mContext.getResources().getString(R.string.net_request_error));
                    return;
                }
                // This load entity is built from the context rather than a view id.
                final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
                postDataLoadEvent(dataLoadEntity.beginLoading());
                final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                // goldNum is sent as a JSON array string made by fastjson; for example {"1","2"}
                // becomes ["1","2"].
                mCourseHttpManager.deductStuGold(myUserInfoEntity.getEnstuId(), sectionEntity
                        .getvStuCourseID(), JSON.toJSONString(goldNum), livePlayType, sectionEntity.getvSectionID(),
                        new HttpCallBack(dataLoadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        // The parsed result and the section are posted without any check.
                        // Subscribers of OnGoleEnough decide from the result what to do.
                        VideoResultEntity resultEntity = mCourseHttpResponseParser.deductStuGoldParser
                                (responseEntity);
                        EventBus.getDefault().post(new CourseVideoEvent.OnGoleEnough
                                (sectionEntity, resultEntity));
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // Failures and errors only show a toast; no event is posted, so
                        // subscribers waiting on OnGoleEnough hear nothing.
                        XesToastUtils.showToast(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        XesToastUtils.showToast(responseEntity.getErrorMsg());
                    }
                });
            }

            @Override
            public void preTask() {
            }

            @Override
            public void doInBack() {
            }
        }.execute(true);
    }

    /**
     * 记录用户id对应的课程，并且记录成文件
     *
     * @param sectionEntity
     */
    public void setUserRecord(VideoSectionEntity sectionEntity) {
        // Copies the section's course, chapter and section ids and names, its additional flag,
        // played time, show name and student-course id into a playback entity.
        VideoLivePlayBackEntity videoLivePlayBackEntity = new VideoLivePlayBackEntity();
        videoLivePlayBackEntity.setCourseId(sectionEntity.getvCoursseID());
        videoLivePlayBackEntity.setCourseName(sectionEntity.getvCoursseName());
        videoLivePlayBackEntity.setChapterId(sectionEntity.getvChapterID());
        videoLivePlayBackEntity.setChapterName(sectionEntity.getvChapterName());
        //播放到了的哪一个节数
        videoLivePlayBackEntity.setSectionId(sectionEntity.getvSectionID());
        videoLivePlayBackEntity.setSectionName(sectionEntity.getvSectionName());
        videoLivePlayBackEntity.setIsAdditional(sectionEntity.isAdditional());
        //播放时间
        videoLivePlayBackEntity.setVideoPlayedTime(sectionEntity.getVideoPlayedTime());
        //显示名
        videoLivePlayBackEntity.setVideoShowName(sectionEntity.getShowName());
        videoLivePlayBackEntity.setStuCourseId(sectionEntity.getvStuCourseID());

        // The record is written as JSON to a per-student path: STUDY_RECORD_FILEPATH, then the
        // student's stuId, a separator and userRecord.txt.
        XesFileUtils.writeFileFromString(LocalCourseConfig.STUDY_RECORD_FILEPATH +
                UserBll.getInstance().getMyUserInfoEntity().getStuId() + File.separator + "userRecord.txt",
                JSON.toJSONString(videoLivePlayBackEntity), false);
    }

    public void saveSendPlayVideoTime(int timeDiff) {
        // Writes under the same preference key that getSendPlayVideoTime reads, so the next URL or
        // question fetch copies this value onto its section.
        mShareDataManager.put("send_playvideo_time", timeDiff, 1);
    }

    public int getSendPlayVideoTime(String key) {
        // Returns 180 when no value has been saved.
        return mShareDataManager.getInt("send_playvideo_time", 180, 1);
    }

    public void getUserInfo(final AbstractBusinessDataCallBack getDataCallBack) {
        String enstuId = UserBll.getInstance().getMyUserInfoEntity()
                .getEnstuId();
        //用户详细信息
        mCourseHttpManager.requestUserInfo(enstuId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                SCUserInfoEntity userInfoEntity = mCourseHttpResponseParser.parseUserInfo(responseEntity);
                if (getDataCallBack != null) {
                    getDataCallBack.onDataSucess(userInfoEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }

        });
    }

    //学习服务列表

    public void getStudyServiceList(final DataLoadEntity dataLoadEntity, int status, int curpage, int perpage,
                                    int subjectId,
                                    final AbstractBusinessDataCallBack getDataCallBack) {
        String enstuId = UserBll.getInstance().getMyUserInfoEntity()
                .getEnstuId();
        // The callback gets the parsed entity only when the task list passes isEmpty together with
        // the load entity. Transport failures and server errors are not passed to the callback.
        mCourseHttpManager.requestStudyServiceList(enstuId, status, curpage, perpage, subjectId, new HttpCallBack
                (dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                StudyCenterEntity studyCenterEntity = mCourseHttpResponseParser.courseTaskListParser(responseEntity);
                List<StudyCourseTaskEntity> lstCourseTaskEntity = studyCenterEntity.getLstCourseTaskEntity();
                if (!isEmpty(lstCourseTaskEntity, dataLoadEntity)) {
                    if (getDataCallBack != null) {
                        getDataCallBack.onDataSucess(studyCenterEntity);
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }
        });

    }

    //学习服务列表
    public void getStudyServiceList(final PageDataLoadEntity pageDataLoadEntity, int status, int curpage, int
            perpage, int subjectId,
                                    final AbstractBusinessDataCallBack getDataCallBack) {
        String enstuId = UserBll.getInstance().getMyUserInfoEntity()
                .getEnstuId();
        // Unlike the DataLoadEntity overload, the parsed entity is handed over even when its task
        // list is empty. Failures report -1 with the message, and server errors report the
        // response status and message.
        mCourseHttpManager.requestStudyServiceList(enstuId, status, curpage, perpage, subjectId, new HttpCallBack
                (pageDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                StudyCenterEntity studyCenterEntity = mCourseHttpResponseParser.courseTaskListParser(responseEntity);
                if (getDataCallBack != null) {
                    getDataCallBack.onDataSucess(studyCenterEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (getDataCallBack != null) {
                    getDataCallBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (getDataCallBack != null) {
                    getDataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }

    //课程延期
    public void requestDelayCourse(final DelayCourseAlertDialog vDialog, final String courseId, final String
            stuCourseId, String currentlastendTime) {
        // The loading state and the usage statistic come first. If currentlastendTime is not
        // numeric, Long.parseLong throws after loading is shown and before any request is sent.
        final DataLoadEntity loadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(loadEntity.beginLoading());
        BaseCacheData.addUmsData("delayCourse", "学习中心课程延期");
        // currentlastendTime is in seconds and is scaled to milliseconds before being formatted as
        // a yyyyMMdd date string; for example "86400" becomes 86400000 ms.
        String dateString = XesTimerUtils.long2String(Long.parseLong(currentlastendTime) * 1000, XesTimerUtils
                .dateFormatyyyyMMdd);
        final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseHttpManager.requestDelayCourse(myUserInfoEntity.getEnstuId(), stuCourseId, courseId, dateString, new
                HttpCallBack
                        (loadEntity) {

                    @Override

                    public void onPmSuccess(ResponseEntity responseEntity) {
                        // On success, a long toast is shown, the dialog passed in is dismissed (so
                        // it must be non-null), and an event carrying stuCourseId is posted.
                        // Errors and failures do nothing beyond the load entity.
                        XesToastUtils.showToastLong("延期成功");
                        vDialog.cancelDialog();
                        EventBus.getDefault().post(new CourseInfoEvent.OnDelayCourseSuccess(stuCourseId));
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {

                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {

                    }
                });
    }

    /**
     * 课程列表
     */
    public void getStudyCenterMainData(final PageDataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack
            getDataCallBack) {
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        mCourseHttpManager.requesStudyCenterMainData(enstuId, new HttpCallBack
                (dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The main page parses the course list with false, while the filtered
                // getCourseList parses with true. Failure reports -1 and error reports the server
                // status.
                StudyCenterMainEntity studyCenterMainEntity = mCourseHttpResponseParser.parseCourseList
                        (responseEntity, false);
                if (getDataCallBack != null) {
                    getDataCallBack.onDataSucess(studyCenterMainEntity);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (getDataCallBack != null) {
                    getDataCallBack.onDataFail(-1, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (getDataCallBack != null) {
                    getDataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }

    //学段下拉筛选
    public void getCourseList(final PageDataLoadEntity dataLoadEntity, String graduateStatus, String
            subjectID, long sCoursePageIndex, String couStatus, final AbstractBusinessDataCallBack getDataCallBack) {
        String enstuId = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        // The graduate status, subject, page index and course status filters are passed straight
        // to the request with the student id.
        mCourseHttpManager.requestCourseList(enstuId, graduateStatus, subjectID, sCoursePageIndex, couStatus, new
                HttpCallBack
                        (dataLoadEntity) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        StudyCenterMainEntity studyCenterMainEntity = mCourseHttpResponseParser.parseCourseList
                                (responseEntity, true);
                        if (getDataCallBack != null) {
                            getDataCallBack.onDataSucess(studyCenterMainEntity);
                        }

                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (getDataCallBack != null) {
                            getDataCallBack.onDataFail(-1, msg);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (getDataCallBack != null) {
                            getDataCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                        }
                    }
                });
    }

    public void getGradeSubjectList(final String gradeId, final AbstractBusinessDataCallBack filterCallBack,
                                    PageDataLoadEntity dataLoadEntity) {
        // First delivers cached filter data, if any, and then always refreshes from the server.
        // With a valid cache, the callback gets the cached lists at once, and the online result
        // only updates the cache for next time. With no cache, the online result is what reaches
        // the callback.
        String gradeSubjectData = "";
        try {

            // A failure while reading the preference is printed and treated as no cache.
            gradeSubjectData = mShareDataManager.getString(StudyCenterConfig
                    .SC_COURSE_SELECT_GRADE_SUBJECT_DATA, null, 1); //请求缓存的数据集合
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isLocalHave = false;
        if (!TextUtils.isEmpty(gradeSubjectData)) {
            List<XesGradeEntity> gradeList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(gradeSubjectData);
                XesGradeEntity gradeEntity = null;
                List<SubjectEntity> subjectList = null;
                List<CouStatusEntity> couStatusList = null;
                if (jsonObject.has("grade")) {
                    String gradeString = jsonObject.opt("grade").toString();
                    gradeEntity = mCourseHttpResponseParser.parserGradeList(gradeString, gradeId, gradeList);
                    // When no grade matched gradeId, the parsed entity has an empty name, so the
                    // first child of the first grade is chosen and marked selected along with its
                    // parent. This needs at least one child grade and a non-null gradeEntity.
                    if (!isEmpty(gradeList) && TextUtils.isEmpty(gradeEntity.getName())) { //未匹配到年级时默认选中第一个
                        gradeEntity.setGradeId(gradeList.get(0).getChildGradeList().get(0).getGradeId());
                        gradeEntity.setName(gradeList.get(0).getChildGradeList().get(0).getName());
                        gradeList.get(0).getChildGradeList().get(0).setSelected(true);
                        gradeList.get(0).setSelected(true);
                    }
                }
                if (jsonObject.has("subject")) {
                    String subjectString = jsonObject.opt("subject").toString();
                    subjectList = mCourseHttpResponseParser.parseSubjectList(subjectString);
                    if (subjectList != null && subjectList.size() > 0) {
                        // The first subject is always preselected.
                        subjectList.get(0).setSelected(true);
                    }
                }

                if ((jsonObject.has("couStatus"))) {
                    String couStatus = jsonObject.opt("couStatus").toString();
                    couStatusList = mCourseHttpResponseParser.parseCouStatusEntity(couStatus);
                }
                // The cache counts only when grades, subjects and course statuses are all
                // non-empty. Any exception while parsing is printed and leaves isLocalHave false,
                // so the online result is delivered instead.
                if (!isEmpty(gradeList) && !isEmpty(subjectList) && !isEmpty(couStatusList)) {
                    filterCallBack.onDataSucess(gradeList, gradeEntity, subjectList, couStatusList);
                    isLocalHave = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the cache was used; isLocalHave tells the online callback whether to
        // deliver its result.
        getGradeSubjectListOnline(gradeId, isLocalHave, filterCallBack, dataLoadEntity);
    }

    private void getGradeSubjectListOnline(final String gradeId, final boolean isLocalHave,
                                           final AbstractBusinessDataCallBack filterCallBack,
                                           PageDataLoadEntity dataLoadEntity) {
        final MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        mCourseHttpManager.getCourseSelectSubjectGradeFilter(myUserInfoEntity.getEnstuId(), new HttpCallBack
                (dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The response JSON is cast to JSONObject, and any exception here propagates out
                // of onPmSuccess, which is declared to throw.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                List<XesGradeEntity> gradeList = new ArrayList<>();
                XesGradeEntity gradeEntity = null;
                List<SubjectEntity> subjectList = null;
                List<CouStatusEntity> couStatusList = null;
                if (jsonObject.has("grade")) {
                    String gradeString = jsonObject.opt("grade").toString();
                    gradeEntity = mCourseHttpResponseParser.parserGradeList(gradeString, gradeId, gradeList);
                    // Same fallback as for cached data: with no matching grade name, the first
                    // child of the first grade becomes the selection.
                    if (!isEmpty(gradeList) && TextUtils.isEmpty(gradeEntity.getName())) { //未匹配到年级时默认选中第一个
                        gradeEntity.setGradeId(gradeList.get(0).getChildGradeList().get(0).getGradeId());
                        gradeEntity.setName(gradeList.get(0).getChildGradeList().get(0).getName());
                        gradeList.get(0).getChildGradeList().get(0).setSelected(true);
                        gradeList.get(0).setSelected(true);
                    }
                }
                if (jsonObject.has("subject")) {
                    String subjectString = jsonObject.opt("subject").toString();
                    subjectList = mCourseHttpResponseParser.parseSubjectList(subjectString);
                    if (subjectList != null && subjectList.size() > 0) {
                        subjectList.get(0).setSelected(true);
                    }
                }
                if ((jsonObject.has("couStatus"))) {
                    String couStatus = jsonObject.opt("couStatus").toString();
                    couStatusList = mCourseHttpResponseParser.parseCouStatusEntity(couStatus);
                }
                if (!isEmpty(gradeList) && !isEmpty(subjectList) && !isEmpty(couStatusList)) {
                    // The whole response JSON is cached, in the same shape the cached branch reads
                    // back, and only when all three lists are non-empty.
                    mShareDataManager.put(StudyCenterConfig
                            .SC_COURSE_SELECT_GRADE_SUBJECT_DATA, responseEntity.getJsonObject
                            ().toString(), 1); //请求缓存的数据集合
                }
                // Results and failures reach the callback only when the cache did not already
                // deliver data, so the callback is never told twice.
                if (!isLocalHave) {
                    filterCallBack.onDataSucess(gradeList, gradeEntity, subjectList, couStatusList);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                if (!isLocalHave) {
                    filterCallBack.onDataFail(0, msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                if (!isLocalHave) {
                    filterCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                }
            }
        });
    }

    //同步进度，并且申请
    public void uploadProgressAndRequestBaoxiang(String planID, String recordCourseId, VideoCourseEntity
            videoCourseEntity, final
    AbstractBusinessDataCallBack bxDataCallBack) {
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // This request uses the student's stuId rather than enstuId.
        mCourseHttpManager.uploadProgressAndRequestBaoxiang(myUserInfoEntity.getStuId(), planID,
                recordCourseId, videoCourseEntity, new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject object = (JSONObject) responseEntity.getJsonObject();
                        // optInt yields 0 when goldNum is absent, and 0 is still handed to the
                        // callback as a success.
                        int goldNum = object.optInt("goldNum");
                        bxDataCallBack.onDataSucess(goldNum);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // The base handling runs first, then the callback gets 0 for a transport
                        // failure or -1 for a server error.
                        super.onPmFailure(error, msg);
                        bxDataCallBack.onDataFail(0, "onPmFailure");
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        bxDataCallBack.onDataFail(-1, "onPmError");
                    }
                });
    }

    public void syncVideoProgress(String stuCouId, String planId, long progress, long duration) {
        Map params = new HashMap<>();
        params.put("planId", planId);
        params.put("bizId", 3);//固定传3
        params.put("stuCouId", stuCouId);
        params.put("classId", "-88");//传-88
        params.put("isLive", false);
        params.put("formType", "4");
        // dottingTime is the current epoch time in whole seconds, as a string; for example
        // 1234567890123 ms becomes "1234567890".
        params.put("dottingTime", "" + System.currentTimeMillis() / 1000);
        params.put("duration", duration);
        // Progress is sent as a string while duration stays a number, and playback is reported as
        // in progress and not suspended.
        params.put("playProgress", "" + progress);
        params.put("planStatus", 1);//播放中传1
        params.put("isSuspend", false);

        // Only success is overridden and it does nothing, so the result of the upload is not used.
        mCourseHttpManager.uploadVideoProgress(params, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
            }
        });
    }
}
