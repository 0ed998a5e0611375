/*
 * Prepares and submits a practice answer sheet. getIntentData reads the sheet from the intent,
 * builds one display row per record, marks records done by question-type rules, and queues local
 * images and recordings, each with a JSON mark holding its record index and kind. checkSubmit
 * decides whether submitting is allowed. sumbitAnswer sets the message and, if files are queued,
 * uploads them first; onResourceSuccess writes the returned URLs into the matching answers by
 * index, then sends the sheet. Upload and submit failures both reach the view's onSubmitFailure.
 * After success the saved answers and local files are removed on a background thread.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.presenter;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.parentsmeeting.modules.practice.mvp.contract.SubmitContract;
import com.evrirex.parentsmeeting.modules.practice.mvp.data.DataManager;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.H5Answer;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.H5AnswerContent;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ResourceMark;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.SubmitAnswer;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.SubmitContent;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.SubmitResponse;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.UploadResource;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.PracticeActivity;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.ExpectedPerformMonitor;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.FileConfig;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.LogDot;
import com.evrirex.xesalib.string.StringUtil;
import com.evrirex.parentsmeeting.share.business.practice.entity.StuAnswer;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交
 */

public class SubmitPresenter extends BasePresenter implements SubmitContract.DataCallBack {
    // 结果状态
    public static final String HAVE_FINISH = "已完成";
    /**
     * These strings double as display content: a row keeps NO_FINISH unless a type rule below
     * replaces it.
     */
    public static final String NO_FINISH = "未完成";
    // 头部数据
    private List<List<TestInfo>> mQuestionData = new ArrayList<>();
    // 交卷数据
    private SubmitAnswer mSubmitAnswer = new SubmitAnswer();
    // 答案展示数据
    private List<SubmitContent> mSubmitData = new ArrayList<>();
    // 需要上传的资源(本地路径)
    private List<UploadResource> mLocalResourceData = new ArrayList<>();
    private SubmitContract.ViewCallBack mViewCallBack;

    /**
     * Kind codes written into each ResourceMark in getIntentData and matched again in
     * onResourceSuccess, so both sides must use the same values.
     */
    private final int MAKR_IMAGE = 1;
    private final int MAKR_VOICE = 2;
    // 请求码
    private final int REQUEST_MODIFY_PRACTICE = 1;
    /**
     * Key of the locally saved answers, read from extra "104" and removed after a successful
     * submit.
     */
    private String mSaveUserAnswerKey = "";
    /** 交卷成功后置为true，之后交卷失败时记录性能数据 */
    private boolean doublePerForm = false;

    public SubmitPresenter(SubmitContract.ViewCallBack viewCallBack) {
        if (viewCallBack == null) {
            throw new NullPointerException("viewCallBack is null");
        }
        mViewCallBack = viewCallBack;
    }

