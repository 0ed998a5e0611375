package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.weight.PermissionPopupWindow;

/**
 * A plugin of the group (RTC) class: it builds its business part when the room allows it, and
 * while shown it reminds the student when the camera is off.
 */
public abstract class GroupClassDriver extends BaseLivePluginDriver {
    /** the room's data; taken again on a message while the room had none */
    protected DataStorage dataStorage;
    private PermissionPopupWindow permissionPopupWindow;

    public GroupClassDriver(ILiveRoomProvider provider, Bundle bundle) {
        super(provider, bundle);
        dataStorage = provider.getDataStorage();
    }

    /** Whether the camera permission is asked for while the plugin is shown. */
    protected boolean needCheckPermission() {
        return true;
    }

    /** Builds the plugin's business part when the room's state allows it. */
    protected abstract void initBll(ILiveRoomProvider provider);

    /** Ends the interaction the plugin is running. */
    public abstract void destroyInteractiveBll();

    @Override
    public void onMessage(String ircTypeKey, String message) {
        if (dataStorage == null) {
            dataStorage = mLiveRoomProvider.getDataStorage();
        }
    }

    @Override
    protected void onLifecycleResume(LifecycleOwner owner) {
        super.onLifecycleResume(owner);
        Object context = mLiveRoomProvider.getWeakRefContext().get();
        if (needCheckPermission() && context instanceof Activity && !XesPermission.checkPermissionHave((Activity) context, 201)) {
            if (permissionPopupWindow == null) {
                permissionPopupWindow = new PermissionPopupWindow((Activity) context);
            }
            permissionPopupWindow.initData("摄像头");
            permissionPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionPopupWindow != null) {
            permissionPopupWindow.dismiss();
        }
    }
}
