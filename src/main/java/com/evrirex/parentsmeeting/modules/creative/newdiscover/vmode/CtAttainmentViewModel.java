/*
 * Loads attainment sections page by page for a grade and publishes each outcome through one
 * LiveData that holds a reused result entry. getData starts over at page 1 with a refresh state
 * the caller gives, and loadMore moves to the next page with refresh state 1. Both hand the
 * current entry to request, which asks the store for PAGE_SIZE items and fills that entry from the
 * callback. The same entry object is changed and set again on each reply. On failure, a load-more
 * page is undone so the next loadMore asks for it again.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.vmode;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.parentsmeeting.modules.creative.common.base.vmode.CtBaseViewModel;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.CtDiscoverFetchBack;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverAdaptable;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtDiscoverResponse;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.entity.CtRefreshLiveDataEntry;
import com.evrirex.parentsmeeting.modules.creative.newdiscover.store.CtAttainmentStore;

import java.util.List;

public class CtAttainmentViewModel extends CtBaseViewModel<CtAttainmentStore> {

    /**
     * Package-visible, and observers reach it through getLoaderEvent; it holds null until the
     * first callback sets a value.
     */
    MutableLiveData<CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>>> loaderEvent;
    private static final int PAGE_SIZE = 20;
    /**
     * A 1-based page sent to the store; it is advanced before a load-more request is made, not
     * after the reply.
     */
    private int pageNum;

    public CtAttainmentViewModel(@NonNull Application application) {
        super(application);
        loaderEvent = new MutableLiveData<>();
        pageNum = 1;
        mBaseStore = new CtAttainmentStore();
    }

    public void getData(int refreshState, String gradeId) {
        CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>> entity = getEntity();
        entity.setRefreshState(refreshState);
        pageNum = 1;
        request(gradeId, entity);
    }

    public void loadMore(String gradeId){
        CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>> entity = getEntity();
        // Refresh state 1 marks a load-more, and onFail reads this value back to decide whether to
        // roll back the page.
        entity.setRefreshState(1);
        pageNum += 1;
        request(gradeId, entity);
    }

    public MutableLiveData<CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>>> getLoaderEvent() {
        return loaderEvent;
    }

    /**
     * Returns the entry already held by loaderEvent, so later requests update the same object.
     * Only before the first reply is a new entry made, and it is not stored until a callback sets
     * it.
     */
    private CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>> getEntity(){
        CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>> value = loaderEvent.getValue();
        if(value == null){
            value = new CtRefreshLiveDataEntry<>();
        }
        return value;
    }

    private void request(String gradeId, final CtRefreshLiveDataEntry<List<CtDiscoverAdaptable>> liveData){
        mBaseStore.requestAttainmentData(gradeId, PAGE_SIZE, pageNum, new CtDiscoverFetchBack() {
            @Override
            public void onDataSuccess(CtDiscoverResponse ctDiscoverResponse) {
                // A null response, a null list or an empty list all give state 5. They leave the
                // data, load-more flag and shared info from an earlier reply on the entry
                // unchanged.
                if(ctDiscoverResponse == null || ctDiscoverResponse.getSectionList() == null || ctDiscoverResponse.getSectionList().isEmpty()){
                    liveData.setRespState(5);
                }else {
                    liveData.setData(ctDiscoverResponse.getSectionList());
                    liveData.setRespState(2);
                    liveData.setCanLoadMore(ctDiscoverResponse.hasMore());
                    liveData.setShared(ctDiscoverResponse.getShared());
                }

                getLoaderEvent().setValue(liveData);
            }

            @Override
            public void onFail(String e) {
                // State 3 when the request failed while a network is available, 4 when there is
                // none.
                if(NetWorkHelper.isNetworkAvailable(CtContextUtil.getContext())){
                    liveData.setRespState(3);
                }else {
                    liveData.setRespState(4);
                }

                // Setting the value first makes getEntity below return this same liveData, so the
                // check reads this request's refresh state. For example, a failed loadMore that
                // had moved pageNum to 3 brings it back to 2.
                getLoaderEvent().setValue(liveData);

                // roll back the page number of a failed load-more
                if(1 == getEntity().getRefreshState() && pageNum > 1){
                    pageNum -= 1;
                }
            }
        });
    }

}
