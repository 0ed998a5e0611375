package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.weight;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livebusiness.plugin.orderspeech.view.AudioPermissionPopupWindow;

/**
 * The permission tip bubble of the group class frame: the same bubble as the order-speech one,
 * set up from the name of the permission that is off.
 */
public class PermissionPopupWindow extends AudioPermissionPopupWindow {

    public PermissionPopupWindow(Context context) {
        super(context);
    }

    /** permissionName 如 "麦克风"，提示为 "麦克风已关闭，去开启" */
    public void initData(String permissionName) {
        initDataV3(permissionName + "已关闭，去开启");
    }
}
