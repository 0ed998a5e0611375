/*
 * Follow-button provider that sends follow and unfollow requests through a CourseFilterHttpManager
 * tied to the registered view's context. register creates the manager and unregister drops it, so
 * updateFollowStatus does nothing outside that window. After a successful request it reports
 * success to the base class and, when the server status is 1, posts a FollowEvent on the default
 * EventBus carrying the view's current follow state and the followed id.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.widget;

import android.app.Activity;
import android.content.Context;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.parentsmeeting.modules.xesmall.course.http.CourseFilterHttpManager;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.ui.widget.button.follow.BaseFollowProvider;
import com.evrirex.ui.widget.button.follow.IFollowView;

import org.greenrobot.eventbus.EventBus;

public class TeacherListFollowProvider extends BaseFollowProvider {
    private CourseFilterHttpManager httpManager;

    @Override
    public void register(IFollowView followView) {
        super.register(followView);
        httpManager = new CourseFilterHttpManager(followView.getContext());
    }

    /**
     * Intentionally empty, so no tracking is sent on unfollow from this provider.
     */
    @Override
    public void buryUnFollow(String followId) {

    }

    @Override
    public boolean checkLogin() {
        // When the user is not logged in, this opens the login screen, using the animated variant
        // for an Activity context, and returns false to stop the follow action.
        if (!AppBll.getInstance().isAlreadyLogin() && followView != null) {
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
    public void updateFollowStatus(String followId, String followType, String followTitlte) {
        if (httpManager == null) {
            return;
        }
        final String creatorId = followId;
        httpManager.getFollowed(followId, followType, followTitlte, new HttpCallBack() {
            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) throws Exception {
                // Success is reported to the base class before the status check, so a response
                // with any status still counts as a finished update.
                onUpdateSuccess();
                if (responseEntity.getmStatus() == 1) {
                    if (followView != null) {
                        // followView is read again here because unregister may have cleared it
                        // while the request was in flight.
                        FollowEvent event = new FollowEvent(followView.getFollowSate(), creatorId);
                        EventBus.getDefault().post(event);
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
        // The manager is cleared before the base class unregisters the view, so later calls to
        // updateFollowStatus return early.
        httpManager = null;
        super.unregister();
    }
}
