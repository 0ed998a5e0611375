/*
 * Connects the follow button widget to the follow HTTP request. register builds a HomeHttpManager
 * from the view's context, and checkLogin gates each attempt by the recording flag and then the
 * login state. updateFollowStatus sends the request and reports success or failure to the base
 * class; when the server status is 1 it also broadcasts a FollowEvent on EventBus. unregister
 * drops the manager, so any later update returns without sending a request.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.app.Activity;
import android.content.Context;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeHttpManager;
import com.evrirex.parentsmeeting.share.business.follow.FollowEvent;
import com.evrirex.ui.widget.button.follow.BaseFollowProvider;
import com.evrirex.ui.widget.button.follow.IFollowView;

import org.greenrobot.eventbus.EventBus;

public class FollowProvider extends BaseFollowProvider {

    private HomeHttpManager homeHttpManager;
    /**
     * Set by the host through setReadersRecording; while true, checkLogin shows a toast and
     * refuses the follow.
     */
    private boolean isReadersRecording;

    public void setReadersRecording(boolean readersRecording) {
        isReadersRecording = readersRecording;
    }

    @Override
    public void register(IFollowView followView) {
        super.register(followView);
        homeHttpManager = new HomeHttpManager(followView.getContext());

    }

    @Override
    public boolean checkLogin() {
        if(isReadersIntercepted()){
            return false;
        }
        // Opens the login screen and refuses when logged out. If followView is null, no screen can
        // be opened and the method goes on to return true.
        if (!AppBll.getInstance().isAlreadyLogin() && followView != null) {
            Context context = followView.getContext();
            // An Activity context gets the variant with the default animation; any other context
            // uses the plain openLogin call.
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
    public void updateFollowStatus(final String creatorId, String followType, String follow_channel) {
        // Null before register or after unregister; returning here calls neither onUpdateSuccess
        // nor onUpdateFail.
        if(homeHttpManager == null){
            return;
        }
        homeHttpManager.getFollowed(creatorId, followType, follow_channel, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity objResult) throws Exception {
                // Any success response counts as an update. The event is posted only for status 1
                // and only while a view is still registered, carrying the view's follow state as
                // read at response time.
                onUpdateSuccess();
                if (objResult.getmStatus() == 1) {
                    if (followView != null) {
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
    public void buryUnFollow(String creatorId) {
        CreatorLog.click_04_09_008(creatorId);
    }

    @Override
    public void unregister() {
        // Cleared before the base unregister so that a late updateFollowStatus stops at the null
        // check.
        homeHttpManager = null;
        super.unregister();
    }

    /**
     * 如果正在录课拦截，不允许关注
     */
    private boolean isReadersIntercepted() {
        if(isReadersRecording){
            XesToastUtils.showToastCenterWithDuration(BaseApplication.getContext().getString(R.string.audio_reader_recording_toast),R.drawable.browser_shape_mid_toast_bg, 0);
            return true;
        }
        return false;
    }
}
