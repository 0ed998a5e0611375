/*
 * Drives a schedule screen with two independent loads: the course dates for a month and the course
 * plan for one selected day. Both requests go through a delegate picked once in the constructor
 * from the isStudyCenterV3 flag. Each load has its own DataLoadEntity, so the two loading states
 * are shown and hidden separately. Results come back through the DataCallback methods and reach
 * the view only while it is attached.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyScheduleContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.delegate.IStudyScheduleDelegate;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.delegate.StudyScheduleDelegateFactory;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyScheduleCourseResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyScheduleDateResponse;
import com.evrirex.ui.dataload.DataLoadEntity;

public class StudySchedulePresenter extends BasePresenter<StudyScheduleContract.ViewCallback>
        implements StudyScheduleContract.DataCallback {


    private DataLoadEntity dateDataLoadEntity;
    private DataLoadEntity courseDataLoadEntity;
    private IStudyScheduleDelegate scheduleDelegate;

    /**
     * The delegate is fixed for this presenter's lifetime, so a different flag needs a new
     * presenter.
     */
    public StudySchedulePresenter(boolean isStudyCenterV3) {
        this.scheduleDelegate = StudyScheduleDelegateFactory.Companion.getDelegate(isStudyCenterV3);
    }

    public void setDateDataLoadEntity(DataLoadEntity dateDataLoadEntity) {
        this.dateDataLoadEntity = dateDataLoadEntity;
    }

    public void setCourseDataLoadEntity(DataLoadEntity courseDataLoadEntity) {
        this.courseDataLoadEntity = courseDataLoadEntity;
    }

    /**
     * Set the matching entity first, because the current entity is passed both to the view and to
     * the delegate.
     */
    public void getCourseDateForMonth(String yearMonth) {
        if (isViewAttached()) {
            getView().showLoading(dateDataLoadEntity);
        }
        scheduleDelegate.getCourseDateForMonth(dateDataLoadEntity, yearMonth, this);
    }

    public void getCoursePlanByDate(String selDate) {
        if (isViewAttached()) {
            getView().showLoading(courseDataLoadEntity);
        }
        scheduleDelegate.getCoursePlanByDate(courseDataLoadEntity, selDate, this);
    }

    @Override
    public void onScheduleDateSuccess(String date, StudyScheduleDateResponse studyScheduleResponse) {
        if (isViewAttached()) {
            getView().hideLoading(dateDataLoadEntity);
            getView().onScheduleDateSuccess(date, studyScheduleResponse);
        }
    }

    /**
     * Passes the message on without calling hideLoading for the date entity.
     */
    @Override
    public void onScheduleDateFailure(String msg) {
        if (isViewAttached()) {
            getView().onScheduleDateFailure(msg);
        }
    }

    @Override
    public void onScheduleCourseFailure(String msg) {
        if (isViewAttached()) {
            getView().hideLoading(courseDataLoadEntity);
            getView().onScheduleCourseFailure(msg);
        }
    }

    /**
     * Hides the course loading state before handing the response to the view.
     */
    @Override
    public void onScheduleCourseSuccess(StudyScheduleCourseResponse studyScheduleCourseResponse) {
        if (isViewAttached()) {
            getView().hideLoading(courseDataLoadEntity);
            getView().onScheduleCourseSuccess(studyScheduleCourseResponse);
        }
    }


}
