/*
 * Fetches a student's plan tasks, and a single task's topic, for the tasks screen and hands the
 * results to OrationTasksContract.View. When a DataLoadEntity is given, both requests post a
 * begin-loading event through OratorActivity before sending. The refresh posts a success event
 * only when data arrives and leaves failures to the view. The topic request posts the success
 * event on every outcome and pairs the fetched topic with its task in an OrationTaskTopic.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.presenter;

import android.content.Context;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTask;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTaskTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTasks;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationTopic;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.contract.OrationTasksContract;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.HttpCallback;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.OrationNetworkApi;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorActivity;
import com.evrirex.ui.dataload.DataLoadEntity;

public class OrationTasksPresenter extends OratorPresenter<OrationTasksContract.View> implements OrationTasksContract.Presenter {
    @Override
    public void refreshData(String stuCourseId, String courseId, String stuId, final DataLoadEntity dataLoadEntity) {
        if (dataLoadEntity != null) {
            OratorActivity.postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // The view is cast to Context to reach the API, so it must be one. Here the callback is
        // constructed with the DataLoadEntity itself, and the success override below also posts
        // the success event explicitly.
        OrationNetworkApi.getInstance((Context) getView()).getPlanTasks(stuCourseId, courseId, stuId,
                new HttpCallback<OrationTasks>(dataLoadEntity) {
                    @Override
                    public void onPmSuccess(OrationTasks orationTasks) {
                        // The view receives the tasks before the load state is closed with a
                        // success event.
                        getView().onRefreshSuccess(orationTasks);
                        if (dataLoadEntity != null) {
                            OratorActivity.postDataLoadEvent(dataLoadEntity.webDataSuccess());
                        }
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // If the view is detached, the failure is ignored. No error event is
                        // posted to the load state from this method, so the refresh failure is
                        // reported only through onRefreshFailure.
                        if (getView() == null) {
                            return;
                        }
                        getView().onRefreshFailure(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onRefreshFailure(responseEntity.getErrorMsg());
                    }
                });
    }

    @Override
    public void getPlanTopic(String courseId, final OrationTask task, final DataLoadEntity loadEntity) {
        if (loadEntity != null) {
            OratorActivity.postDataLoadEvent(loadEntity.beginLoading());
        }
        // The task must be non-null, since its id is read before any request is made. The id is
        // converted to text for the request.
        OrationNetworkApi.getInstance((Context) getView()).getPlanTopic(courseId, task.getTaskId() + "",
                new HttpCallback<OrationTopic>() {
                    @Override
                    public void onPmSuccess(OrationTopic orationTopic) {
                        // The topic is kept together with the task that asked for it, so the view
                        // knows which task the topic belongs to.
                        final OrationTaskTopic orationTaskTopic = new OrationTaskTopic(orationTopic, task);
                        if (loadEntity != null) {
                            OratorActivity.postDataLoadEvent(loadEntity.webDataSuccess());
                        }
                        getView().getPlanTopicSuccess(orationTaskTopic);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // On failure, the load state is closed with the same success event used on
                        // success, and the error text goes only to the view.
                        if (loadEntity != null) {
                            OratorActivity.postDataLoadEvent(loadEntity.webDataSuccess());
                        }
                        getView().getPlanTopicFailure(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        if (loadEntity != null) {
                            OratorActivity.postDataLoadEvent(loadEntity.webDataSuccess());
                        }
                        getView().getPlanTopicFailure(responseEntity.getErrorMsg());
                    }
                });
    }

}
