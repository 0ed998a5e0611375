/*
 * Configures a generic page loader for a free course list. The base class calls the overridden
 * hooks for the store, the result class, the request parameters and the post-processing of a
 * success. The grade and subject are kept here as state, sent as body parameters on each page
 * request, and copied into the result's shared info after a success. changeGrade switches the
 * grade, resets paging and starts a load in one step.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.vmode;

import android.app.Application;
import androidx.annotation.NonNull;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtLoadViewModel;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtWenLiKeRD;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.store.CtWenLikeStore;

public class CtWenLiKeViewModel extends CtLoadViewModel<CtWenLikeStore,CtWenLiKeRD> {

    /**
     * Starts as the user's parsed grade code, or 4 when there is no user, the code can't be
     * parsed, or it is 24 or 25.
     */
    private int curGradeId;
    /**
     * Zero until setSubjectType is called, and in that case it is sent as subjectId "0".
     */
    private int subjectType;

    public CtWenLiKeViewModel(@NonNull Application application) {
        super(application);

        MyUserInfoEntity user = UserBll.getInstance().getMyUserInfoEntity();
        if(user != null){
            String gradeCode = user.getGradeCode();
            try {
                curGradeId = Integer.parseInt(gradeCode);
                // grade codes 24 and 25 fall back to the default grade
                if(curGradeId == 24 || curGradeId == 25){
                    curGradeId = 4;
                }
            } catch (Exception e) {
                // Catches both a null and a non-numeric grade code, because parseInt throws
                // NumberFormatException for each.
                e.printStackTrace();
                curGradeId = 4;
            }
        }else {
            curGradeId = 4;
        }
    }

    public void setCurGradeId(int curGradeId) {
        this.curGradeId = curGradeId;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    @Override
    protected CtWenLikeStore initLoadDataStore() {
        return new CtWenLikeStore();
    }

    @Override
    protected void handCustomSuccessResult(CtWenLiKeRD ctWenLiKeRD) {
        // The grade goes on the result as a number and on its shared info as a string, with page
        // type 4 and the current subject; for example, grade 4 gives gradeId "4".
        ctWenLiKeRD.setCurGradeId(curGradeId);
        CtDiscoverShared shared = ctWenLiKeRD.getShared();
        if (shared == null) {
            shared = new CtDiscoverShared();
        }
        shared.setPageType(4);
        shared.setGradeId("" + curGradeId);
        shared.setSubjectId(subjectType);
        ctWenLiKeRD.setShared(shared);
    }

    @Override
    protected Class<CtWenLiKeRD> getLoadDataClass() {
        return CtWenLiKeRD.class;
    }

    @Override
    protected void initHttpParams(HttpRequestParams requestParams) {
        // curPage comes from the base loader, and the page size is fixed at 10.
        requestParams.addBodyParam("curPage", "" + curPage);
        requestParams.addBodyParam("pageSize", "10");
        // The grade is only sent when it is positive, so after setCurGradeId(0) the gradeId
        // parameter is left out.
        if (curGradeId > 0) {
            requestParams.addBodyParam("gradeId", "" + curGradeId);
        }
        requestParams.addBodyParam("subjectId", "" + subjectType);
    }

    @Override
    protected String getUrl() {
        return "https://api.courses.example/ability/course/getFreeCourseList";
    }

    public void changeGrade(int gradeId, int whichDirection, int target) {
        // The grade is set and resetPage runs before loadData, so the request built by
        // initHttpParams already carries the new grade.
        curGradeId = gradeId;
        resetPage();
        loadData(whichDirection, target);
    }

    public int getCurGradeId() {
        return curGradeId;
    }

    public int getSubjectType() {
        return subjectType;
    }
}
