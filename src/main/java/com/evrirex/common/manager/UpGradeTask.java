/*
 * Queues the upgrade popup at priority 200 and hands the display to AppBll.popUpGrade with the
 * stored flag and version data.
 */
package com.evrirex.common.manager;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.VersionEntity;

/**
 * 升级 优先级
 */
public class UpGradeTask extends PriorityTask {
    private boolean isShowUpdate;
    private VersionEntity versionEntity;

    public UpGradeTask(boolean isShowUpdate, VersionEntity versionEntity) {
        super(PopupPriority.POPUP_PRIORITY_2);
        this.versionEntity = versionEntity;
        this.isShowUpdate = isShowUpdate;
    }

    @Override
    public void run() {
        AppBll.getInstance().popUpGrade(isShowUpdate, versionEntity, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // The first callback value decides whether the queue moves on. When it is false,
                // this task leaves PopupMgr's showing flag set and later popups wait for some
                // other executeNextTask call.
                boolean popupMgr_showNext = (boolean) objData[0];
                if (popupMgr_showNext) {
                    PopupMgr.getInstance().executeNextTask();
                }
            }
        });
    }

    @Override
    public void onPostRun() {

    }
}
