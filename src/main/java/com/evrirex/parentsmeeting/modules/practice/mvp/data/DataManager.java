/*
 * Fetches practice questions and corrected papers from the server, parses each response body with
 * the shared Gson into entity classes, and Base64-decodes every question text fragment in place
 * before passing the result on. Submitting answers and uploading resources go through the same
 * ApiHelper. Parse errors, server errors and transport failures are each logged through
 * LogDot.performFail with an endpoint prefix, then passed to the caller as a plain message. Saved
 * answer records are read, written and removed by delegating to a PreferenceHelper.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.data;

import com.google.gson.JsonParseException;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.string.Base64Encoder;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.practice.mvp.contract.PracticeContract;
import com.evrirex.parentsmeeting.modules.practice.mvp.contract.QuestionResultContract;
import com.evrirex.parentsmeeting.modules.practice.mvp.contract.SubmitContract;
import com.evrirex.parentsmeeting.modules.practice.mvp.data.network.ApiHelper;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectRequest;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.CorrectResult;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.ParseInfo;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.QuestionRequest;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.SubmitAnswer;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.SubmitResponse;
import com.evrirex.parentsmeeting.modules.practice.mvp.entity.UploadResource;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.practice.mvp.utils.ExpectedPerformMonitor;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.LogDot;
import com.evrirex.parentsmeeting.modules.schoolwork.contract.SchoolworkContract;
import com.evrirex.parentsmeeting.modules.schoolwork.entity.SchoolworkEntity;
import com.evrirex.parentsmeeting.modules.schoolwork.entity.SchoolworkStatusRequest;
import com.evrirex.parentsmeeting.share.business.practice.entity.Detail;
import com.evrirex.parentsmeeting.share.business.practice.entity.PracticeQuestion;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

/**
 * Process-wide singleton that fetches practice data through ApiHelper and keeps answer records in
 * user-scoped shared data. A question fetch reports to the callback passed with it; each other
 * request kind reports to the callback last stored in its field.
 */
public class DataManager {
    /**
     * Volatile is needed for the double-checked locking in getInstance; without it, another thread
     * could see a reference to an object that is not fully constructed.
     */
    private static volatile DataManager INSTANCE = null;
    /**
     * 服务端网络数据
     */
    private ApiHelper mApiHelper;
    /**
     * 本地用户存储数据
     */
    private PreferenceHelper mPreferenceHelper;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static DataManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DataManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Turns the response's JSON object back into a string and parses it into the requested class.
     * A JsonParseException passes through to the caller, and each caller catches it.
     */
    private <T> T fromJson(Class<T> classOfT, ResponseEntity entity) {
        return GsonUtil.getGson().fromJson(entity.getJsonObject().toString(), classOfT);
    }

    /**
     * Binds the ApiHelper to whatever context ContextUtil returns at the moment of the first
     * getInstance call.
     */
    private DataManager() {
        mApiHelper = new ApiHelper(ContextUtil.getContext());
        mPreferenceHelper = new PreferenceHelper();
    }

