/*
 * Downloads course lists from the server through DownLoadHttpManager and
 * DownLoadHttpResponseParser, then marks each section with the download state stored locally
 * through LocalCourseDao, and posts the merged result on EventBus. Saving or deleting sections
 * turns server course, chapter and section entities into local rows keyed by composed ids (course
 * id, then "-" chapter id, then "-" section id, with an "ac" or "lpb" prefix by course kind) and
 * hands the rows to CourseInstance to start or remove downloads. Most flows run as XSAsykTask
 * subclasses: preTask prepares ids, doInBack fills task fields from the database, and postTask
 * reads those fields to send HTTP requests. Question lists, tutor flags and offline login counters
 * live in mShareDataManager under string keys. Paid and large-class address lookups can run side
 * by side, and their results are merged once a CountDownLatch reaches zero.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.config.LocalCourseConfig;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.common.util.CourseResourceUtil;
import com.evrirex.common.util.ExecutorUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.XSAsykTask;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.R;
import com.evrirex.parentsmeeting.modules.downLoad.config.DownloadConfig;
import com.evrirex.parentsmeeting.modules.downLoad.database.LocalCourseDao;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LargeClassVideoPathEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalQuestionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoChapterEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoCourseEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.LocalVideoSectionEntity;
import com.evrirex.parentsmeeting.modules.downLoad.entity.VideoSection;
import com.evrirex.parentsmeeting.modules.downLoad.event.LocalCourseEvent;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpManager;
import com.evrirex.parentsmeeting.modules.downLoad.http.DownLoadHttpResponseParser;
import com.evrirex.parentsmeeting.share.business.biglive.config.BigLiveConfig;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes mContext, TAG, mShareDataManager, postDataLoadEvent, isEmpty and the HTTP_ERROR_* codes
 * from BaseBll. Apart from the three helpers below, the only instance state is
 * getFidUrlErrorCount.
 */
public class LocalCourseBll extends BaseBll {
    /**
     * The request manager, response parser and DAO are created once in the constructor. Every
     * method, and every task started here, shares them.
     */
    private DownLoadHttpManager mDownloadHttpManager;
    private DownLoadHttpResponseParser mDownloadHttpResponseParser;
    private LocalCourseDao mLocalCourseDao;

    public LocalCourseBll(Context context) {
        super(context);
        mDownloadHttpManager = new DownLoadHttpManager(mContext);
        mDownloadHttpResponseParser = new DownLoadHttpResponseParser();
        // The DAO wraps the database handle of the DBManager singleton. Every LocalCourseBll
        // therefore reads and writes through that one handle.
        mLocalCourseDao = new LocalCourseDao(DBManager.getInstance().getDbUtils());
    }

