/*
 * Base business-logic object for a live room. The constructor keeps the context, the view action
 * and the room info, and gets the ShareDataManager from the application, whose context must be a
 * BaseApplication. Every ILiveRoomAction callback here is empty, so subclasses override only the
 * events they need, and callers can invoke any of them without effect.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework;

import android.content.Context;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livebusiness.enter.ILiveRoomAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

public class BusinessBaseBll implements ILiveRoomAction {
    protected BaseApplication mBaseApplication;
    protected ShareDataManager mShareDataManager;
    public Context mContext;
    public LiveViewAction mViewManager;
    public LiveGetInfo mGetInfo;

    public BusinessBaseBll(Context context, LiveViewAction liveViewAction, LiveGetInfo getInfo) {
        mContext = context;
        mViewManager = liveViewAction;
        mGetInfo = getInfo;
        mBaseApplication = (BaseApplication) context.getApplicationContext();
        mShareDataManager = mBaseApplication.getShareDataManager();
    }


    @Override
    public void onLiveInited(LiveGetInfo getInfo) {

    }

    @Override
    public void onActivityStart() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityStop() {
    }

    @Override
    public void onActivityDestroy() {
    }

    @Override
    public void onBack() {
    }
}
