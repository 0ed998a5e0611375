/*
 * Keeps registered student views in two groups, the local user's own and everyone else's, and
 * refreshes them when "rtcStatusChange" events arrive on PluginEventBus. The singleton subscribes
 * to that channel in its constructor. setLiveRoomProvider must run before addStudentView, because
 * useId, which starts at 0, decides the group of each view. The lists give iteration order and the
 * sets reject duplicates. All four collections are static, so they outlive any instance until
 * removeAll clears them, unsubscribes and drops the singleton.
 */
package com.evrirex.base.live.rtc;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.rtc.core.user.UserRTCStatus;
import com.evrirex.base.live.rtc.view.AbsStudentView;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 通过监听 rtc流的变化，去更新每个人的 studentView 内容
 */
public class LiveStudentViewManager implements Observer<PluginEventData> {

    private static LiveStudentViewManager mLiveStudentViewManager;
    private ILiveRoomProvider mLiveRoomProvider;
    /**
     * Static collections are shared by every instance that newInstance may create over time, so
     * views from one room persist until removeAll.
     */
    private static final ArrayList<AbsStudentView> studentViewList = new ArrayList<>();
    private static final ArrayList<AbsStudentView> studentOtherViewList = new ArrayList<>();
    private static final HashSet<AbsStudentView> studentViewSet = new HashSet<>();
    private static final HashSet<AbsStudentView> studentOtherViewSet = new HashSet<>();
    private static final String Tag = "LiveStudentViewManager";
    Logger logger = LoggerFactory.getLogger(Tag);

    private int useId;

    public void setLiveRoomProvider(ILiveRoomProvider liveRoomProvider) {
        mLiveRoomProvider = liveRoomProvider;
        useId = XesConvertUtils.stringToInt(liveRoomProvider.getDataStorage().getUserInfo().getId());
    }

    private LiveStudentViewManager() {
        PluginEventBus.registerForEver("rtcStatusChange", this);
    }

    public static LiveStudentViewManager newInstance() {
        if (mLiveStudentViewManager == null) {
            mLiveStudentViewManager = new LiveStudentViewManager();
        }
        return mLiveStudentViewManager;
    }

    public void addStudentView(AbsStudentView studentView) {
        // The view must already carry a UserRTCStatus here, since its stuId is read without a null
        // check. A view already present in its group is ignored.
        if (studentView != null && !studentViewSet.contains(studentView) && useId == (studentView.getUserRTCStatus().getStuId())) {
            studentViewList.add(studentView);
            studentViewSet.add(studentView);
        } else if (studentView != null && !studentOtherViewSet.contains(studentView) && useId != (studentView.getUserRTCStatus().getStuId())) {
            studentOtherViewList.add(studentView);
            studentOtherViewSet.add(studentView);
        }
    }

    /**
     * 统一更新Rtc 界面对应的数据
     */
    public void updateStudentView() {
        for (int i = 0; i < studentViewList.size(); i++) {
            AbsStudentView studentView = studentViewList.get(i);
            studentView.invalidate();
            studentView.updateIvMonitor();
        }
    }

    public void updateStudentOtherView() {
        for (int i = 0; i < studentOtherViewList.size(); i++) {
            AbsStudentView studentView = studentOtherViewList.get(i);
            studentView.invalidate();
            studentView.updateIvMonitor();
        }
    }

    /**
     * Only the local user's views are searched, so an id belonging to another student refreshes
     * nothing.
     */
    public void updateStudentView(int stuId) {
        for (int i = 0; i < studentViewList.size(); i++) {
            AbsStudentView studentView = studentViewList.get(i);
            UserRTCStatus userRTCStatus = studentView.getUserRTCStatus();
            if (userRTCStatus != null) {
                if (userRTCStatus.getStuId() == stuId) {
                    studentView.invalidate();
                    studentView.updateIvMonitor();
                }
            }
        }
    }

    /**
     * Gold, card, medal, head medal and name updates go only to the local user's views, never to
     * other students' views.
     */
    public void updateStudentViewGold(int pluginId, int gold) {
        for (int i = 0; i < studentViewList.size(); i++) {
            AbsStudentView studentView = studentViewList.get(i);
            studentView.updateGold(pluginId, gold);
        }
    }

    public void updateStudentViewCard(int pluginId, int card) {
        for (int i = 0; i < studentViewList.size(); i++) {
            AbsStudentView studentView = studentViewList.get(i);
            studentView.updateCard(pluginId, card);
        }
    }

    public void updateStudentViewMedal(String medalWithoutUrl) {
        for (int i = 0; i < studentViewList.size(); i++) {
            AbsStudentView studentView = studentViewList.get(i);
            studentView.updateMedal(medalWithoutUrl);
        }
    }

    public void updateStudentViewHeadMedal(String medalIcon) {
        for (int i = 0; i < studentViewList.size(); i++) {
            AbsStudentView studentView = studentViewList.get(i);
            studentView.updateHeadMedal(medalIcon);
        }
    }

    public void updateStudentViewName(String stuName) {
        for (int i = 0; i < studentViewList.size(); i++) {
            AbsStudentView studentView = studentViewList.get(i);
            studentView.updateTitle(stuName);
        }
    }

    /**
     * Removes from both groups so the caller need not know where the view was placed; removing an
     * unregistered view has no effect.
     */
    public void remove(AbsStudentView studentView) {
        studentViewList.remove(studentView);
        studentViewSet.remove(studentView);

        studentOtherViewList.remove(studentView);
        studentOtherViewSet.remove(studentView);
    }

    /**
     * 主要是静态内容，需要手动释放
     */
    public void removeAll(ILiveRoomProvider liveRoomProvider) {
        studentViewList.clear();
        studentViewSet.clear();

        studentOtherViewList.clear();
        studentOtherViewSet.clear();
        PluginEventBus.unregister("rtcStatusChange", this);
        // The provider reference is cleared only when the argument is the same object that was
        // set.
        if (liveRoomProvider == mLiveRoomProvider) {
            mLiveRoomProvider = null;
        }
        // Clearing the singleton makes the next newInstance build a fresh manager, which
        // subscribes to the event channel again.
        mLiveStudentViewManager = null;
    }

    @Override
    public void onChanged(PluginEventData pluginEventData) {
        // Operations not listed are ignored. Example: "streamStatusChange" with stuId equal to
        // useId refreshes only own views, while any other stuId refreshes every other-student
        // view, not just that student's.
        switch (pluginEventData.getOperation()) {
            case "videoRenderingChange":
            case "streamStatusChange":
                if (pluginEventData.getInt("stuId") == useId) {
                    updateStudentView();
                } else {
                    updateStudentOtherView();
                }
                break;
            case "videoPreparedChange":
            case "isJoinedChange":
            case "deviceOccupyMikeChange":
            case "deviceOccupyCameraChange":
            case "videoStateChange":
            case "audioStateChange":
                // These operations refresh only the local user's views, whatever student the event
                // concerns.
                updateStudentView();
                break;
            case "hasCameraChange":
            case "checkFace":
            case "hasMicChange":
                // For example, "hasMicChange" for a student other than the local user matches no
                // view, because only the local list is searched.
                updateStudentView(pluginEventData.getInt("stuId"));
                break;
        }
    }
}
