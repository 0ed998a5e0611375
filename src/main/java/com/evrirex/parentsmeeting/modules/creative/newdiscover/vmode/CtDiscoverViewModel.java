/*
 * Drives the main discover page: getDiscoverApi asks the store for the main data with this object
 * as the callback, and each reply becomes a value on one of three LiveData streams. mPageState
 * carries a page-level code, mDiscoverLiveData the tagged response, and mPullRefreshLiveData a
 * signal sent only when a non-first load fails. The isFirstNormalLoad flag from the latest call
 * decides which failure path runs, so a failed refresh leaves the page state as it was.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.vmode;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtBaseViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.CtDiscoverFetchBack;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverResponse;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.store.CtDiscoverSharedStore;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.store.CtDiscoverStore;

public class CtDiscoverViewModel extends CtBaseViewModel implements CtDiscoverFetchBack {

    private boolean isFirstNormalLoad; //是不是首次正常加载，列表首次加载成功/失败

    private MutableLiveData<CtDiscoverResponse> mDiscoverLiveData;
    private MutableLiveData<Integer> mPageState;
    private MutableLiveData<Integer> mPullRefreshLiveData;
    private CtDiscoverStore mStore;

    public CtDiscoverViewModel(@NonNull Application application) {
        super(application);
        mDiscoverLiveData = new MutableLiveData<>();
        mPageState = new MutableLiveData<>();
        mPullRefreshLiveData = new MutableLiveData<>();
        mStore = new CtDiscoverStore();
    }

    public void getDiscoverApi(boolean isFirstLoad) {
        isFirstNormalLoad = isFirstLoad;
        if (isFirstLoad) {
            // -4 is posted before the request only on a first load; later loads keep the current
            // page state.
            mPageState.setValue(-4);
        }
        mStore.getApiDiscoverMain(this);
    }

    public MutableLiveData<CtDiscoverResponse> getDiscoverLiveData() {
        return mDiscoverLiveData;
    }

    public MutableLiveData<Integer> getPullRefreshLiveData() {
        return mPullRefreshLiveData;
    }

    public MutableLiveData<Integer> getPageState() {
        return mPageState;
    }

    @Override
    public void onDataSuccess(CtDiscoverResponse ctDiscoverResponse) {
        // Missing or empty sections give -3, and neither the shared store nor mDiscoverLiveData is
        // updated.
        if (ctDiscoverResponse == null || ctDiscoverResponse.getSectionList() == null
                || ctDiscoverResponse.getSectionList().isEmpty()) {
            mPageState.setValue(-3);
        } else {
            // The shared object is stored before the default is created and tagged below, so a
            // response without shared info stores null here.
            CtDiscoverSharedStore.setDiscoverShared(ctDiscoverResponse.getShared());
            mPageState.setValue(0);
            CtDiscoverShared shared = ctDiscoverResponse.getShared();
            if (shared == null) {
                shared = new CtDiscoverShared();
            }
            // Page type 1 and the current user's grade code are written into the shared info
            // before observers receive the response.
            shared.setPageType(1);
            shared.setGradeId(UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
            ctDiscoverResponse.setShared(shared);
            mDiscoverLiveData.setValue(ctDiscoverResponse);

        }
    }

    @Override
    public void onFail(String e) {
        // Only failures of non-first loads reach mPullRefreshLiveData, with the value 100, and
        // they return without touching mPageState.
        if (!isFirstNormalLoad) {
            mPullRefreshLiveData.setValue(100);
            return;
        }
        // -1 when no network is available, -2 when the request failed despite one.
        if (!NetWorkHelper.isNetworkAvailable(CtContextUtil.getContext())) {
            mPageState.setValue(-1);
        } else {
            mPageState.setValue(-2);
        }
    }

}