    /**
     * 获取作业数据
     */
    public void getQuestion(final QuestionRequest request, final PracticeContract.DataCallBack dataCallBack) {
        // Rejects null arguments before any network work starts, so no request is sent without
        // somewhere to report the result.
        if (request == null || dataCallBack == null) {
            throw new NullPointerException("request or dataCallBack is null");
        }
        mApiHelper.getQuestion(request, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The placeholder is either overwritten by the parsed value or abandoned when the
                // catch branch returns.
                PracticeQuestion question = new PracticeQuestion();
                try {
                    question = fromJson(PracticeQuestion.class, responseEntity);
                } catch (JsonParseException e) {
                    LogDot.performFail("https://api.example/student/testinfo" + e.getMessage());
                    e.printStackTrace();
                    dataCallBack.onQuestionFailure(e.getMessage());
                    return;
                }

                // questionDecode changes the TestInfo objects inside these lists, so the list
                // handed to the callback is this same list, now decoded. If the server sent no
                // groups, the callback receives null.
                List<List<TestInfo>> testLists = question.getTestLists();
                if (testLists != null) {
                    for (List<TestInfo> testList : testLists) {
                        questionDecode(testList);
                    }
                }
                dataCallBack.onQuestionSuccess(question.getTestLists());
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                LogDot.performFail("https://api.example/student/testinfo" + responseEntity.getErrorMsg());
                dataCallBack.onQuestionFailure(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LogDot.performFail("https://api.example/student/testinfo" + msg);
                dataCallBack.onQuestionFailure(msg);
            }
        });
    }

    /**
     * 对题目数据做 Base64 解码
     */
    private void questionDecode(List<TestInfo> testList) {
        // Each of the six Detail-bearing fields is checked for null before it is walked. Option
        // and Answer2 hold nested lists, so they need an inner loop.
        for (TestInfo testInfo : testList) {
            if (testInfo.getStem() != null) {
                for (Detail detail : testInfo.getStem()) {
                    decode(detail);
                }
            }
            if (testInfo.getAnalytic() != null) {
                for (Detail detail : testInfo.getAnalytic()) {
                    decode(detail);
                }
            }
            if (testInfo.getAnswer() != null) {
                for (Detail detail : testInfo.getAnswer()) {
                    decode(detail);
                }
            }
            if (testInfo.getOption() != null) {
                for (List<Detail> details : testInfo.getOption()) {
                    for (Detail detail : details) {
                        decode(detail);
                    }
                }
            }
            if (testInfo.getMaterialInfo() != null) {
                for (Detail detail : testInfo.getMaterialInfo()) {
                    decode(detail);
                }
            }
            if (testInfo.getAnswer2() != null) {
                for (List<Detail> details : testInfo.getAnswer2()) {
                    for (Detail detail : details) {
                        decode(detail);
                    }
                }
            }
        }
    }

    /**
     * Replaces the content string with its Base64-decoded text. A Detail must be decoded only
     * once, because a second pass would try to decode text that is already plain.
     */
    private void decode(Detail detail) {
        if (detail != null && detail.getContent() != null) {
            String decode = Base64Encoder.getInstance().decode(detail.getContent().getContent());
            detail.getContent().setContent(decode);
        }
    }

    /**
     * Shared by uploadResource and sumbitAnswer, so calling either one replaces the callback that
     * the other's pending response will report to.
     */
    private SubmitContract.DataCallBack mSubmitDataCallBack;

    /**
     * 上传云图片资源
     */
    public void uploadResource(List<UploadResource> list, final SubmitContract.DataCallBack dataCallBack) {
        // The monitor collects before the null check, so it runs even for a call that then throws.
        ExpectedPerformMonitor.get().collect();
        if (list == null || dataCallBack == null) {
            throw new NullPointerException("request or dataCallBack is null");
        }
        mSubmitDataCallBack = dataCallBack;
        // Relays only the two resource events to the stored callback and ignores the submit
        // events.
        mApiHelper.uploadResource(list, new SubmitContract.DataCallBack() {
            @Override
            public void onResourceSuccess(List<UploadResource> list) {
                mSubmitDataCallBack.onResourceSuccess(list);
            }

            @Override
            public void onResourceFailure(String msg) {
                LogDot.performFail(CloudDir.LESSON_CLEAR + msg);
                mSubmitDataCallBack.onResourceFailure(msg);
            }

            @Override
            public void onSubmitSuccess(SubmitResponse response) { }

            @Override
            public void onSubmitFailure(String msg) { }
        });
    }

    /**
     * 提交做题信息
     */
    public void sumbitAnswer(final SubmitAnswer submitAnswer, final SubmitContract.DataCallBack dataCallBack) {
        ExpectedPerformMonitor.get().collect();
        if (submitAnswer == null || dataCallBack == null) {
            throw new NullPointerException("request or dataCallBack is null");
        }
        mSubmitDataCallBack = dataCallBack;
        // Unlike getQuestion, this ApiHelper method takes the callback first and the request
        // second.
        mApiHelper.siubmitAnswer(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The placeholder is overwritten by the parsed value, or the catch branch reports
                // failure and returns.
                SubmitResponse response = new SubmitResponse();
                try {
                    response = fromJson(SubmitResponse.class, responseEntity);
                } catch (JsonParseException e) {
                    LogDot.performFail("https://api.example/student/commit" + e.getMessage());
                    e.printStackTrace();
                    mSubmitDataCallBack.onSubmitFailure(e.getMessage());
                    return;
                }
                mSubmitDataCallBack.onSubmitSuccess(response);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                LogDot.performFail("https://api.example/student/commit" + responseEntity.getErrorMsg());
                mSubmitDataCallBack.onSubmitFailure(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LogDot.performFail("https://api.example/student/commit" + msg);
                mSubmitDataCallBack.onSubmitFailure(msg);
            }
        }, submitAnswer);
    }

    /**
     * Overwritten on each getCorrectResult call, and read only by that method's HTTP handlers.
     */
    private QuestionResultContract.DataCallBack mResultDataCallBack;

    /**
     * 获取批改后的试卷
     */
    public void getCorrectResult(final CorrectRequest request, final QuestionResultContract.DataCallBack dataCallBack, DataLoadEntity loadEntity) {
        if (request == null || dataCallBack == null) {
            throw new NullPointerException("request or dataCallBack is null");
        }
        mResultDataCallBack = dataCallBack;
        // The load entity is handed to HttpCallBack, unlike getQuestion, so this request is tied
        // to a loading view.
        mApiHelper.getCorrectResult(new HttpCallBack(loadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CorrectResult correctResult = new CorrectResult();
                try {
                    correctResult = fromJson(CorrectResult.class, responseEntity);
                } catch (JsonParseException e) {
                    LogDot.performFail("https://api.example/student/correctedinfo" + e.getMessage());
                    e.printStackTrace();
                    mResultDataCallBack.onResultFailure(e.getMessage());
                    return;
                }
                // A corrected paper groups its questions under ParseInfo entries. Each group is
                // decoded the same way as a question fetch, and empty groups are skipped.
                List<ParseInfo> parseInfos = correctResult.getParseInfo();
                if (parseInfos != null) {
                    for (ParseInfo parseInfo : parseInfos) {
                        List<TestInfo> testInfos = parseInfo.getTestInfo();
                        if (testInfos != null) {
                            questionDecode(testInfos);
                        }
                    }
                }
                mResultDataCallBack.onResultSuccess(correctResult);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                LogDot.performFail("https://api.example/student/correctedinfo" + responseEntity.getErrorMsg());
                mResultDataCallBack.onResultFailure(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LogDot.performFail("https://api.example/student/correctedinfo" + msg);
                mResultDataCallBack.onResultFailure(msg);
            }
        }, request);
    }

    /**
     * 保存用户答题记录
     */
    public void saveUserAnswer(String key, List<TestRecord> records) {
        // Delegates to PreferenceHelper, which ignores an empty key.
        mPreferenceHelper.saveUserAnswerData(key, records);
    }

    /**
     * 获取用户答题记录
     */
    public List<TestRecord> getUserAnswer(String key) {
        // Returns null for an empty key or when nothing is stored under the key.
        return mPreferenceHelper.getUserAnswerData(key);
    }

    public void removeSP(String key) {
        mPreferenceHelper.remove(key);
    }

    /**
     * 获取随堂测的批改结果
     */
    public void getCorrectClasswork(final CorrectRequest request, final SchoolworkContract.DataCallback callback, DataLoadEntity loadEntity) {
        // There is no null check here, and beginLoading is called on loadEntity at once, so a null
        // loadEntity throws before any request is sent. The callback is invoked only from
        // onPmSuccess: on success, or on a parse failure.
        mApiHelper.getCorrectResult(new HttpCallBack(loadEntity.beginLoading()) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Logs the whole response body at error level on every success.
                Loger.e("PracticeDebug Schoolwork：", responseEntity.getJsonObject().toString());
                CorrectResult correctResult = new CorrectResult();
                try {
                    correctResult = fromJson(CorrectResult.class, responseEntity);
                } catch (JsonParseException e) {
                    LogDot.performFail("https://api.example/student/correctedinfo" + e.getMessage());
                    e.printStackTrace();
                    callback.onClassworkDataFailure(e.getMessage());
                    return;
                }
                List<ParseInfo> parseInfos = correctResult.getParseInfo();
                if (parseInfos != null) {
                    for (ParseInfo parseInfo : parseInfos) {
                        List<TestInfo> testInfos = parseInfo.getTestInfo();
                        if (testInfos != null) {
                            questionDecode(testInfos);
                        }
                    }
                }
                // Copies the request's type onto the result before delivery, because the parsed
                // response does not carry it.
                correctResult.setType(request.getType());
                callback.onClassworkDataSuccess(correctResult);
            }
        }, request);
    }

    /**
     * 获取作业状态
     */
    public void getSchoolworkStatus(final SchoolworkStatusRequest request, final SchoolworkContract.DataCallback callback, DataLoadEntity loadEntity) {
        // Like getCorrectClasswork, this calls beginLoading right away and overrides only the
        // success handler.
        mApiHelper.getSchoolworkStatus(request, new HttpCallBack(loadEntity.beginLoading()) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                Loger.e("PracticeDebug Schoolwork：", responseEntity.getJsonObject().toString());
                // The body is parsed as a list of SchoolworkEntity. Both a null list and an empty
                // list are reported as failure with a fixed message, so a success callback always
                // receives at least one entry.
                List<SchoolworkEntity> list = JsonUtil.fromJsonList(responseEntity.getJsonObject().toString(), SchoolworkEntity.class);
                if (list == null || list.size() == 0) {
                    callback.onSchoolworkStatusFailure("没有随堂测信息");
                    return;
                }
                callback.onSchoolworkStatusSuccess(list);
            }
        });
    }

}
