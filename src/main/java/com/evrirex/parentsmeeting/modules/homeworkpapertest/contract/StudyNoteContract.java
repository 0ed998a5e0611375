/*
 * The presenter fetches a study note by five ids, and the view answers with the note, an empty
 * state, or a failure message. commitNote sends a file URL with mapping, class and operation ids,
 * and the view answers with a success message or a failure message plus an error code.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.contract;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.StudyNoteEntity;

public interface StudyNoteContract {

    interface IView {

        void onEmpty();

        void onGetNoteFailed(String msg);

        void onNoteSuccess(StudyNoteEntity noteEntity);

        void onCommitSuccess(String msg);

        void onCommitFailed(String msg, int errorCode);
    }

    interface IPresenter {

        /**
         * All five ids are strings, in the order student course, course, chapter, plan, outline,
         * so swapping two of them still compiles without any warning.
         */
        void getStudyNote(String stuCouId, String couId, String chapterId, String planId, String outlineId);

        /**
         * 提交笔记，可选
         *
         * @param fileUrl
         * @param mapperId
         * @param classId
         * @param operationId
         * @param operationType
         */
        void commitNote(String fileUrl, String mapperId, String classId, String operationId, String operationType);
    }
}
