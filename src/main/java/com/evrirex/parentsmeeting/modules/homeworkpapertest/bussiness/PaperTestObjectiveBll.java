/*
 * Submits homework answers for a paper and keeps each question's draft answers on the device until
 * submission succeeds. A submit call first runs getCloudUploadCheck, which checks that the local
 * audio and photo files exist and are not too small. The files then go through cloudUpload, and
 * the returned remote paths are merged into a JSON answer array by testInfoJsonArray and posted
 * through HomeWorkApis. Only when the server accepts the submission are the drafts deleted. Drafts
 * are stored through ShareDataManager under composite keys, fill and select answers are graded
 * locally before submit, and postLogController sends analytics events. Keys for word tests and
 * index pages include mPlanId, so setPlanId must be called before those methods.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.garrora.speech.delegate.ResultEntityDelegate;
import com.garrora.speech.speechrecognizer.ResultEntity;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.constant.HomeworkConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CaptureParams;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CorrectSubmitSuccessEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CorrectTeacherVoiceEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.EnglishWordPagerEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.EnglishWordResultEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkAnswerEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkCorrectInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.SubjectiveWorkEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.SubmitSuccessEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.SubscribeEventEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.VoiceScoreEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkObjectiveHttpResponseParser;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaperTestObjectiveBll extends XesCloudUploadBusiness implements PostLogControllerImp {

    /**
     * Single shared instance; release() clears it so the next getInstance call builds a new one
     * with a fresh parser and an empty mPlanId.
     */
    private static PaperTestObjectiveBll mInstance = null;
    /**
     * Event codes that postLogController maps to analytics event names; codes 1 to 4 are passed as
     * bare literals elsewhere in this class. These are compile-time constants, which is why they
     * can be used as switch case labels.
     */
    private final int LOG_EVENT_UPLOAD_CLOUD_SUCCESS = 5;
    private final int LOG_EVENT_UPLOAD_CLOUD_FAILURE = 6;
    private final int LOG_EVENT_UPLOAD_SERVER_ARGS = 7;
    private final int LOG_EVENT_UPLOAD_UNCOMMON_PICTURE = 8;
    private final int LOG_EVENT_UPLOAD_FILE_ARGS = 9;
    //拍照后未点上传-埋点
    private final int LOG_EVENT_TAKE_PHOTO_UNFINISHED = 16;

    /**
     * Turns the English word test response into an EnglishWordPagerEntity; only
     * getEnglishWordTestAnswerHttpManager uses it.
     */
    private HomeWorkObjectiveHttpResponseParser mHomeWorkObjectiveHttpResponseParser;
    /**
     * Prefix for the word-test and index-page keys. It stays empty until setPlanId runs, so keys
     * written before and after that call do not match.
     */
    private String mPlanId = "";
    /**
     * Kept as a field so the cancel listener built in showNoticeDialog can close the same dialog
     * it belongs to.
     */
    private ConfirmAlertDialog noticeDialog;

    private PaperTestObjectiveBll(Context context) {
        super(context);
        mHomeWorkObjectiveHttpResponseParser = new HomeWorkObjectiveHttpResponseParser();
    }

    /**
     * Synchronized, so two threads calling at the same time still create only one instance. The
     * context argument is not used; the instance is always built from ContextManager.getContext().
     */
    public synchronized static PaperTestObjectiveBll getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PaperTestObjectiveBll(ContextManager.getContext());
        }
        return mInstance;
    }

    /**
     * Submits a first attempt at a homework paper. The inner callback is handed to
     * getCloudUploadCheck, which validates the local files and uploads any that are needed. It
     * then calls back with either no arguments or with the uploaded entity list, and only after
     * that is the server request sent. Any failure along the way reaches finalCallback.onDataFail.
     */
    public void uploadHomeWorkObjectiveHttpManager(final DataLoadEntity mDataLoadEntityMain, final String stuCouId, final String courseId,
                                                   final String outlineId, final String planId, final String commitId, final String workId,
                                                   final String message, final List<QuestionEntity> mQuestionEntityList, final int isTest, final String tokenId,
                                                   final String planType, final int isAgreeShare, final AbstractBusinessDataCallBack finalCallback) {
        // Start time of the whole submission, so the network-failure log can report how long
        // upload plus request took.
        final long startTime = System.currentTimeMillis();
        final List<String> imageList = new ArrayList<>();
        AbstractBusinessDataCallBack abstractBusinessDataCallBack = new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(final Object... objData) {
                String workObj;
                // No arguments means getCloudUploadCheck found nothing to upload. Otherwise
                // objData[0] holds the entities returned by the upload, whose HTTP paths are
                // merged into the answer JSON.
                if (objData.length == 0) {
                    workObj = testInfoJsonArray(mQuestionEntityList);
                } else {
                    workObj = testInfoJsonArray(mQuestionEntityList, (List<CloudUploadEntity>) objData[0]);
                }
                // The exact payload is logged before it is sent, so server-side rejections can be
                // compared with what the client built.
                postLogController(LOG_EVENT_UPLOAD_SERVER_ARGS, workObj);
                HomeWorkApis.getInstance(mContext).uploadHomeWorkObjectiveInfo(stuCouId, courseId,
                        outlineId, planId, commitId, workId, message, workObj, isTest, tokenId, planType, isAgreeShare, new HttpCallBack(mDataLoadEntityMain) {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                SubmitSuccessEntity mSubmitSuccessEntity = JSON.parseObject(responseEntity.getJsonObject().toString(), SubmitSuccessEntity.class);
                                // The caller is told about success before the local drafts are
                                // deleted, so the cleanup that follows runs after the caller's
                                // success handling.
                                finalCallback.onDataSucess(mSubmitSuccessEntity);
                                // Drafts are removed only on success; on any failure path they
                                // stay, so the student can resubmit without answering again.
                                removeQuestionAnswer(workId, planId, mQuestionEntityList);
                                removeCorrectVoice(mQuestionEntityList, planId, workId);
                                // Local photo files are deleted only when an upload actually
                                // happened; the no-argument success path has no entity list to
                                // walk.
                                if (objData != null && objData.length > 0)
                                    removeTakePicture((List<CloudUploadEntity>) objData[0]);
                                // This key joins the prefix and workId directly, which is a
                                // different form from the getSpKey key that deleteHomeworkIndex
                                // removes.
                                mShareDataManager.remove(1, "user_homework_index_answer" + workId);
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                long operationTime = System.currentTimeMillis() - startTime;
                                // Network-level failure: sends a timing and file-size analytics
                                // record, including whether any network was available when the
                                // request failed.
                                UmsAgentUtil.uploadExerciseTestHomeWorkCountMethod(mContext, operationTime, UserBll.getInstance().getMyUserInfoEntity().getEnstuId(),
                                        courseId, stuCouId, outlineId, planId, workId, commitId, 1, "", imageList,
                                        getAudioUrlList(mQuestionEntityList), getImageFileSize(imageList), getAudioFileSize(getAudioUrlList(mQuestionEntityList)), NetWorkHelper.isNetworkAvailable(mContext), msg);
                                // An empty transport message is replaced with a generic "network
                                // connection error, please retry" text, so the caller always gets
                                // something to show.
                                String localFailureMsg = TextUtils.isEmpty(msg) ? "网络连接异常，请重试" : msg;
                                finalCallback.onDataFail(1, localFailureMsg);
                                Map<String, String> failureMsg = new HashMap<>();
                                failureMsg.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                                failureMsg.put("userName", UserBll.getInstance().getMyUserInfoEntity().getNickName());
                                failureMsg.put("homeworkId", workId);
                                failureMsg.put("failureMsg", msg);
                                // Code 3 goes to the server-failure event in postLogController,
                                // with student, nickname, homework id and the raw message.
                                postLogController(3, failureMsg);
                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                // The server answered with an error. Its message is used when
                                // present, otherwise a generic "server error, please retry" text;
                                // a null responseEntity is tolerated here and in the log map
                                // below.
                                String serviceFailureMsg = (responseEntity != null && responseEntity.getErrorMsg() != null) ? responseEntity.getErrorMsg() : "服务器异常，请重试";
                                finalCallback.onDataFail(1, serviceFailureMsg);
                                Map<String, String> failureMsg = new HashMap<>();
                                failureMsg.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                                failureMsg.put("userName", UserBll.getInstance().getMyUserInfoEntity().getNickName());
                                failureMsg.put("homeworkId", workId);
                                failureMsg.put("failureMsg", responseEntity != null ? responseEntity.getErrorMsg() : "");
                                postLogController(3, failureMsg);
                            }
                        });
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // Failure from the file check or the cloud upload. The loading UI is first moved
                // out of its loading state, then the original status and message go to the caller
                // unchanged, for example -100 from a missing file.
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntityMain.webDataSuccess()));
                finalCallback.onDataFail(errStatus, failMsg);
            }
        };
        // Starts the chain; nothing is sent to the server until the check and the optional upload
        // call back.
        getCloudUploadCheck(planId, workId, mQuestionEntityList, mDataLoadEntityMain, abstractBusinessDataCallBack);
    }

    /**
     * Deletes every saved draft key for the submitted questions, chosen by question type. The
     * photo key is removed for questions with sub-questions, and for any type other than 3 whose
     * is_correct is not "0"; type 3 always loses its photo key through the switch. After the loop,
     * the plan-level index page and the saved message go too.
     */
    private void removeQuestionAnswer(String workId, String planId, List<QuestionEntity> questionEntityList) {
        for (QuestionEntity questionEntity : questionEntityList) {
            if (questionEntity.getQuestionList().size() > 0 || (questionEntity.getType() != 3 && !"0".equals(questionEntity.getIs_correct()))) {
                deleteQuestionAnswer(planId, workId, questionEntity.getId(), "question_takephoto");
            }
            // Types 1, 2 and 4 also drop the saved right/wrong flag. Type 4 additionally drops its
            // saved audio list and voice score; other types only lose the photo key, if the rule
            // above applied.
            switch (questionEntity.getType()) {
                case 1:
                    deleteQuestionAnswer(planId, workId, questionEntity.getId(), "fill_use_answer");
                    deleteQuestionAnswer(planId, workId, questionEntity.getId(), "use_answer_iswrong");
                    break;
                case 2:
                    deleteQuestionAnswer(planId, workId, questionEntity.getId(), "select_use_answer");
                    deleteQuestionAnswer(planId, workId, questionEntity.getId(), "use_answer_iswrong");
                    break;
                case 3:
                    deleteQuestionAnswer(planId, workId, questionEntity.getId(), "question_takephoto");
                    break;
                case 4:
                    deleteQuestionAnswer(planId, workId, questionEntity.getId(), "select_user_audio");
                    deleteQuestionAnswer(planId, workId, questionEntity.getId(), "use_answer_iswrong");
                    deleteQuestionAnswer(planId, workId, questionEntity.getId(), "user_voice_score_stais");
                    break;
                default:
                    break;
            }
        }
        deleteHomeworkIndex(planId, workId);
        deleteUserMessage(workId, planId);
    }

    /**
     * 订正作业提交
     */
    public void uploadRevisalHomeWorkCorrectedObjectiveHttpManager(final DataLoadEntity mDataLoadEntityMain, final String stuCouId, final String planId,
                                                                   final String commitId, final String workId, final List<QuestionEntity> mQuestionEntityList,
                                                                   final int isTest, final String tokenId, final String planType, final int isAgreeShare,
                                                                   final AbstractBusinessDataCallBack abstractBusinessDataCallBack) {
        // Start time used only by the network-failure analytics below.
        final long startTime = System.currentTimeMillis();
        // User info is read once here and captured by the failure handler, so that log shows the
        // user at submit time.
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        final List<String> imageList = new ArrayList<>();
        // Same check-then-upload chain as the first-attempt submit, but the result goes to the
        // revision endpoint, which takes fewer identifiers.
        getCloudUploadCheck(planId, workId, mQuestionEntityList, mDataLoadEntityMain, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(final Object... objData) {
                String workObj;
                if (objData.length == 0) {
                    workObj = testInfoJsonArray(mQuestionEntityList);
                } else {
                    workObj = testInfoJsonArray(mQuestionEntityList, (List<CloudUploadEntity>) objData[0]);
                }
                postLogController(LOG_EVENT_UPLOAD_SERVER_ARGS, workObj);
                HomeWorkApis.getInstance(mContext).uploadReduceHomeWorkObjectiveInfo(commitId, workId, workObj, isTest, tokenId, planType, isAgreeShare, new HttpCallBack(mDataLoadEntityMain) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        CorrectSubmitSuccessEntity correctSubmitSuccessEntity = JSON.parseObject(responseEntity.getJsonObject().toString(), CorrectSubmitSuccessEntity.class);
                        abstractBusinessDataCallBack.onDataSucess(correctSubmitSuccessEntity);
                        // Which refresh event is posted depends on isTest: the exam variant when
                        // it equals HomeworkConfig.TYPE_TEST[1], the plain chapter refresh
                        // otherwise. Either way it carries stuCouId and planId so listeners can
                        // reload that chapter.
                        if (isTest == HomeworkConfig.TYPE_TEST[1]) {
                            EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoExamRefreshEvent(stuCouId, planId));
                        } else {
                            EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent(stuCouId, planId));
                        }
                        // Cleanup order after a revision: uploaded photo files, answer drafts,
                        // recorded voice files, then both forms of the index-page key.
                        if (objData != null && objData.length > 0)
                            removeTakePicture((List<CloudUploadEntity>) objData[0]);
                        removeQuestionAnswer(workId, planId, mQuestionEntityList);
                        removeCorrectVoice(mQuestionEntityList, planId, workId);
                        deleteHomeworkIndex(planId, workId);
                        mShareDataManager.remove(1, "user_homework_index_answer" + workId);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // The fallback text is chosen before logging, so the caller is notified
                        // even if the analytics call throws.
                        String localFailureMsg = TextUtils.isEmpty(msg) ? "网络连接异常，请重试" : msg;
                        abstractBusinessDataCallBack.onDataFail(1, localFailureMsg);
                        long operationTime = System.currentTimeMillis() - startTime;
                        UmsAgentUtil.uploadExerciseReductionHomeWorkCountMethod(mContext, operationTime, myUserInfoEntity.getEnstuId(),
                                commitId, workId, imageList, getAudioUrlList(mQuestionEntityList),
                                getImageFileSize(imageList), getAudioFileSize(getAudioUrlList(mQuestionEntityList)), NetWorkHelper.isNetworkAvailable(mContext), msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // Server-reported errors are passed on with a fallback message but, unlike
                        // the first-attempt submit, are not logged.
                        String serviceFailureMsg = (responseEntity != null && responseEntity.getErrorMsg() != null) ? responseEntity.getErrorMsg() : "服务器异常，请重试";
                        abstractBusinessDataCallBack.onDataFail(1, serviceFailureMsg);
                    }
                });
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // Unlike the first-attempt submit, this always reports status 1, so the -100 from
                // getCloudUploadCheck is not passed on.
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntityMain.webDataSuccess()));
                abstractBusinessDataCallBack.onDataFail(1, failMsg);
            }
        });
    }

    /**
     * Removes keys built as "select_user_audio" + id + question id with no separators, a different
     * form from the getSpKey keys saveSelectUserAudio writes.
     */
    private void removeVideo(String id, List<QuestionEntity> mQuestionEntityList) {
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            mShareDataManager.remove(1, "select_user_audio" + id + mQuestionEntityList.get(i).getId());
        }
    }

    /**
     * @return true - 含有图片或音频
     */
    private boolean isVoiceAndImageUrl(List<QuestionEntity> mQuestionEntityList) {
        // Stops at the first question that has a local image path or at least one audio path; an
        // empty list gives false. Each question's audio list is read without a null check.
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            if (!XesStringUtils.isEmpty(mQuestionEntityList.get(i).getLocalImageUrl())) {
                return true;
            }
            if (mQuestionEntityList.get(i).getAudioUrlList().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查文件在本地是否存在并将其加入到cloudUploadEntityList
     */
    private void getCloudUploadCheck(String planId, final String workId, List<QuestionEntity> mQuestionEntityList,
                                     final DataLoadEntity mDataLoadEntityMain, final AbstractBusinessDataCallBack businessDataCallBack) {
        // Builds two lists side by side: cloudUploadEntityList for the real upload, and
        // subjectiveWorkEntity, which only records paths, sizes and MD5s for the
        // LOG_EVENT_UPLOAD_FILE_ARGS analytics. Student id, nickname and workId are stamped on it
        // so each log record stands alone.
        List<CloudUploadEntity> cloudUploadEntityList = new ArrayList<>();
        SubjectiveWorkEntity subjectiveWorkEntity = new SubjectiveWorkEntity();
        subjectiveWorkEntity.testList = new ArrayList<>();
        subjectiveWorkEntity.stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        subjectiveWorkEntity.userName = UserBll.getInstance().getMyUserInfoEntity().getNickName();
        subjectiveWorkEntity.workId = workId;
        int index = 0;
        // 出错题目的下标，用于提示
        int failIndex = 0;
        // isNull covers empty or missing audio, audio shorter than 300 bytes, and missing photos.
        // isSmall covers photos shorter than 1000 bytes. They produce different user messages
        // below.
        boolean isNull = false;
        boolean isSmall = false;
        for (; index < mQuestionEntityList.size(); ++index) {
            CloudUploadEntity audioCloudUploadEntity = new CloudUploadEntity();
            SubjectiveWorkEntity.TestEntity testEntity = new SubjectiveWorkEntity.TestEntity();
            // Types 4 and 99 are checked as audio answers; any other type is checked as a photo
            // answer, and only when is_correct is "1".
            if (mQuestionEntityList.get(index).getType() == 4
                    || mQuestionEntityList.get(index).getType() == 99) {
                if (mQuestionEntityList.get(index).getAudioUrlList().size() > 0) {
                    for (int i = 0; i < mQuestionEntityList.get(index).getAudioUrlList().size(); i++) {
                        // These breaks leave only the inner audio loop, so later questions are
                        // still checked. If questions at index 1 and 4 both fail, failIndex ends
                        // at 4 and the message names question 5.
                        if (XesStringUtils.isEmpty(mQuestionEntityList.get(index).getAudioUrlList().get(i))) {
                            isNull = true;
                            failIndex = index;
                            break;
                        }
                        File audioFile = new File(mQuestionEntityList.get(index).getAudioUrlList().get(i));
                        if (!audioFile.exists()) {
                            isNull = true;
                            failIndex = index;
                            break;
                        } else if (audioFile.exists() && audioFile.length() < 300) {
                            isNull = true;
                            failIndex = index;
                            break;
                        }
                        // fileId is the question id; testInfoJsonArray later matches uploaded
                        // results back to questions by comparing it with getQuestionId(). Type 2
                        // marks an audio upload.
                        audioCloudUploadEntity.setFileId(mQuestionEntityList.get(index).getQuestionId());
                        audioCloudUploadEntity.setFilePath(mQuestionEntityList.get(index).getAudioUrlList().get(i));
                        audioCloudUploadEntity.setType(2);
                        audioCloudUploadEntity.setCloudPath(CloudDir.HOMEWORK_TEST);
                        // testId in the log entity is the question's position in the list, not its
                        // id.
                        testEntity.testId = String.valueOf(index);
                        testEntity.localFilePath = mQuestionEntityList.get(index).getAudioUrlList().get(i);
                        testEntity.fileSize = XesFileUtils.getFileSize(testEntity.localFilePath);
                        testEntity.fileMD5 = MD5Utils.md5sum(testEntity.localFilePath);
                        subjectiveWorkEntity.testList.add(testEntity);
                        cloudUploadEntityList.add(audioCloudUploadEntity);
                    }
                }
            } else {
                // Photo answers are looked up by question id through getTakePhotoUrl, which reads
                // the saved comma-separated paths or falls back to the in-memory image path.
                if ("1".equals(mQuestionEntityList.get(index).getIs_correct())) {
                    ArrayList<String> takePhotoUrlList = getTakePhotoUrl(planId, workId, mQuestionEntityList.get(index));
                    testEntity.testId = String.valueOf(index);
                    if (XesEmptyUtils.isEmpty(takePhotoUrlList)) {
                        // No saved photo at all: a placeholder path is logged, and this break
                        // leaves the outer question loop, so later questions are not checked.
                        testEntity.localFilePath = "path is null";
                        subjectiveWorkEntity.testList.add(testEntity);
                        postLogController(LOG_EVENT_UPLOAD_FILE_ARGS, subjectiveWorkEntity);
                        isNull = true;
                        failIndex = index;
                        break;
                    }
                    for (int i = 0; i < takePhotoUrlList.size(); i++) {
                        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
                        String localPath = takePhotoUrlList.get(i);
                        File localFile = new File(localPath);
                        testEntity.localFilePath = localPath;
                        // A missing file marks both the test entry and the whole record as broken
                        // before it is logged, so the analytics show which path vanished.
                        if (!localFile.exists()) {
                            testEntity.isBrokenFile = true;
                            subjectiveWorkEntity.hasBroken = true;
                        } else {
                            testEntity.fileSize = String.valueOf(localFile.length());
                        }
                        if (!localFile.exists()) {
                            subjectiveWorkEntity.testList.add(testEntity);
                            postLogController(LOG_EVENT_UPLOAD_FILE_ARGS, subjectiveWorkEntity);
                            isNull = true;
                            failIndex = index;
                            break;
                        }
                        // An existing photo under 1000 bytes sets isSmall rather than isNull,
                        // which leads to the "image too small" message instead of "file lost".
                        if (localFile.exists() && localFile.length() < 1000) {
                            subjectiveWorkEntity.testList.add(testEntity);
                            postLogController(LOG_EVENT_UPLOAD_FILE_ARGS, subjectiveWorkEntity);
                            isSmall = true;
                            failIndex = index;
                            break;
                        }
                        // Type 1 marks an image upload; both kinds go to the same
                        // CloudDir.HOMEWORK_TEST folder.
                        cloudUploadEntity.setFileId(mQuestionEntityList.get(index).getQuestionId());
                        cloudUploadEntity.setFilePath(localPath);
                        cloudUploadEntity.setType(1);
                        cloudUploadEntity.setCloudPath(CloudDir.HOMEWORK_TEST);
                        testEntity.fileSize = XesFileUtils.getFileSize(localFile);
                        // A failed MD5 only leaves the log field empty; the file still goes into
                        // the upload list.
                        try {
                            testEntity.fileMD5 = MD5Utils.md5sum(testEntity.localFilePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        subjectiveWorkEntity.testList.add(testEntity);
                        cloudUploadEntityList.add(cloudUploadEntity);
                    }
                }
            }
        }
        // isSmall is checked first, so when both flags are set the small-image message wins. In
        // that case the submit button is not re-enabled here.
        if (isSmall) {
            businessDataCallBack.onDataFail(-100, String.format("第%s题上传图片过小,请重新上传", failIndex + 1));
            return;
        }
        if (isNull) {
            // Posts the "submit" event with true before reporting the lost file.
            releaseSubmitButton(true);
            // The index is shown one-based: a failure at index 2 reads "第3题文件丢失,请重新作答".
            businessDataCallBack.onDataFail(-100, String.format("第%s题文件丢失,请重新作答", failIndex + 1));
            return;
        }
        // Nothing needs uploading, for example all answers are typed. The empty success call tells
        // the submit callback to build the JSON without file URLs.
        if (cloudUploadEntityList.size() == 0) {//不需要上传
            businessDataCallBack.onDataSucess();
            return;
        }
        // The full file record is logged once more before the upload starts.
        postLogController(LOG_EVENT_UPLOAD_FILE_ARGS, subjectiveWorkEntity);
        cloudUpload(cloudUploadEntityList, mDataLoadEntityMain, workId, businessDataCallBack);
    }

    /**
     * Returns 0 for a file that does not exist or cannot be opened, the open error being printed.
     * The size comes from FileInputStream.available(), which is an int, and a failing close() is
     * thrown to the caller.
     */
    private long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    fis.close();
                }
            }
        }
        return size;
    }

    /**
     * Adds up the sizes of the given paths for analytics; a file whose size lookup throws adds
     * nothing and is skipped.
     */
    private long getImageFileSize(List<String> imageList) {
        long size = 0;
        for (int i = 0; i < imageList.size(); i++) {
            File file = new File(imageList.get(i));
            try {
                size += getFileSize(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Same summing as for images, applied to the audio paths gathered by getAudioUrlList.
     */
    private long getAudioFileSize(List<String> audioList) {
        long size = 0;
        for (int i = 0; i < audioList.size(); i++) {
            File file = new File(audioList.get(i));
            try {
                size += getFileSize(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Flattens every question's audio paths into one list, in question order and then recording
     * order; duplicates are kept.
     */
    private List<String> getAudioUrlList(List<QuestionEntity> mQuestionEntityList) {
        List<String> audioList = new ArrayList<>();
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            for (int j = 0; j < mQuestionEntityList.get(i).getAudioUrlList().size(); j++) {
                audioList.add(mQuestionEntityList.get(i).getAudioUrlList().get(j));
            }
        }
        return audioList;
    }

    /**
     * Returns true, after telling the user, when the list is null or any question with is_correct
     * "0" is unanswered. Checked types are 1 (fill), 2 (select) and 4 (voice). The check methods
     * also record right or wrong as a side effect.
     */
    private boolean checkUnAnswered(List<QuestionEntity> mQuestionEntityList, String planId, String homeWorkId) {
        if (mQuestionEntityList == null) {
            XesToastUtils.showToast("答题数据异常，请重新作答");
            return true;
        }
        List<String> unAnswerList = new ArrayList<>();
        StringBuilder fill = new StringBuilder();
        StringBuilder select = new StringBuilder();
        StringBuilder voice = new StringBuilder();
        for (int i = 0; i < mQuestionEntityList.size(); i++) {

            // is_correct is read with equals on the value itself, so every question must have a
            // non-null is_correct here.
            if (mQuestionEntityList.get(i).getIs_correct().equals("0")) {
                if (mQuestionEntityList.get(i).getType() == 1) {
                    if (!isAllFillBlankFinished(mQuestionEntityList.get(i), planId, homeWorkId)) {
                        unAnswerList.add(mQuestionEntityList.get(i).getQuestionId());
                        // Zero-based positions are collected per type, for example "0,3," for
                        // fill, and sent only to analytics; the toast below lists question ids
                        // instead.
                        fill.append(i + ",");
                    }
                }
                if (mQuestionEntityList.get(i).getType() == 2) {
                    if (!checkSelectAnswer(mQuestionEntityList.get(i), planId, homeWorkId)) {
                        unAnswerList.add(mQuestionEntityList.get(i).getQuestionId());
                        select.append(i + ",");
                    }
                }

                if (mQuestionEntityList.get(i).getType() == 4) {
                    if (!checkVoiceAnswer(mQuestionEntityList.get(i), planId, homeWorkId)) {
                        unAnswerList.add(mQuestionEntityList.get(i).getQuestionId());
                        voice.append(i + ",");
                    }
                }
            }
        }

        if (unAnswerList.size() > 0) {
            // The toast joins the unanswered question ids with "、", then the submit button is
            // re-enabled so the student can go back.
            XesToastUtils.showToast("题目" + toChangeStr(unAnswerList) + "未作答哦,请返回检查");
            releaseSubmitButton(true);
            HashMap<String, String> umsArgs = new HashMap<>();
            umsArgs.put("fill", fill.toString());
            umsArgs.put("select", select.toString());
            umsArgs.put("voice", voice.toString());
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "PaperTestObjectiveBll_checkUnAnswered", umsArgs);
            return true;
        }
        return false;
    }

    /**
     * Answer check for a single question. With is_correct "0", types 1, 2 and 99 are graded
     * through their check methods and any other type passes. With "1", type 4 needs at least one
     * audio path and any other type needs saved photo paths. Any other value, null included,
     * fails.
     */
    public boolean checkAnswer(String planId, String paperID, QuestionEntity mQuestionEntity) {
        if ("0".equals(mQuestionEntity.getIs_correct())) {
            if (mQuestionEntity.getType() == 1) {
                if (!isAllFillBlankFinished(mQuestionEntity, planId, paperID)) {
                    return false;
                }
            } else if (mQuestionEntity.getType() == 2) {
                if (!checkSelectAnswer(mQuestionEntity, planId, paperID)) {
                    return false;
                }
            } else if (mQuestionEntity.getType() == 99) {
                if (!checkVoiceAnswer(mQuestionEntity, planId, paperID)) {
                    return false;
                }
            }
        } else if ("1".equals(mQuestionEntity.getIs_correct())) {
            if (mQuestionEntity.getType() == 4) {
                if (mQuestionEntity.getAudioUrlList() == null || mQuestionEntity.getAudioUrlList().size() == 0) {
                    return false;
                }
            } else if (XesEmptyUtils.isEmpty(getTakePhotoUrl(planId, paperID, mQuestionEntity))) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns true when every blank is filled, despite the name isAllEmpty. It also sets is_wrong
     * for status 1, and for status 10 saves it too. Every entered blank is kept, but only the last
     * rightAnswer.size() keys are graded.
     */
    private boolean isAllFillBlankFinished(QuestionEntity mQuestionEntity, String planId, String homeWorkId) {
        int fillBlankNum = (mQuestionEntity.getUserFillBlankAnswer() == null) ? 0 :
                mQuestionEntity.getUserFillBlankAnswer().size();
        boolean isAllEmpty = true;
        boolean isRightAnswer = false;
        // Unfinished unless the answer map exists and has at least as many entries as both
        // getOptionCount() and getQuestionBlankNum().
        if (mQuestionEntity.getUserFillBlankAnswer() != null
                && fillBlankNum >= mQuestionEntity.getOptionCount()
                && fillBlankNum >= mQuestionEntity.getQuestionBlankNum()) {
            Iterator<Map.Entry<String, String>> iterator = mQuestionEntity.getUserFillBlankAnswer().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String value = entry.getValue();
                // Any value that XesStringUtils.isSpace flags marks the question unfinished;
                // grading below still runs.
                if (XesStringUtils.isSpace(value)) {
                    isAllEmpty = false;
                    break;
                }
            }
            isRightAnswer = true;
            // Grading lines up the last right answers with the highest keys: 5 stored blanks and 3
            // right answers give startIndex 2, so keys "3", "4" and "5" are compared. Keys start
            // at "1".
            int startIndex = mQuestionEntity.getUserFillBlankAnswer().size() - mQuestionEntity.getRightAnswer().size();
            for (int i = 0; i < mQuestionEntity.getRightAnswer().size(); i++) {
                // 填空答案的key从1开始
                if (TextUtils.isEmpty(mQuestionEntity.getUserFillBlankAnswer().get(String.valueOf(i + startIndex + 1)))) {
                    isRightAnswer = false;
                    isAllEmpty = false;
                    break;
                }
                Object userAnswer = mQuestionEntity.getUserFillBlankAnswer().get(String.valueOf((i + startIndex + 1)));
                // The trimmed user text is judged by the right-answer entity itself. The first
                // mismatch stops grading but leaves the question counted as finished.
                boolean isRight = mQuestionEntity.getRightAnswer().get(i).checkAnswer(userAnswer.toString().trim());
                if (!isRight) {
                    isRightAnswer = false;
                    break;
                } else {
                    // Each matching blank is appended to the question's user answer list as
                    // grading goes.
                    mQuestionEntity.getUserAnswer().add(mQuestionEntity.getUserFillBlankAnswer().get(String.valueOf(i + startIndex + 1)));
                }
            }
        } else {
            isAllEmpty = false;
        }
        // "0" means correct and "1" means wrong; the flag is only applied when the question counts
        // as finished.
        String is_wrong = isRightAnswer ? "0" : "1";
        if (isAllEmpty) {
            // Status 1 updates only the in-memory question; status 10 also persists the flag
            // through saveUserAnswerIsWrong; other statuses leave both unchanged.
            switch (mQuestionEntity.getStatus()) {
                case 1:
                    mQuestionEntity.setIs_wrong(is_wrong);
                    break;
                case 10:
                    saveUserAnswerIsWrong(planId, homeWorkId, mQuestionEntity.getId(), is_wrong);
                    mQuestionEntity.setIs_wrong(is_wrong);
                    break;
                default:
                    break;
            }
        }
        return isAllEmpty;
    }

    /**
     * A select question is finished when it has at least one answer and no empty entry. A count
     * that differs from the right-answer count is finished but wrong. Otherwise answers are
     * compared position by position and the first mismatch stops, so ["A","C"] against right
     * answers A and B is finished and wrong.
     */
    private boolean checkSelectAnswer(QuestionEntity mQuestionEntity, String planId, String homeWorkId) {
        boolean finish = false;
        boolean isRight = false;
        if (mQuestionEntity.getUserAnswer() != null && mQuestionEntity.getUserAnswer().size() > 0) {
            finish = true;
            for (int i = 0; i < mQuestionEntity.getUserAnswer().size(); i++) {
                if (TextUtils.isEmpty(mQuestionEntity.getUserAnswer().get(i)) || mQuestionEntity.getUserAnswer().size() <= 0) {
                    isRight = false;
                    finish = false;
                    break;
                } else if (mQuestionEntity.getUserAnswer().size() != mQuestionEntity.getRightAnswer().size()) {
                    isRight = false;
                    finish = true;
                    break;
                } else {
                    isRight = mQuestionEntity.getRightAnswer().get(i).checkAnswer(mQuestionEntity.getUserAnswer().get(i));
                    if (!isRight) {
                        finish = true;
                        break;
                    }
                }
            }
        }
        // Same flag meaning and status handling as for fill questions: status 1 in memory only,
        // status 10 persisted as well.
        String is_wrong = isRight ? "0" : "1";

        if (finish) {
            switch (mQuestionEntity.getStatus()) {
                case 1:
                    mQuestionEntity.setIs_wrong(is_wrong);
                    break;
                case 10:
                    saveUserAnswerIsWrong(planId, homeWorkId, mQuestionEntity.getId(), is_wrong);
                    mQuestionEntity.setIs_wrong(is_wrong);
                    break;
                default:
                    break;
            }
        }
        return finish;
    }

    /**
     * Finished when there is at least one recorded answer and none is empty. A finished voice
     * question is always stored and marked correct ("0"), whatever its status.
     */
    private boolean checkVoiceAnswer(QuestionEntity mQuestionEntity, String planId, String homeWorkId) {
        boolean finish = true;
        if (mQuestionEntity.getUserAnswer() == null || mQuestionEntity.getUserAnswer().size() == 0) {
            finish = false;
        } else {
            for (int i = 0; i < mQuestionEntity.getUserAnswer().size(); i++) {
                if (TextUtils.isEmpty(mQuestionEntity.getUserAnswer().get(i))) {
                    finish = false;
                    break;
                }
            }
        }
        if (finish) {
            saveUserAnswerIsWrong(planId, homeWorkId, mQuestionEntity.getId(), "0");
            mQuestionEntity.setIs_wrong("0");
        }
        return finish;
    }

    /**
     * Builds one HomeWorkAnswerEntity per question, in list order. An empty is_wrong is sent as
     * "0". Each uploaded entry whose fileId equals the question id is attached: audio types 4 and
     * 99 keep the last matching URL in stu_audio_url, and photo answers with is_correct "1" have
     * URLs put in front, so uploads A then B give "B,A".
     */
    private String testInfoJsonArray(List<QuestionEntity> mQuestionEntityList, List<CloudUploadEntity> cloudUploadEntityList) {
        List<HomeWorkAnswerEntity> list = new ArrayList<>();
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            HomeWorkAnswerEntity mHomeWorkAnswerEntity = new HomeWorkAnswerEntity();
            mHomeWorkAnswerEntity.test_id = mQuestionEntityList.get(i).getQuestionId();
            mHomeWorkAnswerEntity.stu_answer = setAnswer(mQuestionEntityList.get(i));
            if (TextUtils.isEmpty(mQuestionEntityList.get(i).getIs_wrong())) {
                mHomeWorkAnswerEntity.is_wrong = "0";
            } else {
                mHomeWorkAnswerEntity.is_wrong = mQuestionEntityList.get(i).getIs_wrong();
            }
            mHomeWorkAnswerEntity.test_type = String.valueOf(mQuestionEntityList.get(i).getType());
            for (int j = 0; j < cloudUploadEntityList.size(); j++) {
                if (mQuestionEntityList.get(i).getQuestionId().equals(cloudUploadEntityList.get(j).getFileId())) {
                    if ((mQuestionEntityList.get(i).getType() == 4) || (mQuestionEntityList.get(i).getType() == 99)) {
                        mHomeWorkAnswerEntity.stu_audio_url = cloudUploadEntityList.get(j).getHttpFilePath();
                    } else {
                        if ("1".equals(mQuestionEntityList.get(i).getIs_correct())) {
                            if (TextUtils.isEmpty(mHomeWorkAnswerEntity.img_url)) {
                                mHomeWorkAnswerEntity.img_url = cloudUploadEntityList.get(j).getHttpFilePath();
                            } else {
                                mHomeWorkAnswerEntity.img_url = cloudUploadEntityList.get(j).getHttpFilePath() + "," + mHomeWorkAnswerEntity.img_url;
                            }
                        }
                    }
                }
            }
            mHomeWorkAnswerEntity.is_correct = mQuestionEntityList.get(i).getIs_correct();
            list.add(mHomeWorkAnswerEntity);
        }
        // WriteMapNullValue keeps null fields in the output, so a question without typed answers
        // still sends stu_answer as null rather than leaving it out.
        return JSON.toJSONString(list, SerializerFeature.WriteMapNullValue);
    }

    /**
     * Same payload as the upload variant for the no-upload path; both URL fields are sent as empty
     * strings.
     */
    private String testInfoJsonArray(List<QuestionEntity> mQuestionEntityList) {
        List<HomeWorkAnswerEntity> list = new ArrayList<>();
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            HomeWorkAnswerEntity mHomeWorkAnswerEntity = new HomeWorkAnswerEntity();
            mHomeWorkAnswerEntity.test_id = mQuestionEntityList.get(i).getQuestionId();
            mHomeWorkAnswerEntity.stu_answer = setAnswer(mQuestionEntityList.get(i));
            if (TextUtils.isEmpty(mQuestionEntityList.get(i).getIs_wrong())) {
                mHomeWorkAnswerEntity.is_wrong = "0";
            } else {
                mHomeWorkAnswerEntity.is_wrong = mQuestionEntityList.get(i).getIs_wrong();
            }
            mHomeWorkAnswerEntity.stu_audio_url = "";
            mHomeWorkAnswerEntity.img_url = "";
            mHomeWorkAnswerEntity.test_type = String.valueOf(mQuestionEntityList.get(i).getType());
            mHomeWorkAnswerEntity.is_correct = mQuestionEntityList.get(i).getIs_correct();
            list.add(mHomeWorkAnswerEntity);
        }
        return JSON.toJSONString(list, SerializerFeature.WriteMapNullValue);
    }

    /**
     * Picks the answer list sent to the server. Fill questions with is_correct "0" read keys "1"
     * to n, where n is the map size, so {"1":"x","3":"y"} gives ["x", null]. Select questions with
     * "0" send the user answer list as is. Type 99 sends only its last recorded answer. Everything
     * else, photo answers included, sends null.
     */
    private List<String> setAnswer(QuestionEntity mQuestionEntity) {
        List<String> list;
        if (mQuestionEntity.getType() == 1
                && mQuestionEntity.getIs_correct().equals("0")) {
            if (mQuestionEntity.getUserFillBlankAnswer() != null && mQuestionEntity.getUserFillBlankAnswer().size() > 0) {
                list = new ArrayList<>();
                for (int i = 0; i < mQuestionEntity.getUserFillBlankAnswer().size(); i++) {
                    list.add(mQuestionEntity.getUserFillBlankAnswer().get(String.valueOf(i + 1)));
                }
            } else {
                list = null;
            }
        } else if (mQuestionEntity.getType() == 2
                && mQuestionEntity.getIs_correct().equals("0")) {
            list = mQuestionEntity.getUserAnswer();
        } else if (mQuestionEntity.getType() == 99) {
            if (mQuestionEntity.getUserAnswer() != null && mQuestionEntity.getUserAnswer().size() > 0) {
                list = new ArrayList<>();
                list.add(mQuestionEntity.getUserAnswer().get(mQuestionEntity.getUserAnswer().size() - 1));
            } else {
                list = null;
            }
        } else {
            list = null;
        }
        return list;
    }

    /**
     * 保存填空作答结果
     */
    public void saveFillUserAnswer(String planId, String homeWorkId, String questionId, Map<String, String> useAnswer) {
        // The blank map is stored as JSON under a getSpKey key with the "fill_use_answer" prefix.
        String key = getSpKey("fill_use_answer", planId, homeWorkId, questionId);
        mShareDataManager.put(key, JSON.toJSONString(useAnswer), 1);
    }

    /**
     * 获取填空作答结果
     */
    public Map<String, String> getFillUserAnswer(String planId, String homeWorkId, String questionId) {
        try {
            String key = getSpKey("fill_use_answer", planId, homeWorkId, questionId);
            String answer = mShareDataManager.getString(key, "", 1);
            // An empty stored value means nothing saved and returns null; a stored value that
            // cannot be parsed is printed and also returns null.
            return TextUtils.isEmpty(answer) ? null : (Map<String, String>) JSON.parse(answer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存选择作答结果
     */
    public void saveSelectUserAnswer(String planId, String homeWorkId, String questionId, List<String> useAnswer) {
        // Stored as a JSON array under a getSpKey key with the "select_use_answer" prefix; removed
        // by deleteQuestionAnswer with the same prefix.
        String key = getSpKey("select_use_answer", planId, homeWorkId, questionId);
        mShareDataManager.put(key, JSON.toJSONString(useAnswer), 1);
    }

    /**
     * Key format is prefix_plan_work_question, for example ("fill_use_answer","p1","w2","q3")
     * gives "fill_use_answer_p1_w2_q3". An empty question id leaves a trailing underscore, as in
     * the index-page keys.
     */
    private String getSpKey(String questionType, String planId, String homeWorkId, String questionId) {
        StringBuilder sb = new StringBuilder();
        sb.append(questionType);
        sb.append("_");
        sb.append(planId);
        sb.append("_");
        sb.append(homeWorkId);
        sb.append("_");
        sb.append(questionId);
        return sb.toString();
    }

    /**
     * 获取选择作答结果
     */
    public List<String> getSelectUserAnswer(String planId, String homeWorkId, String questionId) {
        try {
            String key = getSpKey("select_use_answer", planId, homeWorkId, questionId);
            String answer = mShareDataManager.getString(key, "", 1);
            return TextUtils.isEmpty(answer) ? null : JSON.parseArray(answer, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除某一题已保存的作答数据
     */
    public void deleteQuestionAnswer(String planId, String homeworkId, String questionId, String questionType) {
        // Only the six prefixes that have getSpKey-built keys are accepted; any other prefix is
        // ignored without error.
        switch (questionType) {
            case "use_answer_iswrong":
            case "user_voice_score_stais":
            case "select_user_audio":
            case "select_use_answer":
            case "fill_use_answer":
            case "question_takephoto":
                String key = getSpKey(questionType, planId, homeworkId, questionId);
                mShareDataManager.remove(1, key);
                break;
            default:
                break;
        }
    }

    /**
     * 保存语音接受结果
     */
    public void saveSelectUserAudio(String planId, String homeWorkId, String questionId, List<String> userAudio) {
        // Audio paths are stored as a JSON array under a key with the "select_user_audio" prefix.
        String key = getSpKey("select_user_audio", planId, homeWorkId, questionId);
        mShareDataManager.put(key, JSON.toJSONString(userAudio), 1);
    }

    /**
     * 获取已保存的语音结果
     */
    public List<String> getSelectUserAudio(String planId, String homeWorkId, String questionId) {
        try {
            String key = getSpKey("select_user_audio", planId, homeWorkId, questionId);
            String answer = mShareDataManager.getString(key, "", 1);
            // An empty stored value and a parse failure both give null, so callers must handle
            // null rather than an empty list.
            return TextUtils.isEmpty(answer) ? null : JSON.parseArray(answer, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存问题是否正确
     */
    public void saveUserAnswerIsWrong(String planId, String homeWorkId, String questionId, String is_wrong) {
        // The flag is saved as a plain string, "0" or "1" in the grading methods.
        String key = getSpKey("use_answer_iswrong", planId, homeWorkId, questionId);
        mShareDataManager.put(key, is_wrong, 1);
    }

    /**
     * 获取已保存的某题的对错结果
     */
    public String getUserAnswerIsWrong(String planId, String homeWorkId, String questionId) {
        String key = getSpKey("use_answer_iswrong", planId, homeWorkId, questionId);
        // Returns an empty string when no flag has been saved.
        return mShareDataManager.getString(key, "", 1);
    }

    /**
     * 保存用户拍照的图片的地址
     */
    public void saveTakePhotoUrl(String planId, String homeWorkId, String questionId, String imagePath) {
        // imagePath may hold several paths joined by commas; getTakePhotoUrl splits them apart
        // again.
        String key = getSpKey("question_takephoto", planId, homeWorkId, questionId);
        mShareDataManager.put(key, imagePath, 1);
    }

    /**
     * 获取用户拍照的图片的地址
     */
    public ArrayList<String> getTakePhotoUrl(String planId, String homeWorkId, QuestionEntity questionEntity) {
        // Saved paths are read first. If none are saved but the question holds an in-memory image
        // path, that path is used and the gap is logged; if neither exists the result is null.
        String key = getSpKey("question_takephoto", planId, homeWorkId, questionEntity.getId());
        String imagePath = mShareDataManager.getString(key, "", 1);
        if (TextUtils.isEmpty(imagePath)) {
            if (!TextUtils.isEmpty(questionEntity.getLocalImageUrl())) {
                Map<String, String> umsArgs = new HashMap<>();
                umsArgs.put("key", key);
                umsArgs.put("imageFromSp", imagePath);
                umsArgs.put("imageFromMemory", questionEntity.getLocalImageUrl());
                umsArgs.put("failureMsg", "image path loaded from sp is empty,but loaded from memory is not empty");
                postLogController(LOG_EVENT_TAKE_PHOTO_UNFINISHED, umsArgs);

                imagePath = questionEntity.getLocalImageUrl();
            } else {
                return null;
            }
        }
        try {
            // Splitting "a.jpg,b.jpg" gives two paths. A value made only of commas, such as ",",
            // splits to an empty list, which is logged but still returned.
            String[] parts = imagePath.split(",");
            List<String> imageList = new ArrayList<>(Arrays.asList(parts));
            if (XesEmptyUtils.isEmpty(imageList)) {
                Map<String, String> umsArgs = new HashMap<>();
                umsArgs.put("key", key);
                umsArgs.put("imagePath", imagePath);
                umsArgs.put("failureMsg", "image path is not empty,but list after parsing is empty");
                postLogController(LOG_EVENT_TAKE_PHOTO_UNFINISHED, umsArgs);
            }
            return (ArrayList<String>) imageList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存用户答题所有数据
     */
    public void saveLargeBundleData(String courseId, String planId, String homeWorkId, String largeBundleData) {
        // The key joins course, plan and homework ids with no separator, and the getter and
        // remover build the same form.
        mShareDataManager.put("LargeBundleData" + courseId + planId + homeWorkId, largeBundleData, 1);
    }

    /**
     * 获取用户保存的答题所有数据
     */
    public String getLargeBundleData(String courseId, String planId, String homeWorkId) {
        String key = "LargeBundleData" + courseId + planId + homeWorkId;
        return mShareDataManager.getString(key, "", 1);
    }

    /**
     * 删除保存的数据
     */
    public void removeLargeBundleData(String courseId, String planId, String homeworkId) {
        String key = "LargeBundleData" + courseId + planId + homeworkId;
        mShareDataManager.remove(1, key);
    }

    /**
     * 获取订正的题目集合
     */
    public List<QuestionEntity> getQuestionCorrectionList(List<QuestionEntity> questionEntityList) {
        // Returns the status-1 questions after making them editable, allowing photos and hiding
        // the analysis. Every question in the input with is_correct "1" is made non-editable,
        // including ones just added, because that check runs after. The input entities themselves
        // are changed.
        List<QuestionEntity> list = new ArrayList<>();
        if (questionEntityList.size() > 0) {
            for (int i = 0; i < questionEntityList.size(); i++) {
                if (questionEntityList.get(i).getStatus() == 1) {
                    questionEntityList.get(i).setEnableEdit(true);
                    questionEntityList.get(i).setCanTakePhoto(true);
                    questionEntityList.get(i).setAnalysisVisible(false);
                    list.add(questionEntityList.get(i));
                }
                if ("1".equals(questionEntityList.get(i).getIs_correct())) {
                    questionEntityList.get(i).setEnableEdit(false);
                }
            }
        }
        return list;
    }

    /**
     * 获取打回的题目集合
     */

    public List<QuestionEntity> getQuestionRejectList(List<QuestionEntity> questionEntityList) {
        // Returns questions with status 12, plus status-13 questions whose is_correct is "1". Each
        // is set read-only, with photos allowed and the analysis hidden.
        List<QuestionEntity> list = new ArrayList<>();
        if (questionEntityList.size() > 0) {
            for (int i = 0; i < questionEntityList.size(); i++) {
                if (questionEntityList.get(i).getStatus() == 12
                        || (questionEntityList.get(i).getStatus() == 13 && questionEntityList.get(i).getIs_correct().equals("1"))) {
                    questionEntityList.get(i).setEnableEdit(false);
                    questionEntityList.get(i).setCanTakePhoto(true);
                    questionEntityList.get(i).setAnalysisVisible(false);
                    list.add(questionEntityList.get(i));
                }
            }
        }
        return list;
    }

    /**
     * 获取走解析的题目集合
     */

    public List<QuestionEntity> getQuestionList(List<QuestionEntity> questionEntityList) {
        // Returns every question, each set read-only with photos off. The analysis is shown only
        // where is_correct is "0".
        List<QuestionEntity> list = new ArrayList<>();
        if (questionEntityList.size() > 0) {
            for (int i = 0; i < questionEntityList.size(); i++) {
                questionEntityList.get(i).setEnableEdit(false);
                questionEntityList.get(i).setCanTakePhoto(false);
                if ("0".equals(questionEntityList.get(i).getIs_correct())) {
                    questionEntityList.get(i).setAnalysisVisible(true);
                } else {
                    questionEntityList.get(i).setAnalysisVisible(false);
                }
                list.add(questionEntityList.get(i));
            }
        }
        return list;
    }

    /**
     * 保存学生作业完成后给老师的留言
     */
    public void saveUserMessage(String homeWorkId, String Message) {
        // This two-argument form writes "user_message" + homeWorkId, which only the one-argument
        // getUserMessage reads. The plan-scoped key used by deleteUserMessage is written by the
        // three-argument saveUserMessage.
        mShareDataManager.put("user_message" + homeWorkId, Message, 1);
    }

    /**
     * 获取已保存的学生作业完成后给老师的留言
     */
    public String getUserMessage(String homeWorkId, String planId) {
        // Reads the plan-scoped key "user_message_" + homework + "_" + plan and returns an empty
        // string when nothing is saved.
        return mShareDataManager.getString("user_message" + "_" + homeWorkId + "_" + planId, "", 1);
    }

    /**
     * 删除userMessage
     */
    public void deleteUserMessage(String homeworkId, String planId) {
        mShareDataManager.remove(1, "user_message" + "_" + homeworkId + "_" + planId);
    }

    public void saveUserMessage(String homeWorkId, String planId, String Message) {
        mShareDataManager.put("user_message_" + homeWorkId + "_" + planId, Message, 1);
    }

    public String getUserMessage(String homeWorkId) {
        return mShareDataManager.getString("user_message" + homeWorkId, "", 1);
    }

    /**
     * 保存语音题是否显示红点的状态
     */
    public void saveIsShowRedPoint(String homeWorkId, boolean isShow) {
        // The red-point flag is per homework id; the getter returns false until it has been saved.
        mShareDataManager.put("voice_red_point" + homeWorkId, isShow, 1);
    }

    /**
     * 获取已保存的语音题是否显示红点的状态
     */
    public boolean getIsShowRedPoint(String homeWorkId) {
        return mShareDataManager.getBoolean("voice_red_point" + homeWorkId, false, 1);
    }

    /**
     * 拼接数组
     */
    private String toChangeStr(List<String> list) {
        // Joins ids with "、"; ["q1","q2"] gives "q1、q2", and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if (i != list.size() - 1) {
                sb.append("、");
            }
        }
        return sb.toString();
    }

    /**
     * 自测题作答结果--把一个大图的url转成小图的url
     */
    public static String getSmallImgUrl(String bigImgUrl) {

        if (TextUtils.isEmpty(bigImgUrl)) {
            return "";
        }
        if (bigImgUrl.contains("http://")) {
            int splitIndex = bigImgUrl.lastIndexOf(".");
            String lastStr = bigImgUrl.substring(splitIndex);

            lastStr = bigImgUrl.substring(0, splitIndex) + "_1200x900" + lastStr;
            return lastStr;
        }
        return bigImgUrl;
    }

    /**
     * 英语自测题-主状态 获取英语自测题答案
     */
    public void getEnglishWordTestAnswerHttpManager(final DataLoadEntity mDataLoadEntityMain, String voicePaperId, String missionPaperId, String courseId,
                                                    String chapterId, final AbstractBusinessDataCallBack callBack) {
        // Shows the loading state, then requests the word test. The callback fires only on a
        // parsed, non-empty result; failures and server errors just show a toast and never reach
        // the callback.
        postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        HomeWorkApis.getInstance(mContext).getEnglishWordTestInfo(voicePaperId, missionPaperId, courseId, chapterId, new HttpCallBack(mDataLoadEntityMain) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                EnglishWordPagerEntity entity = mHomeWorkObjectiveHttpResponseParser.parserEnglishWordInfo(responseEntity);
                if (!isEmpty(entity, mDataLoadEntityMain))
                    callBack.onDataSucess(entity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                XesToastUtils.showToast(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XesToastUtils.showToast(responseEntity.getErrorMsg());
            }
        });
    }

    /**
     * 保存语音分数
     */
    public void saveVoiceScore(String paperID, String questionId, int voiceScore) {
        // Keys here join the paper and question ids with no separator; getVoiceScore reads the
        // same key and defaults to 0.
        mShareDataManager.put("voice_score" + paperID + questionId, voiceScore, 1);
    }

    /**
     * 保存是否是测试过一次跟读的红点的状态true-测试过一次跟读
     */
    public void saveIsVoiceCount(String paperID, String questionId, boolean isVoiceCount) {
        mShareDataManager.put("voice_count" + paperID + questionId, isVoiceCount, 1);
    }

    public boolean getIsVoiceCount(String paperID, String questionId) {
        return mShareDataManager.getBoolean("voice_count" + paperID + questionId, false, 1);
    }

    /*保存用户的当前作答的页码*/
    public void saveIndexPage(String paperID, int current) {
        // Uses mPlanId, so the page saved here is found again only while the same plan id is set;
        // the getter returns -1 when nothing is saved.
        mShareDataManager.put("user_index_answer" + mPlanId + paperID, current, 1);
    }

    /*获取用户保存的当前作答的页码*/
    public int getIndexPage(String paperID) {
        return mShareDataManager.getInt("user_index_answer" + mPlanId + paperID, -1, 1);
    }

    /*自测题过关测试保存一次完整的填空作答结果*/
    public void saveValidationFillAnswer(String paperID, boolean fillAnswer) {
        // Per-paper flags that are cleared together with the other pass-test data by the
        // two-argument removeAnswerPassTestRecord.
        mShareDataManager.put("validation_fill_answer" + paperID, fillAnswer, 1);
    }

    public boolean getValidationFillAnswer(String paperID) {
        return mShareDataManager.getBoolean("validation_fill_answer" + paperID, false, 1);
    }

    /*自测题过关测试保存一次完整的选择作答结果*/
    public void saveValidationSelectAnswer(String paperID, boolean selectAnswer) {
        mShareDataManager.put("validation_select_answer" + paperID, selectAnswer, 1);
    }

    public boolean getValidationSelectAnswer(String paperID) {
        return mShareDataManager.getBoolean("validation_select_answer" + paperID, false, 1);
    }

    /**
     * 保存问题是否正确
     */
    public void saveWordUserAnswerIsWrong(String paperId, String questionId, String is_wrong) {
        mShareDataManager.put("word_use_answer_iswrong" + paperId + questionId, is_wrong, 1);
    }

    /**
     * 获取已保存的某题的对错结果
     */
    public String getWordUserAnswerIsWrong(String paperId, String questionId) {
        return mShareDataManager.getString("word_use_answer_iswrong" + paperId + questionId, "", 1);
    }

    /**
     * 获取跟读分数
     */
    public int getVoiceScore(String paperID, String questionId) {
        String key = "voice_score" + paperID + questionId;
        return ShareDataManager.getInstance().getInt(key, 0, 1);
    }

    /**
     * 删除跟读记录
     */
    public void removeAnswerVoiceRecord(String paperId, String questionId) {
        // Clears a question's score and the voice-count flag, and also the paper's saved page,
        // which is keyed with the current mPlanId.
        mShareDataManager.remove(1, "voice_score" + paperId + questionId);
        mShareDataManager.remove(1, "voice_count" + paperId + questionId);
        mShareDataManager.remove(1, "user_index_answer" + mPlanId + paperId);
    }

    /**
     * 删除过关测试数据
     */
    public void removeAnswerPassTestRecord(String paperId, String questionId) {
        // Clears a question's pass-test data: its flag, its select and fill drafts (both scoped by
        // mPlanId), the paper's page and both validation flags.
        mShareDataManager.remove(1, "word_use_answer_iswrong" + paperId + questionId);
        mShareDataManager.remove(1, "word_select_use_answer" + mPlanId + paperId + questionId);
        mShareDataManager.remove(1, "word_fill_use_answer" + mPlanId + paperId + questionId);
        mShareDataManager.remove(1, "user_index_answer" + mPlanId + paperId);
        mShareDataManager.remove(1, "validation_fill_answer" + paperId);
        mShareDataManager.remove(1, "validation_select_answer" + paperId);
    }

    /**
     * 删除本地文件
     */
    public void removeLocalVoice(QuestionEntity mQuestionEntity, String paperId) {
        // The recording is "r" + paperId + "_" + question id + ".mp3" in the homework voice
        // folder; the folder may be created by the lookup, and a missing file is ignored.
        File audioDir = XesFileUtils.createOrExistsSDCardDirForFile(QuestionConfig.homeworktestvoiceDir);
        File mOpusFile = new File(audioDir, "r" + paperId + "_" + mQuestionEntity.getId() + ".mp3");
        if (mOpusFile.exists()) {
            mOpusFile.delete();
        }
    }

    public void removeLocalVoice(QuestionEntity mQuestionEntity, String planId, String homeWorkId) {
        File audioDir = XesFileUtils.createOrExistsSDCardDirForFile(QuestionConfig.homeworktestvoiceDir);
        // The plan-and-homework form of the recording name, "r" + plan + "_" + homework + "_" +
        // question id + ".mp3", is the one removed after a submit.
        File mOpusFile = new File(audioDir, "r" + planId + "_" + homeWorkId + "_" + mQuestionEntity.getId() + ".mp3");
        if (mOpusFile.exists()) {
            mOpusFile.delete();
        }
    }


    /**
     * Deletes the recording for every submitted question; questions that never had one are skipped
     * by the existence check.
     */
    private void removeCorrectVoice(List<QuestionEntity> mQuestions, String planId, String homeWorkId) {
        for (QuestionEntity mQuestionEntity : mQuestions) {
            removeLocalVoice(mQuestionEntity, planId, homeWorkId);
        }
    }

    /**
     * Deletes each listed file that exists and whose path contains "homework"; entries with an
     * empty path are skipped.
     */
    private void removeTakePicture(List<CloudUploadEntity> cloudUploadEntityList) {
        for (CloudUploadEntity entity : cloudUploadEntityList) {
            if (TextUtils.isEmpty(entity.getFilePath())) {
                continue;
            }
            File file = new File(entity.getFilePath());
            if (file.exists() && entity.getFilePath().contains("homework")) {
                XesFileUtils.deleteFile(file);
            }
        }
    }


    /**
     * 自测题-主状态-过关测试记录保存已选择的结果
     */
    public void saveWordSelectUserAnswer(String paperId, String questionId, List<String> useAnswer) {
        // The key joins mPlanId, paper and question ids with no separators, matching the key the
        // getter and removeAnswerPassTestRecord build.
        String key = "word_select_use_answer" + mPlanId + paperId + questionId;
        mShareDataManager.put(key, JSON.toJSONString(useAnswer), 1);
    }

    /**
     * 自测题-主状态-过关测试记录获取已选择的结果
     */
    public List<String> getWordSelectUserAnswer(String paperId, String questionId) {
        try {
            String key = "word_select_use_answer" + mPlanId + paperId + questionId;
            String answer = mShareDataManager.getString(key, "", 1);
            return TextUtils.isEmpty(answer) ? null : JSON.parseArray(answer, String.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 自测题-主状态-过关测试记录保存已填写的结果
     */
    public void saveWordFillUserAnswer(String paperId, String questionId, Map<String, String> useAnswer) {
        String key = "word_fill_use_answer" + mPlanId + paperId + questionId;
        mShareDataManager.put(key, JSON.toJSONString(useAnswer), 1);
    }

    /**
     * 自测题-主状态-过关测试记录获取已填写的结果
     */
    public Map<String, String> getWordFillUserAnswer(String paperId, String questionId) {
        // Never returns null: nothing saved or a parse failure gives an empty map, and empty
        // values are dropped, so {"1":"cat","2":""} comes back as {"1":"cat"}.
        Map<String, String> filledAnswers = new HashMap<>();
        try {
            String key = "word_fill_use_answer" + mPlanId + paperId + questionId;
            String answer = mShareDataManager.getString(key, "", 1);
            Map<String, String> map = TextUtils.isEmpty(answer) ? null : (Map<String, String>) JSON.parse(answer);
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet())
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        filledAnswers.put(entry.getKey(), entry.getValue());
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filledAnswers;
    }

    /**
     * 订正从作业报告中获取错误问题集合（老师批改出错的问题）
     */
    public List<QuestionEntity> getErrorQuestionList(List<QuestionEntity> questionList) {
        // Picks the questions whose is_wrong is "1", marks them as being corrected, read-only and
        // with the analysis shown, and changes the input entities in place. is_wrong must not be
        // null here.
        List<QuestionEntity> errorQuestionList = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            if (questionList.get(i).getIs_wrong().equals("1")) {
                questionList.get(i).setQuestionStatus(QuestionConfig.QuestionStatus.BE_CORRECTED);
                questionList.get(i).setEnableEdit(false);
                questionList.get(i).setAnalysisVisible(true);
                errorQuestionList.add(questionList.get(i));
            }
        }
        return errorQuestionList;
    }

    /**
     * 获取错误数量
     */
    public int getErrorQuestionNum(List<QuestionEntity> questionList) {
        // Counts is_wrong equal to "1"; a null is_wrong is simply not counted.
        int errorQuestionNum = 0;
        for (int i = 0; i < questionList.size(); i++) {
            if ("1".equals(questionList.get(i).getIs_wrong())) {
                errorQuestionNum += 1;
            }
        }
        return errorQuestionNum;
    }

    //获取学生朗读语音
    public String getStudentVoiceUrl(QuestionEntity questionEntity) {
        // Returns the student voice URL of the last correction record, or "" when the question has
        // none.
        if (questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
            if (questionEntity.getHomeWorkCorrectInfoEntityList().size() > 0) {
                int pos = questionEntity.getHomeWorkCorrectInfoEntityList().size() - 1;
                return questionEntity.getHomeWorkCorrectInfoEntityList().get(pos).getStudentVoiceUrl();
            }
        }
        return "";
    }

    /**
     * 获取过滤过的老师语音地址
     */
    public List<HomeWorkCorrectInfoEntity> getFilterTeacherVoiceUrl(List<HomeWorkCorrectInfoEntity> list) {
        // Removes, from the given list itself, every record that has no teacher voice, and returns
        // that same list. The index steps back after each removal so the record that moves up is
        // checked too: [A(none), B(none), C(voice)] becomes [C].
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getMultipleVoiceUrl().size() <= 0) {
                    list.remove(i);
                    i--;
                }
            }
        }
        return list;
    }

    /**
     * 取出老师最新一条批改含语音的语音地址
     */
    public List<CorrectTeacherVoiceEntity> getTeacherVoiceUrl(List<HomeWorkCorrectInfoEntity> list) {
        // Uses only the last record: its correction id and the first of its voice URLs. That
        // record must have at least one voice, as it will after getFilterTeacherVoiceUrl; an empty
        // list gives an empty result.
        List<CorrectTeacherVoiceEntity> newList = new ArrayList<>();
        if (list.size() > 0) {
            String correctInfoId = list.get(list.size() - 1).getCorectInfoId();
            String teacherVoiceUrl = list.get(list.size() - 1).getMultipleVoiceUrl().get(0).getVoiceUrl();
            CorrectTeacherVoiceEntity mCorrectTeacherVoiceEntity = new CorrectTeacherVoiceEntity();
            mCorrectTeacherVoiceEntity.setCorrectInfoId(correctInfoId);
            mCorrectTeacherVoiceEntity.setTeacherVoiceUrl(teacherVoiceUrl);
            newList.add(mCorrectTeacherVoiceEntity);
        }
        return newList;
    }

    /**
     * 获取过滤后老师的语音数据
     */
    public List<CorrectTeacherVoiceEntity> getTeacherVoiceData(List<CorrectTeacherVoiceEntity> list) {
        // Keeps only the last entry and labels it with the count of earlier entries, so three
        // entries give "老师点评2" and one gives "老师点评0".
        List<CorrectTeacherVoiceEntity> newList = new ArrayList<>();
        CorrectTeacherVoiceEntity mCorrectTeacherVoiceEntity = new CorrectTeacherVoiceEntity();
        if (list.size() > 0) {
            mCorrectTeacherVoiceEntity.setCorrectInfoId(list.get(list.size() - 1).getCorrectInfoId());
            int num = list.size() - 1;
            mCorrectTeacherVoiceEntity.setTeacherName("老师点评" + Math.abs(num));
            mCorrectTeacherVoiceEntity.setTeacherVoiceUrl(list.get(list.size() - 1).getTeacherVoiceUrl());
            newList.add(mCorrectTeacherVoiceEntity);
        }
        return newList;
    }

    /**
     * 保存订正语音题是否显示红点的状态
     */
    public void saveIsShowVoiceRedPoint(String homeWorkId, String questionId, String correctInfoId, boolean isShow) {
        // Red-point flags are scoped by homework, question and correction id joined with no
        // separator, so each teacher comment has its own flag.
        mShareDataManager.put("correct_voice_red_point" + homeWorkId + questionId + correctInfoId, isShow, 1);
    }

    /**
     * 获取订正已保存的语音题是否显示红点的状态
     */
    public boolean getIsShowVoiceRedPoint(String homeWorkId, String questionId, String correctInfoId) {
        return mShareDataManager.getBoolean("correct_voice_red_point" + homeWorkId + questionId + correctInfoId, false, 1);
    }

    //保存已经录制的语音
    public void saveMyVoiceCount(String homeWorkId, String questionId, int status, int saveMyVoiceCount) {
        // The counters below are keyed by homework id, question id and status joined with no
        // separator, and read back as 0 when missing.
        mShareDataManager.put("correct_myvoice_count" + homeWorkId + questionId + status, saveMyVoiceCount, 1);
    }

    //获取已经录制的语音
    public int getMyVoiceCount(String homeWorkId, String questionId, int status) {
        return mShareDataManager.getInt("correct_myvoice_count" + homeWorkId + questionId + status, 0, 1);
    }

    //保存已经录制的本地语音
    public void saveMyLocalVoiceCount(String homeWorkId, String questionId, int status, int localCount) {
        mShareDataManager.put("correct_mylocalvoice_count" + homeWorkId + questionId + status, localCount, 1);
    }

    //获取已经录制的本地语音的录制条数
    public int getMyLocalVoiceCount(String homeWorkId, String questionId, int status) {
        return mShareDataManager.getInt("correct_mylocalvoice_count" + homeWorkId + questionId + status, 0, 1);
    }


    //保存提交后试卷录音条数
    public void saveCommitRecordVoiceCount(String homeWorkId, String questionId, int count, int status) {
        mShareDataManager.put("commit_record_voice_count" + homeWorkId + questionId + status, count, 1);
    }

    //获取提交后试卷录音条数
    public int getCommitRecordVoiceCount(String homeWorkId, String questionId, int status) {
        return mShareDataManager.getInt("commit_record_voice_count" + homeWorkId + questionId + status, 0, 1);
    }

    //保存订正后试卷提交录音次数
    public void saveReduceRecordVoiceCount(String homeWorkId, String questionId, int count, int status) {
        mShareDataManager.put("reduce_record_voice_count" + homeWorkId + questionId + status, count, 1);
    }

    //获取订正后试卷提交录音次数
    public int getReduceRecordVoiceCount(String homeWorkId, String questionId, int status) {
        return mShareDataManager.getInt("reduce_record_voice_count" + homeWorkId + questionId + status, 0, 1);
    }

    /**
     * 保存英语单词结果页面数据
     */
    public void saveEnglishWordResultEntity(EnglishWordResultEntity entity, String chapterId, String courseId, String paperID) {
        // The whole result entity is cached under chapter, course and paper ids; the
        // three-argument removeAnswerPassTestRecord clears it.
        String key = "result_page_entity" + chapterId + courseId + paperID;
        mShareDataManager.saveCacheGsonEntity(entity, key, 1);
    }

    /*自测题过关测试结束，清除保存的结果页面数据*/
    public void removeAnswerPassTestRecord(String chapterId, String courseId, String paperId) {
        mShareDataManager.remove(1, "result_page_entity" + chapterId + courseId + paperId);
    }

    /*保存用户的当前作答的页码*/
    public void saveHomeWorkIndexPage(String planId, String homeworkId, int current) {
        // Page keys use getSpKey with an empty question id, for example
        // "user_homework_index_answer_p1_w2_"; the getter returns -1 when nothing is saved.
        String key = getSpKey("user_homework_index_answer", planId, homeworkId, "");
        mShareDataManager.put(key, current, 1);
    }

    /*获取用户保存的当前作答的页码*/
    public int getHomeWorkIndexPage(String planId, String homeworkId) {
        String key = getSpKey("user_homework_index_answer", planId, homeworkId, "");
        return mShareDataManager.getInt(key, -1, 1);
    }

    public void deleteHomeworkIndex(String planId, String homeworkId) {
        String key = getSpKey("user_homework_index_answer", planId, homeworkId, "");
        mShareDataManager.remove(1, key);
    }

    public void setScoreControll(String planId, String homeworkId, String paperId, ResultEntityDelegate resultEntity) {
        // Copies the total, fluency and pronunciation scores from a cloud evaluation. The result
        // is stored only when fluency and pronunciation are both non-zero; otherwise the score
        // saved earlier stays.
        Gson mGson = new Gson();
        VoiceScoreEntity mVoiceScoreEntity = new VoiceScoreEntity();
        mVoiceScoreEntity.setTopScore(resultEntity.getScore());// 总分数
        mVoiceScoreEntity.setCoherentNum(resultEntity.getFluencyScore());//流利度
        mVoiceScoreEntity.setSatisfied(resultEntity.getPronScore());//准确度
        //流利度和准确度都有分数时才保存
        if (resultEntity.getFluencyScore() != 0
                && resultEntity.getPronScore() != 0) {
            saveVoiceScoreStais(planId, homeworkId, paperId, mVoiceScoreEntity);
        }
    }

    /**
     * The same for a local recognizer result, whose continuity score is the fluency.
     */
    public void setScoreControll(String planId, String homeworkId, String paperId, ResultEntity resultEntity) {
        VoiceScoreEntity mVoiceScoreEntity = new VoiceScoreEntity();
        mVoiceScoreEntity.setTopScore(resultEntity.getScore());
        mVoiceScoreEntity.setCoherentNum(resultEntity.getContScore());
        mVoiceScoreEntity.setSatisfied(resultEntity.getPronScore());
        // A zero in either the continuity or the pronunciation score leaves the earlier saved
        // score untouched.
        if (resultEntity.getContScore() != 0
                && resultEntity.getPronScore() != 0) {
            saveVoiceScoreStais(planId, homeworkId, paperId, mVoiceScoreEntity);
        }
    }

    /**
     * Returns null when nothing is stored, otherwise parses the cached string back into a
     * VoiceScoreEntity with Gson.
     */
    public VoiceScoreEntity getScoreControll(String planId, String homeworkId, String paperId) {
        String scoreStatis = getVoiceScoreStais(planId, homeworkId, paperId);
        if (scoreStatis != null) {
            Gson mGson = new Gson();
            VoiceScoreEntity mVoiceScoreEntity = mGson.fromJson(scoreStatis, VoiceScoreEntity.class);

            return mVoiceScoreEntity;
        }

        return null;
    }

    /*保存用户的语音评测数据*/
    private void saveVoiceScoreStais(String planId, String homeworkId, String paperId, VoiceScoreEntity voiceScoreEntity) {
        String key = getSpKey("user_voice_score_stais", planId, homeworkId, paperId);
        mShareDataManager.saveCacheGsonEntity(voiceScoreEntity, key, 1);
    }

    /*获取用户保存的语音评测数据*/
    private String getVoiceScoreStais(String planId, String homeworkId, String paperId) {
        String key = getSpKey("user_voice_score_stais", planId, homeworkId, paperId);
        return mShareDataManager.getCacheEntitya(VoiceScoreEntity.class, key, 1);
    }

    /**
     * 判断是否执行切换下一页
     */
    public boolean isNextPageControl(List<QuestionEntity> mQuestionEntityList, int item, int quetionType) {
        // True only when item is not the last index and the question is one that may move on:
        // is_correct "0" with type 1, 2 or 4, or is_correct "1". With 5 questions, item 3 gives
        // true and item 4 gives false; item must be a valid index.
        if ("0".equals(mQuestionEntityList.get(item).getIs_correct())) {
            if (quetionType == 1) {
                return item < mQuestionEntityList.size() - 1;
            } else if (quetionType == 2) {
                return item < mQuestionEntityList.size() - 1;
            } else if (quetionType == 4) {
                return item < mQuestionEntityList.size() - 1;
            }
        } else if ("1".equals(mQuestionEntityList.get(item).getIs_correct())) {
            return item < mQuestionEntityList.size() - 1;
        }
        return false;
    }

    private void releaseSubmitButton(boolean isShow) {
        // Posts an EventBus event named "submit" whose flag tells listeners whether to re-enable
        // the submit button; data is created first in case the new entity starts without it.
        SubscribeEventEntity entity = new SubscribeEventEntity();
        if (entity.data == null) {
            entity.data = new SubscribeEventEntity.EventData();
        }
        entity.event = "submit";
        entity.data.b = isShow;
        EventBus.getDefault().post(entity);
    }

    private boolean checkPictureBroken(List<CloudUploadEntity> cloudUploadEntityList, DataLoadEntity mDataLoadEntityMain
            , String workId, AbstractBusinessDataCallBack businessDataCallBack) {
        // Entries that are not images are skipped. At the first image it stops the loading state,
        // opens the notice dialog with that image's one-based position and returns true. A list
        // with no image entries returns false.
        for (int i = 0; i < cloudUploadEntityList.size(); i++) {
            CloudUploadEntity entity = cloudUploadEntityList.get(i);
            if (entity.getType() != 1) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(entity.getFilePath());
            try {
                XesImageUtils.imageBroken(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

            postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
            showNoticeDialog(cloudUploadEntityList, i + 1, mDataLoadEntityMain, workId, businessDataCallBack);
            return true;
        }
        return false;
    }

    private void cloudUpload(List<CloudUploadEntity> cloudUploadEntityList, final DataLoadEntity
            mDataLoadEntityMain, final String workId, final AbstractBusinessDataCallBack businessDataCallBack) {
        // Status 5 switches the loading UI to upload mode. Progress is shown as "已上传" + percent +
        // "%", so 42 reads "已上传42%".
        postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        mDataLoadEntityMain.setCurrentLoadingStatus(5);
        asyncUpload(cloudUploadEntityList, new XesStsUploadListener() {
            // onSuccess may be called more than once; this flag lets only the first call continue
            // the submit chain. onError is not guarded.
            private boolean hasCallback = false;

            @Override
            public void onProgress(XesCloudResult result, int percent) {
                postDataLoadEvent(mDataLoadEntityMain.setProgressTip(String.format("%s%s%s", "已上传", percent, "%")));
            }

            @Override
            public void onSuccess(XesCloudResult result) {
                if (hasCallback) {
                    return;
                }
                hasCallback = true;
                postDataLoadEvent(mDataLoadEntityMain.setProgressTip("提交中..."));
                // The uploaded entities from the result become objData[0] for the submit
                // callbacks, which read their HTTP file paths.
                List<CloudUploadEntity> cloudUploadEntityList = result.getHttpPathList();
                postLogController(LOG_EVENT_UPLOAD_CLOUD_SUCCESS, result);
                businessDataCallBack.onDataSucess(cloudUploadEntityList);
            }

            @Override
            public void onError(XesCloudResult result) {
                // A failed upload gives the caller a generic "file upload failed, please retry"
                // with status 1 and is logged under code 2 with the cloud error message.
                businessDataCallBack.onDataFail(1, "文件上传失败，请重试");
                Map<String, String> failureMsg = new HashMap<>();
                failureMsg.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                failureMsg.put("nickName", UserBll.getInstance().getMyUserInfoEntity().getNickName());
                failureMsg.put("homeworkId", workId);
                failureMsg.put("failureMsg", result.getErrorMsg());
                postLogController(2, failureMsg);
            }
        });
    }

    /*上传笔记图片*/
    public void uploadNoteImage(List<String> images, String planId,
                                DataLoadEntity mDataLoadEntityMain, AbstractBusinessDataCallBack businessDataCallBack) {
        // A null or empty image list returns without calling the callback. Each image is tagged
        // with the plan id and uploaded to the study-note folder.
        if (XesEmptyUtils.isEmpty(images)) {
            return;
        }
        List<CloudUploadEntity> cloudUploadEntityList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
            String imageUrl = images.get(i);
            cloudUploadEntity.setFileId(planId);
            cloudUploadEntity.setFilePath(imageUrl);
            cloudUploadEntity.setType(1);
            cloudUploadEntity.setCloudPath(CloudDir.STUDY_NOTE);
            cloudUploadEntityList.add(cloudUploadEntity);
        }
        if (cloudUploadEntityList.size() == 0) {
            businessDataCallBack.onDataSucess();
        } else {
            noteCloudUpload(cloudUploadEntityList, mDataLoadEntityMain, planId, businessDataCallBack);
        }
    }

    /**
     * Same upload as the plan-based overload, but tagged with the capture item id and sent to the
     * clock-study folder.
     */
    public void uploadNoteImage(List<String> images, CaptureParams captureParams, DataLoadEntity mDataLoadEntityMain, AbstractBusinessDataCallBack businessDataCallBack) {
        if (XesEmptyUtils.isEmpty(images)) {
            return;
        }
        List<CloudUploadEntity> cloudUploadEntityList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
            String imageUrl = images.get(i);
            cloudUploadEntity.setFileId(captureParams.getItem_id());
            cloudUploadEntity.setFilePath(imageUrl);
            cloudUploadEntity.setType(1);
            cloudUploadEntity.setCloudPath(CloudDir.CLOCK_STUDY);
            cloudUploadEntityList.add(cloudUploadEntity);
        }
        if (cloudUploadEntityList.size() == 0) {
            businessDataCallBack.onDataSucess();
        } else {
            noteCloudUpload(cloudUploadEntityList, mDataLoadEntityMain, captureParams.getItem_id(), businessDataCallBack);
        }
    }

    /**
     * Same flow and single-success guard as cloudUpload, but failures are logged with the item id
     * under "planId" instead of a homework id.
     */
    private void noteCloudUpload(List<CloudUploadEntity> cloudUploadEntityList, final DataLoadEntity mDataLoadEntityMain
            , final String itemId, final AbstractBusinessDataCallBack businessDataCallBack) {
        postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        mDataLoadEntityMain.setCurrentLoadingStatus(5);
        asyncUpload(cloudUploadEntityList, new XesStsUploadListener() {
            private boolean hasCallback = false;

            @Override
            public void onProgress(XesCloudResult result, int percent) {
                postDataLoadEvent(mDataLoadEntityMain.setProgressTip(String.format("%s%s%s", "已上传", percent, "%")));
            }

            @Override
            public void onSuccess(XesCloudResult result) {
                if (hasCallback) {
                    return;
                }
                hasCallback = true;
                postDataLoadEvent(mDataLoadEntityMain.setProgressTip("提交中..."));
                List<CloudUploadEntity> cloudUploadEntityList = result.getHttpPathList();
                postLogController(LOG_EVENT_UPLOAD_CLOUD_SUCCESS, result);
                businessDataCallBack.onDataSucess(cloudUploadEntityList);
            }

            @Override
            public void onError(XesCloudResult result) {
                businessDataCallBack.onDataFail(1, "文件上传失败，请重试");
                Map<String, String> failureMsg = new HashMap<>();
                failureMsg.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                failureMsg.put("nickName", UserBll.getInstance().getMyUserInfoEntity().getNickName());
                failureMsg.put("planId", itemId);
                failureMsg.put("failureMsg", result.getErrorMsg());
                postLogController(2, failureMsg);
            }
        });
    }

    /**
     * Shows a notice that image number testIndex, counted from 1, may be damaged. Confirm logs
     * that image's path and restarts cloudUpload with the same list, with no new check; cancel
     * closes the dialog and reports status 0.
     */
    private void showNoticeDialog(final List<CloudUploadEntity> cloudUploadEntityList
            , final int testIndex, final DataLoadEntity mDataLoadEntityMain, final String workId
            , final AbstractBusinessDataCallBack businessDataCallBack) {
        noticeDialog = new ConfirmAlertDialog(ContextManager.getContext(),
                ContextManager.getApplication(), false, 6);
        noticeDialog.initInfo(String.format("系统检测到你的第%s张图片损坏，可能影响老师批改，点击确认继续上传，点击取消返回重新上传", testIndex),
                6);
        noticeDialog.setCancelShowText("取消");
        noticeDialog.setVerifyShowText("确定");
        noticeDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> failureMsg = new HashMap<>(10);
                failureMsg.put("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                failureMsg.put("workId", workId);
                // testIndex is one-based, so the entry is read at testIndex - 1, and its path is
                // logged only when it is an image.
                if (testIndex >= 1 && cloudUploadEntityList.get(testIndex - 1).getType() == 1) {
                    failureMsg.put("unCommonFilePath", cloudUploadEntityList.get(testIndex - 1).getFilePath());
                }
                postLogController(LOG_EVENT_UPLOAD_UNCOMMON_PICTURE, failureMsg);
                cloudUpload(cloudUploadEntityList, mDataLoadEntityMain, workId, businessDataCallBack);
            }
        });
        noticeDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.cancelDialog();
                businessDataCallBack.onDataFail(0, "图片损坏");
            }
        });
        noticeDialog.showDialog();
    }

    /**
     * In-memory copy of the answer bundle, separate from the copy stored by the String-based
     * saveLargeBundleData; it lives only as long as this instance.
     */
    private Object largeBundleData;

    /**
     * Returns whatever saveLargeBundleData(Object) last stored, or null after
     * removeLargeBundleData().
     */
    public Object getLargeBundleData(Object largeBundleData) {
        return this.largeBundleData;
    }

    /*保存用户答题所有数据(内存)*/
    public void saveLargeBundleData(Object largeBundleData) {
        this.largeBundleData = largeBundleData;
    }

    public void removeLargeBundleData() {
        largeBundleData = null;
    }

    /*作业订正--获取作业答案数据缓存目录路径*/
    public String getHomeworkCacheDataPath(String key) {
        // Creates the cache folder when it is missing and returns folder + separator + key; the
        // file itself is not created.
        String homeworkCacheDataPath = getHomeworkCacheDataDir();
        File myFile = new File(homeworkCacheDataPath);
        if (!myFile.exists() && !myFile.isDirectory()) {
            myFile.mkdirs();
        }
        return homeworkCacheDataPath + File.separator + key;
    }

    /*作业订正--获取作业答案数据缓存目录*/
    public String getHomeworkCacheDataDir() {
        // The folder is parentsmeeting/homework/homeworkDataCache under external storage;
        // clearHomeworkCacheDataDir deletes all of it.
        return XesStorageUtils.getExternalStorageDirectory() + File.separator + "parentsmeeting" + File.separator
                + "homework" + File.separator + "homeworkDataCache";
    }

    /*作业订正--清除作业答案数据缓存目录*/
    public void clearHomeworkCacheDataDir() {
        XesFileUtils.deleteDir(getHomeworkCacheDataDir());
    }

    @Override
    public void postLogController(int logType, Object object) {
        // Maps each code to an analytics event. Most codes need a Map payload and silently drop
        // anything else. The cloud-success code serializes any object to JSON, the server-args
        // code needs a String, and the file-args code needs a SubjectiveWorkEntity. Unknown codes
        // are ignored.
        switch (logType) {
            case 1:
                if (object instanceof Map) {
                    UmsAgentManager.umsAgentDebug(mContext, "homeworkpapertest_post_file_size", (Map<String, String>) object);
                }
                break;
            case 2:
                if (object instanceof Map) {
                    UmsAgentManager.umsAgentDebug(mContext, "homeworkpapertest_post_ali_failure", (Map<String, String>) object);
                }
                break;
            case 3:
                if (object instanceof Map) {
                    UmsAgentManager.umsAgentDebug(mContext, "homeworkpapertest_post_server_failure", (Map<String, String>) object);
                }
                break;
            case 4:
                if (object instanceof Map) {
                    UmsAgentManager.umsAgentDebug(mContext, "post_breaken_file", (Map<String, String>) object);
                }
                break;
            case LOG_EVENT_UPLOAD_CLOUD_SUCCESS:
                UmsAgentManager.umsAgentDebug(mContext, "post_upload_cloud_success", JSON.toJSONString(object));
                break;
            case LOG_EVENT_UPLOAD_SERVER_ARGS:
                if (object instanceof String) {
                    UmsAgentManager.umsAgentDebug(mContext, "post_server_args", (String) object);
                }
                break;
            case LOG_EVENT_UPLOAD_UNCOMMON_PICTURE:
                if (object instanceof Map) {
                    UmsAgentManager.umsAgentDebug(mContext, "post_server_uncommon_picthre", (Map<String, String>) object);
                }
                break;
            case LOG_EVENT_UPLOAD_FILE_ARGS:
                if (object instanceof SubjectiveWorkEntity) {
                    UmsAgentManager.umsAgentDebug(mContext, "post_server_subjective_work_args", JSON.toJSONString(object));
                }
                break;
            case LOG_EVENT_TAKE_PHOTO_UNFINISHED:
                if (object instanceof Map) {
                    UmsAgentManager.umsAgentDebug(mContext, "homeworkpapertest_take_photo_unfinished", (Map<String, String>) object);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the plan id used by the word-test and index-page keys; call it before saving or reading
     * them.
     */
    public void setPlanId(String mPlanId) {
        this.mPlanId = mPlanId;
    }

    /**
     * Drops the shared instance without clearing stored data; the next getInstance starts with an
     * empty mPlanId and no in-memory bundle.
     */
    public static void release() {
        mInstance = null;
    }
}
