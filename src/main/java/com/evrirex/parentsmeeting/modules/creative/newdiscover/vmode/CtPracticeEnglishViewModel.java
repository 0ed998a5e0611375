/*
 * Loads practice English sections one page at a time for a subject and delivers each reply as a
 * new CtRefreshLiveDataEntry through a SingleLiveEvent registered by observeData. refreshData
 * restarts at page 1, while loadMoreData reuses the current page. pageNum only advances after a
 * non-empty success, so a failed or empty load-more asks for the same page again. isFirstLoad is
 * stamped on every entry and cleared after the first success; setFirstLoad lets the screen set it
 * again.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.vmode;

import android.app.Application;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.annotation.NonNull;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.creative.common.base.ui.SingleLiveEvent;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtBaseViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.CtDiscoverFetchBack;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverResponse;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverShared;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtRefreshLiveDataEntry;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.store.CtPracticeEnglishStore;

import java.util.ArrayList;
import java.util.List;

public class CtPracticeEnglishViewModel extends CtBaseViewModel<CtPracticeEnglishStore> {

    private static final int PAGE_SIZE = 10;
    private int pageNum;
    /**
     * Stays true until the first success reply, empty or not; failures leave it set.
     */
    private boolean isFirstLoad;

    private SingleLiveEvent<CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>>> data;

    public CtPracticeEnglishViewModel(@NonNull Application application) {
        super(application);
        pageNum = 1;
        isFirstLoad = true;
        data = new SingleLiveEvent<>();
        mBaseStore = new CtPracticeEnglishStore();
    }

    public void observeData(@NonNull LifecycleOwner owner, @NonNull Observer<CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>>> observer){
        data.observe(owner, observer);
    }

    private List<CtDiscoverAdaptable> translate(CtDiscoverResponse ctDiscoverResponse){
        return ctDiscoverResponse.getSectionList();
    }

    public void refreshData(String subjectId){
        pageNum = 1;
        requestData(subjectId, true);
    }

    public void loadMoreData(String subjectId){
        requestData(subjectId, false);
    }

    private void requestData(String subjectId, final boolean isRefresh){
        // 0 marks a refresh and 1 a load-more. It is final, so the callback uses the value from
        // the time of the request.
        final int refreshState = isRefresh ? 0 : 1;
        // The grade is read when the request is made, not when the reply arrives, and a null user
        // gives a null grade on the shared info.
        final MyUserInfoEntity userInfo = UserBll.getInstance().getMyUserInfoEntity();
        final String requestGradeId = userInfo == null ? null : userInfo.getGradeCode();
        mBaseStore.requestPracticeEnglishData(subjectId, pageNum, PAGE_SIZE, new CtDiscoverFetchBack() {
            @Override
            public void onDataSuccess(CtDiscoverResponse ctDiscoverResponse) {
                // A new entry per reply, starting with an empty list, so even state 5 gives
                // observers a non-null empty list instead of earlier data.
                CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>> entity = new CtRefreshLiveDataEntry<>();
                entity.setFirstLoad(isFirstLoad);
                entity.setRefreshState(refreshState);
                entity.setData(new ArrayList<CtDiscoverAdaptable>());
                if(ctDiscoverResponse == null || ctDiscoverResponse.getSectionList() == null || ctDiscoverResponse.getSectionList().isEmpty()){
                    entity.setRespState(5);
                }else {
                    CtDiscoverShared shared = ctDiscoverResponse.getShared();
                    if (shared == null) {
                        shared = new CtDiscoverShared();
                    }
                    // Page type 3 and the grade captured at request time tag the shared info
                    // before it is copied onto the entry.
                    shared.setPageType(3);
                    shared.setGradeId(requestGradeId);
                    ctDiscoverResponse.setShared(shared);
                    entity.getData().addAll(translate(ctDiscoverResponse));
                    entity.setCanLoadMore(ctDiscoverResponse.hasMore());
                    entity.setShared(ctDiscoverResponse.getShared());
                    // pageNum only moves here. For example, a refresh that succeeds on page 1
                    // leaves pageNum at 2 for the next loadMoreData.
                    pageNum += 1;
                    entity.setRespState(2);
                }
                data.setValue(entity);
                isFirstLoad = false;
            }

            @Override
            public void onFail(String e) {
                // 3 when a network is present and 4 without one. The failure entry does not clear
                // isFirstLoad or move pageNum.
                int respState = NetWorkHelper.isNetworkAvailable(CtContextUtil.getContext()) ? 3 : 4;
                data.setValue(new CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>>(isFirstLoad, refreshState, respState));
            }
        });
    }

    public void setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
    }
}
