/*
 * Shows a robot participant's tile using the robot layout. Rendering only logs, and the RTC
 * callbacks overridden here are empty, so remote video, offline, disconnect and error events leave
 * the tile unchanged.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.Item;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.midatec.omni.RTCEngine;
import com.evrirex.parentsmeeting.modules.livebusiness.R;

/**
 * 机器人
 */

public class Group3v3RobotItem extends BaseGroup3v3PeopleItem {
    static final String robotUrl = "https://cdn.example/files/image/gif/livevideo_group_class_robot_default.gif";
    private boolean noMic = false;
    /**
     * Energy snapshot taken once in the constructor; later entity changes do not update it, and
     * getEnergy yields 0 when no student is attached.
     */
    private int totalEnergy;


    public Group3v3RobotItem(final Context context, UserRTCStatus entity, int group, boolean enableHighSound) {
        super(context, entity, group, enableHighSound);
        totalEnergy = entity.getEnergy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_group3v3_video_robot;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }


    @Override
    public void bindListener() {
        super.bindListener();
    }

    @Override
    public void updateViews(UserRTCStatus entity, int group, Object object) {
        super.updateViews(entity, group, object);
    }

    @Override
    public void doRenderRemoteUi(final SurfaceView surfaceView) {
        // Does not call the base implementation, so the surface passed in is not handled here;
        // only this item's hash code is logged.
        logger.d("doRenderRemoteUi MyItemView@" + hashCode());
    }

    @Override
    public void onOtherDis(int mmType, boolean remove, int reason) {
    }

    @Override
    public void onReport() {

    }

    @Override
    public void didOfflineOfUid(String method, boolean remove) {

    }

    public void didOccurError(RTCEngine.RTCEngineErrorCode err) {

    }

}
