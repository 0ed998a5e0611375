/*
 * Sits between the English morning-reading screens and the HTTP layer: each fetch method posts a
 * loading event, hands its ids to EnglishMorningReadHttpManager, parses the reply with
 * EnglishMorningReadHttpParser and gives a non-empty result to the caller's callback, while
 * failures there end in a toast. Upload methods first turn material entities into fastjson strings
 * that keep null fields. The rest reads and writes per-task and per-test progress in
 * mShareDataManager, under keys made by joining a prefix with courseId, planId, taskId and
 * sometimes testId. removeAnswerVoiceRecord clears part of that progress, plus a recording
 * directory, on a background thread.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.bussiness;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.garrora.speech.delegate.PhoneScoreDelegate;
import com.garrora.speech.speechrecognizer.PhoneScore;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.englishmorningread.callback.EnglishMorReadAbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EnglishMorningReadConfig;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EngMorReadHearEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishMorningReadAnswerEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadListEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadPagerInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctHelpEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctListEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctResultPagerInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadRctUploadEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.EnglishReadTaskEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.MaterialInfoEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.entity.TestWordEntity;
import com.evrirex.parentsmeeting.modules.englishmorningread.http.EnglishMorningReadHttpManager;
import com.evrirex.parentsmeeting.modules.englishmorningread.http.EnglishMorningReadHttpParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EnglishMorningReadBll extends BaseBll {

    /**
     * Built once in the constructor and shared by every request method below; the parser turns
     * each ResponseEntity into the entity type the calling screen expects.
     */
    private EnglishMorningReadHttpManager mEnglishMorningReadHttpManager;
    private EnglishMorningReadHttpParser mEnglishMorningReadHttpParser;

    /**
     * Both helpers are created here from the given context, so each instance of this class owns
     * its own manager and parser.
     */
    public EnglishMorningReadBll(Context context) {
        super(context);
        mEnglishMorningReadHttpManager = new EnglishMorningReadHttpManager(context);
        mEnglishMorningReadHttpParser = new EnglishMorningReadHttpParser();
    }

    /**
     * @description 任务页面，英语早读列表
     */
    public void getEnglishMorningReadHttpManager(final DataLoadEntity mDataLoadEntityMain, String courseId, String
            planId, String stuId, String stuCouId, final AbstractBusinessDataCallBack
                                                         bllCallBack) {
        // Posted before the request starts; the same DataLoadEntity then goes to HttpCallBack and
        // to isEmpty, and this success branch posts no finished state of its own, unlike the
        // listen and recitation uploads further down.
        BaseBll.postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        mEnglishMorningReadHttpManager.getEnglishMorningReadInfo(courseId, planId, stuId, stuCouId,
                new HttpCallBack(mDataLoadEntityMain) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        EnglishReadListEntity englishReadListInfo = mEnglishMorningReadHttpParser.englishReadListParser
                                (responseEntity);
                        // The parsed list reaches bllCallBack only when isEmpty returns false;
                        // otherwise the caller receives no call at all.
                        if (!isEmpty(englishReadListInfo, mDataLoadEntityMain)) {
                            bllCallBack.onDataSucess(englishReadListInfo);
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // Failure and server error only show a toast, so bllCallBack hears of
                        // success alone; the other fetch methods built the same way behave alike.
                        XesToastUtils.showToast(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        XesToastUtils.showToast(responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * @description 背诵列表，英语背诵
     */
    public void getEnglishMorningReadRctListHttpManager(final DataLoadEntity mDataLoadEntityMain, String courseId,
                                                        String planId, String stuId, String taskId, final
                                                        AbstractBusinessDataCallBack
                                                                bllCallBack) {
        BaseBll.postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        // Same flow as the task list: parse, guard with isEmpty, then hand over; here the request
        // is keyed by course, plan, student and task.
        mEnglishMorningReadHttpManager.getEnglishMorningReadRctListInfo(courseId, planId, stuId, taskId,
                new HttpCallBack(mDataLoadEntityMain) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        EnglishReadRctListEntity englishReadRctListEntity = mEnglishMorningReadHttpParser
                                .englishReadRctListParser(responseEntity);
                        if (!isEmpty(englishReadRctListEntity, mDataLoadEntityMain)) {
                            bllCallBack.onDataSucess(englishReadRctListEntity);
                        }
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
     * @description 背诵帮助信息
     */
    public void getEnglishMorningReadRctHelpHttpManager(final DataLoadEntity mDataLoadEntityMain, String taskId,
                                                        String rctId, final AbstractBusinessDataCallBack
                                                                bllCallBack) {
        BaseBll.postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        mEnglishMorningReadHttpManager.getEnglishMorningReadRctHelpInfo(taskId, rctId, new HttpCallBack
                (mDataLoadEntityMain) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Logged at error level on every success, through the logger this class inherits.
                EnglishMorningReadBll.this.logger.e("onPmSuccess");
                EnglishReadRctHelpEntity rctHelpEntity = mEnglishMorningReadHttpParser.englishReadRctHelpParser
                        (responseEntity);
                if (!isEmpty(rctHelpEntity, mDataLoadEntityMain)) {
                    bllCallBack.onDataSucess(rctHelpEntity);
                }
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

    public void getEnglishMorningReadHearDetailHttpManager(final DataLoadEntity mDataLoadEntityMain, String taskId,
                                                           final AbstractBusinessDataCallBack
                                                                   abstractBusinessDataCallBack) {
        BaseBll.postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        // Keyed only by taskId; the parsed listening detail goes to the callback under the same
        // isEmpty guard.
        mEnglishMorningReadHttpManager.getEnglishMorningReadHearHelpInfo(taskId, new HttpCallBack(mDataLoadEntityMain) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                EngMorReadHearEntity xesEvaluationSubjectHearEntities = mEnglishMorningReadHttpParser
                        .englishReadRctHearParser(responseEntity);
                if (!isEmpty(xesEvaluationSubjectHearEntities, mDataLoadEntityMain)) {
                    abstractBusinessDataCallBack.onDataSucess(xesEvaluationSubjectHearEntities);
                }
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
     * @description 单个任务信息
     */
    public void getEnglishMorningReadTaskDetailHttpManager(final DataLoadEntity mDataLoadEntityMain, final String
            taskId, String stuCouId, String planId, String courseId, String teacherId, final AbstractBusinessDataCallBack
                                                                   bllCallBack) {
        BaseBll.postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        // Parsed with englishReadPageInfoParser; the result-page request further down uses
        // englishReadPageResultInfoParser into the same EnglishReadPagerInfoEntity type.
        mEnglishMorningReadHttpManager.getEnglishMorningReadTaskDetail(taskId, stuCouId, planId, courseId, teacherId, new
                HttpCallBack(mDataLoadEntityMain) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        EnglishReadPagerInfoEntity englishReadTaskEntity = mEnglishMorningReadHttpParser
                                .englishReadPageInfoParser(responseEntity);
                        if (!isEmpty(englishReadTaskEntity, mDataLoadEntityMain)) {
                            bllCallBack.onDataSucess(englishReadTaskEntity);
                        }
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
     * @description 上传任务成绩信息
     */

    public void uploadEnglishMorningReadPageHttpManager(final String planId, final String stuId, final String taskId,
                                                        final String courseId, final String stuCouId,
                                                        List<MaterialInfoEntity> materialInfoEntitys, final
                                                        AbstractBusinessDataCallBack bllCallBack) {

        // Builds one answer per material that already has a cloud audio URL; entries that are null
        // or have no URL are left out of both the answer list and the summed totals.
        List<EnglishMorningReadAnswerEntity> answerEntityList = new ArrayList<>();
        int score = 0;
        long time = 0;

        for (int i = 0; i < materialInfoEntitys.size(); i++) {

            MaterialInfoEntity materialInfoEntity = materialInfoEntitys.get(i);
            if (materialInfoEntity == null) {
                continue;
            }
            if (materialInfoEntity.getCloudAudioUrl() != null) {
                EnglishMorningReadAnswerEntity answerEntity = new EnglishMorningReadAnswerEntity();
                answerEntity.setTestId(materialInfoEntity.getTestId());
                answerEntity.setMaterialId(materialInfoEntity.getMaterialId());
                answerEntity.setSequence(materialInfoEntity.getSequence());
                answerEntity.setScore(materialInfoEntity.getScore());
                answerEntity.setSpeakTime(materialInfoEntity.getSpeakTime());
                answerEntity.setStem(materialInfoEntity.getStem());

                answerEntity.setAnswerCount(materialInfoEntity.getAnswerCount());
                answerEntity.setAnalytic(materialInfoEntity.getAnalytic());
                // detail holds the word and score pairs as a JSON string of its own, so the final
                // answer list carries JSON nested inside JSON.
                answerEntity.setDetail(wordTestJsonArray(materialInfoEntity));

                answerEntity.setAudio(materialInfoEntity.getCloudAudioUrl());
                answerEntityList.add(answerEntity);

                // Score and speak time are summed only for included materials; allTime passes this
                // raw sum on, with no division by 1000 as getTotalSpeakTime does.
                score += materialInfoEntity.getScore();
                time += materialInfoEntity.getSpeakTime();
            }
        }
        // The divisor is the full list size, skipped entries included: scores 80 and 90 with a
        // third material lacking audio give 170 / 3 = 56 after integer division.
        int topScore = score / materialInfoEntitys.size();
        long allTime = time;

        // WriteMapNullValue makes fastjson write fields whose value is null as explicit nulls
        // instead of leaving them out.
        String testInfo = JSON.toJSONString(answerEntityList, SerializerFeature.WriteMapNullValue);

        // HttpCallBack gets false instead of a DataLoadEntity, and no beginLoading is posted, so
        // this upload runs without the page loading state.
        mEnglishMorningReadHttpManager.AllUpLoadEnglishMorningReadTaskDetail(planId, courseId, stuId, taskId, testInfo,
                stuCouId, topScore, allTime, new HttpCallBack(false) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        EngMorReadConstant.logger.i("print_topScore_submit success ");
                        // bllCallBack may be null for this method; each of the three branches
                        // checks it before use.
                        if (bllCallBack != null) {
                            bllCallBack.onDataSucess(responseEntity);
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        if (bllCallBack != null) {
                            // Both failure paths report code -1 with a fixed label, so the server
                            // message and status do not reach the caller.
                            bllCallBack.onDataFail(-1, "onPmFailure");
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (bllCallBack != null) {
                            bllCallBack.onDataFail(-1, "onPmError");
                        }
                    }
                });

    }

    /**
     * Sends precomputed totals instead of per-material answers, together with isSyncData;
     * averageScore and totalSpeakTime come from the caller, for example from getAverageScore and
     * getTotalSpeakTime.
     */
    public void uploadEnglishMorningReadPageHttpManager(final DataLoadEntity mDataLoadEntityMain, final String planId,
                                                        final String stuId, final String taskId, final String courseId,
                                                        String stuCouId, final int averageScore,
                                                        final long totalSpeakTime, String isSyncData,
                                                        final AbstractBusinessDataCallBack bllCallBack) {
        BaseBll.postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        mEnglishMorningReadHttpManager.upLoadEnglishMorningReadTaskDetail(planId, courseId, stuId, taskId, stuCouId,
                averageScore, totalSpeakTime, isSyncData,
                new HttpCallBack(mDataLoadEntityMain) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // Only success reaches bllCallBack, through the no-argument onDataSucess;
                        // the failure and error overrides below have empty bodies, so the caller
                        // gets no call in those cases.
                        bllCallBack.onDataSucess();
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {

                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {

                    }
                });

    }

    /**
     * @description 上传单个任务信息  听力任务
     */
    public void uploadEnglishMorningReadListenPageHttpManager(final DataLoadEntity mDataLoadEntityMain, String
            stuId, String planId, String taskId, String courseId, long totalSpeakTime,
                                                              final EnglishMorReadAbstractBusinessDataCallBack bllCallBack) {
        BaseBll.postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        // The student id comes first here, unlike most other calls, and only the summed speak time
        // is sent for a listening task.
        mEnglishMorningReadHttpManager.upLoadEnglishMorningReadListenDetail(stuId, planId, taskId, courseId,
                totalSpeakTime, new HttpCallBack(mDataLoadEntityMain) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        EngMorReadConstant.logger.i("onPmSuccess EventBus");
                        // Every outcome posts webDataSuccess on the same DataLoadEntity before
                        // calling back, so the loading state opened above ends whether the upload
                        // worked or not.
                        BaseBll.postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                        bllCallBack.onDataSucess();
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        EngMorReadConstant.logger.i("onPmFailure " + msg);
                        BaseBll.postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                        bllCallBack.onDataFail(-1, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        EngMorReadConstant.logger.i("onPmError " + responseEntity.getmStatus() + ":"
                                + responseEntity.getErrorMsg());
                        BaseBll.postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                        // Server errors go to onPmError with the response status, which lets the
                        // caller tell them apart from transport failures reported through
                        // onDataFail with -1.
                        bllCallBack.onPmError(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * @description 上传背诵成绩
     */
    public void UploadEnglishMorningReadRctPageHttpManager(final DataLoadEntity mDataLoadEntityMain, String stuId, String
            stuCouId, String courseId, String planId, String taskId, String textId,
                                                           EnglishReadRctUploadEntity englishReadRctUploadEntity, final
                                                           EnglishMorReadAbstractBusinessDataCallBack bllCallBack) {
        BaseBll.postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        // The recitation entity is serialized as one JSON object with null fields kept, then
        // logged before it is sent.
        String taskInfo = taskInfoJsonArray(englishReadRctUploadEntity, courseId, planId, taskId);
        EngMorReadConstant.logger.i("背诵提交 results = " + taskInfo);
        // Uses HttpCallBack(false) although this method posted beginLoading on mDataLoadEntityMain
        // itself, so each branch below posts webDataSuccess by hand to close that state.
        mEnglishMorningReadHttpManager.UpLoadEnglishMorningReadTaskDetail(stuId, stuCouId, courseId, planId, taskId,
                textId, taskInfo, new HttpCallBack(false) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        EngMorReadConstant.logger.i("onPmSuccess背诵" + responseEntity.getErrorMsg());
                        BaseBll.postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                        if (bllCallBack != null) {
                            bllCallBack.onDataSucess();
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        EngMorReadConstant.logger.i("onPmFailure背诵" + msg);
                        BaseBll.postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                        if (bllCallBack != null) {
                            // The code passed on for a failure is the Throwable's hashCode rather
                            // than an HTTP status.
                            bllCallBack.onDataFail(error.hashCode(), msg);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        EngMorReadConstant.logger.i("onPmError背诵" + responseEntity.getErrorMsg());
                        BaseBll.postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                        if (bllCallBack != null) {
                            bllCallBack.onPmError(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * @description 背诵结果
     */
    public void getEnglishMorningReadRctResultHttpManager(final DataLoadEntity mDataLoadEntityMain, String stuId,
                                                          String courseId, String planId, String taskId, String
                                                                  textId, final AbstractBusinessDataCallBack
                                                                  abstractBusinessDataCallBack) {
        BaseBll.postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        // Fetches the recitation result for one text, keyed by student, course, plan, task and
        // textId, under the usual isEmpty guard.
        mEnglishMorningReadHttpManager.getEnglishMorningReadRct(stuId, courseId, planId, taskId, textId, new
                HttpCallBack(mDataLoadEntityMain) {

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        EnglishReadRctResultPagerInfoEntity englishReadRctResultPagerInfoEntity =
                                mEnglishMorningReadHttpParser.englishReadRctResultParser
                                        (responseEntity);
                        if (!isEmpty(englishReadRctResultPagerInfoEntity, mDataLoadEntityMain)) {
                            abstractBusinessDataCallBack.onDataSucess(englishReadRctResultPagerInfoEntity);
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        XesToastUtils.showToast(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // The error toast shows the message followed by " getmStatus = " and the
                        // numeric status, unlike the other fetch methods, which show the message
                        // alone.
                        XesToastUtils.showToast(responseEntity.getErrorMsg() + " getmStatus = " + responseEntity
                                .getmStatus());
                    }
                });
    }


    /**
     * @description 任务结果页面
     */
    public void getEnglishMorningReadResultHttpManager(boolean fromBesttest, final DataLoadEntity mDataLoadEntityMain,
                                                       String courseId, final String planId, String stuId,
                                                       final String taskId, String stuCouId, final
                                                       AbstractBusinessDataCallBack bllCallBack) {
        BaseBll.postDataLoadEvent(mDataLoadEntityMain.beginLoading());

        // fromBesttest is passed straight through to the manager; this method itself does not
        // branch on it.
        mEnglishMorningReadHttpManager.getEnglishMorningReadTaskResult(fromBesttest, courseId, planId, stuId, taskId,
                stuCouId, new HttpCallBack(mDataLoadEntityMain) {

                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                                EnglishReadPagerInfoEntity englishReadResultEntity = mEnglishMorningReadHttpParser
                                        .englishReadPageResultInfoParser(responseEntity);
                                if (!isEmpty(englishReadResultEntity, mDataLoadEntityMain)) {
                                    bllCallBack.onDataSucess(englishReadResultEntity);
                                }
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
     * @description 保存播放录音的位置（上次学到哪儿了）
     */
    public void saveVoiceIndex(String courseId, String planId, String taskId, int index) {
        // The key joins a fixed prefix with courseId, planId and taskId with no separator;
        // removeAnswerVoiceRecord rebuilds the same string to delete it, so the two must change
        // together.
        mShareDataManager.put("voice_index" + courseId + planId + taskId, index, 1);
    }

    /**
     * @description 获取播放录音的位置（上次学到哪儿了）
     */
    public int getVoiceIndex(String courseId, String planId, String taskId) {
        // The stored value is read once for the log and again for the return; 0 comes back when
        // nothing was saved, which means the first item.
        EngMorReadConstant.logger.i("get:" + courseId + planId + taskId + " / " + mShareDataManager.getInt(
                "voice_index" + courseId + planId + taskId, 0, 1));
        return mShareDataManager.getInt("voice_index" + courseId + planId + taskId, 0, 1);
    }

    /**
     * @description 用户是否看过Guide页
     */
    public boolean isShowGuide() {
        // Not keyed by course or task: once saveShowGuide has run, this returns true for every
        // task.
        return mShareDataManager.getBoolean("user_have_show_guide", false, 1);
    }

    /**
     * @description 用户看过Guide选择
     */
    public void saveShowGuide() {
        mShareDataManager.put("user_have_show_guide", true, 1);
    }


    /**
     * @description 保存页面中每篇文章的词语颜色（红色| 绿色）
     */
    public void saveCurWordColor(String courseId, String planId, String taskId, String testId, List<TestWordEntity>
            lstPhonemeScore) {
        // Stored as a cached entity per test, so each article keeps its own word scores;
        // getCurWordColor reads it back with TestWordEntity as the element class.
        mShareDataManager.saveCacheEntity(lstPhonemeScore, "cur_word_color" + courseId + planId + taskId + testId,
                1);
    }

    /**
     * @description 获取页面中每篇文章的词语颜色（红色| 绿色）
     */
    public List<TestWordEntity> getCurWordColor(String courseId, String planId, String taskId, String testId) {
        return (List<TestWordEntity>) mShareDataManager.getCacheEntity(TestWordEntity.class, true, "cur_word_color"
                + courseId + planId + taskId + testId, 1);
    }

    /**
     * @description 用户读过的材料
     */
    public void saveUserHaveReadMaterial(String courseId, String planId, String taskId, List<MaterialInfoEntity>
            materialInfoEntities) {
        // Removed by removeAnswerVoiceRecord, which deletes this exact key.
        mShareDataManager.saveCacheEntity(materialInfoEntities, "user_have_read_material" + courseId + planId + taskId,
                1);
    }

    /**
     * @description 获取用户读过的材料
     */
    public List<MaterialInfoEntity> getUserHaveReadMaterial(String courseId, String planId, String taskId) {
        return (List<MaterialInfoEntity>) mShareDataManager.getCacheEntity(MaterialInfoEntity.class, true,
                "user_have_read_material" + courseId + planId + taskId, 1);
    }


    /**
     * @description 获取word
     */
    public List<TestWordEntity> getWordList(List<PhoneScoreDelegate> phoneScoreList) {
        // Output keeps the input order and size and copies only word and score from each delegate;
        // phoneScoreList must not be null, since size() is called on it.
        List<TestWordEntity> words = new ArrayList<>();
        for (int i = 0; i < phoneScoreList.size(); i++) {
            TestWordEntity testWord = new TestWordEntity();
            testWord.setWord(phoneScoreList.get(i).getWord());
            testWord.setScore(phoneScoreList.get(i).getScore());
            words.add(testWord);
        }
        return words;
    }

    /**
     * @description 获取语音总时长
     */
    public long getTotalSpeakTime(List<MaterialInfoEntity> materialInfoEntityList) {
        long time = 0;
        for (int i = 0; i < materialInfoEntityList.size(); i++) {
            // Each item is divided by 1000 and truncated before summing, so remainders are lost
            // per item: 1500 and 1500 give 1 + 1 = 2, not 3.
            time += materialInfoEntityList.get(i).getSpeakTime() / 1000L;
        }
        return time;
    }

    /**
     * @description 背诵提交内容转为JSON
     */
    private String taskInfoJsonArray(EnglishReadRctUploadEntity englishReadRctUploadEntity,
                                     String courseId, String planId, String taskId) {
        // The result is the entity's fields as one JSON object, with null fields written out.
        return JSON.toJSONString(englishReadRctUploadEntity, SerializerFeature.WriteMapNullValue);
    }

    /**
     * @description 单词和得分转为JSON
     */
    private String wordTestJsonArray(MaterialInfoEntity materialInfoEntity) {
        // A null or empty phoneme list yields "[]", so an answer's detail is never a null string.
        List<TestWordEntity> testWordEntityList = new ArrayList<>();
        if (materialInfoEntity.getLstPhonemeScore() != null) {
            if (materialInfoEntity.getLstPhonemeScore().size() > 0) {
                for (int i = 0; i < materialInfoEntity.getLstPhonemeScore().size(); i++) {
                    TestWordEntity testWordEntity = new TestWordEntity();
                    // Only score and word are copied into fresh objects.
                    testWordEntity.setScore(materialInfoEntity.getLstPhonemeScore().get(i).getScore());
                    testWordEntity.setWord(materialInfoEntity.getLstPhonemeScore().get(i).getWord());
                    testWordEntityList.add(testWordEntity);
                }
            }
        }
        return JSON.toJSONString(testWordEntityList, SerializerFeature.WriteMapNullValue);
    }

    /** Keeps the saved resume index inside a list of total items. */
    public void saveVoiceIndex(String courseId, String planId, String taskId, int index, int total) {
        // Clamping examples: index 7 with total 5 saves 4, index -2 saves 0, and total 0 saves 0
        // because the outer max wins over min(index, -1).
        saveVoiceIndex(courseId, planId, taskId, Math.max(0, Math.min(index, total - 1)));
    }

    /** The reading page's recognizer hands back PhoneScore; copies word and score as getWordList does. */
    public List<TestWordEntity> getPhoneWordList(List<PhoneScore> phoneScoreList) {
        List<TestWordEntity> words = new ArrayList<>();
        for (PhoneScore phoneScore : phoneScoreList) {
            TestWordEntity testWord = new TestWordEntity();
            testWord.setWord(phoneScore.getWord());
            testWord.setScore(phoneScore.getScore());
            words.add(testWord);
        }
        return words;
    }

    public void saveCurAudioScore(String courseId, String planId, String taskId, String testId, int score) {
        // Stored per test; the -1 default in getCurAudioScore lets a score never saved be told
        // apart from a saved 0.
        mShareDataManager.put("cur_audio_score" + courseId + planId + taskId + testId, score, 1);
    }

    /** -1 when this test was never left with a score saved. */
    public int getCurAudioScore(String courseId, String planId, String taskId, String testId) {
        return mShareDataManager.getInt("cur_audio_score" + courseId + planId + taskId + testId, -1, 1);
    }

    /** Saves the recording left on screen and the question it belongs to, to resume there. */
    public void saveCurAudioFile(String courseId, String planId, String taskId, String testId, String path, int index) {
        mShareDataManager.put("cur_audio_file" + courseId + planId + taskId + testId, path, 1);
        // This overwrites the task-wide resume index, which has no testId in its key, so the
        // recording saved last decides where the whole task resumes.
        saveVoiceIndex(courseId, planId, taskId, index);
    }

    /** The saved recording, or null when none was saved or it is gone from disk. */
    public File getCurAudioFile(String courseId, String planId, String taskId, String testId) {
        String path = mShareDataManager.getString("cur_audio_file" + courseId + planId + taskId + testId, "", 1);
        File file = new File(path);
        // An unsaved path comes back as the empty default and is rejected by isEmpty before
        // exists() decides the result.
        return path.isEmpty() || !file.exists() ? null : file;
    }

    public void saveVoiceTopScore(String courseId, String planId, String taskId, String testId, int score) {
        // getAverageScore reads these per-test best scores, where a test never saved counts as 0.
        mShareDataManager.put("voice_top_score" + courseId + planId + taskId + testId, score, 1);
    }

    public int getVoiceTopScore(String courseId, String planId, String taskId, String testId) {
        return mShareDataManager.getInt("voice_top_score" + courseId + planId + taskId + testId, 0, 1);
    }

    public void saveVoiceTopScoreAudioUrl(String courseId, String planId, String taskId, String testId, String path) {
        // The empty-string default means nothing was saved; callers need to check for it before
        // using the value as a path or URL.
        mShareDataManager.put("voice_top_score_audio" + courseId + planId + taskId + testId, path, 1);
    }

    public String getVoiceTopScoreAudioUrl(String courseId, String planId, String taskId, String testId) {
        return mShareDataManager.getString("voice_top_score_audio" + courseId + planId + taskId + testId, "", 1);
    }

    public void saveVoiceCount(String courseId, String planId, String taskId, String testId, int count) {
        // Defaults to 0 when unsaved; removeAnswerVoiceRecord leaves this per-test key in place.
        mShareDataManager.put("voice_count" + courseId + planId + taskId + testId, count, 1);
    }

    public int getVoiceCount(String courseId, String planId, String taskId, String testId) {
        return mShareDataManager.getInt("voice_count" + courseId + planId + taskId + testId, 0, 1);
    }

    /** Seconds spoken on one test. */
    public void saveUserCurTestTimer(String courseId, String planId, String taskId, String testId, long seconds) {
        // Per test and separate from total_speak_time below; removeAnswerVoiceRecord clears the
        // task total but leaves this key.
        mShareDataManager.put("cur_test_speak_time" + courseId + planId + taskId + testId, seconds, 1);
    }

    public long getUserCurTestTimer(String courseId, String planId, String taskId, String testId) {
        return mShareDataManager.getLong("cur_test_speak_time" + courseId + planId + taskId + testId, 0L, 1);
    }

    /** Seconds spoken on the whole task. */
    public void saveUserTotalSpeakTime(String courseId, String planId, String taskId, long seconds) {
        mShareDataManager.put("total_speak_time" + courseId + planId + taskId, seconds, 1);
    }

    public long getUserTotalSpeakTime(String courseId, String planId, String taskId) {
        return mShareDataManager.getLong("total_speak_time" + courseId + planId + taskId, 0L, 1);
    }

    /** Ids of the tests the server has accepted for this task. */
    public void saveSucSubmitTestEntity(List<String> testIds, String courseId, String planId, String taskId) {
        // Saved as a cached list; getSucSubmitTestEntity copies it into a new ArrayList, so
        // changing the returned list does not change the list getCacheEntity handed back.
        mShareDataManager.saveCacheEntity(testIds, "suc_submit_test" + courseId + planId + taskId, 1);
    }

    /** Empty when none was saved. */
    public ArrayList<String> getSucSubmitTestEntity(String courseId, String planId, String taskId) {
        List<String> testIds = mShareDataManager.getCacheEntity(String.class, true, "suc_submit_test" + courseId + planId + taskId, 1);
        return testIds == null ? new ArrayList<>() : new ArrayList<>(testIds);
    }

    /** Integer average of the best saved score of every scored material; 0 when there is none. */
    public int getAverageScore(List<MaterialInfoEntity> materials, String courseId, String planId, String taskId) {
        // Null or empty input returns 0 before the loop runs.
        if (materials == null || materials.isEmpty()) {
            return 0;
        }
        // only the read-aloud materials (types 0 and 3) are scored; the paragraphs between them are not
        int sum = 0;
        int scored = 0;
        for (MaterialInfoEntity material : materials) {
            // Every type 0 or 3 material counts in the divisor even with no saved best score:
            // saved 80 and 70 plus one unsaved give 150 / 3 = 50.
            if (material.getType() == 0 || material.getType() == 3) {
                sum += getVoiceTopScore(courseId, planId, taskId, material.getTestId());
                scored++;
            }
        }
        return scored == 0 ? 0 : sum / scored;
    }

    /**
     * @description 上传单题成绩，audioUrl 为单题录音在云端的地址
     */
    public void singleUploadEnglishMorningReadPageHttpManager(String planId, String stuId, String taskId, String courseId,
                                                              String audioUrl, String stuCouId, MaterialInfoEntity material,
                                                              final AbstractBusinessDataCallBack bllCallBack) {
        // Builds the same answer shape as the batch upload, but the audio comes from audioUrl
        // rather than the material's cloud URL, and the material is sent even if it has none.
        EnglishMorningReadAnswerEntity answerEntity = new EnglishMorningReadAnswerEntity();
        answerEntity.setTestId(material.getTestId());
        answerEntity.setMaterialId(material.getMaterialId());
        answerEntity.setSequence(material.getSequence());
        answerEntity.setScore(material.getScore());
        answerEntity.setSpeakTime(material.getSpeakTime());
        answerEntity.setStem(material.getStem());
        answerEntity.setAnswerCount(material.getAnswerCount());
        answerEntity.setAnalytic(material.getAnalytic());
        answerEntity.setDetail(wordTestJsonArray(material));
        answerEntity.setAudio(audioUrl);
        List<EnglishMorningReadAnswerEntity> answers = new ArrayList<>();
        answers.add(answerEntity);
        // The single answer is still wrapped in a list, so the server receives the same JSON array
        // shape as from the batch upload.
        String results = JSON.toJSONString(answers, SerializerFeature.WriteMapNullValue);
        mEnglishMorningReadHttpManager.singleUpLoadEnglishMorningReadTaskDetail(planId, courseId, stuId, taskId, results,
                audioUrl, stuCouId, new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // bllCallBack is used without a null check in all three branches, so
                        // callers must pass one, unlike the batch upload.
                        bllCallBack.onDataSucess(responseEntity);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        bllCallBack.onDataFail(-1, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // Server errors pass their status and message through onDataFail, while
                        // transport failures use -1 with the failure message.
                        bllCallBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
                    }
                });
    }

    /**
     * @description 清空所有作答的文件
     */
    public void removeAnswerVoiceRecord(final String courseId, final String planId, final String taskId,
                                        final File dir) {
        // Runs off the calling thread through an anonymous subclass that supplies run; the caller
        // is not told when the work ends.
        new MyThread() {
            @Override
            public void run() {
                // Only task-level keys are removed; per-test keys such as cur_audio_file,
                // cur_audio_score, voice_top_score, voice_count and cur_word_color stay stored.
                mShareDataManager.remove(1, "user_have_read_material" + courseId + planId + taskId);
                mShareDataManager.remove(1, "voice_index" + courseId + planId + taskId,
                        "suc_submit_test" + courseId + planId + taskId, "total_speak_time" + courseId + planId + taskId);

                if (null != dir) {
                    // Only direct children are deleted; listFiles returns null when dir is not a
                    // readable directory, and the loop is skipped then.
                    File[] files = dir.listFiles();
                    if (null != files) {
                        for (int i = 0; i < files.length; i++) {
                            files[i].delete();
                        }
                    }
                    // Delete results are ignored here; File.delete on a directory that still has
                    // entries, such as a non-empty subdirectory, returns false and leaves it in
                    // place.
                    dir.delete();
                }
            }
        }.start();
    }

    /**
     * @description 删除本地录音文件
     * taskId
     * testId
     */
    public void removeLocalVoice(String taskId, String testId) {
        // The name is built as r, taskId, an underscore, testId and .mp3, so taskId 7 and testId
        // 12 give r7_12.mp3 inside the configured voice directory.
        File pathDir = XesFileUtils.createOrExistsSDCardDirForFile(EnglishMorningReadConfig.englishMorningReadVoiceDir);
        File locaFile = new File(pathDir, "r" + taskId + "_" + testId + ".mp3");
        if (locaFile.exists()) {
            boolean result = locaFile.delete();
            // A failed delete is only logged, and the method returns normally either way.
            if (!result) {
                XesLog.i("delete file fail");
            }
        }
    }

    /**
     * @description 统计已完成的任务数
     */
    public int isFinisedTestPage(List<EnglishReadTaskEntity> englishReadTaskEntityList) {
        // Counts entries whose taskStatus is exactly 1: statuses 1, 0, 2, 1 give 2.
        int count = 0;
        for (int i = 0; i < englishReadTaskEntityList.size(); i++) {
            if (englishReadTaskEntityList.get(i).getTaskStatus() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * A thread with an empty run; removeAnswerVoiceRecord subclasses it anonymously to give it its
     * body.
     */
    private static class MyThread extends Thread {
        @Override
        public void run() {
        }
    }

    /**
     * 跟新同步提交状态
     *
     * @param mDataLoadEntityMain
     * @param courseId
     * @param planId
     * @param stuId
     * @param taskId
     * @param stuCouId
     * @param isSync
     * @param bllCallBack
     */
    public void syncSubmit(final DataLoadEntity mDataLoadEntityMain, String courseId, String planId, String stuId,
                           String taskId, String stuCouId, String isSync,
                           final AbstractBusinessDataCallBack bllCallBack) {
        BaseBll.postDataLoadEvent(mDataLoadEntityMain.beginLoading());
        // The DataLoadEntity is passed so the loading posted above is closed. The error and
        // failure overrides only defer to HttpCallBack, and bllCallBack hears only about success.
        mEnglishMorningReadHttpManager.syncSubmit(courseId, planId, stuId, taskId, stuCouId, isSync, new HttpCallBack
                (mDataLoadEntityMain) {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Success posts webDataSuccess itself and then hands over the response's JSON
                // object as a string rather than a parsed entity.
                BaseBll.postDataLoadEvent(mDataLoadEntityMain.webDataSuccess());
                bllCallBack.onDataSucess(responseEntity.getJsonObject().toString());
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

}