    @Override
    public void onSubmitSuccess(SubmitResponse response) {
        // Removing the saved answers and deleting the local files run on a separate thread, in
        // parallel with the view callback below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataManager.getInstance().removeSP(mSaveUserAnswerKey);
                for (UploadResource resource : mLocalResourceData) {
                    FileUtils.deleteFile(resource.getUrl());
                }
            }
        }).start();
        ExpectedPerformMonitor.get().collect();
        mViewCallBack.onSubmitSuccess(response);
        doublePerForm = true;
    }

    @Override
    public void onSubmitFailure(String errorCode) {
        // 交卷性能记录
        if (doublePerForm) {
            ExpectedPerformMonitor.get().collect();
            LogDot.performFail("perform_monitor" + ExpectedPerformMonitor.get().getContent());
            FileUtils.writeFileFromString(FileConfig.getSDCardPath("perform_record.txt"), ExpectedPerformMonitor.get().getContent(), true);
            ExpectedPerformMonitor.get().clear();
        }
        mViewCallBack.onSubmitFailure(errorCode);
    }

    @Override
    public void onResourceSuccess(List<UploadResource> uploadResources) {
        // 填充信息到mSubmitAnswer
        List<TestRecord> testRecords = mSubmitAnswer.getTestInfo();
        // Local paths are cleared first, so each answer ends up holding only the URLs returned by
        // the upload. A path that was never queued, such as a recording whose file was missing, is
        // dropped from the submission.
        for (TestRecord record : testRecords) {
            StuAnswer stuAnswer = record.getStuAnswer();
            if (stuAnswer != null) {
                stuAnswer.setImgUrl(null);
                stuAnswer.setAudioUrl(null);
            }
        }
        for (UploadResource resource : uploadResources) {
            // 反解析mark
            String mark = resource.getMark();
            ResourceMark resourceMark = GsonUtil.getGson().fromJson(mark, ResourceMark.class);
            // The id is the record index written as i - 1 in getIntentData; -1 is skipped. For
            // example, a mark with id 2 and type 1 appends the URL to the image list of the third
            // record.
            int id = resourceMark.getId();
            if (id != -1) {
                StuAnswer stuAnswer = testRecords.get(id).getStuAnswer();
                if (stuAnswer != null) {
                    switch (resourceMark.getType()) {
                        case MAKR_IMAGE:
                            List<String> stringList = stuAnswer.getImgUrl();
                            if (stringList == null) {
                                stringList = new ArrayList<>();
                            }
                            stringList.add(resource.getUrl());
                            stuAnswer.setImgUrl(stringList);
                            break;
                        case MAKR_VOICE:
                            List<String> vioceList = stuAnswer.getAudioUrl();
                            if (vioceList == null) {
                                vioceList = new ArrayList<>();
                            }
                            vioceList.add(resource.getUrl());
                            stuAnswer.setAudioUrl(vioceList);
                            break;
                    }
                }
            }
        }
        ExpectedPerformMonitor.get().collect();
        // 交卷
        DataManager.getInstance().sumbitAnswer(mSubmitAnswer, this);
    }

    @Override
    public void onResourceFailure(String errorCode) {
        mViewCallBack.onSubmitFailure(errorCode);
    }

    /** 提交答案 */
    public void sumbitAnswer(String content) {
        ExpectedPerformMonitor.get().collect();
        mSubmitAnswer.setMessage(content);
        uploadResource();
    }

    /**
     * 上传本地资源
     */
    private void uploadResource() {
        ExpectedPerformMonitor.get().collect();
        // 先上传本地文件
        if (mLocalResourceData.size() > 0) {
            DataManager.getInstance().uploadResource(mLocalResourceData, this);
        } else {
            // 如果没有就直接开始请求接口
            DataManager.getInstance().sumbitAnswer(mSubmitAnswer, this);
        }
    }

    /**
     * 对数据过滤
     * <p>
     * 根据题型判断每一题是否完成，生成展示数据，并收集需要上传的图片和录音
     * {@link H5Answer#getUserAnswerContent()}获取解析后的用户答案数据
     * {@link ResourceMark} 的type：1是图片，2是录音
     *
     * @param intent
     */
    public void getIntentData(Intent intent) {
        // Extras "104", "101" and "102" hold the saved-answer key, the question data and the
        // sheet; a missing or mistyped "101" or "102" leaves the current value in place.
        mSaveUserAnswerKey = intent.getStringExtra("104");
        Serializable data = intent.getSerializableExtra("101");
        if (data instanceof List) {
            mQuestionData = (List<List<TestInfo>>) data;
        }
        data = intent.getSerializableExtra("102");
        if (data instanceof SubmitAnswer) {
            mSubmitAnswer = (SubmitAnswer) data;
        }
        List<TestRecord> recordList = mSubmitAnswer.getTestInfo();
        // With no records nothing is rebuilt, and the display rows and upload queue keep their
        // earlier contents.
        if (recordList != null) {
            mSubmitData.clear();
            // 每次开始交卷，都把待上传的数据清空
            mLocalResourceData.clear();
            // i is the 1-based position used for the "第i题" label; i - 1 is the record index stored
            // in every resource mark.
            int i = 0;
            for (TestRecord record : recordList) {
                SubmitContent submitContent = new SubmitContent();
                i++;
                if (TextUtils.isEmpty(record.getTestTitle())) {
                    // 没有题目标题时展示"第1题"之类的
                    submitContent.setUnique("第" + (i) + "题");
                } else {
                    submitContent.setUnique(record.getTestTitle());
                }
                // 默认展示未完成
                submitContent.setContent(SubmitPresenter.NO_FINISH);
                submitContent.setType(record.getTestType());
                StuAnswer answer = record.getStuAnswer();
                // 只要没有answer，肯定不能算做完了
                if (answer != null && record.getTestType() != null) {
                    switch (record.getTestType()) {
                        // For types "1" and "2" the content is H5Answer JSON. The non-empty texts
                        // are joined with commas and the trailing comma is cut off; for example,
                        // texts "A", "", "C" build "A,C," and show "A,C". Bad JSON is only
                        // printed, and the record stays unfinished.
                        case "2":
                        case "1":
                            if (!StringUtil.isEmpty(answer.getContent())) {
                                H5Answer h5Answer = null;
                                try {
                                    h5Answer = GsonUtil.getGson().fromJson(answer.getContent(), H5Answer.class);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                                if (h5Answer != null && h5Answer.getUserAnswerContent() != null) {
                                    String str = "";
                                    for (H5AnswerContent content : h5Answer.getUserAnswerContent()) {
                                        if (!StringUtil.isEmpty(content.getText())) {
                                            str = str + content.getText() + ",";
                                        }
                                    }
                                    if (!StringUtil.isEmpty(str)) {
                                        record.setStatus(true);
                                        submitContent.setContent(str.substring(0, str.length() - 1));
                                    }
                                }
                            }
                            break;
                        // For "103" and "104", any non-empty content counts as done.
                        case "103":
                        case "104":
                            if (!StringUtil.isEmpty(answer.getContent())) {
                                record.setStatus(true);
                                submitContent.setContent(answer.getContent());
                            }
                            break;
                        // Type "4" needs both content and an audio list. Each recording that
                        // exists on disk is queued as voice; a missing file is logged, but the
                        // record still counts as done.
                        case "4":
                            if (!StringUtil.isEmpty(answer.getContent()) && answer.getAudioUrl() != null) {
                                record.setStatus(true);
                                submitContent.setContent(answer.getContent());
                                for (String audioUrl : answer.getAudioUrl()) {
                                    File file = new File(audioUrl);
                                    if (file.exists()) {
                                        UploadResource resource = new UploadResource();
                                        ResourceMark mark = new ResourceMark();
                                        mark.setId(i - 1);
                                        mark.setType(MAKR_VOICE);
                                        String uploadMark = GsonUtil.getGson().toJson(mark);
                                        resource.setUrl(audioUrl);
                                        resource.setMark(uploadMark);
                                        resource.setType(2);
                                        mLocalResourceData.add(resource);
                                    } else {
                                        LogDot.performFail(CloudDir.LESSON_CLEAR + "第" + i + "题文件不存在");
                                    }
                                }
                            }
                            break;
                        // For "105", content decides completion, while images are queued whether
                        // or not content exists and without checking the files.
                        case "105":
                            if (!StringUtil.isEmpty(answer.getContent())) {
                                record.setStatus(true);
                                submitContent.setContent(answer.getContent());
                            }
                            if (answer.getImgUrl() != null) {
                                for (String imgUrl : answer.getImgUrl()) {
                                    UploadResource resource = new UploadResource();
                                    ResourceMark mark = new ResourceMark();
                                    mark.setId(i - 1);
                                    mark.setType(MAKR_IMAGE);
                                    String uploadMark = GsonUtil.getGson().toJson(mark);
                                    resource.setUrl(imgUrl);
                                    resource.setMark(uploadMark);
                                    resource.setType(1);
                                    mLocalResourceData.add(resource);
                                }
                            }
                            break;
                        case "101":
                        case "106":
                            // 有图片的都算完成
                            if (answer.getImgUrl() != null) {
                                for (String imgUrl : answer.getImgUrl()) {
                                    submitContent.setContent("已完成");
                                    record.setStatus(true);
                                    UploadResource resource = new UploadResource();
                                    ResourceMark mark = new ResourceMark();
                                    mark.setId(i - 1);
                                    mark.setType(MAKR_IMAGE);
                                    String uploadMark = GsonUtil.getGson().toJson(mark);
                                    resource.setUrl(imgUrl);
                                    resource.setMark(uploadMark);
                                    resource.setType(1);
                                    mLocalResourceData.add(resource);
                                }
                            }
                            break;
                        case "102":
                            // 有录音的算完成，图片一并上传
                            if (answer.getAudioUrl() != null) {
                                for (String st : answer.getAudioUrl()) {
                                    submitContent.setContent("已完成");
                                    record.setStatus(true);
                                    UploadResource resource = new UploadResource();
                                    ResourceMark mark = new ResourceMark();
                                    mark.setId(i - 1);
                                    mark.setType(MAKR_VOICE);
                                    String uploadMark = GsonUtil.getGson().toJson(mark);
                                    resource.setUrl(st);
                                    resource.setMark(uploadMark);
                                    resource.setType(2);
                                    mLocalResourceData.add(resource);
                                }
                            }
                            if (answer.getImgUrl() != null) {
                                for (String imgUrl : answer.getImgUrl()) {
                                    UploadResource resource = new UploadResource();
                                    ResourceMark mark = new ResourceMark();
                                    mark.setId(i - 1);
                                    mark.setType(MAKR_IMAGE);
                                    String uploadMark = GsonUtil.getGson().toJson(mark);
                                    resource.setUrl(imgUrl);
                                    resource.setMark(uploadMark);
                                    resource.setType(1);
                                    mLocalResourceData.add(resource);
                                }
                            }
                            break;
                    }
                }
                mSubmitData.add(submitContent);
            }
        }
    }

    /**
     * 必做题全部完成且至少完成一题才允许提交
     */
    public boolean checkSubmit() {
        // Returns false at the first unfinished must-do record; otherwise returns true only if at
        // least one record is done. For example, an unfinished "106" plus a done "1" gives false,
        // a done "1" plus an unfinished "103" gives true, and no records give false.
        List<TestRecord> testRecords = mSubmitAnswer.getTestInfo();
        boolean finish = false;
        if (testRecords != null) {
            for (TestRecord record : testRecords) {
                if (!record.isStatus() && record.getTestType() != null && isMust(record.getTestType())) {
                    return false;
                }
                if (record.isStatus()) {
                    finish = true;
                }
            }
        }
        return finish;
    }

    /**
     * 必做题
     *
     * @param testType
     */
    private boolean isMust(String testType) {
        // Only type "106" is a must-do question.
        switch (testType) {
            case "106":
                return true;
            default:
                return false;
        }
    }

    /**
     * 获取答题结果数据
     */
    public List<SubmitContent> getSubmitData() {
        return mSubmitData;
    }

    /**
     * 跳转
     */
    public void startModifyPractice(Activity activity, int index) {
        // 进入做题界面
        PracticeActivity.start(activity, (Serializable) mQuestionData, mSubmitAnswer, REQUEST_MODIFY_PRACTICE, index, 1, mSaveUserAnswerKey);
    }

    public int getRequestCode() {
        return REQUEST_MODIFY_PRACTICE;
    }
}
