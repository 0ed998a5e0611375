/*
 * Connects the monitor window's mute and permission actions to the group class listener.
 * showConfirmDialog reads a flag from ShareDataManager, stored per student and per plan, to decide
 * whether an unmute first needs a confirm dialog. Otherwise it refreshes the window and applies
 * the change directly through muteSelf, which delegates to the listener.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.util;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.view.AbsStudentView;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.frame.listener.GroupClassListener;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.monitor.ui.IExtraFunction;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.monitor.ui.MonitorWindow;

import java.util.Locale;

public class GroupIExtraFunction implements IExtraFunction {
    private ILiveRoomProvider liveRoomProvider;
    private GroupClassListener groupClassBll;
    private MonitorWindow monitorWindow;
    /**
     * Debug logger tagged with this class name and built from the provider's logger, so the
     * constructor needs a non-null provider.
     */
    private DLLoggerToDebug loggerToDebug;

    public GroupIExtraFunction(ILiveRoomProvider liveRoomProvider, GroupClassListener groupClassBll, MonitorWindow monitorWindow) {
        this.liveRoomProvider = liveRoomProvider;
        this.groupClassBll = groupClassBll;
        this.monitorWindow = monitorWindow;
        this.loggerToDebug = new DLLoggerToDebug(liveRoomProvider.getDLLogger(), "GroupIExtraFunction");
    }

    @Override
    public void muteSelfExcludeNetStream(AbsStudentView<? extends UserRTCStatus> selfView, boolean isUnmute, int af) {

    }

    @Override
    public void showConfirmDialog(AbsStudentView<? extends UserRTCStatus> selfView, boolean isUnmute, int af) {
        // Building the key needs the student view, its RTC status and the plan info. If any of
        // them is missing, only a debug line is logged and nothing is muted.
        if (selfView != null && selfView.getUserRTCStatus() != null && liveRoomProvider != null && liveRoomProvider.getDataStorage() != null && liveRoomProvider.getDataStorage().getPlanInfo() != null) {
            // Key example: student 42 and plan 7 give "mute_tips_key__42_7_2", with a double
            // underscore because the prefix already ends in one.
            String sp = String.format(Locale.getDefault(), "%s_%s_%s_%s", "mute_tips_key_",
                    selfView.getUserRTCStatus().getStuId(), liveRoomProvider.getDataStorage().getPlanInfo().getId(),
                    2);
            // With no stored flag the default is true, so an unmute asks for confirmation, while a
            // mute (isUnmute false) never shows the dialog. On the dialog path muteSelf isn't
            // called here, and the window refreshes only when the user confirms.
            if (ShareDataManager.getInstance().getBoolean(sp, true, 1) && isUnmute) {
                groupClassBll.showConfirmDialog(2, selfView, (isSure) -> {
                    if (isSure == true && monitorWindow != null) {
						monitorWindow.updateUserAudioState();
                        monitorWindow.refreshCtrlWindowUI();
                    }
                });
            } else {
				monitorWindow.updateUserAudioState();
                monitorWindow.refreshCtrlWindowUI();
                muteSelf(selfView, isUnmute, af);
            }
        } else {
            loggerToDebug.d("showConfirmDialog -> sharePreKey construction failed!");
        }

    }

    @Override
    public void checkPermissionTips() {
        // The permission check runs only while the listener reports itself active.
        if (groupClassBll.isActive()) {
            groupClassBll.permissionCheck();
        }
    }

    @Override
    public void muteSelf(AbsStudentView<? extends UserRTCStatus> selfView, boolean isOpen, int af) {
		// The arguments are passed in the listener's order (af, isOpen, view); a null listener
		// makes this a no-op.
		if(groupClassBll != null){
			groupClassBll.muteSelf(af, isOpen, selfView);
		}
    }
}
