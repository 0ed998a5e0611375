/*
 * Does the settings screen's background work: the logout request, the settings switch updates, and
 * reading and clearing the cache. Network calls go through MainAPI with BaseChTranformer and are
 * bound to the presenter's lifecycle with RxLife, so each subscription ends with that lifecycle.
 * File work runs as ThreadUtils IO tasks. Every result reaches mView only after a null check,
 * since the view can be detached while a request or task is running.
 */
package com.garrora.publish.business.main.activity.site;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.contact.BookSiteFirstContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.UserSettingsBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.commonwork.preload.CocosCoursewarePreloadManager;
import com.garrora.publish.common.event.SearchRecommendEvent;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.user.bean.UserLogoutConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.FileManager;
import com.garrora.publish.framework.utils.FileUtil;
import com.garrora.publish.framework.utils.ProcessUtils;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;

import org.greenrobot.eventbus.EventBus;

public class BookSiteFirstActivityPresenter extends BasePresenter<BookSiteFirstContract.View> implements BookSiteFirstContract.Presenter {
    private final String TAG = getClass().getSimpleName();
    public BookSiteFirstActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void getLogoutInfo() {
        Api.service(MainAPI.class)
                .getLogoutInfo()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // Tracking and the local account logout run only after the server accepts.
                        // The local result then decides which view callback fires.
                        BookTrackUtil.userLoginOut();
                        // Process type is 1 in the main process and 2 otherwise; the other config
                        // values are fixed.
                        boolean isSuc =   BookUserManager.getInstance().accountLogout(
                                new UserLogoutConfig.UserLogoutConfigBuilder().
                                        loginType(1).
                                        processType(ProcessUtils.isMainProcess(ContextManager.getContext()) ?  1 : 2).
                                        userRole(1).
                                        logoutType(100)
                                        .build());
                        if(null != mView){
                            if(isSuc) {
                                mView.serverOnSuccess();
                            }else{
                                // A local failure is wrapped in a BookException so the view takes
                                // the same failure path as for a server error.
                                mView.serverOnFailure(new BookException("-1", "udc 退出失败"));
                            }
                        }
                    }
                    @Override
                    public void onBookFailure(BookException bookException) {
                        // Logs the error before forwarding it; toString is called on
                        // bookException, so it must not be null here.
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException.toString());
                        if(null != mView){
                            mView.serverOnFailure(bookException);
                        }
                    }
                });
    }

    @Override
    public void switchRecommend(String switchKey, boolean open) {
        // An open state is sent as 1 and a closed one as 2. The callbacks use switchKey to pick
        // the view method, so a key matching neither branch gets no answer.
        Api.service(MainAPI.class).changeSettingConfig(switchKey, open ? "1" : "2").compose(new BaseChTranformer<>()).as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (null != mView) {
                            if ("is_intellect_recommend".equals(switchKey)) {
                                mView.onSwitchRecommendSuccess(open);
                            } else if ("search_recommend_20221210".equals(switchKey)) {
                                mView.onSwitchRecommendControlSuccess(open);
                                // Only this key updates the cached settings bean and posts
                                // SearchRecommendEvent with the new state, and it does so after
                                // the view callback.
                                UserSettingsBean settingsBean = BookUserManager.getInstance().getUserSettingsBean();
                                settingsBean.search_recommend = open ? "1" : "2";
                                BookUserManager.getInstance().saveBookSettingsBean(settingsBean);
                                SearchRecommendEvent event = new SearchRecommendEvent();
                                event.isOpenSearchRecommend = open;
                                EventBus.getDefault().post(event);
                            }
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        if (null != mView) {
                            if ("is_intellect_recommend".equals(switchKey)) {
                                 // Passes the inverse of the requested state so the view can put
                                 // the switch back.
                                 mView.onSwitchRecommendError(!open, bookException);
                            } else if ("search_recommend_20221210".equals(switchKey)) {
                                mView.onSwitchRecommendControlFailure(!open);
                            }
                        }
                    }
                });
    }

    public void clearCacheDialog() {
        // The toast is shown before the background work starts.
        ToastUtils.show("清除中,请稍等。。。");
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // Clears the image disk cache, the courseware preload state and shared data
                // (argument 4), then deletes the clearable directories.
                ImageLoadingUtil.clearDiskCache(ContextManager.getContext());
                CocosCoursewarePreloadManager.INSTANCE.resetPreload();
                BookShareDataManager.getInstance().clearAll(4);

                // True only if both directories are deleted. & does not short-circuit, so the external
                // directory is deleted even when the inner one fails.
                return FileUtil.deleteAllFile(FileManager.getInnerClearAbleFilePath(ContextManager.getContext())) & FileUtil.deleteAllFile(FileManager.getExternalClearAbleFilePath(ContextManager.getContext()));
            }

            @Override
            public void onSuccess(Boolean result) {
                // The view is told the clear is complete in both outcomes, so the size label
                // resets even after a partial failure.
                if (result) {
                    ToastUtils.show("清除缓存成功");
                } else {
                    ToastUtils.show("清除失败,请稍后重试。");
                }
                if(null != mView){
                    mView.onClearCacheComplete();
                }
            }
        });
    }

    public void getCacheSize() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // The size comes back as a string and is shown without change.
                return FileUtil.getGlideCacheAndCourseSize(ContextManager.getContext());
            }

            @Override
            public void onSuccess(final String result) {
                if(null != mView){
                    mView.onGetCacheSize(result);
                }
            }
        });
    }

}
