/*
 * Connects a follow button to the follow endpoint: register creates a PublicLiveCourseHttpManager
 * from the view's context, and updateFollowStatus posts the follow request and reports back
 * through onUpdateSuccess or onUpdateFail. A reply with status 1 also broadcasts a FollowEvent on
 * the default EventBus. unregister drops the manager, so update requests made after it, or before
 * register, do nothing.
 */
package com.evrirex.parentsmeeting.modules.publiclive.utils;

import android.app.Activity;
import android.content.Context;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.parentsmeeting.modules.publiclive.http.PublicLiveCourseHttpManager;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.ui.widget.button.follow.BaseFollowProvider;
import com.evrirex.ui.widget.button.follow.IFollowView;

import org.greenrobot.eventbus.EventBus;

public class FollowProvider extends BaseFollowProvider {
    private PublicLiveCourseHttpManager homeHttpManager;

    @Override
    public void register(IFollowView view) {
        super.register(view);
        homeHttpManager = new PublicLiveCourseHttpManager(view.getContext());
    }

    @Override
    public boolean checkLogin() {
        // Only a logged-out user with a registered view is sent to login; an Activity context gets
        // the default-animation entry, any other context the plain one, and false tells the caller
        // to stop.
        if (!AppBll.getInstance().isAlreadyLogin() && followView != null) {
            // 未登录
            Context context = followView.getContext();
            if (context instanceof Activity) {
                LoginEnter.openLoginWithDefAnim((Activity) context, false, null);
            } else {
                LoginEnter.openLogin(context, false, null);
            }
            return false;
        }
        return true;
    }

    @Override
    public void buryUnFollow(String creatorId) {
    }

    @Override
    public void updateFollowStatus(final String creatorId, String followType, String followChannel) {
        // Null before register and after unregister; returning here skips the request, so neither
        // update callback fires.
        if (homeHttpManager == null) {
            return;
        }
        homeHttpManager.getFollowed(creatorId, followType, followChannel, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // onUpdateSuccess runs for any reply that reaches this method, whatever its
                // status.
                onUpdateSuccess();
                if (responseEntity.getmStatus() == 1) {
                    if (followView != null) {
                        // The event carries the view's follow state read at reply time, and is
                        // skipped if the view was unregistered meanwhile.
                        FollowEvent followEvent = new FollowEvent(followView.getFollowSate(), creatorId);
                        EventBus.getDefault().post(followEvent);
                    }
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                onUpdateFail();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                onUpdateFail();
            }
        });
    }

    @Override
    public void unregister() {
        // Cleared before super.unregister so later updateFollowStatus calls hit the null check and
        // send nothing.
        homeHttpManager = null;
        super.unregister();
    }
}
