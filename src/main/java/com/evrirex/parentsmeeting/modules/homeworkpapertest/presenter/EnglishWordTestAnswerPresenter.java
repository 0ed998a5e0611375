/*
 * Checks a student's English word test answers, grades the pass-test questions and uploads the
 * result through HomeWorkApis, reporting the outcome to the contract view.
 * uploadEnglishWordRecordHttpManager is the entry point. It first runs a check pass over the
 * questions. That pass finds unanswered ones and also writes each answered question's is_wrong
 * flag into ShareDataManager and back onto its QuestionEntity. It then serialises the list to a
 * JSON answer array and computes a score, which must come after the check pass because both read
 * the flags and user answers the checks set. Type 1 papers check spoken questions; type 2 papers
 * check fill-blank and choice questions.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.contract.EnglishWordTestAnswerContract;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog.HomeWorkPaperTestUploadingDialog;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.EnglishWordAnswerEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.http.HomeWorkApis;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no state except the view; per-question state lives in the QuestionEntity objects and in
 * ShareDataManager entries keyed by paper id followed by question id.
 */
public class EnglishWordTestAnswerPresenter implements EnglishWordTestAnswerContract.Presenter {

    private EnglishWordTestAnswerContract.View mView;

    public EnglishWordTestAnswerPresenter(EnglishWordTestAnswerContract.View view) {
        this.mView = view;
    }

