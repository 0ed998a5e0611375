/*
 * Fetches the teacher notes for a plan and a course and hands the parsed result to the view.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.TeacherNoteContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiHelper;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherNote;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.TeacherNoteActivity;
import com.evrirex.ui.dataload.DataLoadEntity;

public class TeacherNotePresenter extends BasePresenter<TeacherNoteContract.ViewCallback> implements TeacherNoteContract.DataCallback {

    private ApiHelper apiHelper;

    /**
     * The ApiHelper is created on first use from the view cast to Context. The DataLoadEntity is
     * given to HttpCallBack and is also used for the empty-data event.
     */
    @Override
    public void getTeacherNote(String planId, String stuCouId, final DataLoadEntity dataLoadEntity) {
        if (apiHelper == null) {
            apiHelper = new ApiHelper((Context) getView());
        }
        apiHelper.getTeacherNote(planId, stuCouId, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // The JSON body is parsed into a TeacherNote. A null result, null list or empty
                // list posts an empty-data event through TeacherNoteActivity, and the view is then
                // still called with that result, which may be null.
                TeacherNote teacherNote = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), TeacherNote.class);
                if (teacherNote == null || teacherNote.getList() == null || teacherNote.getList().size() == 0) {
                    TeacherNoteActivity.postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                }
                getView().getTeacherNoteSuccess(teacherNote);
            }
        });
    }

}
