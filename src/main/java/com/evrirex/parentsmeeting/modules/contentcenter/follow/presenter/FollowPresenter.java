/*
 * Loads either the user's followed list or the creator list, chosen once by the constructor flag,
 * and passes the parsed items to a FollowView. loadFollowData sends the request through
 * HomeHttpManager with a caller tag. The success callback parses the JSON with GSON and adjusts
 * each item according to the flag. It then returns the items with total, isBottom and the same
 * tag.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.presenter;

import android.content.Context;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.FollowView;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.model.FollowModelBean;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FollowPresenter {
    private WeakReference<FollowView> viewReference;
    private Boolean isFollow;
    private String url;
    private HomeHttpManager homeHttpManager;
    private Context context;

    /**
     * isFollow true picks the followed-list path and false the creator-list path; both are
     * appended to AppConfig.HTTP_GALAXY and stay fixed for this presenter's life.
     */
    public FollowPresenter(Context mContext, boolean isFollow) {
        context = mContext;
        this.isFollow = isFollow;
        if (isFollow){
            url = AppConfig.HTTP_GALAXY + "/Follow/Follow/lists";
        }else {
            url = AppConfig.HTTP_GALAXY + "/Feed/Creator/getList";
        }
        homeHttpManager = new HomeHttpManager(context);
    }
    public void attachView(FollowView view) {
        viewReference = new WeakReference<>(view);
    }


    public void loadFollowData(boolean immediate, int tag) {
        // The view is read here for the loading state. Each callback reads it again, so a
        // detachView after the call stops delivery.
        final FollowView view = getView();
        if (immediate) {
            if (view != null) {
                view.showLoading();
            }
        }
        homeHttpManager.getFollowedList(url, tag, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                FollowView view = getView();
                if (view == null) {
                    return;
                }
                // Hidden on every success, even when immediate was false and showLoading was never
                // called here.
                view.hideLoading();
                FollowModelBean followModelBean = GSONUtil.GsonToBean(responseEntity.getJsonObject().toString(), FollowModelBean.class);
                ArrayList<FollowModelBean.ListBean> modules = (ArrayList<FollowModelBean.ListBean>) followModelBean.getList();
                // Items from the followed list are all marked as followed, and items from the
                // creator list get their head jump URL copied into jumpSchema. A null list skips
                // both and is passed to the view as null.
                if (isFollow && modules != null){
                    for (int i = 0; i < modules.size(); i++) {
                        modules.get(i).setFollowed(true);
                    }
                }else if (!isFollow && modules != null){
                    for (int i = 0; i < modules.size(); i++) {
                        modules.get(i).setJumpSchema(modules.get(i).getHeadJumpUrl());
                    }
                }
                // tag is handed back unchanged so the view can match the answer to the request
                // that asked for it.
                view.onLoadDataSucceed(modules,followModelBean.getTotal(), followModelBean.getIsBottom(), tag);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                FollowView view = getView();
                if (view != null) {
                    view.hideLoading();
                    view.onLoadDataFailure(responseEntity.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                FollowView view = getView();
                if (view != null) {
                    view.hideLoading();
                    view.onLoadDataFailure(msg);
                }
            }
        });
    }

    private FollowView getView() {
        return viewReference != null ? viewReference.get() : null;
    }

    /**
     * Package-private, like onDestroy; after it, callbacks still pending find no view and return.
     */
    void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
    }
    void onDestroy() {
        context = null;
    }
}
