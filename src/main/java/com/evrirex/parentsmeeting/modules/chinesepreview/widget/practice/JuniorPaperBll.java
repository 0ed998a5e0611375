/*
 * Singleton that decides whether a choice question has been answered and whether the answer is
 * right. It compares the user's answers with the right answers position by position, and for
 * statuses 10 and 1 stores the result on the entity as "0" for right or "1" for wrong. It returns
 * only whether the user has answered.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.practice;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.QuestionEntity;

public class JuniorPaperBll {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile JuniorPaperBll instance;


    private JuniorPaperBll() {
    }

    /**
     * The lock is taken only while the instance is still null; the second check stops two threads
     * from each creating one.
     */
    public static JuniorPaperBll getInstance() {
        if (instance == null) {
            synchronized (JuniorPaperBll.class) {
                if (instance == null) {
                    instance = new JuniorPaperBll();
                }
            }
        }
        return instance;
    }


    /**
     * 检查答案
     *
     * @param questionEntity 题目数据
     * @return 用户是否已作答
     */
    public boolean checkAnswer(String planId, QuestionEntity questionEntity) {
        return checkSelectAnswer(questionEntity, planId);
    }


    /**
     * 选择题判断
     *
     * @return 用户是否已作答
     */
    private boolean checkSelectAnswer(QuestionEntity questionEntity, String planId) {
        // A null or empty user answer list keeps both flags false, so the method returns false and
        // leaves is_wrong unchanged.
        boolean userHasAnswer = false;
        boolean isRight = false;
        if (questionEntity.getUserAnswer() != null && questionEntity.getUserAnswer().size() > 0) {
            userHasAnswer = true;
            isRight = true;
            //逐项判断：遇到空选项视为未作答，遇到错误选项视为已作答但答错
            for (int index = 0; index < questionEntity.getUserAnswer().size(); index++) {
                if (TextUtils.isEmpty(questionEntity.getUserAnswer().get(index))) {
                    userHasAnswer = false;
                    isRight = false;
                    break;
                }
                // The size comparison runs before the right answer list is indexed, so a length
                // mismatch is marked wrong without reading past its end. Example: user ["A",""]
                // against right ["A","B"] passes index 0 and then counts as unanswered at index 1;
                // user ["B"] against ["A"] is answered but wrong.
                if (questionEntity.getUserAnswer().size() != questionEntity.getRightAnswer().size()
                        || !questionEntity.getRightAnswer().get(index).checkAnswer(questionEntity.getUserAnswer()
                        .get(index))) {
                    isRight = false;
                    break;
                }
            }

        }
        String is_wrong;
        if (isRight) {
            is_wrong = "0";
        } else {
            is_wrong = "1";
        }
        if (userHasAnswer) {
            // is_wrong is written only for statuses 10 and 1; any other status leaves it
            // unchanged, although the method still returns true.
            switch (questionEntity.getStatus()) {
                case 10:
                    questionEntity.setIs_wrong(is_wrong);
                    break;
                case 1:
                    questionEntity.setIs_wrong(is_wrong);
                    break;
            }
        }
        return userHasAnswer;
    }

    private void saveUserAnswerIsWrong(String planId, String workId, String questionId, String isWrong) {

    }

}
