/*
 * Connects the PSMediaPlayer SDK to the app. login sets the SDK's log endpoint, signs in with
 * dispatch addresses built from the player manager's URLs, installs a DNS callback backed by the
 * manager, and sets the user's name and id. logout signs out, and getProtocol maps a protocol code
 * to the player's value. The login and logout callbacks only log their outcome and record no
 * state.
 */
package com.garrora.publish.video.player.core.ps;

import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.video.player.manager.BookVideoPlayerManager;

import java.util.List;

import tv.danmaku.ijk.media.psplayer.PSMediaPlayer;

public class PSVpIJKPlayerUtil {

    private static final String TAG = "PSVpIJKPlayerUtil";

    /**
     * 登录播放器服务 并设置 dns 回调
     */
    public static void login(String userName, String userId,String pid,String resKey){
        PSMediaPlayer.setSCLogUrl("https://log.player.example/log");

        // Both addresses share one path and differ only in base: the study URL comes first and the
        // product base URL second, and the array keeps that order.
        String dispatchUrlForDebug = BookVideoPlayerManager.getInstance().getStudyUrl() + "sourceapi/v1/dispatch/show-video";
        String dispatchUrlForProduct = BookVideoPlayerManager.getInstance().getBaseUrl() + "sourceapi/v1/dispatch/show-video";
        String[] dispatchUrlList = new String[] { dispatchUrlForDebug, dispatchUrlForProduct};
        BookLogger.i(TAG, "login dispatchUrl== " + dispatchUrlList[0], "\n " + dispatchUrlList[1]);
        // The key argument is chosen by AppConfig.isDebug(). setUserInfo below is called right
        // after login is issued, whatever the callback later reports.
        PSMediaPlayer.login(ContextManager.getContext(), "YOUR_APP_ID", AppConfig.isDebug()? "YOUR_DEBUG_APP_KEY" : "YOUR_RELEASE_APP_KEY", pid, resKey, "", dispatchUrlList, new PSMediaPlayer.LoginCallback() {
            @Override
            public void onSuccess() {
                BookLogger.i(TAG, "PSMediaPlayer login success");
            }

            @Override
            public void onError(int errCode, String errInfo) {
                BookLogger.i(TAG, "PSMediaPlayer login error");
                BookLogger.i(TAG, "PSMediaPlayer login error--errCode== " + errCode);
                BookLogger.i(TAG, "PSMediaPlayer login error--errInfo== " + errInfo);
            }
        });

        // The SDK passes a host name and uses the returned list, which comes from
        // BookVideoPlayerManager.obtainIpListByHost and is logged as JSON first.
        PSMediaPlayer.setHttpDnsCallback((String host) -> {
            List<String> ipList = BookVideoPlayerManager.getInstance().obtainIpListByHost(host);
            BookLogger.i(TAG, "PSMediaPlayer lookup---host=" + host + ",ipList=" + GsonUtil.getInstance().objToJson(ipList));
            return ipList;
        });

        // 设置用户昵称和用户id
        PSMediaPlayer.setUserInfo(userName, userId);
    }

    public static void logout(){
        PSMediaPlayer.logout(new PSMediaPlayer.LogoutCallback() {
            @Override
            public void onSuccess() {
                BookLogger.i(TAG, "PSMediaPlayer logout success");
            }

            @Override
            public void onError(int errCode, String errInfo) {
                BookLogger.i(TAG, "PSMediaPlayer logout error");
                BookLogger.i(TAG, "PSMediaPlayer logout error--errCode== " + errCode);
                BookLogger.i(TAG, "PSMediaPlayer logout error--errInfo== " + errInfo);
            }
        });
    }

    /**
     * 将播放协议转换为播放器使用的协议值，未知协议返回 0
     */
    public static int getProtocol(int targetProtocol){
        // Codes 1, 2, 5 and 6 pass through unchanged and 4 becomes 3; anything else, including 3,
        // yields 0. For example, 4 returns 3 and 3 returns 0.
        switch (targetProtocol){
            case 1:
                return 1;

            case 2:
                return 2;

            case 4:
                return 3;

            case 5:
                return 5;

            case 6:
                return 6;

            default:
                return 0;
        }
    }
}
