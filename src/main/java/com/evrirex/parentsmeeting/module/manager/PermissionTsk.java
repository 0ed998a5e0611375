/*
 * A popup-queue task that asks for storage permission with an explanatory message and then lets
 * PopupMgr move on to the next task. The queue advances when the check returns true at once, and
 * also when the user finishes or closes the prompt. The deny and guarantee callbacks do nothing,
 * so advancing is left to onFinish or onClose in those paths.
 */
package com.evrirex.parentsmeeting.module.manager;

import android.app.Activity;

import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.manager.PriorityTask;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;

public class PermissionTsk extends PriorityTask {
    private Activity activity;

    public PermissionTsk(Activity activity) {
        super(100);
        this.activity = activity;
    }

    @Override
    public void run() {
        String content = "存储：为了降低流量消耗、缓存图片需要您授权存储权限";
        boolean isCheckPermission = XesPermission.checkCustomPermission(activity, content, new PermissionCallback() {
            @Override
            public void onFinish() {
                Loger.d(PopupMgr.TAG, "PermissionTsk"+"onFinish");
                PopupMgr.getInstance().executeNextTask();
            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {

            }

            @Override
            public void onClose() {

                PopupMgr.getInstance().executeNextTask();
            }
        }, 205);
        // A true return advances the queue directly; on false nothing advances here, and the queue
        // waits for onFinish or onClose.
        if (isCheckPermission) {
            PopupMgr.getInstance().executeNextTask();
        }
    }

    @Override
    public void onPostRun() {
    }
}
