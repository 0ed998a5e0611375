/*
 * Configures the PS media player library for the current user: it logs the account in, sets the
 * user name and student id, routes the player's DNS lookups through the app's HTTP DNS helper and,
 * for one business line, applies a fixed host configuration. One lazily created instance is
 * shared. Callers run syncPsIjKMsg, or syncPsIJKPreDispatch to also hand the player a list of
 * streams to pre-dispatch. Each step reads user and app data from UserBll and AppBll at call time,
 * and most steps send a debug analytics event with the values they passed on, reporting analytics
 * failures to the crash reporter instead of throwing.
 */
package com.evrirex.parentsmeeting.module.videoplayer.ps;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.AlHttpDns;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.APPInfoConfig;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayException;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PsPlayerPreDispatcherEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.psplayer.HttpDnsCallback;
import tv.danmaku.ijk.media.psplayer.PSDispatchData;
import tv.danmaku.ijk.media.psplayer.PSMediaPlayer;

public class PsPlayerInstance {
    private static final String TAG = "PSIJK-Instance";

    /**
     * Double-checked locking: the unlocked null test keeps later calls lock-free, and the second
     * test inside the lock stops two threads that both saw null from creating two instances.
     */
    public static PsPlayerInstance getInstance() {
        if (null == instance) {
            synchronized (PsPlayerInstance.class) {
                if (null == instance) {
                    instance = new PsPlayerInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Volatile so that a thread passing the first null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile PsPlayerInstance instance;

    private PsPlayerInstance() {

    }

    /**
     * 初始化配置
     */
    public void syncPsIjKMsg() {
        // Every call repeats all four steps with the current user data, so calling it again after
        // the user changes sends the new values to the player.
        loginInWxParam();
        setUserInfo();
        setHttpDnsCallback();
        this.setHostConfig();
    }

    public void syncPsIJKPreDispatch(List<PsPlayerPreDispatcherEntity> list) {
        // Configuration runs first, so login and host setup are issued before the player receives
        // the pre-dispatch list.
        syncPsIjKMsg();
        preDispatchList(list);
    }

    public void loginInWxParam(){
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        String appID = myUserInfoEntity.getPsAppId();
        String applicationKey = myUserInfoEntity.getPsAppClientKey();
        // Only the psim id gets an empty-string fallback; app id, client key and password are
        // passed to login as read, possibly null.
        String psId = myUserInfoEntity.getPsimId();
        if(psId==null){
            psId="";
        }
        String password = myUserInfoEntity.getPsimPwd();
        String uuid = AppBll.getInstance().getAppInfoEntity().getAppUUID();
        login(appID,applicationKey,psId,password,uuid);
        PSMediaPlayer.setAppVersion(AppUtils.getAppVersionName(ContextManager.getContext()));
    }

    private void login(final String appID, final String applicationKey, final String psId, final String password, String uuid) {
        // 账号登陆
        PSMediaPlayer.login(BaseApplication.getContext(), appID, applicationKey, psId, password, uuid, new PSMediaPlayer.LoginCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {
                // The catch keeps an analytics failure inside the error callback from propagating
                // into the player library.
                try {
                    Map<String, String> eventMaps = new HashMap<>();
                    eventMaps.put("appID", "" + appID);
                    eventMaps.put("applicationKey", "" + applicationKey);
                    eventMaps.put("psId", "" + psId);
                    eventMaps.put("login_i", "" + i);
                    eventMaps.put("login_s", "" + s);
                    eventMaps.put("player_operating", "play_login_err");
                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", eventMaps);
                } catch (Exception e) {
                    CrashReport.postCatchedException(new PlayException(TAG, e));
                }
            }
        });

        // This "play_login" event is sent as soon as PSMediaPlayer.login returns, whatever the
        // login outcome, and it also records the uuid, which the error event omits; the "" + value
        // concatenation turns a null into the text "null".
        try {
            Map<String, String> eventMaps = new HashMap<>();
            eventMaps.put("appID", "" + appID);
            eventMaps.put("applicationKey", "" + applicationKey);
            eventMaps.put("psId", "" + psId);
            eventMaps.put("uuid", "" + uuid);
            eventMaps.put("class", "PsPlayerInstance");
            eventMaps.put("player_operating", "play_login");
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", eventMaps);
        } catch (Exception e) {
            CrashReport.postCatchedException(new PlayException(TAG, e));
        }
    }

    // =============================用户信息=============================================

    private void setUserInfo() {
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        String name = AppBll.getInstance().getAppInfoEntity().getChildName();
        // uid stays empty when there is no user entity or its student id is null or empty, so the
        // player never gets a null uid.
        String uid = "";
        if (null != myUserInfoEntity) {
            if (!TextUtils.isEmpty(myUserInfoEntity.getStuId())) {
                uid = myUserInfoEntity.getStuId();
            }
        }
        // 设置用户登陆信息
        PSMediaPlayer.setUserInfo(name, uid);
        try {
            Map<String, String> eventMaps = new HashMap<>();
            eventMaps.put("name", "" + name);
            eventMaps.put("uid", "" + uid);
            eventMaps.put("class", "PsPlayerInstance");
            eventMaps.put("player_operating", "play_setUserInfo");
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", eventMaps);
        } catch (Exception e) {
            CrashReport.postCatchedException(new PlayException(TAG, e));
        }
    }

    // =============================预分配=============================================

    private void preDispatchList(List<PsPlayerPreDispatcherEntity> list) {
        // A null or empty list makes no call to the player.
        if (list != null && list.size() > 0) {
            List<PSDispatchData> mPreList = new ArrayList<>();
            // Each entity's bid, live flag, uri and protocol are copied into a new PSDispatchData
            // in list order, and the whole list goes to the player in one call.
            for (int i = 0; i < list.size(); i++) {
                PSDispatchData psDispatchData = new PSDispatchData();
                psDispatchData.bid = list.get(i).getBid();
                psDispatchData.is_live = list.get(i).isLive();
                psDispatchData.uri = list.get(i).getUri();
                psDispatchData.protocol = list.get(i).getProtocol();
                mPreList.add(psDispatchData);
            }
            PSMediaPlayer.preDispatchList(mPreList);
        }
    }

    /**
     * 自定义httpdns回调的函数设置
     */
    private void setHttpDnsCallback() {
        PSMediaPlayer.setHttpDnsCallback(new HttpDnsCallback() {
            @Override
            public List<String> lookup(String s) {
                // Every host name the player asks about is resolved by AlHttpDns.alip, and its
                // address list is returned to the player unchanged.
                return AlHttpDns.getInstance().alip(s);
            }
        });

    }

    /**
     * 动态设置配置参数
     */
    private void setHostConfig() {
        XesLog.dt(TAG,"setHostConfig:businessLineId=" + SDKInfo.businessLineId);
        // The host configuration is set only when the business line id equals
        // APPInfoConfig.SUBJECT_APPID; for any other line this method only logs.
        if (APPInfoConfig.SUBJECT_APPID.equals(SDKInfo.businessLineId)) {
            PSMediaPlayer.setHostConfig("{\"dispatch\":{\n" +
                    "\"2.0\":\"gslb.player.example\",\n" +
                    "\"ip\":\"203.0.113.10\",\n" +
                    "\"bak\":\"gslbbak.player.example\"\n" +
                    "},\n" +
                    "\"log\":\"log.player.example\",\n" +
                    "\"backupip\":\"gslb.player.example\",\n" +
                    "\"time\":\"time.player.example\"\n" +
                    "}");
        }
    }

}
