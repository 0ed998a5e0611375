/*
 * Fetches the message channel list and the push-unread summary through MainAPI, and posts each
 * outcome as an AsyncData value on its own LiveData for the UI to observe. Both requests go
 * through BaseChTranformer and are bound to this ViewModel's lifecycle with RxLife.
 */
package com.garrora.publish.business.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.bean.MsgChannelBean;
import com.garrora.publish.business.main.bean.MsgNoticeBean;
import com.garrora.publish.common.base.BaseViewModel;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.List;

public class MsgChannelListViewModel extends BaseViewModel {
    MainAPI apiService = Api.service(MainAPI.class);
    public MutableLiveData<AsyncData> channelListDataState = new MutableLiveData<>();
    public MutableLiveData<AsyncData> pushUnreadDataState = new MutableLiveData<>();

    public void getChannelListData(boolean isRefresh) {
        // 下拉刷新的时候已经有数据了 不需要走这里哦
        if (!isRefresh) {
            // Only a first load posts AsyncData.of(1) before the request starts. A pull-to-refresh
            // skips it, so the list already on screen stays in place while the request runs.
            channelListDataState.setValue(AsyncData.of(1));
        }
        apiService.getMsgChannelList().compose(new BaseChTranformer<>()).as(RxLife.as(this)).subscribe(new BookCallback<List<MsgChannelBean>>() {
            @Override
            public void onSuccess(List<MsgChannelBean> msgChannelBeans) {
                channelListDataState.setValue(AsyncData.ofResponse().withData(msgChannelBeans));
            }

            @Override
            public void onBookFailure(BookException bookException) {
                super.onBookFailure(bookException);
                // The error state is posted in both modes, so observers can end a refresh
                // indicator too. Only the toast depends on isRefresh.
                channelListDataState.setValue(AsyncData.ofError());
                // 如果是下拉刷新出错 地方什么都不做
                if (!isRefresh) ToastUtils.show(bookException.getMessage());
            }
        });
    }

    /**
     * count goes straight to getPushUnReadList. Success posts the MsgNoticeBean as data, and
     * failure posts an error state with no data and no toast.
     */
    public void getPushUnreadList(int count) {
        apiService.getPushUnReadList(count).compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<MsgNoticeBean>() {
                    @Override
                    public void onSuccess(MsgNoticeBean msgNoticeBean) {
                        pushUnreadDataState.setValue(AsyncData.ofResponse().withData(msgNoticeBean));
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        pushUnreadDataState.setValue(AsyncData.ofError());
                    }
                });

    }
}
