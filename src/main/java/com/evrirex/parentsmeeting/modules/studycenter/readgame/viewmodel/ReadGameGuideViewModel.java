/*
 * Sends the guide commit request through ReadGameHttpManager. It returns a fresh LiveData on each
 * call, which later receives either the typed response or null on failure.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.GuideCommitBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.callback.ReadGameHttpCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.http.ReadGameHttpManager;

public class ReadGameGuideViewModel extends BaseViewModel {
    public ReadGameGuideViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<GuideCommitBean.GuideCommitResp> getGuideCommit(GuideCommitBean.GuideCommitReq req) {
        // A new LiveData per call keeps the results of separate commits apart.
        MutableLiveData<GuideCommitBean.GuideCommitResp> guideCommitRespLiveData = new MutableLiveData<>();
        ReadGameHttpManager.getInstance().getGuideCommit(req, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object dataObj) {
                guideCommitRespLiveData.setValue((GuideCommitBean.GuideCommitResp) dataObj);
            }

            @Override
            public void onFail(String status) {
                // Failure is signalled only by null; the status string is dropped.
                guideCommitRespLiveData.setValue(null);
            }
        });
        return guideCommitRespLiveData;
    }
}
