/*
 * Drives the roll-call character during playback. Once the view is set up, it asks
 * RollCallBusiness to make sure the animation resources are on disk, and the success callback then
 * builds a RollCallPager. The pager's root view is added to the playback layout when an action
 * starts and removed when RollCallBack reports completion. Playback action codes arrive through
 * the LiveBackActionListener registered in the constructor, and showAction calls arrive through
 * the GroupRollCallBll instance it registers. The show methods do nothing until the callback has
 * created the pager, so actions that arrive before the resources are ready are dropped.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.driver;

import android.app.Activity;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.http.RollCallBusiness;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.listener.GroupRollCallBll;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.listener.RollCallBack;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.pager.RollCallPager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackActionListener;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import java.util.HashMap;

public class RollCallBackDriver extends LiveBackBaseBll implements GroupRollCallBll {

    RollCallBusiness mRollCallBusiness;
    RollCallPager pager;

    public RollCallBackDriver(Activity activity, LiveBackBll liveBll) {
        super(activity, liveBll);
        // Without a LiveBackBll no playback action codes are delivered here, so only showAction
        // calls through GroupRollCallBll can drive the pager.
        if (liveBll != null) {
            liveBll.setLiveBackActionListener(listener);
        }
        putInstance(GroupRollCallBll.class, this);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity mLiveBackEntity, LiveGetInfo liveGetInfo, HashMap<String, Object> mGetInfoHttp) {
        super.onCreate(mLiveBackEntity, liveGetInfo, mGetInfoHttp);
    }


    @Override
    public void initView() {
        super.initView();
        // If the resources are already unpacked, downloadResource calls the callback at once, so
        // init may run inside this call before initView returns.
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
     * Rebuilds the pager from scratch. The old pager's view is detached first so a repeated
     * success callback does not leave a stale view in the layout. The new pager loads its actions,
     * but its view is not added until a show method runs.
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

    /**
     * Detaches the view when a sequence ends or fails. The pager itself is kept so the next action
     * can add its view back.
     */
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
        // Removing before adding stops the same view from being added twice when a new action
        // arrives while the previous one is still on screen.
        if(pager!=null){
            removeView(pager.getRootView());
            addView(pager.getRootView());
            pager.playAction(typeRollcall);
        }
    }

    public void showActionOutIn(int action){
        // Same detach-then-attach step as showAction, but plays the side in/out sequence; the
        // value is passed on to playInOrOut unchanged.
        if(pager!=null){
            removeView(pager.getRootView());
            addView(pager.getRootView());
            pager.playInOrOut(action);
        }
    }


    // Playback action codes 2002 / 2003 trigger the side in/out animation
    LiveBackActionListener listener = new LiveBackActionListener() {
        @Override
        public void onAction(int action) {
            if(action == 2002){
                // The view changes are posted instead of being run inside the onAction callback
                // itself.
                post(new Runnable() {
                    @Override
                    public void run() {
                        showActionOutIn(-1);
                    }
                });
            }else if(action == 2003){
                post(new Runnable() {
                    @Override
                    public void run() {
                        showActionOutIn(0);
                    }
                });
            }
        }
    };

}
