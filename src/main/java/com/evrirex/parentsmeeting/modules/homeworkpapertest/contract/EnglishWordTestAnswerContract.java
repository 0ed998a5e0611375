/*
 * Declares how English word-test answers are uploaded. The presenter uploads one word record,
 * chosen by index, together with paper, conduct, homework and plan ids and a directory, while
 * showing an uploading dialog. The view then gets the word count and response on success, or the
 * word index and path on failure.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.contract;

import android.content.Context;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.base.BaseView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.dialog.HomeWorkPaperTestUploadingDialog;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;

import java.util.List;

public interface EnglishWordTestAnswerContract {
    interface View extends BaseView {
        /**
         * 发送英语记录作业
         */
        void uploadEnglishWordRecordSuccess(int wordCount, ResponseEntity responseEntity);

        /**
         * 发送英语记录作业
         */
        void uploadEnglishWordRecordFailure(int wordIndex, String path);
    }

    /**
     * The final modifier on the dialog parameter is not part of the method signature, so
     * implementations may drop it. getVoiceScore returns its int score directly instead of through
     * a callback.
     */
    interface Presenter {
        /**
         * 发送英语记录作业
         */
        void uploadEnglishWordRecordHttpManager(Context context, final HomeWorkPaperTestUploadingDialog
                homeWorkPaperTestUploadingDialog, int index, String paperId, String conductId, List<QuestionEntity> questions, String homeworkId, String planId, String dir);

        /**
         * 语音评测返回结果
         */
        int getVoiceScore(String voiceResultPath, String voiceData);

    }
}
