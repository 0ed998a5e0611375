/*
 * Live-class counterpart of the playback roll-call driver. When the live session is initialised,
 * it makes sure the roll-call resources are on disk and then builds a RollCallPager. Notice codes
 * -10004 and -10005, declared in getNoticeFilter, start the side in/out sequence, while showAction
 * from GroupRollCallBll plays the main sequence. The pager view is attached when a sequence starts
 * and detached when RollCallBack reports completion.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.driver;

import android.app.Activity;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.http.RollCallBusiness;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.listener.GroupRollCallBll;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.listener.RollCallBack;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.pager.RollCallPager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import org.json.JSONObject;

/**
 * 课堂点名主控制类
 */

public class RollCallDriver extends LiveBaseBll implements GroupRollCallBll, NoticeAction {

    RollCallBusiness mRollCallBusiness;
    RollCallPager pager;

    public RollCallDriver(Activity activity , LiveBll2 liveBll) {
        super(activity, liveBll);
        // Only this constructor registers the driver as the GroupRollCallBll instance; a driver
        // built from a live id and test id is not registered.
        putInstance(GroupRollCallBll.class, this);
    }

    public RollCallDriver(Activity activity, String liveId, int testId) {
        super(activity, liveId, testId);
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // The resource check starts when live info arrives. Until its callback builds the pager,
        // notices and showAction calls are ignored.
        mRollCallBusiness = new RollCallBusiness(mContext);
        mRollCallBusiness.downloadResource(mContext,callBack,"https://assets.example/files/image/english.zip");
    }

    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objects)
        {
            init();
        }

    };

    /**
     * Same rebuild as in the playback driver: any old pager view is detached before the pager is
     * replaced, so no stale view stays attached.
     */
    public void init(){
        if(pager!=null){
            removeView(pager.getRootView());
            pager = null;
        }
        pager = new RollCallPager(mContext);
        pager.fillData();
        pager.setRollCallBack(rollCallBack);
    }

    public RollCallBack  rollCallBack  = new RollCallBack() {
        @Override
        public void onComplete() {
            if(pager!=null){
                removeView(pager.getRootView());
            }
        }
    };

    @Override
    public void showAction(int typeRollcall) {
        if(pager!=null){
            removeView(pager.getRootView());
            addView(pager.getRootView());
            pager.playAction(typeRollcall);
        }
    }

    public void showActionOutIn(int action){
        if(pager!=null){
            removeView(pager.getRootView());
            addView(pager.getRootView());
            pager.playInOrOut(action);
        }
    }

    @Override
    public void onNotice(String channel, String event, JSONObject data, int isInitiative) {
        // The notice code arrives in isInitiative, not in channel or event: -10004 passes -1 and
        // -10005 passes 0 to showActionOutIn, with the view work posted.
        if(isInitiative == -10004){
            post(new Runnable() {
                @Override
                public void run() {
                    showActionOutIn(-1);
                }
            });
        }else if(isInitiative == -10005){
            post(new Runnable() {
                @Override
                public void run() {
                    showActionOutIn(0);
                }
            });
        }
    }


    @Override
    public int[] getNoticeFilter() {
        // Only these two codes are delivered to onNotice, so it needs no branch for anything else.
        return new int[]{
                -10004,
                -10005
        };
    }
}
