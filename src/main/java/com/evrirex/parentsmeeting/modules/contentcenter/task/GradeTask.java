/*
 * Shows the grade-selection popup through its callback when the user is not logged in and has no
 * tourist grade id; otherwise it finishes at once. When the popup is shown, the next PopupMgr task
 * waits until a main-thread Message whose what equals GRADETASK_FINISH arrives and finish runs.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.task;

import android.os.Message;
import android.text.TextUtils;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.manager.PopupMgr;
import com.evrirex.common.manager.PriorityTask;
import com.evrirex.lib.log.Loger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示年纪选择框
 */
public class GradeTask extends PriorityTask {
    public static final int GRADETASK_FINISH = 201;
    private GradePopCallBack gradePopCallBack;

    public GradeTask(GradePopCallBack gradePopCallBack) {
        super(300);
        this.gradePopCallBack = gradePopCallBack;
    }

    @Override
    public void run() {
        // Registration comes before the check so that finish, which is reached on either path,
        // always has a registration to undo.
        EventBus.getDefault().register(this);
        String gradeId = XesGradeUtils.getTouristGradeId();
        if (!AppBll.getInstance().isAlreadyLogin() && TextUtils.isEmpty(gradeId) && null != gradePopCallBack) {
            Loger.d(PopupMgr.TAG, "show年级弹窗");
            gradePopCallBack.show();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        if (GRADETASK_FINISH == msg.what) {
            onPostRun();
        }

    }

    @Override
    public void onPostRun() {
        finish();
    }

    private void finish() {
        EventBus.getDefault().unregister(this);
        PopupMgr.getInstance().executeNextTask();
    }

}
