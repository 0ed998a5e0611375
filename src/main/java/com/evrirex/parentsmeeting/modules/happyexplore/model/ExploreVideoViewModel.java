/*
 * Fetches an explore video's details through the DataManager singleton and publishes them to
 * observers, and reports a student's explore status back to the caller. The video request feeds
 * two LiveData fields: success posts the entity to the video LiveData, and failure posts
 * REQUEST_FAILED to the status LiveData. The status report does not touch either LiveData. Its
 * outcome goes only to a callback the caller passes in.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.happyexplore.data.DataManager;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreVideoEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import org.json.JSONObject;

public class ExploreVideoViewModel extends AndroidViewModel {
    /**
     * Sentinel posted to the status LiveData when the video request fails. The shown code posts no
     * other value there.
     */
    public static final int REQUEST_FAILED = -1;
    private MutableLiveData<ExploreVideoEntity> scientificInquiryVideoLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> scientificInquiryStatusLiveData = new MutableLiveData<>();

    public ExploreVideoViewModel(Application application) {
        super(application);
    }

    /**
     * @description 通过cubeId获取探究视频信息
     */
    public void getVideoInfoByCubeId(String liveId, String stuCourseId, String scienceCubeId) {
        DataManager.getInstance().getVideoInfoByCubeId(liveId, stuCourseId, scienceCubeId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                // A null result array or a null entity returns quietly without posting anything.
                // Observers of either LiveData then receive nothing for this request.
                if (objects == null) {
                    return;
                }
                ExploreVideoEntity exploreVideoEntity = (ExploreVideoEntity) objects[0];
                if (exploreVideoEntity == null) {
                    return;
                }
                // postValue can be called from any thread, so it does not matter which thread
                // DataManager uses to invoke this callback.
                scientificInquiryVideoLiveData.postValue(exploreVideoEntity);
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                scientificInquiryStatusLiveData.postValue(REQUEST_FAILED);
            }
        });
    }


    /**
     * The caller's callBack runs only when isCallBackNotify is true and callBack is non-null.
     * Otherwise the report is fire-and-forget. loadEntity is passed straight to DataManager.
     */
    public void reportExploreStuStatus(String liveId, String stuCourseId, String scienceCubeId, int status, String userId, boolean isCallBackNotify, AbstractBusinessDataCallBack callBack, DataLoadEntity loadEntity) {
        // 上报学生探究状态
        DataManager.getInstance().reportExploreStuStatus(liveId, stuCourseId, scienceCubeId, status, userId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                if (objects == null) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) objects[0];
                if (jsonObject == null) {
                    return;
                }
                // 如果isCallBackNotify 为true,需要回调结果
                if (isCallBackNotify) {
                    if (callBack != null) {
                        // optInt yields 0 when "status" is missing or not numeric. For example,
                        // {"status":2} leads to callBack.onDataSucess(2), and {} leads to
                        // callBack.onDataSucess(0).
                        int stuStatus = jsonObject.optInt("status");
                        callBack.onDataSucess(stuStatus);
                    }
                }

            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                if (isCallBackNotify) {
                    if (callBack != null) {
                        callBack.onDataFail(errStatus, failMsg);
                    }
                }

            }

            @Override
            public void onDataFail(int errStatus, String failMsg, int logerType) {
                // The logerType variant ignores logerType and forwards the failure exactly as the
                // two-argument form does.
                super.onDataFail(errStatus, failMsg);
                if (isCallBackNotify) {
                    if (callBack != null) {
                        callBack.onDataFail(errStatus, failMsg);
                    }
                }

            }
        }, loadEntity);

    }


    /**
     * Returns the mutable instance itself, so holders can observe it and can also set values on
     * it.
     */
    public MutableLiveData<ExploreVideoEntity> getScientificInquiryVideoLiveData() {
        return scientificInquiryVideoLiveData;
    }

    public MutableLiveData<Integer> getScientificInquiryStatusLiveData() {
        return scientificInquiryStatusLiveData;
    }


}
