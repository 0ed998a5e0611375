/*
 * Keeps one shared list of TeamRtcServer instances and tears down the ones tied to a live room's
 * context. getActiveTeamRtcServer returns the first server whose isActive flag is set. destroy
 * posts destroyRun to the main handler 1500 ms later. destroyRun then destroys and removes each
 * server whose context is the provider's current one and writes a summary log.
 */
package com.evrirex.base.live.rtc.server;

import android.content.Context;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamRtcServerManager {

    /**
     * Returns the live list itself, so callers that add or remove servers change what this manager
     * sees.
     */
    public List<TeamRtcServer> getServerList() {
        return serverList;
    }

    private volatile List<TeamRtcServer> serverList = new CopyOnWriteArrayList<>();

    String TAG = "TeamRtcServerManager";

    private static String eventid = "team_server_enent_v1";

    public TeamRtcServer getActiveTeamRtcServer() {
        for (int i = 0; i < serverList.size(); i++) {
            TeamRtcServer teamRtcServer = serverList.get(i);
            if (teamRtcServer.isActive) {
                XesLog.dt(TAG, "getActiveTeamRtcServer:teamRtcServer=" + teamRtcServer.getBusiness());
                return teamRtcServer;
            }
        }
        return null;
    }

    public void destroy(ILiveRoomProvider mLiveRoomProvider) {
        LiveMainHandler.postDelayed(() -> {
            // Any exception from the delayed teardown is caught and sent to the crash reporter.
            try {
                destroyRun(mLiveRoomProvider);
            } catch (Exception e) {
                XesCrashReport.postCatchedException(e);
            }
        }, 1500);
    }

    public void destroyRun(ILiveRoomProvider mLiveRoomProvider) {
        // The context comes from a weak reference and can be null; a server matches only when its
        // stored context is that same object.
        Context context = mLiveRoomProvider.getWeakRefContext().get();
        int size = serverList.size();
        XesLog.dt(TAG, "destroyRun:size=" + size);
        if (size == 0) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < serverList.size(); i++) {
            TeamRtcServer teamRtcServer = serverList.get(i);
            if (teamRtcServer != null) {
                XesLog.dt(TAG, "destroyRun:" +
                        "i=" + i + "," +
                        "teamRtcServer=" + teamRtcServer.getBusiness() + "," +
                        "isActive=" + teamRtcServer.isActive);
                if (context == teamRtcServer.getmContext()) {
                    teamRtcServer.destroyRtcRoom();
                    teamRtcServer.destroy();
                    serverList.remove(i);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("index", i);
                        jsonObject.put("business", teamRtcServer.getBusiness());
                        jsonObject.put("isActive", teamRtcServer.isActive);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Stepping back after a removal keeps the next entry from being skipped. With
                    // [A, B] and A matching at 0, A is removed and i goes to -1 then 0, so B is
                    // checked at 0. The logged index is the position at removal time.
                    i--;
                }
            }
        }
        // The summary is written only when at least one server was removed.
        if (jsonArray.length() > 0) {
            HashMap<String, String> logHashMap = new HashMap<>();
            logHashMap.put("eventid", eventid);
            logHashMap.put("logtype", "destroy");
            logHashMap.put("business", jsonArray + "");
            UnifyLog.writeLiveBusLog(-1, logHashMap, "1001829", true);
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * manager at that point.
     */
    private static class SingletonInstance {
        private static final TeamRtcServerManager INSTANCE = new TeamRtcServerManager();
    }
    public static TeamRtcServerManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

}