    /**
     * 上传作业
     *
     * @param mContext
     * @param mQuestionEntityList
     * @param mUpLoadingDialog
     * @param stuCouId            学员课程Id
     * @param type                状态 1课标 2考标
     * @param paperId             试卷Id
     * @param courseId            课程Id
     * @param chapterId           单元Id
     * @param chapterName         单元名称
     */
    @Override
    public void uploadEnglishWordRecordHttpManager(Context mContext, final HomeWorkPaperTestUploadingDialog mUpLoadingDialog,
                                          final int type, final String paperId, String stuCouId,
                                          final List<QuestionEntity> mQuestionEntityList, final String courseId, final String chapterId, final String chapterName) {
        // With no network the upload is not attempted: a toast is shown and the uploading dialog
        // is dismissed here, while the other paths leave the dialog alone.
        if (!NetWorkHelper.isNetworkAvailable(mContext)) {
            XesToastUtils.showToast(mContext.getResources().getString(R.string.net_request_error));
            mUpLoadingDialog.getAlertDialog().dismiss();
            return;
        }
        // Only types 1 and 2 are handled; any other type returns without calling the view at all.
        if (type == 1) {
            //课标作业
            List<String> unAnswer = new ArrayList();
            // Fills unAnswer with the question ids of type 4 questions that have no stored voice
            // score, and flags the scored ones with is_wrong "2".
            getEnglishWordUserAnswer(mQuestionEntityList, paperId, unAnswer);
            if (unAnswer.size() == 0) {
                String stuAnswer = stuAnswerVoiceJsonArray(mQuestionEntityList);

                // For type 1 the score sent is the integer average of each question's first answer
                // value, and the error count is fixed at 0.
                HomeWorkApis.getInstance(mContext).uploadEnglishWordTestInfo(type, courseId, chapterId, stuCouId,
                        chapterName, String.valueOf(mQuestionEntityList.size()), paperId, stuAnswer,
                        String.valueOf(getstarAverageScore(mQuestionEntityList)), 0, new HttpCallBack() {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                // The first argument echoes the paper type, 1 here and 2 in the
                                // other branch, so both flows share the same view callbacks.
                                mView.uploadEnglishWordRecordSuccess(1, responseEntity);
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                mView.uploadEnglishWordRecordFailure(1, msg);
                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                mView.uploadEnglishWordRecordFailure(1, responseEntity.getErrorMsg());
                            }
                        });
            } else {
                mView.uploadEnglishWordRecordFailure(1, "有题目未作答哦,请返回检查");
            }
        } else if (type == 2) {
            //考标作业
            List<String> unFillAnswer = new ArrayList();
            getEnglishWordPassTestUserAnswer(mQuestionEntityList, paperId, unFillAnswer);
            if (unFillAnswer.size() == 0) {
                // Runs after the check pass, so the flags it counts are the ones just written by
                // the fill-blank and choice checks.
                int errorCount = getErrorCount(mQuestionEntityList);
                String stuAnswer = stuAnswerPassTestJsonArray(mQuestionEntityList);
                // Percentage of questions not flagged "1", truncated to int: 10 questions with 3
                // flagged wrong gives (10 - 3) / 10 * 100 = 70.
                int percent = (int) ((float) (mQuestionEntityList.size() - getErrorQuestionNum(mQuestionEntityList))
                        / mQuestionEntityList.size() * 100);
                HomeWorkApis.getInstance(mContext).uploadEnglishWordTestInfo(type, courseId, chapterId,
                        stuCouId, chapterName, String.valueOf(mQuestionEntityList.size()),
                        paperId, stuAnswer, String.valueOf(percent), errorCount, new HttpCallBack() {
                            @Override
                            public void onPmSuccess(ResponseEntity responseEntity) {
                                mView.uploadEnglishWordRecordSuccess(2, responseEntity);
                            }

                            @Override
                            public void onPmFailure(Throwable error, String msg) {
                                mView.uploadEnglishWordRecordFailure(2, msg);
                            }

                            @Override
                            public void onPmError(ResponseEntity responseEntity) {
                                mView.uploadEnglishWordRecordFailure(2, responseEntity.getErrorMsg());
                            }
                        });
            } else {
                mView.uploadEnglishWordRecordFailure(2, "有题目未作答哦,请返回检查");
            }
        }
    }

    /**
     * Only type 4 (spoken) questions are checked, so no other type is ever reported as unanswered
     * in a type 1 paper.
     */
    private void getEnglishWordUserAnswer(List<QuestionEntity> mQuestionEntityList, String paperId, List<String> unAnswer) {
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            //课标作业语音评测题
            if (mQuestionEntityList.get(i).getType() == 4) {
                if (!checkEnglishWordVoiceAnswer(mQuestionEntityList.get(i), paperId)) {
                    unAnswer.add(mQuestionEntityList.get(i).getQuestionId());
                }
            }
        }
    }

    /**
     * 判断语音评测是否作答
     */
    private boolean checkEnglishWordVoiceAnswer(QuestionEntity questionEntity, String paperId) {
        boolean isHaveAnswered;
        // The score is looked up with getId(), while the unanswered list collects getQuestionId().
        int starLevel = getVoiceScore(paperId, questionEntity.getId());
        // A stored level of 0, which is also the default when nothing was saved, counts as not
        // answered.
        if (starLevel == 0) {
            isHaveAnswered = false;
        } else {
            isHaveAnswered = true;
        }
        //是否为错题
        int isWrong = 2;
        if (isHaveAnswered) {
            saveWordUserAnswerIsWrong(paperId, questionEntity.getId(), String.valueOf(isWrong));
            questionEntity.setIs_wrong(getWordUserAnswerIsWrong(paperId, questionEntity.getId()));
        }
        return isHaveAnswered;
    }

    @Override
    public int getVoiceScore(String paperId, String questionId) {
        // Key is "voice_score" followed by paper id and question id; 0 is returned when nothing is
        // stored.
        return ShareDataManager.getInstance().getInt("voice_score" + paperId + questionId,
                0, 1);
    }

    /**
     * Builds one EnglishWordAnswerEntity per question and serialises the list with fastjson;
     * WriteMapNullValue keeps null fields, such as a null stu_answer, in the JSON as null instead
     * of dropping them.
     */
    private String stuAnswerVoiceJsonArray(List<QuestionEntity> mQuestionEntityList) {
        List<EnglishWordAnswerEntity> stuAnswerList = new ArrayList();
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            EnglishWordAnswerEntity stuAnswer = new EnglishWordAnswerEntity();
            stuAnswer.setTest_id(mQuestionEntityList.get(i).getId());
            stuAnswer.setTest_type(String.valueOf(mQuestionEntityList.get(i).getType()));
            if (!TextUtils.isEmpty(mQuestionEntityList.get(i).getIs_wrong())) {
                stuAnswer.setIs_wrong(mQuestionEntityList.get(i).getIs_wrong());
            } else {
                // A question with no flag defaults to "2", the same value set for answered spoken
                // questions.
                stuAnswer.setIs_wrong("2");
            }
            stuAnswer.setStu_answer(setEnglishWordAnswer(mQuestionEntityList.get(i)));
            stuAnswer.setAnswer_time("0");
            // Test score is the first user answer value, the same value that getstarAverageScore
            // averages.
            stuAnswer.setTest_score(mQuestionEntityList.get(i).getUserAnswer().get(0));
            stuAnswerList.add(stuAnswer);
        }
        return JSON.toJSONString(stuAnswerList, new SerializerFeature[]{SerializerFeature.WriteMapNullValue});
    }

    /**
     * 计算各题第一个作答值（星级）的平均值
     */
    private int getstarAverageScore(List<QuestionEntity> mQuestionEntityList) {
        int totalStar = 0;
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            if (mQuestionEntityList.get(i).getUserAnswer().size() > 0) {
                totalStar += Integer.parseInt(mQuestionEntityList.get(i).getUserAnswer().get(0));
            }
        }

        // Integer division truncates: first answers 3, 2 and 2 over three questions give 7 / 3 =
        // 2. Questions with no answer add nothing but still count in the divisor.
        return totalStar / mQuestionEntityList.size();
    }

    /**
     * Joins ids with "、" between them and none after the last: ["3", "5"] becomes "3、5".
     */
    private String toChangeStr(List<String> unAnswer) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < unAnswer.size(); i++) {
            stringBuilder.append(unAnswer.get(i));
            if (i != unAnswer.size() - 1) {
                stringBuilder.append("、");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Checks type 1 (fill-blank) and type 2 (choice) questions; other types are skipped and never
     * counted as unanswered here.
     */
    private void getEnglishWordPassTestUserAnswer(List<QuestionEntity> mQuestionEntityList, String paperId, List<String> unAnswer) {
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            //单词语音填空题
            if (mQuestionEntityList.get(i).getType() == 1) {
                if (!checkWordFillBlankAnswer(mQuestionEntityList.get(i), paperId)) {
                    unAnswer.add(mQuestionEntityList.get(i).getQuestionId());
                }
            }

            //单词语音选择题
            if (mQuestionEntityList.get(i).getType() == 2) {
                if (!checkWordSelectAnswer(mQuestionEntityList.get(i), paperId)) {
                    unAnswer.add(mQuestionEntityList.get(i).getQuestionId());
                }
            }
        }
    }


    /**
     * Counts questions flagged "1" by calling equals on each entity's flag, so it expects every
     * question to carry a flag; getErrorQuestionNum compares from the literal side and accepts
     * null.
     */
    private int getErrorCount(List<QuestionEntity> mQuestionEntityList) {
        int count = 0;
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            if (mQuestionEntityList.get(i).getIs_wrong().equals("1")) {
                count++;
            }
        }
        return count;
    }


    private String stuAnswerPassTestJsonArray(List<QuestionEntity> mQuestionEntityList) {
        List<EnglishWordAnswerEntity> stuAnswerList = new ArrayList();
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            EnglishWordAnswerEntity stuAnswer = new EnglishWordAnswerEntity();
            stuAnswer.setTest_id(mQuestionEntityList.get(i).getId());
            stuAnswer.setTest_type(String.valueOf(mQuestionEntityList.get(i).getType()));

            if (!TextUtils.isEmpty(mQuestionEntityList.get(i).getIs_wrong())) {
                stuAnswer.setIs_wrong(mQuestionEntityList.get(i).getIs_wrong());
            } else {
                // Here a missing flag defaults to "0", not "2" as in the voice serialiser.
                stuAnswer.setIs_wrong("0");
            }

            stuAnswer.setStu_answer(setEnglishWordAnswer(mQuestionEntityList.get(i)));
            stuAnswer.setAnswer_time("0");
            // For a fill-blank question the check pass leaves in userAnswer only the blanks
            // matched before the first wrong one, so a wrong first blank leaves it empty and the
            // fallback below applies.
            if (mQuestionEntityList.get(i).getUserAnswer() != null && mQuestionEntityList.get(i).getUserAnswer().size() > 0) {
                stuAnswer.setTest_score(mQuestionEntityList.get(i).getUserAnswer().get(0));
            } else {
                // Fallback score is the number of questions not flagged wrong times 100: 10
                // questions with 3 wrong gives "700".
                stuAnswer.setTest_score(String.valueOf((mQuestionEntityList.size()
                        - getErrorQuestionNum(mQuestionEntityList)) * 100));
            }

            stuAnswerList.add(stuAnswer);
        }
        return JSON.toJSONString(stuAnswerList, new SerializerFeature[]{SerializerFeature.WriteMapNullValue});
    }

    /**
     * Compares from the literal side, so a question with a null flag is simply not counted.
     */
    private int getErrorQuestionNum(List<QuestionEntity> mQuestionEntityList) {
        int errorQuesNum = 0;
        for (int i = 0; i < mQuestionEntityList.size(); i++) {
            if ("1".equals(mQuestionEntityList.get(i).getIs_wrong())) {
                errorQuesNum++;
            }
        }
        return errorQuesNum;
    }

    private void saveWordUserAnswerIsWrong(String paperId, String questionId, String mIsWrong) {
        // Stored under "word_use_answer_iswrong" plus paper id plus question id; the read below
        // returns "" when nothing was stored.
        ShareDataManager.getInstance().put("word_use_answer_iswrong" + paperId + questionId, mIsWrong, 1);
    }

    private String getWordUserAnswerIsWrong(String paperId, String questionId) {
        return ShareDataManager.getInstance().getString("word_use_answer_iswrong" + paperId + questionId,
                "", 1);
    }

    /**
     * Returns the list serialised as stu_answer. Fill-blank answers are read from the map by the
     * 1-based string keys "1" to "n" in order. Types 2 and 4 return the entity's own userAnswer
     * list, and any other type or an empty blank map gives null.
     */
    private List<String> setEnglishWordAnswer(QuestionEntity questionEntity) {
        List<String> mUserAnswer = null;
        if (questionEntity.getType() == 1) {
            //填空题
            if (questionEntity.getUserFillBlankAnswer() != null && questionEntity.getUserFillBlankAnswer().size() > 0) {
                mUserAnswer = new ArrayList<>();
                for (int j = 0; j < questionEntity.getUserFillBlankAnswer().size(); j++) {
                    // A missing key adds null instead of stopping, so the list has one entry per
                    // map entry.
                    mUserAnswer.add(questionEntity.getUserFillBlankAnswer().get(String.valueOf(j + 1)));
                }
            }
        } else if (questionEntity.getType() == 2) {
            //单选题
            mUserAnswer = questionEntity.getUserAnswer();
        } else if (questionEntity.getType() == 4) {
            mUserAnswer = questionEntity.getUserAnswer();

        }
        return mUserAnswer;
    }


    /**
     * 单词填空题
     */
    private boolean checkWordFillBlankAnswer(QuestionEntity questionEntity, String paperId) {
        int isWrong;
        boolean isHaveAnswered = false;
        // Answered only when the number of blank map entries equals the option count; with a
        // different count it is unanswered and no flag is stored.
        if (questionEntity.getUserFillBlankAnswer() != null && questionEntity.getUserFillBlankAnswer().size()
                == questionEntity.getOptionCount()) {
            isWrong = 0;
            isHaveAnswered = true;
            // userAnswer is rebuilt on each check, so repeated submits do not pile up entries.
            questionEntity.getUserAnswer().clear();
            for (int j = 0; j < questionEntity.getUserFillBlankAnswer().size(); j++) {
                if (!TextUtils.isEmpty(questionEntity.getUserFillBlankAnswer().get(String.valueOf(j + 1)))) {
                    // The text is trimmed for comparison but stored untrimmed; the first mismatch
                    // flags the question wrong, keeps it answered and stops the loop.
                    if (questionEntity.getRightAnswer().get(j).checkAnswer(questionEntity.getUserFillBlankAnswer().
                            get(String.valueOf(j + 1)).trim())) {
                        questionEntity.getUserAnswer().add(questionEntity.getUserFillBlankAnswer().get(String.valueOf(j + 1)));
                    } else {
                        isWrong = 1;
                        break;
                    }
                } else {
                    //有空未填，视为未作答
                    isHaveAnswered = false;
                    break;
                }
            }

        } else {
            isWrong = 1;
        }

        // Only answered questions get a flag saved, so an unanswered one keeps whatever is_wrong
        // it already had.
        if (isHaveAnswered) {
            saveWordUserAnswerIsWrong(paperId, questionEntity.getId(), String.valueOf(isWrong));
            questionEntity.setIs_wrong(getWordUserAnswerIsWrong(paperId, questionEntity.getId()));
        }

        return isHaveAnswered;
    }

    /**
     * Answered when userAnswer is non-empty and no entry checked is empty; wrong when the answer
     * count differs from the right-answer count or any position fails checkAnswer. User ["A"]
     * against right ["B"] is answered and wrong.
     */
    private boolean checkWordSelectAnswer(QuestionEntity questionEntity, String paperId) {
        boolean isHaveAnswered = false;
        int isWrong;
        if (questionEntity.getUserAnswer() != null && questionEntity.getUserAnswer().size() > 0) {
            isWrong = 0;
            isHaveAnswered = true;
            for (int i = 0; i < questionEntity.getUserAnswer().size(); i++) {
                if (!TextUtils.isEmpty(questionEntity.getUserAnswer().get(i))) {
                    if (questionEntity.getUserAnswer().size() > 0
                            && questionEntity.getUserAnswer().size() == questionEntity.getRightAnswer().size()) {
                        if (questionEntity.getRightAnswer().get(i).checkAnswer(questionEntity.getUserAnswer().get(i))) {
                            continue;
                        } else {
                            isWrong = 1;
                            break;
                        }
                    }else {
                        // A count mismatch flags wrong at the first non-empty entry, before later
                        // entries are checked for emptiness, so such a question counts as
                        // answered.
                        isWrong = 1;
                        break;
                    }
                }else {
                    //有选项为空，视为未作答
                    isHaveAnswered = false;
                    break;
                }
            }
        } else {
            isWrong = 1;
        }
        if (isHaveAnswered) {
            saveWordUserAnswerIsWrong(paperId, questionEntity.getId(), String.valueOf(isWrong));
            questionEntity.setIs_wrong(getWordUserAnswerIsWrong(paperId, questionEntity.getId()));
        }
        return isHaveAnswered;
    }


}