    /**
     * Requests the m3u8 file for one section and passes the outcome to callBack. A transport
     * failure reports status 0 with its message, and a server-side error reports status 1 with the
     * server's text. All three branches close the loading state they opened, so a listener on
     * DataLoadEntity leaves loading whatever the outcome.
     */
    public void getM3u8DownloadUrl(int downloadFlag, String oldSectionId, final String chapterId, final String sectionId
            , final AbstractBusinessDataCallBack callBack) {
        // The variable shadows the DataLoadEntity type name. DataLoadEntity.beginLoading() and the
        // later calls are therefore instance calls on this object, not static calls.
        final DataLoadEntity DataLoadEntity = new DataLoadEntity(mContext);
        postDataLoadEvent(DataLoadEntity.beginLoading());
        this.mDownloadHttpManager.getM3u8File(downloadFlag, oldSectionId,chapterId,sectionId, new HttpCallBack(false) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                postDataLoadEvent(DataLoadEntity.webDataSuccess());
                callBack.onDataSucess(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                Loger.e(LocalCourseBll.this.TAG, "onPmFailure:msg="+msg);
                postDataLoadEvent(DataLoadEntity.webDataError());
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                Loger.e(LocalCourseBll.this.TAG, "onPmError:responseEntity="+responseEntity.getErrorMsg());
                postDataLoadEvent(DataLoadEntity.webDataError());
                callBack.onDataFail(1, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * Fetches a section's interactive questions and writes them directly into sectionEntity. There
     * is no return value and no callback, so a caller sees the result only by reading the entity
     * after the response arrives. Failures and server errors are only logged and leave the entity
     * as it was.
     */
    public void getDownloadQuestionInfo(final LocalVideoSectionEntity sectionEntity, int downloadFlag, String oldSectionId, String courseId,
                                    String chapterId, String sectionId) {
        this.mDownloadHttpManager.getDownloadQuestionInfo(downloadFlag,oldSectionId, courseId,chapterId,sectionId, new HttpCallBack(false)
        {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity){
                try
                {
                    // A response without a JSON body leaves sectionEntity untouched, including its
                    // interactive log.
                    if(responseEntity.getJsonObject()!=null){
                        JSONObject jsonObject = (JSONObject)responseEntity.getJsonObject();
                        // Whenever a body is present the interactive log is set, even if testList
                        // turns out missing or empty. optString stores an empty string when the
                        // key is absent.
                        sectionEntity.setInteractiveLog(jsonObject.optString("interactiveLog"));
                        JSONArray arrayQuestion = jsonObject.optJSONArray("testList");
                        // The question list is replaced only when testList has at least one entry.
                        // An absent or empty array keeps whatever list the entity already held.
                        if(arrayQuestion!= null && arrayQuestion.length()>0){
                            ArrayList<VideoQuestionEntity> lstVideoQuestionEntity = new ArrayList<>();
                            // The list is attached before it is filled. If getJSONObject throws
                            // partway through, the entity keeps the entries built so far.
                            sectionEntity.setLstVideoQuestionEntity(lstVideoQuestionEntity);
                            for (int i=0;i<arrayQuestion.length();i++){
                                VideoQuestionEntity videoQuestionEntity  = new VideoQuestionEntity();
                                lstVideoQuestionEntity.add(videoQuestionEntity);
                                JSONObject temp = arrayQuestion.getJSONObject(i);
                                // Each question takes the section id from the entity and test_id,
                                // time_point and interactiveH5 from its JSON item. Missing keys
                                // become an empty string or 0 through the opt accessors.
                                videoQuestionEntity.setvSectionID(sectionEntity.getvSectionID());
                                videoQuestionEntity.setvQuestionID(temp.optString("test_id"));
                                videoQuestionEntity.setTimePoint(temp.optLong("time_point"));
                                videoQuestionEntity.setUrl(temp.optString("interactiveH5"));
                            }
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg)
            {
                Loger.e(LocalCourseBll.this.TAG, "onPmFailure:msg="+msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity)
            {
                Loger.e(LocalCourseBll.this.TAG, "onPmError:responseEntity="+responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 录播课，班级课程获取下载课程表
     *
     * @param isQuality  是否是优质课
     */
    public void getDownLoadList(final int courseType, final boolean isQuality, final String vCourseName, final String
            vCourseId, String vStuCourseID, final String vCourseTeacherData, final boolean isAdditional) {
        // The loading state targets the recorded-section list view by resource id. The state is
        // also handed to HttpCallBack, whose mDataLoadEntity the callbacks below use to post
        // success or error.
        final DataLoadEntity finaldataLoadEntity = new DataLoadEntity(R.id.rl_download_course_record_section_list, 1);

        // Task state: mCourseEntity collects the cached course fields in doInBack and is replaced
        // by the parsed server result in onPmSuccess. downloadingNum counts merged sections whose
        // local flag is 1. localCourseId is the key for every local lookup in this task.
        new XSAsykTask() {
            VideoCourseEntity mCourseEntity = new VideoCourseEntity();
            int downloadingNum = 0;
            String localCourseId = vCourseId;

            @Override
            public void preTask() {
                mCourseEntity.setCourseType(courseType);
                postDataLoadEvent(finaldataLoadEntity.beginLoading());
                // Additional courses are stored locally under an "ac"-prefixed id, the same one
                // editLocalCourseData writes, so lookups must use the prefixed form. For example,
                // vCourseId 123 becomes ac123 here while the server request below keeps 123.
                if (isAdditional) {
                    localCourseId = getCourseId(vCourseId, true);
                }
            }

            @Override
            public void postTask() {
                final MyUserInfoEntity mMyUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                // Runs after doInBack, so getvStuCourseID() already holds the cached student
                // course id or the vStuCourseID argument. The request sends the raw vCourseId, not
                // the prefixed local key.
                mDownloadHttpManager.getDownLoadList(isQuality,vCourseId, mCourseEntity.getvStuCourseID(),
                        isAdditional,
                        new HttpCallBack(finaldataLoadEntity) {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                // The parser receives the entity built so far and returns the one
                                // that replaces it. When the result is empty the merge and its
                                // course event are skipped, but loading still ends with success.
                                mCourseEntity = mDownloadHttpResponseParser.parseDownloadRecordList(mCourseEntity, responseEntity);
                                if (!isEmpty(mCourseEntity)) {
                                    mergeLocalCourseData();
                                }
                                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                XesToastUtils.showToast("数据加载失败");
                                postDataLoadEvent(mDataLoadEntity.webDataError());
                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                XesToastUtils.showToast(responseEntity.getErrorMsg());
                                postDataLoadEvent(mDataLoadEntity.webDataError());
                            }
                        });
            }

            // Cached course metadata takes precedence over the arguments. When a local course row
            // exists, its name, student course id, teacher data, out-of-days value and course type
            // overwrite the entity, including the course type preTask set. Only without a row are
            // the non-blank arguments copied in.
            @Override
            public void doInBack() {
                mCourseEntity.setvCourseID(vCourseId);
                LocalVideoCourseEntity videoCourseEntity = mLocalCourseDao.findVideoCourse(localCourseId, false, -1);
                if (videoCourseEntity != null) {
                    mCourseEntity.setvCourseName(videoCourseEntity.getvCourseName());
                    mCourseEntity.setvStuCourseID(videoCourseEntity.getvStuCourseID());
                    mCourseEntity.setvCourseTeacherData(videoCourseEntity.getvCourseTeacherData());
                    mCourseEntity.setvCourseOutOfDays(videoCourseEntity.getvCourseOutOfDays());
                    mCourseEntity.setCourseType(videoCourseEntity.getCourseType());
                } else {
                    if (!XesStringUtils.isSpace(vCourseName)) {
                        mCourseEntity.setvCourseName(vCourseName);
                    }
                    if (!XesStringUtils.isSpace(vCourseTeacherData)) {
                        mCourseEntity.setvCourseTeacherData(vCourseTeacherData);
                    }
                    if (!XesStringUtils.isSpace(vStuCourseID)) {
                        mCourseEntity.setvStuCourseID(vStuCourseID);
                    }
                }
            }

            /**
             * 合并本地课程数据
             */
            private void mergeLocalCourseData() {
                // Matches server chapters to local chapters by chapter id, then hands each
                // matching pair of section lists to mergeLocalSeticon so the server list shows
                // what is already stored. This runs in the HTTP success callback and queries the
                // DAO there. Without a local course row, the server list is posted unchanged with
                // a count of 0.
                List<VideoChapterEntity> lstVideoChapterEntity = mCourseEntity.getLstVideoChapter();
                LocalVideoCourseEntity localVideoCourseEntity = mLocalCourseDao.findVideoCourse(localCourseId, true, -1);
                if (localVideoCourseEntity != null) {
                    List<LocalVideoChapterEntity> lstLocalVideoChapterEntity = localVideoCourseEntity.getLstVideoChapter();
                    for (VideoChapterEntity videoChapterEntity : lstVideoChapterEntity) {
                        for (LocalVideoChapterEntity localVideoChapterEntity : lstLocalVideoChapterEntity) {
                            if (videoChapterEntity.getvChapterID().equals(localVideoChapterEntity
                                    .getvChapterID())) {
                                List<VideoSectionEntity> lstVideoSectionEntity = videoChapterEntity.getLstVideoSection();
                                List<LocalVideoSectionEntity> lstLocalVideoSectionEntity = localVideoChapterEntity
                                        .getLstVideoSection();
                                mergeLocalSeticon(lstVideoSectionEntity, lstLocalVideoSectionEntity);
                            }
                        }
                    }
                }

                // This variant posts the whole course entity with a null show list, plus the
                // count. getLocalShowVideo instead posts its show list.
                LocalCourseEvent.OnGetDownLoadCourseEvent onDownLoadCourseEvent = new LocalCourseEvent
                        .OnGetDownLoadCourseEvent
                        (null, downloadingNum);
                onDownLoadCourseEvent.setVideoCourseEntity(mCourseEntity);
                EventBus.getDefault().post(onDownLoadCourseEvent);
            }

            /**
             * 将本地小节的下载状态合并到网络小节列表
             *
             * @param lstVideoSectionEntity      网络小节列表
             * @param lstLocalVideoSectionEntity 本地小节列表
             */
            private void mergeLocalSeticon(List<VideoSectionEntity> lstVideoSectionEntity, List<LocalVideoSectionEntity>
                    lstLocalVideoSectionEntity) {
                // Nested scan over both lists, n times m comparisons. A server section matching
                // several local rows with the same id ends with the last row's flag, and each
                // matching row whose flag is 1 adds one. For example, two local rows with id 7,
                // both flagged 1, add 2 to downloadingNum.
                for (VideoSectionEntity videoSectionEntity : lstVideoSectionEntity) {
                    for (LocalVideoSectionEntity localVideoSectionEntity : lstLocalVideoSectionEntity) {
                        if (videoSectionEntity.getvSectionID().equals(localVideoSectionEntity.getvSectionID())) {
                            videoSectionEntity.setIsVDownLoad(localVideoSectionEntity.getIsVDownLoad());
                            if (videoSectionEntity.getIsVDownLoad() == 1) {
                                downloadingNum++;
                            }
                        }
                    }
                }
            }

        }.execute(true);
    }

    /**
     * 点击下载进入
     */
    public void getLocalShowVideo(final int courserType, final String vCourseName, final String vCourseId,
                                  String vStuCourseID, final String vCourseTeacherData, final boolean isAdditional) {
        final DataLoadEntity finaldataLoadEntity = new DataLoadEntity(R.id.rl_download_course_record_section_list, 1);
        // Follows the same preTask, doInBack, postTask flow as getDownLoadList. Here the list
        // comes from getVideoCourseList using the student's Enstu id, and the merged result is
        // posted as a show list rather than as the course entity.
        new XSAsykTask() {
            VideoCourseEntity mCourseEntity = new VideoCourseEntity();
            int downloadingNum = 0;
            List<VideoCourseEntity.ShowVideoCourseList> mLstShowVideo;

            String localCourseId = vCourseId;

            @Override
            public void preTask() {
                mCourseEntity.setCourseType(courserType);
                postDataLoadEvent(finaldataLoadEntity.beginLoading());
                if (isAdditional) {
                    localCourseId = getCourseId(vCourseId, true);
                }
            }

            @Override
            public void postTask() {
                final MyUserInfoEntity mMyUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                // The course type from the arguments is sent as given. The student course id is
                // the one doInBack settled on, either from the cached row or from the argument.
                mDownloadHttpManager.getVideoCourseList(courserType, mMyUserInfoEntity.getEnstuId(), mCourseEntity
                                .getvStuCourseID(), isAdditional,
                        new HttpCallBack(finaldataLoadEntity) {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                // Additional courses go through the gift-list parser and all
                                // others through the standard video-list parser. Both take the
                                // current entity and return the replacement.
                                if (isAdditional) {
                                    mCourseEntity = mDownloadHttpResponseParser.videoCourseGiveVideoListParser
                                            (mCourseEntity, responseEntity);
                                } else {
                                    mCourseEntity = mDownloadHttpResponseParser.videoCourseVideoListParser
                                            (mCourseEntity, responseEntity);
                                }
                                if (!isEmpty(mCourseEntity)) {
                                    // The show list is built before the merge.
                                    // mergeLocalCourseData then reads only its first element, so
                                    // download flags are copied onto the first show entry's
                                    // chapters alone.
                                    mLstShowVideo = mCourseEntity.fetchShowVideoCourseList(isAdditional);
                                    mergeLocalCourseData();
                                }

                                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                XesToastUtils.showToast("数据加载失败");
                                postDataLoadEvent(mDataLoadEntity.webDataError());
                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                XesToastUtils.showToast(responseEntity.getErrorMsg());
                                postDataLoadEvent(mDataLoadEntity.webDataError());
                            }
                        });
            }

            @Override
            public void doInBack() {
                mCourseEntity.setvCourseID(vCourseId);
                //查询本地缓存中的课程信息
                LocalVideoCourseEntity videoCourseEntity = mLocalCourseDao.findVideoCourse(localCourseId,
                        false, -1);
                // Same precedence as in getDownLoadList: a cached local course row overrides the
                // arguments and the course type set in preTask.
                if (videoCourseEntity != null) {
                    mCourseEntity.setvCourseName(videoCourseEntity.getvCourseName());
                    mCourseEntity.setvStuCourseID(videoCourseEntity.getvStuCourseID());
                    mCourseEntity.setvCourseTeacherData(videoCourseEntity.getvCourseTeacherData());
                    mCourseEntity.setvCourseOutOfDays(videoCourseEntity.getvCourseOutOfDays());
                    mCourseEntity.setCourseType(videoCourseEntity.getCourseType());
                } else {
                    if (!XesStringUtils.isSpace(vCourseName)) {
                        mCourseEntity.setvCourseName(vCourseName);
                    }
                    if (!XesStringUtils.isSpace(vCourseTeacherData)) {
                        mCourseEntity.setvCourseTeacherData(vCourseTeacherData);
                    }
                    if (!XesStringUtils.isSpace(vStuCourseID)) {
                        mCourseEntity.setvStuCourseID(vStuCourseID);
                    }
                }
            }


            private void mergeLocalCourseData() {
                // Only the chapters of the first show entry receive local download flags. The rest
                // of the show list is posted as parsed.
                List<VideoChapterEntity> lstVideoChapterEntity = mLstShowVideo.get(0).vCourseEntity.getLstVideoChapter();
                LocalVideoCourseEntity localVideoCourseEntity = mLocalCourseDao.findVideoCourse(localCourseId,
                        true, -1);
                if (localVideoCourseEntity != null) {
                    List<LocalVideoChapterEntity> lstLocalVideoChapterEntity = localVideoCourseEntity
                            .getLstVideoChapter();
                    for (VideoChapterEntity videoChapterEntity : lstVideoChapterEntity) {
                        for (LocalVideoChapterEntity localVideoChapterEntity : lstLocalVideoChapterEntity) {
                            if (videoChapterEntity.getvChapterID().equals(localVideoChapterEntity
                                    .getvChapterID())) {
                                List<VideoSectionEntity> lstVideoSectionEntity = videoChapterEntity.getLstVideoSection();
                                List<LocalVideoSectionEntity> lstLocalVideoSectionEntity = localVideoChapterEntity
                                        .getLstVideoSection();
                                mergeLocalSeticon(lstVideoSectionEntity, lstLocalVideoSectionEntity);
                            }
                        }
                    }

                }
                // The event carries the show list and the number of sections whose local flag is
                // 1.
                LocalCourseEvent.OnGetDownLoadCourseEvent onDownLoadCourseEvent = new LocalCourseEvent.OnGetDownLoadCourseEvent(mLstShowVideo,
                        downloadingNum);
                EventBus.getDefault().post(onDownLoadCourseEvent);
            }

            // Copies each local section's download flag onto the server section with the same id
            // and counts flag 1, the same rule as in getDownLoadList.
            private void mergeLocalSeticon(List<VideoSectionEntity> lstVideoSectionEntity,
                                           List<LocalVideoSectionEntity> lstLocalVideoSectionEntity) {
                for (VideoSectionEntity videoSectionEntity : lstVideoSectionEntity) {
                    for (LocalVideoSectionEntity localVideoSectionEntity : lstLocalVideoSectionEntity) {
                        if (videoSectionEntity.getvSectionID().equals(localVideoSectionEntity
                                .getvSectionID())) {
                            videoSectionEntity.setIsVDownLoad(localVideoSectionEntity
                                    .getIsVDownLoad());
                            if (videoSectionEntity.getIsVDownLoad() == 1) {
                                downloadingNum++;
                            }
                        }
                    }
                }
            }
        }.execute(true);

    }

    /**
     * 点击删除或者下载
     */
    public void editLocalCourseData(final ArrayList<VideoSectionEntity> lstVideoSectionEntity, final int flag,
                                    final boolean isAdditional, final boolean isQuality) {
        // Builds local course, chapter and section entities from the selected server sections in
        // doInBack, writing or deleting rows there. postTask then hands the entities to
        // CourseInstance: flag 1 starts downloads and any other flag removes them through
        // deleteSection. Every section is treated as part of the first section's course, whose
        // entity supplies the local course id.
        new XSAsykTask() {
            // Created in doInBack and read in postTask, which returns early while it is still
            // null.
            ArrayList<LocalVideoSectionEntity> lstLocalVideoSection;

            @Override
            public void postTask() {
                CourseInstance mCourseInstance = CourseInstance.getInstance();
                if (lstLocalVideoSection == null) {
                    return;
                }
                if (flag == 1) {
                    mCourseInstance.downloadSection(lstLocalVideoSection);
                } else {
                    mCourseInstance.deleteSection(lstLocalVideoSection);
                }
            }

            @Override
            public void doInBack() {
                lstLocalVideoSection = new ArrayList<LocalVideoSectionEntity>();
                LocalVideoCourseEntity localVideoCourseEntity = new LocalVideoCourseEntity();
                // Additional courses get the "ac" marker on their local course id, matching the
                // key getCourseId builds for lookups. For example, course 123 is stored as ac123.
                if (isAdditional) {
                    editVideoCourseEntity(lstVideoSectionEntity.get(0).mVideoChapterEntity.mVideoCourseEntity,
                            localVideoCourseEntity, "ac");
                } else {
                    editVideoCourseEntity(lstVideoSectionEntity.get(0).mVideoChapterEntity.mVideoCourseEntity,
                            localVideoCourseEntity, "");
                }
                String localCourseId = localVideoCourseEntity.getvCourseID();
                // Only downloads write the course row. Deletes remove section rows and leave the
                // course row in place.
                if (flag == 1) {
                    mLocalCourseDao.saveVideoCourse(localVideoCourseEntity);
                }
                // Question lists keyed by local section id, collected during downloads and saved
                // after the loop.
                Map<String, List<VideoQuestionEntity>> map = new HashMap<String, List<VideoQuestionEntity>>();
                LocalVideoSectionEntity localVideoSectionEntity = null;
                for (VideoSectionEntity videoSectionEntity : lstVideoSectionEntity) {
                    // A new chapter entity is built for each section, so every section of one
                    // chapter saves its own copy of that chapter row.
                    LocalVideoChapterEntity mLocalVideoChapterEntity = new LocalVideoChapterEntity();
                    // Local ids nest with '-' separators. Course ac123, chapter 5 and section 77
                    // give chapter key ac123-5 and section key ac123-5-77, so the same server
                    // section under an ac, lpb or plain course id gets a different local id.
                    String localChapterId = localCourseId + '-' + videoSectionEntity.mVideoChapterEntity.getvChapterID();
                    editVideoChapterEntity(videoSectionEntity.mVideoChapterEntity, mLocalVideoChapterEntity,
                            localChapterId, localCourseId);
                    mLocalVideoChapterEntity.mLocalVideoCourseEntity = localVideoCourseEntity;
                    localVideoSectionEntity = new LocalVideoSectionEntity();
                    String localSectionId = localChapterId + '-' + videoSectionEntity.getvSectionID();
                    // Each section gets the send-play-video time of the first section's course,
                    // consistent with treating the whole selection as one course.
                    editVideoSectionEntity(videoSectionEntity, localVideoSectionEntity, localSectionId, localCourseId,
                            lstVideoSectionEntity.get(0).
                                    mVideoChapterEntity.mVideoCourseEntity.getvCourseSendPlayVideoTime());
                    localVideoSectionEntity.mLoalVideoChapterEntity = null;
                    localVideoSectionEntity.mLoalVideoChapterEntity = mLocalVideoChapterEntity;
                    // The quality flag is stored per section from the single isQuality argument.
                    localVideoSectionEntity.setQuality(isQuality);
                    lstLocalVideoSection.add(localVideoSectionEntity);
                    if (flag == 1) {
                        // A download records the section's questions, then saves the chapter and
                        // the section rows in that order. A delete removes the section row with
                        // both flags true.
                        map.put(localSectionId, localVideoSectionEntity.getLstVideoQuestion());
                        mLocalCourseDao.saveVideoChapter(mLocalVideoChapterEntity);
                        mLocalCourseDao.saveVideoSection(localVideoSectionEntity);
                    } else {
                        mLocalCourseDao.delVideoSection(localVideoSectionEntity, true, true);
                    }
                }
                // Questions are saved only for live-playback courses. saveVideoQuestionData skips
                // entries whose list is null or empty.
                if (flag == 1 && localVideoCourseEntity.isLivePlayBack()) {
                    for (Map.Entry<String, List<VideoQuestionEntity>> entry : map.entrySet()) {
                        LocalQuestionEntity localQuestion = new LocalQuestionEntity();
                        localQuestion.setQuestionKey(entry.getKey());
                        localQuestion.setVideoQuestionEntityLst(entry.getValue());
                        saveVideoQuestionData(localQuestion);
                    }
                }
            }

            @Override
            public void preTask() {

            }
        }.execute(false);
    }

    /**
     * 编辑videocourse至localvideocourse
     */
    private void editVideoCourseEntity(VideoCourseEntity videoCourseEntity,
                                       LocalVideoCourseEntity mvideoCourseEntity,
                                       String courserType) {
        mvideoCourseEntity.setvCourseID(videoCourseEntity.getvCourseID());
        if ("ac".equals(courserType)) {
            mvideoCourseEntity.setvCourseID("ac" + videoCourseEntity.getvCourseID());
        } else if ("lpb".equals(courserType)) {
            mvideoCourseEntity.setvCourseID("lpb"+ videoCourseEntity.getvCourseID());
        }
        mvideoCourseEntity.setvCourseName(videoCourseEntity.getvCourseName());
        mvideoCourseEntity.setvStuCourseID(videoCourseEntity.getvStuCourseID());
        mvideoCourseEntity.setvCourseTeacherData(videoCourseEntity.getvCourseTeacherData());
        mvideoCourseEntity.setvCourseOutOfDays(videoCourseEntity.getvCourseOutOfDays());
        mvideoCourseEntity.setvCourseChapterCount(videoCourseEntity.getLstVideoChapter().size());
        mvideoCourseEntity.setCourseType(videoCourseEntity.getCourseType());
        mvideoCourseEntity.setvSubjectID(videoCourseEntity.getvSubjectId());
        mvideoCourseEntity.setvSubjectName(videoCourseEntity.getvSubjectName());
        mvideoCourseEntity.setvTermID(videoCourseEntity.getvTermId());
    }


    /**
     * 编辑videochapter至localvideochapter
     */
    private void editVideoChapterEntity(VideoChapterEntity videoChapterEntity, LocalVideoChapterEntity
            mvideoChapterEntity, String localChapterId, String localCourseId) {
        mvideoChapterEntity.setvChapterID(videoChapterEntity.getvChapterID());
        mvideoChapterEntity.setvCourseID(localCourseId);
        mvideoChapterEntity.setShowName(videoChapterEntity.getShowName());
        mvideoChapterEntity.setvChapterName(videoChapterEntity.getvChapterName());
        mvideoChapterEntity.setvSectionNum(videoChapterEntity.getLstVideoSection().size());
        mvideoChapterEntity.setvShowCourseTitle(videoChapterEntity.getvShowCourseTitle());
        mvideoChapterEntity.setVideoSections(videoChapterEntity.getChapterSectionInfo());
        mvideoChapterEntity.setPlanPattern(videoChapterEntity.getPlanPattern());
    }


    /**
     * 编辑videosection至loaclvideocection
     */
    private void editVideoSectionEntity(VideoSectionEntity videoSectionEntity, LocalVideoSectionEntity
            msectionEntity, String localSectionId, String localCourseId, int sendPlayVideoTime) {
        msectionEntity.setvLocalSectionId(localSectionId);
        msectionEntity.setvCourseID(localCourseId);
        msectionEntity.setvSectionID(videoSectionEntity.getvSectionID());
        msectionEntity.setvChapterID(videoSectionEntity.getvChapterID());
        msectionEntity.setvSectionName(videoSectionEntity.getvSectionName());
        // showName must be a numeric string. Otherwise Integer.valueOf throws
        // NumberFormatException and the copy stops partway.
        msectionEntity.setShowName(Integer.valueOf(videoSectionEntity.getShowName()));
        msectionEntity.setvStuCourseID(videoSectionEntity.getvStuCourseID());
        msectionEntity.setvLiveVideoTime(videoSectionEntity.getvLiveVideoTime());
        msectionEntity.setVideoWebPath(videoSectionEntity.getVideoWebPath());
        msectionEntity.setEncryptInfo(videoSectionEntity.getEncryptInfo());
        msectionEntity.setFid(videoSectionEntity.getFileId());
        msectionEntity.setvLiveType(videoSectionEntity.getvLiveType());
        msectionEntity.setVteacherId(videoSectionEntity.getVteacherId());
        msectionEntity.setvLiveId(videoSectionEntity.getvLiveId());
        msectionEntity.setTeamId(videoSectionEntity.getTeamId());
        msectionEntity.setClassId(videoSectionEntity.getClassId());
        msectionEntity.setEducationStage(videoSectionEntity.getEducationStage());
        // 1 is the value the list merges count in downloadingNum, so a freshly saved section
        // appears as downloaded or downloading.
        msectionEntity.setIsVDownLoad(1);
        msectionEntity.setVisitTimeKey(videoSectionEntity.getVisitTimeKey());
        msectionEntity.setLstVideoQuestionEntity(videoSectionEntity.getLstVideoQuestion());
        msectionEntity.setvCourseSendPlayVideoTime(sendPlayVideoTime);
        msectionEntity.setPlanPattern(videoSectionEntity.getPlanPattern());
        // The size is copied only when it is one or more digits. For example, "1048576" is stored,
        // while "-1", "1.5" or an empty string leaves totalsize unset.
        if (videoSectionEntity.getvSectionSize() != null && videoSectionEntity.getvSectionSize().matches("[0-9]{1," +
                "}")) {
            msectionEntity.setTotalsize(Long.valueOf(videoSectionEntity.getvSectionSize()));
        }
        msectionEntity.setHaveTutor(videoSectionEntity.getHaveTutor());
        msectionEntity.setIsTutor(videoSectionEntity.getIsTutor());
        msectionEntity.setPlanPattern(videoSectionEntity.getPlanPattern());
        msectionEntity.setLogicSectionId(videoSectionEntity.getLogicSectionId());
        msectionEntity.setChapterSectionId(videoSectionEntity.getvChapterID());
        msectionEntity.setLogicChapterId(videoSectionEntity.getLogicChapterId());
        msectionEntity.setChapterName(videoSectionEntity.getChapterName());
        MobAgentStatistics(localCourseId);
    }

    /**
     * 从本地缓存中获取本地课程列表
     */
    public void getLocalCourse(final String vCourseId) {
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(R.id.rl_local_course_list, 1);
        postDataLoadEvent(dataLoadEntity.beginLoading());
        new XSAsykTask() {

            LocalVideoCourseEntity entity;

            @Override
            public void preTask() {

            }

            @Override
            public void postTask() {
                // Success needs a stored course whose show list has at least one entry. The list
                // is fetched again for the type 0 event. A missing or empty course shows a toast
                // and posts an error state with the same text.
                if (entity != null && entity.fetchShowLocalVideoCourseList().size() != 0) {
                    //数据库中拿到的实体对象
                    EventBus.getDefault().post(new LocalCourseEvent.OnGetLocalCourseEvent(entity
                            .fetchShowLocalVideoCourseList(), 0));
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                } else {
                    XesToastUtils.showToast("本地数据已删除，请重新下载");
                    postDataLoadEvent(dataLoadEntity.webDataError("本地数据已删除，请重新下载"));
                }
            }

            @Override
            public void doInBack() {
                // Same lookup arguments (true, 4) that delLocalCourse and updatePlayedVideoSection
                // use to reload a course.
                entity = mLocalCourseDao.findVideoCourse(vCourseId, true, 4);
                if (entity != null) {
                    try {
                        // Sets the in-memory parent links, chapter to course and section to
                        // chapter, across the loaded graph. An exception while walking it is
                        // reported through MobclickAgent, and postTask still runs with the entity.
                        List<LocalVideoChapterEntity> lstVideoChapterEntity = entity.getLstVideoChapter();
                        if (lstVideoChapterEntity != null) {
                            for (int i = 0; i < lstVideoChapterEntity.size(); i++) {
                                LocalVideoChapterEntity chapterEntity = lstVideoChapterEntity.get(i);
                                chapterEntity.mLocalVideoCourseEntity = entity;
                                List<LocalVideoSectionEntity> lstVideoSectionEntity = chapterEntity.getLstVideoSection();
                                for (int j = 0; j < lstVideoSectionEntity.size(); j++) {
                                    lstVideoSectionEntity.get(j).mLoalVideoChapterEntity = chapterEntity;
                                }
                            }
                        }
                    } catch (Exception e) {
                        MobclickAgent.reportError(BaseApplication.getContext(), e);
                    }
                }
            }
        }.execute(true);
    }

    /**
     * 删除课程
     */
    public void delLocalCourse(final List<LocalVideoSectionEntity> lstVideoSection, final String vCourseId) {
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        new XSAsykTask() {
            LocalVideoCourseEntity localCourseentity;

            @Override
            public void preTask() {
                postDataLoadEvent(dataLoadEntity.beginLoading());
            }

            @Override
            public void postTask() {
                // A course with no chapters left counts as empty. The type 1 event then carries
                // null and the view shows its empty state.
                if (localCourseentity != null && localCourseentity.getLstVideoChapter().size() != 0) {
                    List<LocalVideoCourseEntity.ShowLocalVideoCourseList> showLocalVideoCourse = localCourseentity
                            .fetchShowLocalVideoCourseList();
                    EventBus.getDefault().post(new LocalCourseEvent.OnGetLocalCourseEvent(showLocalVideoCourse, 1));
                    postDataLoadEvent(dataLoadEntity.webDataSuccess());
                } else {
                    EventBus.getDefault().post(new LocalCourseEvent.OnGetLocalCourseEvent(null, 1));
                    postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                }
            }

            @Override
            public void doInBack() {
                // For each section, the database row goes first, then the resource directories and
                // history message file that CourseResourceUtil derives from the server section id.
                for (LocalVideoSectionEntity entity : lstVideoSection) {
                    mLocalCourseDao.delVideoSection(entity, true, true);
                    XesFileUtils.deleteDir(CourseResourceUtil.getCourseResDirByPlanId(entity.getvSectionID()));
                    XesFileUtils.deleteFile(CourseResourceUtil.getHisBinaryMsgFileByPlanId(entity.getvSectionID()));
                    XesFileUtils.deleteDir(CourseResourceUtil.getHisBinaryMsgDownloadDir(entity.getvSectionID()));
                    XesFileUtils.deleteDir(CourseResourceUtil.getPostDataDir(entity.getvSectionID()));
                    XesFileUtils.deleteDir(CourseResourceUtil.getSignalCourseWareResDir(entity.getvSectionID()));
                }
                // CourseInstance is told about the deletion after the files are gone. The course
                // is then reloaded, so postTask posts what remains as a type 1 event.
                CourseInstance.getInstance().deleteSection(lstVideoSection);
                localCourseentity = mLocalCourseDao.findVideoCourse(vCourseId, true, 4);
            }
        }.execute(true);
    }

    /**
     * 播放下一节
     */
    public void nextVideoPlayer(LocalVideoCourseEntity localCourseentity) {
        // Finds the playing section by its local section id and posts OnLocalVideoPlayNext with
        // the downloaded show list, the chosen next section and a boolean whose meaning depends on
        // the branch below. Chapter numbers come from the chapter's showName with its chapter name
        // removed and trimmed. Any exception, including a non-numeric number, is printed and
        // nothing is posted.
        try {
            LocalVideoSectionEntity nextLocalVideoSection;
            String vSectionId = localCourseentity.getCurrentPlayerSectionID();
            for (int i = 0; i < localCourseentity.getLstVideoChapter().size(); i++) {
                LocalVideoChapterEntity mLocalVideoChapterEntity = localCourseentity.getLstVideoChapter().get(i);
                // For example, a chapter named "Fractions" with showName "3 Fractions" gives
                // chapter number "3".
                String chpaterNum = mLocalVideoChapterEntity.getShowName().replace(mLocalVideoChapterEntity
                        .getvChapterName(), "").trim();
                //获取当前章的小节列表
                for (int j = 0; j < mLocalVideoChapterEntity.getLstVideoSection().size(); j++) {
                    LocalVideoSectionEntity localVideoSectionEntity = mLocalVideoChapterEntity.getLstVideoSection()
                            .get(j);
                    // Compared with the composite local id (course-chapter-section), not the
                    // server section id.
                    if (vSectionId.equals(localVideoSectionEntity.getvLocalSectionId())) {
                        //当前小节不是最后一个小节
                        if (j < mLocalVideoChapterEntity.getLstVideoSection().size() - 1) {
                            nextLocalVideoSection = mLocalVideoChapterEntity.getLstVideoSection().get(j + 1);
                            if (localVideoSectionEntity.getShowName() == Integer.valueOf(nextLocalVideoSection.getShowName()) - 1) {
                                EventBus.getDefault().post(new LocalCourseEvent.OnLocalVideoPlayNext(localCourseentity
                                        .fetchShowDownLoadVideoCourseList(), nextLocalVideoSection, true));
                            } else {
                                EventBus.getDefault().post(new LocalCourseEvent.OnLocalVideoPlayNext(localCourseentity
                                        .fetchShowDownLoadVideoCourseList(), nextLocalVideoSection, false));
                            }
                            return;
                        } else {
                            //当前是最后一章
                            if (i >= localCourseentity.getLstVideoChapter().size() - 1) {
                                if (localCourseentity.getvCourseChapterCount() == Integer.valueOf(chpaterNum)) {
                                    EventBus.getDefault().post(new LocalCourseEvent.OnLocalVideoPlayNext(localCourseentity
                                            .fetchShowDownLoadVideoCourseList(), null, true));
                                } else {
                                    EventBus.getDefault().post(new LocalCourseEvent.OnLocalVideoPlayNext(localCourseentity
                                            .fetchShowDownLoadVideoCourseList(), localVideoSectionEntity, false));
                                }
                            } else {
                                //判断是否为最后一节
                                boolean isLastSection = mLocalVideoChapterEntity.getvSectionNum() == Integer.valueOf
                                        (localVideoSectionEntity.getShowName());
                                if (!isLastSection) {
                                    EventBus.getDefault().post(new LocalCourseEvent.OnLocalVideoPlayNext(localCourseentity
                                            .fetchShowDownLoadVideoCourseList(), localVideoSectionEntity, false));
                                } else {
                                    // Takes the first section of the next stored chapter that has
                                    // sections. The flag is true when that chapter's number is one
                                    // higher, or when the current section's show number is 1. Only
                                    // in the true case is the course's current chapter id moved.
                                    for (int k = i + 1; k < localCourseentity.getLstVideoChapter().size(); k++) {
                                        if (localCourseentity.getLstVideoChapter().get(k).getLstVideoSection().size() > 0) {
                                            LocalVideoChapterEntity localVideoChapterEntity = localCourseentity
                                                    .getLstVideoChapter().get(k);
                                            LocalVideoSectionEntity localVideoSectionEntityNext = localVideoChapterEntity
                                                    .getLstVideoSection().get(0);
                                            String nextChpaterNum = localVideoChapterEntity.getShowName().replace
                                                    (localVideoChapterEntity.getvChapterName(), "").trim();
                                            if (Integer.valueOf(nextChpaterNum) - 1 == Integer.valueOf(chpaterNum)
                                                    || Integer.valueOf(localVideoSectionEntity.getShowName()) == 1) {
                                                localCourseentity.setCurrentPlayerChapterID(localVideoChapterEntity
                                                        .getvChapterID());
                                                EventBus.getDefault().post(new LocalCourseEvent.OnLocalVideoPlayNext(localCourseentity
                                                        .fetchShowDownLoadVideoCourseList(), localVideoSectionEntityNext,
                                                        true));
                                            } else {
                                                EventBus.getDefault().post(new LocalCourseEvent.OnLocalVideoPlayNext(localCourseentity
                                                        .fetchShowDownLoadVideoCourseList(), localVideoSectionEntityNext,
                                                        false));
                                            }
                                            // The method returns after posting. If no later
                                            // chapter has sections, nothing is posted for this
                                            // section.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新章的已经播放的记录
     */
    public void updatePlayedVideoChapter(final LocalVideoChapterEntity videoChapter) {
        // Only the DAO update runs, in the background. preTask and postTask are empty and no event
        // follows.
        new XSAsykTask() {
            LocalVideoCourseEntity localCourseentity;

            @Override
            public void preTask() {

            }

            @Override
            public void postTask() {

            }

            @Override
            public void doInBack() {
                mLocalCourseDao.updateVideoChapter(videoChapter);
            }
        }.execute(true);
    }

    /**
     * 更新小节的已经播放的记录
     */
    public void updatePlayedVideoSection(final LocalVideoSectionEntity videoSection) {
        new XSAsykTask() {
            LocalVideoCourseEntity localCourseentity;

            @Override
            public void preTask() {

            }

            @Override
            public void postTask() {
                // The course was reloaded in doInBack by the section's course id after the update.
                // The reposted type 0 list therefore includes the new played record.
                List<LocalVideoCourseEntity.ShowLocalVideoCourseList> showLocalVideoCourse = localCourseentity
                        .fetchShowLocalVideoCourseList();
                if (showLocalVideoCourse != null) {
                    EventBus.getDefault().post(new LocalCourseEvent.OnGetLocalCourseEvent(showLocalVideoCourse, 0));
                }
            }

            @Override
            public void doInBack() {
                mLocalCourseDao.updateVideoSection(videoSection);
                localCourseentity = mLocalCourseDao.findVideoCourse(videoSection.getvCourseID(), true, 4);
            }
        }.execute(true);
    }


    /**
     * Writes the section on the calling thread and posts nothing.
     */
    public void updatePlayedVideoSection2(final LocalVideoSectionEntity videoSection) {
        mLocalCourseDao.updateVideoSection(videoSection);
    }

    /**
     * 更新是否是过期课程
     */
    public void updateCourseOutOfDate(String vCourseId, int outOfDays) {
        // Direct DAO write on the calling thread, with no event.
        mLocalCourseDao.updateCourseOutOfDate(vCourseId, outOfDays);
    }

    /**
     * 请求接口，更新过期课程
     */
    public void updOutOfDateCourse() {
        // Loads every local course in doInBack, then asks the server which courses the student is
        // studying. Each local course, matched by its line course id, gets the server's value, or
        // 1 when it is not listed. For example, a server map {L1: 0} stores 0 for a course with
        // line id L1 and 1 for one with L2. Failures and errors leave the stored values unchanged.
        new XSAsykTask() {
            List<LocalVideoCourseEntity> lstLocalCourse;
            Map<String, Integer> studyCourse;

            @Override
            public void preTask() {

            }

            @Override
            public void postTask() {
                MyUserInfoEntity mMyUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                mDownloadHttpManager.getStuLearnCourses(mMyUserInfoEntity.getEnstuId(),
                        new HttpCallBack(false) {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                // The DAO writes run inside the HTTP success callback, after
                                // doInBack has filled lstLocalCourse.
                                studyCourse = mDownloadHttpResponseParser.stuLearnCoursesParser(responseEntity);
                                if (lstLocalCourse != null) {
                                    for (int i = 0; i < lstLocalCourse.size(); i++) {
                                        String vCourseID = lstLocalCourse.get(i)
                                                .getvCourseID();
                                        String LineCourseID = lstLocalCourse.get(i)
                                                .getLineCourseId();
                                        if (studyCourse.containsKey(LineCourseID)) {
                                            mLocalCourseDao.updateCourseOutOfDate(vCourseID, studyCourse
                                                    .get(LineCourseID));
                                            Loger.d("outofdateCourse", "inuse=" + LineCourseID);

                                        } else {
                                            mLocalCourseDao.updateCourseOutOfDate(vCourseID, 1);
                                            Loger.d("outofdateCourse", "outof=" + LineCourseID);
                                        }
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

            @Override
            public void doInBack() {
                lstLocalCourse = mLocalCourseDao.findAllLoalCourse();
            }
        }.execute(true);
    }

    /**
     * 查询课程是否有效
     */
    public LocalVideoCourseEntity chkCourseIsOutofDate(final String outofdateCourseId) {
        // Synchronous lookup using the same arguments as the cached-metadata query in
        // getDownLoadList.
        return mLocalCourseDao.findVideoCourse(outofdateCourseId, false, -1);
    }

    /**
     * 删除过期课程
     */
    public void delOutofDateCourse(final String outofdateCourseId) {
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        // doInBack is empty; the DAO delete runs in postTask. The returned sections are passed to
        // deleteSection only when there are some, and success is posted either way.
        new XSAsykTask() {
            @Override
            public void preTask() {
                postDataLoadEvent(dataLoadEntity.beginLoading());
            }

            @Override
            public void postTask() {
                CourseInstance mCourseInstance = CourseInstance.getInstance();
                List<LocalVideoSectionEntity> entity = mLocalCourseDao
                        .delOutofDateCourse(outofdateCourseId, true);
                if (entity != null && entity.size() != 0) {
                    mCourseInstance.deleteSection(entity);
                }
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
            }

            @Override
            public void doInBack() {
            }
        }.execute(true);
    }

    /**
     * 编辑vCourseId 用于点击下载跳转列表添加标记
     */
    public String getCourseId(String vCourseId, boolean isAdditional) {
        // Adds the "ac" marker or strips it. For example, ("123", true) gives "ac123" and
        // ("ac123", false) gives "123". String.replace removes every "ac" anywhere in the id, not
        // only a leading one.
        if (isAdditional) {
            vCourseId = "ac" + vCourseId;
        } else {
            //移除可能存在的标记
            vCourseId = vCourseId.replace("ac", "");
        }
        return vCourseId;
    }

    /**
     * 点击下载直播进入
     */
    public void getLivePlayBackVideoList(final String vCourseId, final VideoCourseEntity videoCourseEntity, final int
            courserType) {
        final DataLoadEntity finaldataLoadEntity = new DataLoadEntity(R.id.rl_download_liveplayback_section_list, 1);

        // Live-playback variant of the list flow. The caller's course entity is reused and changed
        // in place, the request uses the id without "lpb", and the local lookup adds the prefix
        // back. doInBack is empty, so no cached metadata is read.
        new XSAsykTask() {
            VideoCourseEntity mCourseEntity = videoCourseEntity;
            int downloadingNum = 0;
            List<VideoCourseEntity.ShowVideoCourseList> lstShow;
            String courseId = "";

            @Override
            public void preTask() {
                postDataLoadEvent(finaldataLoadEntity.beginLoading());
                // For example, lpb456 becomes 456. Every occurrence of "lpb" is removed.
                courseId = vCourseId.replace("lpb", "");
            }

            @Override
            public void postTask() {
                // Overwrites the id on the caller's entity with the unprefixed one before the
                // request.
                mCourseEntity.setvCourseID(courseId);
                final MyUserInfoEntity mMyUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                mDownloadHttpManager.getLivePlayBackVideoList(mMyUserInfoEntity.getEnstuId(),
                        mCourseEntity.getvStuCourseID(), courseId, courserType, new HttpCallBack(finaldataLoadEntity) {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                mCourseEntity = mDownloadHttpResponseParser.videoLivePlayBackVideoListParser
                                        (mCourseEntity, responseEntity);
                                // The current chapter and section are set from the last played
                                // ones the parser stored, before the emptiness check.
                                mCourseEntity.setCurrentPlayerChapterID(mCourseEntity.getvCourseLastLivePlayBackChapter());
                                mCourseEntity.setCurrentPlayerSectionID(mCourseEntity.getvCourseLastLivePlayBackSection());
                                if (!isEmpty(mCourseEntity)) {
                                    lstShow = mCourseEntity.fetchShowVideoCourseList(false);
                                    mergeLocalCourseData();
                                }
                                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                XesToastUtils.showToast("数据更新失败");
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

            private void mergeLocalCourseData() {
                List<VideoChapterEntity> lstVideoChapterEntity = lstShow.get(0).vCourseEntity.getLstVideoChapter();
                // Local live-playback rows live under the lpb-prefixed id, as
                // editVideoCourseEntity writes them for "lpb".
                LocalVideoCourseEntity localVideoCourseEntity = mLocalCourseDao.findVideoCourse("lpb" + courseId,
                        true, -1);
                if (localVideoCourseEntity != null) {
                    List<LocalVideoChapterEntity> lstLocalVideoChapterEntity = localVideoCourseEntity
                            .getLstVideoChapter();
                    for (VideoChapterEntity videoChapterEntity : lstVideoChapterEntity) {
                        for (LocalVideoChapterEntity localVideoChapterEntity : lstLocalVideoChapterEntity) {
                            if (videoChapterEntity.getvChapterID().equals(localVideoChapterEntity
                                    .getvChapterID())) {
                                List<VideoSectionEntity> lstVideoSectionEntity = videoChapterEntity.getLstVideoSection();
                                List<LocalVideoSectionEntity> lstLocalVideoSectionEntity = localVideoChapterEntity
                                        .getLstVideoSection();
                                mergeLocalSeticon(lstVideoSectionEntity, lstLocalVideoSectionEntity);
                            }
                        }
                    }

                }
                LocalCourseEvent.OnGetDownLoadCourseEvent downLoadCourseEvent = new LocalCourseEvent.OnGetDownLoadCourseEvent(lstShow,
                        downloadingNum);
                EventBus.getDefault().post(downLoadCourseEvent);
            }

            // Copies local flags onto server sections with the same id and counts flag 1, as in
            // the other list flows.
            private void mergeLocalSeticon(List<VideoSectionEntity> lstVideoSectionEntity,
                                           List<LocalVideoSectionEntity> lstLocalVideoSectionEntity) {
                for (VideoSectionEntity videoSectionEntity : lstVideoSectionEntity) {
                    for (LocalVideoSectionEntity localVideoSectionEntity : lstLocalVideoSectionEntity) {
                        if (videoSectionEntity.getvSectionID().equals(localVideoSectionEntity
                                .getvSectionID())) {
                            videoSectionEntity.setIsVDownLoad(localVideoSectionEntity
                                    .getIsVDownLoad());
                            if (videoSectionEntity.getIsVDownLoad() == 1) {
                                downloadingNum++;
                            }
                        }
                    }
                }
            }
        }.execute(true);
    }

    /**
     * 获取下载的url地址（混合课程）
     */
    public void getVideoDownloadUrlMix(final ArrayList<VideoSectionEntity> lstVideoSectionEntity, String[] tradeIds,
                                       final View view, final int livePlayType) {
        // Created lazily, so a group with no sections stays null and its request is skipped.
        ArrayList<VideoSectionEntity> deductSection = null;
        ArrayList<VideoSectionEntity> largeSection = null;
        for (int i = 0; i < lstVideoSectionEntity.size(); i++) {
            VideoSectionEntity videoSectionEntity = lstVideoSectionEntity.get(i);
            // tradeIds is filled in place and must be at least as long as the list. Slots beyond
            // the list keep their old values and are serialised with the rest.
            tradeIds[i] = videoSectionEntity.getvTradeId();
            if (videoSectionEntity.getPlanVersion() == 0) {
                if (deductSection == null) {
                    deductSection = new ArrayList<>();
                }
                deductSection.add(videoSectionEntity);
            } else {
                if (largeSection == null) {
                    largeSection = new ArrayList<>();
                }
                largeSection.add(videoSectionEntity);
            }
        }
        boolean deduct = XesEmptyUtils.isNotEmpty(deductSection);//需要扣币
        boolean large = XesEmptyUtils.isNotEmpty(largeSection);//大班课
        if (deduct || large) {
            final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
            // The latch counts expected successes: 2 when both groups exist, otherwise 1. Nothing
            // waits on it; getCount() reaching 0 decides when the merged event is posted.
            final CountDownLatch countDownLatch = new CountDownLatch((large && deduct) ? 2 : 1);
            final List<LocalCourseEvent.OnGoleEnough> onGoleEnoughList = new ArrayList<>();
            final AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    // A success must carry exactly one OnGoleEnough. Anything else goes down the
                    // failure path.
                    if (objData.length == 1 && objData[0] instanceof LocalCourseEvent.OnGoleEnough) {
                        onGoleEnoughList.add((LocalCourseEvent.OnGoleEnough) objData[0]);
                        countDownLatch.countDown();
                        // With both groups, the first success takes the count from 2 to 1 and is
                        // only stored. The second reaches 0 and posts the merge of both.
                        if (countDownLatch.getCount() == 0) {
                            LocalCourseEvent.OnGoleEnough onGoleEnough = mergeOnGoleEnough(onGoleEnoughList);
                            if (onGoleEnough != null) {
                                EventBus.getDefault().post(onGoleEnough);
                            }
                            postDataLoadEvent(dataLoadEntity.webDataSuccess());
                        }
                    } else {
                        // Failures do not count down. Once either request fails, the other's
                        // success is stored but no merged event follows; the failure has already
                        // posted OnDeductGoldError for the whole selection.
                        onDataFail(0, "");
                    }
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    super.onDataFail(errStatus, failMsg);
                    postDataLoadEvent(dataLoadEntity.webDataError());
                    EventBus.getDefault().post(new LocalCourseEvent.OnDeductGoldError(lstVideoSectionEntity));
                }
            };
            // When offline, a toast and the failure path run before any request, so
            // OnDeductGoldError is posted at once.
            if (!NetWorkHelper.isNetworkAvailable(mContext)) {
                XesToastUtils.showToast(mContext.getResources().getString(R.string.net_request_error));
                callBack.onDataFail(0, "");
                return;
            }
            postDataLoadEvent(dataLoadEntity.beginLoading());
            if (deduct) {
                deductStuGold(deductSection, tradeIds, view, livePlayType, callBack);
            }
            if (large) {
                getVideoPathForLarge(largeSection, tradeIds, view, livePlayType, callBack);
            }
        }
    }

    /**
     * 调用两个接口结果合并
     */
    private LocalCourseEvent.OnGoleEnough mergeOnGoleEnough(List<LocalCourseEvent.OnGoleEnough> onGoleEnoughList) {
        if (XesEmptyUtils.isEmpty(onGoleEnoughList)) {
            return null;
        }
        View view = null;
        VideoResultEntity result = new VideoResultEntity();
        ArrayList<VideoSectionEntity> lstVideoSectionEntity = new ArrayList<>();
        for (LocalCourseEvent.OnGoleEnough onGoleEnough : onGoleEnoughList) {
            if (onGoleEnough.getView() != null) {
                view = onGoleEnough.getView();
            }

            if (onGoleEnough.getResult() != null) {
                result = onGoleEnough.getResult();
            }

            if (XesEmptyUtils.isNotEmpty(onGoleEnough.getData())) {
                lstVideoSectionEntity.addAll(onGoleEnough.getData());
            }
        }
        return new LocalCourseEvent.OnGoleEnough(lstVideoSectionEntity, result, view);
    }

    /**
     * 校验是否有足够数量的金币  (扣费接口)
     */
    public void deductStuGold(final ArrayList<VideoSectionEntity> lstSection, final String[] tradeIds,
                              final View view, final int livePlayType,
                              final AbstractBusinessDataCallBack callBack) {
        VideoSectionEntity videoEntity = lstSection.get(0);
        String vStuCourseID = videoEntity.getvStuCourseID();
        String planIds = String.valueOf(videoEntity.getvSectionID());
        if (1 == livePlayType) {
            for (int i = 1; i < lstSection.size(); i++) {
                planIds = planIds + "," + lstSection.get(i).getvSectionID();
            }
        }
        final MyUserInfoEntity mMyUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        // tradeIds is sent as a JSON array string, for example ["t1","t2"]. The same string is
        // handed to the parser.
        mDownloadHttpManager.deductStuGold(mMyUserInfoEntity.getEnstuId(), vStuCourseID, JSON.toJSONString(tradeIds),
                livePlayType, planIds, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        VideoResultEntity videoResultEntity = mDownloadHttpResponseParser.deductStuGoldParser
                                (vStuCourseID, JSON.toJSONString(tradeIds), responseEntity);
                        // setSectionQueston returns null when the response has no section map.
                        // That null list is still wrapped in the success event.
                        ArrayList<VideoSectionEntity> lstVideoSectionEntity = setSectionQueston(lstSection, videoResultEntity.getMapVideoSectionEntity());
                        if (callBack != null) {
                            callBack.onDataSucess(new LocalCourseEvent.OnGoleEnough(lstVideoSectionEntity, videoResultEntity, view));
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        XesToastUtils.showToast(msg);
                        if (callBack != null) {
                            callBack.onDataFail(0, "");
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        XesToastUtils.showToast(responseEntity.getErrorMsg());
                        if (callBack != null) {
                            callBack.onDataFail(0, "");
                        }
                    }


                });
    }


    /**
     * 批量获取加密串(大班接口)
     */
    public void getVideoPathForLarge(final ArrayList<VideoSectionEntity> lstSection, String[] tradeIds,
                                     final View view, final int livePlayType,
                                     final AbstractBusinessDataCallBack callBack) {
        // Plan ids must parse as integers. An id that does not is printed and skipped, so it is
        // never requested and drops out of the result.
        ArrayList<Integer> planIdList = new ArrayList<>();
        for (int i = 0; i < lstSection.size(); i++) {
            try {
                planIdList.add(Integer.parseInt(lstSection.get(i).getvSectionID()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        int planVersion = BigLiveConfig.getPlanVersion();
        // The constants 3 and 1 are passed as given; the plan version comes from BigLiveConfig.
        mDownloadHttpManager.getVideoPathForLarge(3, planIdList, planVersion,1, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                Map<String, LargeClassVideoPathEntity> mapPath = mDownloadHttpResponseParser.largeVideoPathParser
                        (responseEntity);
                ArrayList<VideoSectionEntity> largeSection = new ArrayList<>();
                // A section is kept only when its plan id has a path entry with at least one MP4
                // address. The first address becomes its web path, and the plan pattern is copied.
                if (mapPath != null) {
                    for (VideoSectionEntity videoSectionEntity : lstSection) {
                        String planId = videoSectionEntity.getvSectionID();
                        LargeClassVideoPathEntity pathEntity = mapPath.get(planId);
                        if (pathEntity != null && XesEmptyUtils.isNotEmpty(pathEntity.getMp4Path())) {
                            videoSectionEntity.setVideoWebPath(pathEntity.getMp4Path().get(0));
                            videoSectionEntity.setPlanPattern(pathEntity.getPlanPattern());
                            String encInfo = "";
                            // Encryption info is kept only when it is non-empty and isEnc is 1.
                            // Otherwise an empty string is stored and the case is logged, but the
                            // section still counts as resolved.
                            if (!TextUtils.isEmpty(pathEntity.getEncInfo()) && pathEntity.getIsEnc() == 1) {
                                encInfo = pathEntity.getEncInfo();
                            }
                            if (TextUtils.isEmpty(encInfo)) {//未加密 记录失败日志
                                UmsAgentManager.umsAgentDebug(LocalCourseBll.this.mContext, "getFidUrlMix", "回放视频下载失败未加密 planid = " + planId);
                            }
                            videoSectionEntity.setEncryptInfo(encInfo);
                            largeSection.add(videoSectionEntity);
                        }
                    }
                }
                // If no section got a path, the whole large-class group fails. A partial result
                // succeeds with just the resolved sections.
                if (XesEmptyUtils.isEmpty(largeSection)) {
                    if (callBack != null) {
                        callBack.onDataFail(0, "");
                    }
                    return;
                } else {
                    if (callBack != null) {
                        callBack.onDataSucess(new LocalCourseEvent.OnGoleEnough(largeSection, null, view));
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast( msg);
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(responseEntity.getErrorMsg());
                if (callBack != null) {
                    callBack.onDataFail(0, "");
                }
            }
        });
    }


    /**
     * 检验是否有足够数量的金币(个人课程使用这个接口)
     */
    public void deductStuGold(final LocalVideoSectionEntity localVideoSectionEntity, final String[] tradeIds,
                              final AbstractBusinessDataCallBack callBack) {
        // Single-section form: the first request id is empty, the type is 1, and the plan id is
        // the section's own id. The parsed VideoResultEntity itself goes to callBack. Failures
        // report status 0 with the message and server errors status 1 with the server's text.
        // callBack is used without a null check.
        final String vStuCourseID = localVideoSectionEntity.getvStuCourseID();
        mDownloadHttpManager.deductStuGold("", localVideoSectionEntity.getvStuCourseID(),
                JSON.toJSONString(tradeIds), 1, localVideoSectionEntity.getvSectionID(),
                new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        VideoResultEntity videoResultEntity = mDownloadHttpResponseParser.deductStuGoldParser
                                (vStuCourseID, JSON.toJSONString(tradeIds), responseEntity);
                        callBack.onDataSucess(videoResultEntity);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        Loger.e(LocalCourseBll.this.TAG, "onPmFailure:msg=" + msg);
                        callBack.onDataFail(0, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        Loger.e(LocalCourseBll.this.TAG, "onPmError:responseEntity=" + responseEntity.getErrorMsg());
                        callBack.onDataFail(1, responseEntity.getErrorMsg());
                    }

                });
    }


    /**
     * 设置小节的习题结合
     */
    private ArrayList<VideoSectionEntity> setSectionQueston(ArrayList<VideoSectionEntity> lstSectionEntity, Map<String, VideoSectionEntity> mapSection) {
        if (mapSection == null || mapSection.size() == 0) {
            return null;
        }
        ArrayList<VideoSectionEntity> lstSectionEntity2 = new ArrayList<>();
        for (int i = 0; i < lstSectionEntity.size(); i++) {
            VideoSectionEntity videoSectionEntity = mapSection.get(lstSectionEntity.get(i).getvSectionID());
            VideoSectionEntity lstVideoSectionEntity = lstSectionEntity.get(i);
            if (videoSectionEntity != null && lstVideoSectionEntity != null) {
                lstVideoSectionEntity.isArts = videoSectionEntity.isArts;
                lstVideoSectionEntity.setVideoWebPath(videoSectionEntity.getVideoWebPath());
                lstVideoSectionEntity.setLstVideoQuestionEntity(videoSectionEntity.getLstVideoQuestion());
                lstVideoSectionEntity.setExamPaperUrl(videoSectionEntity.getExamPaperUrl());
                lstVideoSectionEntity.setSpeechEvalUrl(videoSectionEntity.getSpeechEvalUrl());
                // The visit key is "3-" followed by the section id, for example 3-42.
                lstVideoSectionEntity.setVisitTimeKey("3-" + videoSectionEntity
                        .getvSectionID());
                lstVideoSectionEntity.setClassId(videoSectionEntity.getClassId());
                lstVideoSectionEntity.setTeamId(videoSectionEntity.getTeamId());
                lstVideoSectionEntity.setEducationStage(videoSectionEntity.getEducationStage());
                lstSectionEntity2.add(lstSectionEntity.get(i));
                VideoSectionEntity videoSectionEntity2 = mapSection.get(lstSectionEntity.get(i)
                        .getvSectionID() + "_t");
                if (videoSectionEntity2 != null) {
                    lstVideoSectionEntity.setHaveTutor(DownloadConfig.VIDEO_SECTION_HAVE_TUTOR);
                    // The tutor copy starts from the just-updated section and takes its path,
                    // questions and URLs from the _t entry. Its class, team and stage come from
                    // the main entry.
                    VideoSectionEntity videoSectionEntity3 = editDownLoadCourseChaterInfo(lstVideoSectionEntity);
                    videoSectionEntity3.isArts = videoSectionEntity2.isArts;
                    videoSectionEntity3.setVideoWebPath(videoSectionEntity2.getVideoWebPath());
                    videoSectionEntity3.setHaveTutor(DownloadConfig.VIDEO_SECTION_HAVE_TUTOR);
                    videoSectionEntity3.setIsTutor(DownloadConfig.VIDEO_SECTION_HAVE_TUTOR);
                    videoSectionEntity3.setLstVideoQuestionEntity(videoSectionEntity2.getLstVideoQuestion());
                    videoSectionEntity3.setExamPaperUrl(videoSectionEntity2.getExamPaperUrl());
                    videoSectionEntity3.setSpeechEvalUrl(videoSectionEntity2.getSpeechEvalUrl());
                    // Built from the main section's id, so the section and its tutor copy share
                    // one visit key.
                    videoSectionEntity3.setVisitTimeKey("3-" + lstVideoSectionEntity
                            .getvSectionID());
                    videoSectionEntity3.setClassId(videoSectionEntity.getClassId());
                    videoSectionEntity3.setTeamId(videoSectionEntity.getTeamId());
                    videoSectionEntity3.setEducationStage(videoSectionEntity.getEducationStage());
                    lstSectionEntity2.add(videoSectionEntity3);
                }
            }
        }
        return lstSectionEntity2;
    }


    /**
     * 根据小节生成对应的辅导小节
     */
    public VideoSectionEntity editDownLoadCourseChaterInfo(VideoSectionEntity videoSectionEntity) {
        VideoSectionEntity mVideoSectionEntity = new VideoSectionEntity();
        mVideoSectionEntity.mVideoChapterEntity = videoSectionEntity.mVideoChapterEntity;
        mVideoSectionEntity.setvSectionID(videoSectionEntity.getvSectionID() + "_t");
        mVideoSectionEntity.setvChapterID(videoSectionEntity.getvChapterID());
        mVideoSectionEntity.setvSectionName("辅导：" + videoSectionEntity.getvSectionName());
        mVideoSectionEntity.setShowName(videoSectionEntity.getShowName());
        mVideoSectionEntity.setvStuCourseID(videoSectionEntity.getvStuCourseID());
        mVideoSectionEntity.setvLiveVideoTime(videoSectionEntity.getvLiveVideoTime());
        mVideoSectionEntity.setVideoWebPath(videoSectionEntity.getVideoWebPath());
        mVideoSectionEntity.setvLiveType(videoSectionEntity.getvLiveType());
        mVideoSectionEntity.setVteacherId(videoSectionEntity.getVteacherId());
        mVideoSectionEntity.setvLiveId(videoSectionEntity.getvLiveId());
        mVideoSectionEntity.setVisitTimeKey(videoSectionEntity.getVisitTimeKey());
        mVideoSectionEntity.setLstVideoQuestionEntity(videoSectionEntity.getLstVideoQuestion());
        mVideoSectionEntity.setvSectionSize(videoSectionEntity.getvSectionSize());
        return mVideoSectionEntity;
    }

    /**
     * 保存或删除本地直播回放的数据
     */
    public void eidtLocalLiveVideo(VideoSectionEntity videoSectionEntity, int flag) {
        // Synchronous single-section form of saveLocalLivePlayBack. It builds lpb-prefixed local
        // entities and, for flag 1, saves the course, chapter and section rows, starts the
        // download and stores any questions under the local section id. Any other flag deletes the
        // section row, its stored questions and the download.
        ArrayList<LocalVideoSectionEntity> lstLocalVideoSection = new ArrayList<LocalVideoSectionEntity>();
        LocalVideoCourseEntity localVideoCourseEntity = new LocalVideoCourseEntity();
        editVideoCourseEntity(videoSectionEntity.mVideoChapterEntity.mVideoCourseEntity,
                localVideoCourseEntity, "lpb");
        String localCourseId = localVideoCourseEntity.getvCourseID();
        LocalVideoChapterEntity mLocalVideoChapterEntity = new LocalVideoChapterEntity();
        String localChapterId = localCourseId + '-' + videoSectionEntity.mVideoChapterEntity.getvChapterID();
        editVideoChapterEntity(videoSectionEntity.mVideoChapterEntity, mLocalVideoChapterEntity,
                localChapterId, localCourseId);
        mLocalVideoChapterEntity.mLocalVideoCourseEntity = localVideoCourseEntity;
        LocalVideoSectionEntity localVideoSectionEntity = new LocalVideoSectionEntity();
        String localSectionId = localChapterId + '-' + videoSectionEntity.getvSectionID();
        editVideoSectionEntity(videoSectionEntity, localVideoSectionEntity, localSectionId, localCourseId,
                videoSectionEntity.mVideoChapterEntity.mVideoCourseEntity.getvCourseSendPlayVideoTime());
        localVideoSectionEntity.mLoalVideoChapterEntity = null;
        localVideoSectionEntity.mLoalVideoChapterEntity = mLocalVideoChapterEntity;
        CourseInstance mCourseInstance = CourseInstance.getInstance();
        lstLocalVideoSection.add(localVideoSectionEntity);

        //在下载，在删除
        if (flag == 1) {
            mLocalCourseDao.saveVideoCourse(localVideoCourseEntity);
            mLocalCourseDao.saveVideoChapter(mLocalVideoChapterEntity);
            mLocalCourseDao.saveVideoSection(localVideoSectionEntity);
            String videoWebPath = localVideoSectionEntity.getVideoWebPath();
            // A web path containing ".m3u8" goes to downloadSection; any other path goes to
            // downloadFlv.
            if (videoWebPath.contains(".m3u8")){
                mCourseInstance.downloadSection(lstLocalVideoSection);
            } else {
                mCourseInstance.downloadFlv(lstLocalVideoSection);
            }
            //下载习题
            if (localVideoSectionEntity.getLstVideoQuestion().size() != 0) {
                LocalQuestionEntity localQuestion = new LocalQuestionEntity();
                localQuestion.setQuestionKey(localVideoSectionEntity.getvLocalSectionId());
                localQuestion.setVideoQuestionEntityLst(localVideoSectionEntity.getLstVideoQuestion());
                saveVideoQuestionData(localQuestion);
            }
        } else {
            mLocalCourseDao.delVideoSection(localVideoSectionEntity, true, true);
            removeVideoQuestionData(localSectionId);
            mCourseInstance.deleteSection(lstLocalVideoSection);
        }
    }

    /**
     * 保存本地直播回放或直播的数据
     */
    public void saveLocalLivePlayBack(final VideoResultEntity reslut, final ArrayList<VideoSectionEntity> lstVideoSectionEntity, final int flag,
                                      final long expiredTime) {
        // Runs the whole save or delete in the background; preTask and postTask are empty, so no
        // event reports completion.
        new XSAsykTask() {
            @Override
            public void preTask() {

            }

            @Override
            public void postTask() {

            }

            @Override
            public void doInBack() {
                ArrayList<LocalVideoSectionEntity> lstLocalVideoSection = new ArrayList<LocalVideoSectionEntity>();
                Map<String, List<VideoQuestionEntity>> map = new HashMap<String, List<VideoQuestionEntity>>();
                // All sections share one local course built from the first section's course,
                // prefixed with "lpb".
                LocalVideoCourseEntity localVideoCourseEntity = new LocalVideoCourseEntity();
                editVideoCourseEntity(lstVideoSectionEntity.get(0).mVideoChapterEntity.mVideoCourseEntity,
                        localVideoCourseEntity, "lpb");
                String localCourseId = localVideoCourseEntity.getvCourseID();
                for (int i = 0; i < lstVideoSectionEntity.size(); i++) {
                    VideoSectionEntity videoSectionEntity = lstVideoSectionEntity.get(i);
                    LocalVideoChapterEntity mLocalVideoChapterEntity = new LocalVideoChapterEntity();
                    String localChapterId = localCourseId + '-' + videoSectionEntity.mVideoChapterEntity.getvChapterID();
                    editVideoChapterEntity(videoSectionEntity.mVideoChapterEntity, mLocalVideoChapterEntity,
                            localChapterId, localCourseId);
                    mLocalVideoChapterEntity.mLocalVideoCourseEntity = localVideoCourseEntity;
                    LocalVideoSectionEntity localVideoSectionEntity = new LocalVideoSectionEntity();
                    String localSectionId = localChapterId + '-' + videoSectionEntity.getvSectionID();
                    // Tutor sections end in _t. The flag key is the fixed prefix plus the local
                    // section id with every "_t" removed. For example, local id lpb9-2-31_t stores
                    // the flag under live_play_back_is_tutor_flaglpb9-2-31.
                    if (localSectionId.endsWith("_t")) {
                        String key = "live_play_back_is_tutor_flag" + localSectionId.replace("_t", "");
                        mShareDataManager.put(key, true, 1);
                    }
                    editVideoSectionEntity(videoSectionEntity, localVideoSectionEntity, localSectionId, localCourseId,
                            lstVideoSectionEntity.get(0).
                                    mVideoChapterEntity.mVideoCourseEntity.getvCourseSendPlayVideoTime());
                    localVideoSectionEntity.mLoalVideoChapterEntity = null;
                    localVideoSectionEntity.mLoalVideoChapterEntity = mLocalVideoChapterEntity;
                    // isArts and the plan version are stored as text in the addition and remark
                    // fields, for example "true" and "0".
                    localVideoSectionEntity.setAddition(videoSectionEntity.isArts + "");
                    localVideoSectionEntity.setRemark(videoSectionEntity.getPlanVersion() + "");
                    localVideoSectionEntity.setExpiredTime(expiredTime);
                    // The result's multi flag and info string apply only to plan-version-0
                    // sections, and only when a result was passed.
                    if (reslut != null && videoSectionEntity.getPlanVersion() == 0) {
                        localVideoSectionEntity.setIsMul(reslut.getIsMul());
                        localVideoSectionEntity.setGetInfoStr(reslut.getGetInfoStr());
                    }
                    // A positive plan pattern is written into the info JSON. An empty info string
                    // becomes {"pattern":n}, and an existing string that lacks the text "pattern"
                    // gains it. For example, pattern 2 with info {"a":1} also gets "pattern":2.
                    // Text that is not valid JSON is printed and left as it was.
                    if (videoSectionEntity.getPlanPattern() > 0) {
                        if (TextUtils.isEmpty(localVideoSectionEntity.getGetInfoStr())) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("pattern", videoSectionEntity.getPlanPattern());
                                localVideoSectionEntity.setGetInfoStr(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (!localVideoSectionEntity.getGetInfoStr().contains("pattern")) {
                            try {
                                JSONObject jsonObject = new JSONObject(localVideoSectionEntity.getGetInfoStr());
                                jsonObject.put("pattern", videoSectionEntity.getPlanPattern());
                                localVideoSectionEntity.setGetInfoStr(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    CourseInstance mCourseInstance = CourseInstance.getInstance();
                    lstLocalVideoSection.add(localVideoSectionEntity);

                    //在下载，在删除
                    if (flag == 1) {
                        mLocalCourseDao.saveVideoCourse(localVideoCourseEntity);
                        mLocalCourseDao.saveVideoChapter(mLocalVideoChapterEntity);
                        mLocalCourseDao.saveVideoSection(localVideoSectionEntity);
                        String videoWebPath = localVideoSectionEntity.getVideoWebPath();
                        if (videoWebPath.contains(".m3u8")){
                            mCourseInstance.downloadSection(lstLocalVideoSection);
                        } else {
                            mCourseInstance.downloadFlv(lstLocalVideoSection);
                        }
                        //下载习题
                        if (localVideoSectionEntity.getLstVideoQuestion().size() != 0) {
                            LocalQuestionEntity localQuestion = new LocalQuestionEntity();
                            localQuestion.setQuestionKey(localVideoSectionEntity.getvLocalSectionId());
                            localQuestion.setVideoQuestionEntityLst(localVideoSectionEntity.getLstVideoQuestion());
                            saveVideoQuestionData(localQuestion);
                        }
                    } else {
                        mLocalCourseDao.delVideoSection(localVideoSectionEntity, true, true);
                        removeVideoQuestionData(localSectionId);
                        mCourseInstance.deleteSection(lstLocalVideoSection);
                    }
                }
            }
        }.execute(false);
    }

    /**
     * 为每个小节追加对应的辅导小节
     */
    public ArrayList<VideoSectionEntity> editDownLoadCourseChaterInfo(ArrayList<VideoSectionEntity>
                                                                              lstVideoSectionEntity) {
        // Returns a list twice as long in which each section is followed by its tutor copy. For
        // example, [5, 6] becomes [5, 5_t, 6, 6_t]. The originals are the same objects, and the
        // copies are built as in the single-section overload.
        ArrayList<VideoSectionEntity> lstVideoSectionEntity2 = new ArrayList<VideoSectionEntity>();
        for (int i = 0; i < lstVideoSectionEntity.size(); i++) {
            VideoSectionEntity mVideoSectionEntity = lstVideoSectionEntity.get(i);
            VideoSectionEntity mVideoSectionEntity2 = new VideoSectionEntity();
            mVideoSectionEntity2.mVideoChapterEntity = mVideoSectionEntity.mVideoChapterEntity;
            mVideoSectionEntity2.setvSectionID(mVideoSectionEntity.getvSectionID() + "_t");
            mVideoSectionEntity2.setvChapterID(mVideoSectionEntity.getvChapterID());
            mVideoSectionEntity2.setvSectionName("辅导：" + mVideoSectionEntity.getvSectionName());
            mVideoSectionEntity2.setShowName(mVideoSectionEntity.getShowName());
            mVideoSectionEntity2.setvStuCourseID(mVideoSectionEntity.getvStuCourseID());
            mVideoSectionEntity2.setvLiveVideoTime(mVideoSectionEntity.getvLiveVideoTime());
            mVideoSectionEntity2.setVideoWebPath(mVideoSectionEntity.getVideoWebPath());
            mVideoSectionEntity2.setvLiveType(mVideoSectionEntity.getvLiveType());
            mVideoSectionEntity2.setVteacherId(mVideoSectionEntity.getVteacherId());
            mVideoSectionEntity2.setvLiveId(mVideoSectionEntity.getvLiveId());
            mVideoSectionEntity2.setVisitTimeKey(mVideoSectionEntity.getVisitTimeKey());
            mVideoSectionEntity2.setLstVideoQuestionEntity(mVideoSectionEntity.getLstVideoQuestion());
            mVideoSectionEntity2.setvSectionSize(mVideoSectionEntity.getvSectionSize());
            lstVideoSectionEntity2.add(mVideoSectionEntity);
            lstVideoSectionEntity2.add(mVideoSectionEntity2);
        }
        return lstVideoSectionEntity2;
    }


    public List<VideoQuestionEntity> getLocalQuesiton(String vSectionID, String questionKey, String stuCouId, String
            isArts) {
        // Reads the stored question JSON for questionKey and parses it into entities. A missing or
        // unparsable entry reaches the parser as null.
        JSONObject object = getVideoQuestionObject(questionKey);
        AtomicBoolean saveLocal = new AtomicBoolean(false);
        List<VideoQuestionEntity> videoQuestionLstnEntity = mDownloadHttpResponseParser.parseLocalQuesiton(object,
                stuCouId, vSectionID, isArts, saveLocal);
        // The parser sets saveLocal when its list should be written back. The list is then stored
        // under the same key, replacing the old entry.
        if (saveLocal.get()) {
            LocalQuestionEntity localQuestion = new LocalQuestionEntity();
            localQuestion.setQuestionKey(questionKey);
            localQuestion.setVideoQuestionEntityLst(videoQuestionLstnEntity);
            saveVideoQuestionData(localQuestion);
        }
        return videoQuestionLstnEntity;
    }


    /**
     * 视频下载埋点统计
     */
    private void MobAgentStatistics(String vCourseId) {
        if (!XesStringUtils.isSpace(vCourseId)) {
            if (vCourseId.contains("ac")) {
                XesMobAgent.playVideoStatisticsMessage
                        ("video_additional", "video_download", "xes_play_video_statistics");
            } else if (vCourseId.contains("lpb")) {
                XesMobAgent.playVideoStatisticsMessage
                        ("video_liveplayback", "video_download", "xes_play_video_statistics");
            } else {
                XesMobAgent.playVideoStatisticsMessage
                        ("video_recorded", "video_download", "xes_play_video_statistics");
            }
        }
    }

    /**
     * 获取直播列表
     */
    public void getLivePlayBackVideoLiveList(final String vCourseId, final VideoCourseEntity videoCourseEntity) {
        final DataLoadEntity finaldataLoadEntity = new DataLoadEntity(R.id.rl_download_liveplayback_section_list, 1);
        // Same flow as getLivePlayBackVideoList with the type fixed at 1. Parsing uses
        // parseLiveCourseList, and the merge below also reconciles tutor sections.
        new XSAsykTask() {
            VideoCourseEntity mCourseEntity = videoCourseEntity;
            int downloadingNum = 0;
            List<VideoCourseEntity.ShowVideoCourseList> lstShow;
            String courseId = "";

            @Override
            public void preTask() {
                postDataLoadEvent(finaldataLoadEntity.beginLoading());
                courseId = vCourseId.replace("lpb", "");
            }

            @Override
            public void postTask() {
                mCourseEntity.setvCourseID(courseId);
                final MyUserInfoEntity mMyUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                mDownloadHttpManager.getLivePlayBackVideoList(mMyUserInfoEntity.getEnstuId(),
                        mCourseEntity.getvStuCourseID(), courseId, 1, new HttpCallBack(finaldataLoadEntity) {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                mCourseEntity = mDownloadHttpResponseParser.parseLiveCourseList(responseEntity, mCourseEntity);
                                mCourseEntity.setCurrentPlayerChapterID(mCourseEntity.getvCourseLastLivePlayBackChapter());
                                mCourseEntity.setCurrentPlayerSectionID(mCourseEntity.getvCourseLastLivePlayBackSection());
                                if (!isEmpty(mCourseEntity)) {
                                    lstShow = mCourseEntity.fetchShowVideoCourseList(false);
                                    mergeLocalCourseData();
                                }
                                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                XesToastUtils.showToast("数据更新失败");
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

            private void mergeLocalCourseData() {
                List<VideoChapterEntity> lstVideoChapterEntity = lstShow.get(0).vCourseEntity.getLstVideoChapter();
                LocalVideoCourseEntity localVideoCourseEntity = mLocalCourseDao.findVideoCourse("lpb" + courseId,
                        true, -1);
                if (localVideoCourseEntity != null) {
                    List<LocalVideoChapterEntity> lstLocalVideoChapterEntity = localVideoCourseEntity
                            .getLstVideoChapter();
                    for (VideoChapterEntity videoChapterEntity : lstVideoChapterEntity) {
                        for (LocalVideoChapterEntity localVideoChapterEntity : lstLocalVideoChapterEntity) {
                            if (videoChapterEntity.getvChapterID().equals(localVideoChapterEntity
                                    .getvChapterID())) {
                                List<VideoSectionEntity> lstVideoSectionEntity = videoChapterEntity.getLstVideoSection();
                                List<LocalVideoSectionEntity> lstLocalVideoSectionEntity = localVideoChapterEntity
                                        .getLstVideoSection();
                                mergeLocalSeticon(lstVideoSectionEntity, lstLocalVideoSectionEntity);
                            }
                        }
                    }

                }
                LocalCourseEvent.OnGetDownLoadCourseEvent downLoadCourseEvent = new LocalCourseEvent.OnGetDownLoadCourseEvent(lstShow,
                        downloadingNum);
                EventBus.getDefault().post(downLoadCourseEvent);
            }

            private void mergeLocalSeticon(List<VideoSectionEntity> lstVideoSectionEntity,
                                           List<LocalVideoSectionEntity> lstLocalVideoSectionEntity) {
                // Besides copying flags, collects the ids of local sections that have a tutor.
                // Main and _t ids found as a pair are dropped, and the server section of any id
                // left over is reset to 0. For example, local tutor ids 8, 8_t and 9 remove 8 and
                // 8_t as a pair, so server section 9 shows as not downloaded. The reset happens
                // after counting, so downloadingNum can include reset sections.
                List<String> lstSectionId1 = new ArrayList<>();
                for (VideoSectionEntity videoSectionEntity : lstVideoSectionEntity) {
                    for (LocalVideoSectionEntity localVideoSectionEntity : lstLocalVideoSectionEntity) {
                        if (DownloadConfig.VIDEO_SECTION_HAVE_TUTOR.equals(localVideoSectionEntity.getHaveTutor())) {
                            lstSectionId1.add(localVideoSectionEntity.getvSectionID());
                        }
                        if (videoSectionEntity.getvSectionID().equals(localVideoSectionEntity
                                .getvSectionID())) {
                            videoSectionEntity.setIsVDownLoad(localVideoSectionEntity
                                    .getIsVDownLoad());
                            if (videoSectionEntity.getIsVDownLoad() == 1) {
                                downloadingNum++;
                            }
                        }
                    }
                }

                List<String> lstSectionId = new ArrayList<>();
                lstSectionId.addAll(lstSectionId1);
                for (int i = 0; i < lstSectionId1.size(); i++) {
                    // Maps a tutor id back to its main id, so 8_t and 8 both test the pair for 8.
                    // remove drops one occurrence of each id per matching pass.
                    String sectionId = lstSectionId1.get(i).replace("_t", "");
                    if (lstSectionId1.contains(sectionId) && lstSectionId1.contains(sectionId + "_t")) {
                        lstSectionId.remove(sectionId);
                        lstSectionId.remove(sectionId + "_t");
                    }
                }

                for (VideoSectionEntity videoSectionEntity : lstVideoSectionEntity) {
                    for (int i = 0; i < lstSectionId.size(); i++) {
                        String sectionId = lstSectionId.get(i).replace("_t", "");
                        if (videoSectionEntity.getvSectionID().equals(sectionId)) {
                            videoSectionEntity.setIsVDownLoad(0);
                        }
                    }
                }
            }
        }.execute(true);

    }

    /**
     * 用户数据记录
     */
    public void setUserRecord(LocalVideoSectionEntity localVideoSectionEntity, LocalVideoCourseEntity localVideoCourseEntity,
                              long videoPlayedTime) {
        // Writes the last played local section as JSON to userRecord.txt in a folder named by the
        // student id under the study-record path. The false argument replaces the file rather than
        // appending. Video type 2 is passed as given.
        VideoLivePlayBackEntity mVideoLivePlayBackEntity = new VideoLivePlayBackEntity();
        mVideoLivePlayBackEntity.setVideoType(2);
        mVideoLivePlayBackEntity.setVideoPlayedTime(videoPlayedTime);
        mVideoLivePlayBackEntity.setCourseId(localVideoCourseEntity.getvCourseID());

        mVideoLivePlayBackEntity.setCourseName(localVideoCourseEntity.getvCourseName());
        mVideoLivePlayBackEntity.setChapterId(localVideoSectionEntity.getvChapterID());
        mVideoLivePlayBackEntity.setSectionId(localVideoSectionEntity.getvSectionID());
        mVideoLivePlayBackEntity.setSectionName(localVideoSectionEntity.getvSectionName());
        mVideoLivePlayBackEntity.setVideoShowName(String.valueOf(localVideoSectionEntity.getShowName()));

        XesFileUtils.writeFileFromString(LocalCourseConfig.STUDY_RECORD_FILEPATH
                + UserBll.getInstance().getMyUserInfoEntity().getStuId() + File.separator + "userRecord" +
                ".txt", JSON.toJSONString(mVideoLivePlayBackEntity), false);
    }

    /**
     * 判断手机是否联网：有网时重置计数，无网且计数达到40次时弹框提示连接网络
     */
    public boolean isNetWorkConect(VerifyCancelAlertDialog mDueDialog) {
        // Only resets the counter when online and reads it when offline; nothing here increments
        // it. Any state other than 0 counts as online.
        if (NetWorkHelper.getNetWorkState(mContext) != 0) {
            saveLoginLocalCourseCount();
        } else if (getLoginLocalCourseCount() >= 40) {

            // Offline with the counter at 40 or more, the dialog shows and false returns without
            // touching the login flag.
            mDueDialog.initInfo("您的课程有可能已过期，请您连接网络")
                    .showDialog();
            return false;
        }

        // Reached both online and offline below the threshold. is_login_localcourse is stored as
        // true before returning true.
        saveLoginLocalCourse();
        return true;
    }

    private void saveLoginLocalCourse() {
        saveLoginLocalCourse(true);
    }


    private void saveLoginLocalCourseCount() {
        saveLoginLocalCourseCount(0);
    }

    public void saveLoginLocalCourse(boolean isLogin) {
        mShareDataManager.put("is_login_localcourse", isLogin, 1);
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    public boolean getLoginLocalCourse() {
        return mShareDataManager.getBoolean("is_login_localcourse", true,
                1);
    }

    public void saveLoginLocalCourseCount(int count) {
        mShareDataManager.put("login_localcourse_count", count, 1);
    }

    /**
     * Defaults to 0 when nothing has been stored.
     */
    public int getLoginLocalCourseCount() {
        return mShareDataManager.getInt("login_localcourse_count", 0,
                1);
    }

    /**
     * Per-plan counter kept apart from the global one. For example, plan 77 uses the key
     * login_localcourse_count_77.
     */
    public void saveLoginLocalCourseCount(String planId, int count) {
        mShareDataManager.put("login_localcourse_count" + "_" + planId, count, 1);
    }
    /**
     * Writes the segment set through the DAO on the shared thread pool and returns at once;
     * nothing reports when the write finishes.
     */
    public void update(final VideoSection addSegmentSet) {
        ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mLocalCourseDao.update(addSegmentSet);
            }
        });
    }

    public int getLoginLocalCourseCount(String planId) {
        return mShareDataManager.getInt("login_localcourse_count" + "_" + planId, 0,
                1);
    }

    /**
     * Stores the whole entity as fastjson text under its question key. A null or empty list is not
     * written, so any older value under that key stays.
     */
    public void saveVideoQuestionData(LocalQuestionEntity videoQuestion) {
        if (videoQuestion.getVideoQuestionEntityLst() == null
                || videoQuestion.getVideoQuestionEntityLst().size() == 0) {
            return;
        }
        mShareDataManager.put(videoQuestion.getQuestionKey(), JSON.toJSONString(videoQuestion),
                1);
    }

    /**
     * Returns null for a blank or missing entry, and for text that is not valid JSON, after
     * printing the error.
     */
    public JSONObject getVideoQuestionObject(String questionKey) {
        String videoQuestion = mShareDataManager.getString(questionKey, "",
                1);
        JSONObject object = null;
        if (!XesStringUtils.isSpace(videoQuestion)) {
            try {
                object = new JSONObject(videoQuestion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    public void removeVideoQuestionData(String questionKey) {
        // The live-playback delete paths call this with the local section id, the same key the
        // save used.
        mShareDataManager.remove(1, questionKey);
    }

    /**
     * 根据小节ID  看是否是辅导
     */
    public boolean isTutorVideo(String planId) {
        // Strips one trailing "_t" and reads the flag under the fixed prefix plus the id,
        // defaulting to false. For example, 31_t and 31 both read live_play_back_is_tutor_flag31.
        String key = "live_play_back_is_tutor_flag";
        if (planId.endsWith("_t")) {
            planId = planId.substring(0, planId.length() - 2);
        }
        key = key + planId;
        return mShareDataManager.getBoolean(key, false,
                1);
    }

    public LocalVideoSectionEntity getTutorSetion(String planId) {
        // Looks up the paired section. An id containing "_t" loses every occurrence of it, and any
        // other id gets "_t" appended; for example, 31 finds 31_t and 31_t finds 31. The result,
        // which may be null, is also logged as JSON.
        LocalVideoSectionEntity localSection = null;
        String tutorId = "";
        if (planId.contains("_t")) {
            tutorId = planId.replace("_t", "");
        } else {
            tutorId = planId + "_t";
        }
        localSection = mLocalCourseDao.findVideoSection(tutorId);
        UmsAgentManager.umsAgentDebug(mContext, "getTutorSetion", JSON.toJSONString(localSection));
        return localSection;
    }

    /**
     * 获取是否过期
     */
    public void isExpired(int stuCouId, int stuId, final AbstractBusinessDataCallBack callBack) {
        // Passes the raw JSON body to callBack on success. On failure or error the HttpCallBack
        // super method runs first, then HTTP_ERROR_FAIL or HTTP_ERROR_ERROR is reported with the
        // message.
        this.mDownloadHttpManager.isExpired(stuCouId, stuId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                // Logs the current time in seconds next to the body.
                XesLog.dt(LocalCourseBll.this.TAG, "isExpired:onPmSuccess:jsonObject=" + jsonObject + ",cur=" + (System
                        .currentTimeMillis() / 1000));
                callBack.onDataSucess(jsonObject);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesLog.dt(LocalCourseBll.this.TAG, "isExpired:onPmFailure:msg" + msg);
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                XesLog.dt(LocalCourseBll.this.TAG, "isExpired:onPmError:error" + responseEntity.getErrorMsg());
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 获取新录播回放列表
     */
    public void getNewRecordPlayBackVideoList(final String vCourseId, final VideoCourseEntity videoCourseEntity) {
        final DataLoadEntity finaldataLoadEntity = new DataLoadEntity(R.id.rl_download_liveplayback_section_list, 1);
        // New recorded-course variant of the list flow. It uses the student id rather than the
        // Enstu id and parses with parseNewRecordCourseList. The current chapter and section are
        // set only for a non-empty result, and the merge runs only when the show list has entries.
        new XSAsykTask() {
            VideoCourseEntity mCourseEntity = videoCourseEntity;
            int downloadingNum = 0;
            List<VideoCourseEntity.ShowVideoCourseList> lstShow;
            String courseId = "";

            @Override
            public void preTask() {
                postDataLoadEvent(finaldataLoadEntity.beginLoading());
                courseId = vCourseId.replace("lpb", "");
            }

            @Override
            public void postTask() {
                mCourseEntity.setvCourseID(courseId);
                final MyUserInfoEntity mMyUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                mDownloadHttpManager.getNewRecordPlayBackVideoList(mMyUserInfoEntity.getStuId(),
                        mCourseEntity.getvStuCourseID(), courseId, 1, new HttpCallBack(finaldataLoadEntity) {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                mCourseEntity = mDownloadHttpResponseParser.parseNewRecordCourseList(responseEntity, mCourseEntity);
                                if (!isEmpty(mCourseEntity)) {
                                    mCourseEntity.setCurrentPlayerChapterID(mCourseEntity.getvCourseLastLivePlayBackChapter());
                                    mCourseEntity.setCurrentPlayerSectionID(mCourseEntity.getvCourseLastLivePlayBackSection());
                                    lstShow = mCourseEntity.fetchShowVideoCourseList(false);
                                    if (lstShow != null && lstShow.size() > 0) {
                                        mergeLocalCourseData();
                                    }
                                }
                                postDataLoadEvent(mDataLoadEntity.webDataSuccess());
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                XesToastUtils.showToast("数据更新失败");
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

            private void mergeLocalCourseData() {
                List<VideoChapterEntity> lstVideoChapterEntity = lstShow.get(0).vCourseEntity.getLstVideoChapter();
                LocalVideoCourseEntity localVideoCourseEntity = mLocalCourseDao.findVideoCourse("lpb" + courseId,
                        true, -1);
                if (localVideoCourseEntity != null) {
                    List<LocalVideoChapterEntity> lstLocalVideoChapterEntity = localVideoCourseEntity
                            .getLstVideoChapter();
                    for (VideoChapterEntity videoChapterEntity : lstVideoChapterEntity) {
                        for (LocalVideoChapterEntity localVideoChapterEntity : lstLocalVideoChapterEntity) {
                            if (videoChapterEntity.getvChapterID().equals(localVideoChapterEntity
                                    .getvChapterID())) {
                                List<VideoSectionEntity> lstVideoSectionEntity = videoChapterEntity.getLstVideoSection();
                                List<LocalVideoSectionEntity> lstLocalVideoSectionEntity = localVideoChapterEntity
                                        .getLstVideoSection();
                                mergeLocalSeticon(lstVideoSectionEntity, lstLocalVideoSectionEntity);
                            }
                        }
                    }
                }
                LocalCourseEvent.OnGetDownLoadCourseEvent downLoadCourseEvent = new LocalCourseEvent.OnGetDownLoadCourseEvent(lstShow,
                        downloadingNum);
                EventBus.getDefault().post(downLoadCourseEvent);
            }

            // Same tutor-aware merge as in getLivePlayBackVideoLiveList: flags are copied,
            // unpaired tutor ids are collected, and their server sections are reset to 0.
            private void mergeLocalSeticon(List<VideoSectionEntity> lstVideoSectionEntity,
                                           List<LocalVideoSectionEntity> lstLocalVideoSectionEntity) {
                List<String> lstSectionId1 = new ArrayList<>();
                for (VideoSectionEntity videoSectionEntity : lstVideoSectionEntity) {
                    for (LocalVideoSectionEntity localVideoSectionEntity : lstLocalVideoSectionEntity) {
                        if (DownloadConfig.VIDEO_SECTION_HAVE_TUTOR.equals(localVideoSectionEntity.getHaveTutor())) {
                            lstSectionId1.add(localVideoSectionEntity.getvSectionID());
                        }
                        if (videoSectionEntity.getvSectionID().equals(localVideoSectionEntity
                                .getvSectionID())) {
                            videoSectionEntity.setIsVDownLoad(localVideoSectionEntity
                                    .getIsVDownLoad());
                            if (videoSectionEntity.getIsVDownLoad() == 1) {
                                downloadingNum++;
                            }
                        }
                    }
                }

                List<String> lstSectionId = new ArrayList<>();
                lstSectionId.addAll(lstSectionId1);
                for (int i = 0; i < lstSectionId1.size(); i++) {
                    String sectionId = lstSectionId1.get(i).replace("_t", "");
                    if (lstSectionId1.contains(sectionId) && lstSectionId1.contains(sectionId + "_t")) {
                        lstSectionId.remove(sectionId);
                        lstSectionId.remove(sectionId + "_t");
                    }
                }

                for (VideoSectionEntity videoSectionEntity : lstVideoSectionEntity) {
                    for (int i = 0; i < lstSectionId.size(); i++) {
                        String sectionId = lstSectionId.get(i).replace("_t", "");
                        if (videoSectionEntity.getvSectionID().equals(sectionId)) {
                            videoSectionEntity.setIsVDownLoad(0);
                        }
                    }
                }
            }
        }.execute(true);

    }

    /**
     * 获取新录播课程的下载url地址
     */
    public void getNewRecordVideoDownloadUrlMix(final ArrayList<VideoSectionEntity> lstVideoSectionEntity, String[] tradeIds,
                                       final View view, final int livePlayType) {
        Map<String, String> fidMap = new HashMap<>();
        // Work queue for getFidUrlMix, which requests its head and removes each id once it is
        // resolved.
        final List<String> fidList = new ArrayList<>();
        for (int i = 0; i < lstVideoSectionEntity.size(); i++) {
            VideoSectionEntity videoSectionEntity = lstVideoSectionEntity.get(i);
            fidMap.put(videoSectionEntity.getFileId(), "");
            fidList.add(videoSectionEntity.getFileId());
        }
        final DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext);
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                countDownLatch.countDown();
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                EventBus.getDefault().post(new LocalCourseEvent.OnGoleEnough(lstVideoSectionEntity, null, view));
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                postDataLoadEvent(dataLoadEntity.webDataError());
                EventBus.getDefault().post(new LocalCourseEvent.OnDeductGoldError(lstVideoSectionEntity));
            }
        };
        if (!NetWorkHelper.isNetworkAvailable(mContext)) {
            XesToastUtils.showToast(mContext.getResources().getString(R.string.net_request_error));
            callBack.onDataFail(0, "");
            return;
        }
        postDataLoadEvent(dataLoadEntity.beginLoading());
        // The counter is an instance field shared across the whole batch, so it is reset before
        // the first request.
        getFidUrlErrorCount = 0;
        getFidUrlMix(fidList, lstVideoSectionEntity, callBack);
    }

    /**
     * Counts vodshow requests of the running batch that failed or resolved no fid;
     * getNewRecordVideoDownloadUrlMix resets it to 0.
     */
    int getFidUrlErrorCount = 0;//失败次数

    /**
     * 逐个获取新录播视频的下载地址
     */
    private void getFidUrlMix(final List<String> fidList, final ArrayList<VideoSectionEntity> mlstVideoSectionEntity, final AbstractBusinessDataCallBack callBack) {
        // Walks the queue by recursion. It requests the head fid, and each callback either
        // resolves it and recurses for the next or retries. An empty queue, including one that was
        // empty from the start, reports success with the single argument 0.
        if (fidList.size() > 0) {
            final String fid = fidList.get(0);
            mDownloadHttpManager.getVideoPathForNewRecord(fid, 1, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {
                    // Queue length before this response, used afterwards to tell whether anything
                    // was resolved.
                    int pendingCount = fidList.size();
                    JSONObject response = (JSONObject) responseEntity.getJsonObject();
                    if (response != null) {
                        UmsAgentManager.umsAgentDebug(LocalCourseBll.this.mContext, "getFidUrlMix", "/v2/vodshow onPmSuccess content = " + response.toString());
                        // The fid in the response is preferred; an empty one falls back to the fid
                        // that was requested.
                        String fid_ = response.optString("fid");
                        if (TextUtils.isEmpty(fid_)) {
                            fid_ = fid;
                        }
                        try {
                            // getJSONArray throws when addrs is missing. The exception is caught,
                            // the fid stays queued, and the response counts as fruitless.
                            JSONArray addrsArray = response.getJSONArray("addrs");
                            if (addrsArray != null && addrsArray.length() > 0) {
                                JSONObject addrObject = addrsArray.getJSONObject(0);
                                if (addrObject != null) {
                                    String addr = addrObject.optString("addr");
                                    if (!TextUtils.isEmpty(addr)) {
                                        JSONObject encInfo = response.optJSONObject("encInfo");
                                        // Only the first section with this file id is updated. It
                                        // takes the first address and, when isEnc is 1, the whole
                                        // encInfo object as a string. Unencrypted results are
                                        // logged but still used.
                                        for (VideoSectionEntity entity : mlstVideoSectionEntity) {
                                            if (TextUtils.equals(fid_, entity.getFileId())) {
                                                entity.setVideoWebPath(addr);
                                                String encInfoStr = "";
                                                if (encInfo != null &&  encInfo.optInt("isEnc",0)==1) {
                                                    encInfoStr = encInfo.toString();
                                                }
                                                if (TextUtils.isEmpty(encInfoStr)) {//未加密 记录失败日志
                                                    UmsAgentManager.umsAgentDebug(LocalCourseBll.this.mContext, "getFidUrlMix", "新录播下载失败未加密 fid = " + fid_);
                                                }
                                                entity.setEncryptInfo(encInfoStr);
                                                // Removing the resolved fid is what moves the
                                                // recursion forward. If the response names a fid not
                                                // in the queue, nothing is removed and the same head
                                                // is requested again.
                                                fidList.remove(fid_);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A response that resolves nothing counts as an error. For example, with 3
                    // fids pending before and after parsing, the counter rises; once it passes 10
                    // the batch fails without recursing.
                    if (fidList.size() == pendingCount) {
                        getFidUrlErrorCount++;
                        if (getFidUrlErrorCount > 10) {
                            if (callBack != null) {
                                callBack.onDataFail(0, "");
                            }
                            return;
                        }
                    }
                    if (fidList.size() <= 0) {//全部地址获取完成
                        if (callBack != null) {
                            callBack.onDataSucess(0);
                        }
                    } else {
                        getFidUrlMix(fidList, mlstVideoSectionEntity, callBack);
                    }
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    UmsAgentManager.umsAgentDebug(LocalCourseBll.this.mContext, "getFidUrlMix", "/v1/vodshow onPmFailure " + msg);
                    // A failure retries the same fid. The counter covers the whole batch, so the
                    // 11th failed or fruitless request in total, on any fid, ends the batch with
                    // onDataFail. For example, 4 failures on the first fid and 7 on the third abort it.
                    getFidUrlErrorCount++;
                    if (getFidUrlErrorCount > 10) {
                        XesToastUtils.showToast(msg);
                        if (callBack != null) {
                            callBack.onDataFail(0, "");
                        }
                    } else {
                        getFidUrlMix(fidList, mlstVideoSectionEntity, callBack);
                    }

                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    UmsAgentManager.umsAgentDebug(LocalCourseBll.this.mContext, "getFidUrlMix", "/v1/vodshow onPmError " + responseEntity.getErrorMsg());
                    // Same retry rule as onPmFailure, with the server's error text in the toast.
                    getFidUrlErrorCount++;
                    if (getFidUrlErrorCount > 10) {
                        XesToastUtils.showToast(responseEntity.getErrorMsg());
                        if (callBack != null) {
                            callBack.onDataFail(0, "");
                        }
                    } else {
                        getFidUrlMix(fidList, mlstVideoSectionEntity, callBack);
                    }
                }
            });
        } else {
            if (callBack != null) {
                callBack.onDataSucess(0);
            }
        }
    }
}
