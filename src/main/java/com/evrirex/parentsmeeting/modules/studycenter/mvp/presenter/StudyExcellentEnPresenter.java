/*
 * Loads a course's unit list through DataManager and moves the attached view between loading,
 * empty, error and list states. Every state is keyed on the one DataLoadEntity given to
 * setDataLoadEntity, so that entity must be set before getExcellentEnList is called.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyExcellentEnContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.DataManager;
import com.evrirex.ui.dataload.DataLoadEntity;

public class StudyExcellentEnPresenter extends BasePresenter<StudyExcellentEnContract.ViewCallback>
        implements StudyExcellentEnContract.DataCallback {

    private DataLoadEntity dataLoadEntity;

    public void setDataLoadEntity(DataLoadEntity dataLoadEntity) {
        this.dataLoadEntity = dataLoadEntity;
    }

    /**
     * When isUpdate is true, showLoading gets null instead of the entity, while the request itself
     * still carries the entity.
     */
    public void getExcellentEnList(String stuCourseId, boolean isUpdate) {
        if (isViewAttached()) {
            getView().showLoading(isUpdate ? null : dataLoadEntity);
        }
        DataManager.getInstance().getExcellentEnList(dataLoadEntity, stuCourseId, this);
    }

    @Override
    public void onCourseListSuccess(UnitListEntity unitListEntity) {
        if (isViewAttached()) {
            getView().hideLoading(dataLoadEntity);
            // A null result, null units or an empty unit list all show the empty state.
            if (unitListEntity == null || unitListEntity.getOutlineUnits() == null || unitListEntity.getOutlineUnits().isEmpty()) {
                getView().showEmpty(dataLoadEntity);
            } else {
                getView().showCourseList(unitListEntity);
            }
        }
    }

    @Override
    public void onCourseListFailure(String msg) {
        if (isViewAttached()) {
            getView().showError(msg, dataLoadEntity);
        }
    }

    @Override
    public void onRuleIdSuccess(int crossStatus, String ruleId, String statusName) {

    }

    @Override
    public void onRuleIdFailure() {

    }

}
