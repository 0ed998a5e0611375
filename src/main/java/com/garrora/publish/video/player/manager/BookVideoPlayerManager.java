/*
 * Lazily created singleton that relays URL, header, dialog, tracking, host-to-IP lookup and
 * cloud-check requests to a host-supplied BookVideoPlayerListener set through initListener.
 * Without that listener the getters throw, while the other calls return null, do nothing or report
 * failure. Construction also checks once whether an IJK player build with playSCFile is present,
 * and that result gates initUserInfo.
 */
package com.garrora.publish.video.player.manager;

import android.app.Dialog;

import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.bean.BookVideoDialogBean;
import com.garrora.publish.video.player.core.ps.PSVpIJKPlayerUtil;
import com.garrora.publish.video.player.listener.BookVideoDialogListener;
import com.garrora.publish.video.player.listener.BookVideoPlayerListener;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

import tv.danmaku.ijk.media.psplayer.PSMediaPlayer;

/**
 * @Description: 书籍 视频播放回调管理
 */
public class BookVideoPlayerManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly built instance.
     */
    private static volatile BookVideoPlayerManager manager;
    private BookVideoPlayerListener listener;

    static String TAG = "BookVideoPlayerManager";
    /**
     * Static but only assigned in the constructor, so it reads false until getInstance has run
     * once.
     */
    public static boolean hasIjkPlayer;

    private BookVideoPlayerManager() {
        hasIjkPlayer = hasIjkPlayer();
        BookLogger.e(TAG, "find ijk player library = " + hasIjkPlayer);
    }

    public static BookVideoPlayerManager getInstance() {
        if (manager == null) {
            synchronized (BookVideoPlayerManager.class) {
                if (manager == null) {
                    manager = new BookVideoPlayerManager();
                }
            }
        }
        return manager;
    }

    public BookVideoPlayerManager initListener(BookVideoPlayerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This getter and the two below throw IllegalStateException when initListener has not supplied
     * a listener.
     */
    public String getBaseUrl() {
        checkInit();
        return listener.getBaseUrl();
    }

    public String getStudyUrl() {
        checkInit();
        return listener.getStudyUrl();
    }

    public Map<String, String> getHeaderParams() {
        checkInit();
        return listener.getHeaderParams();
    }

    /**
     * Returns null when no listener is set, so callers must handle a missing dialog.
     */
    public Dialog createMsgTwoBtnDialog(BookVideoDialogBean dialogBean, BookVideoDialogListener dialogListener) {
        if (isInitialized()) {
            return listener.createMsgTwoBtnDialog(dialogBean, dialogListener);
        }
        return null;
    }

    public void dialogDismiss() {
        if (isInitialized()) {
            listener.dialogDismiss();
        }
    }

    public void track(String event, JSONObject jsonObject) {
        if (isInitialized()) {
            listener.track(event, jsonObject);
        }
    }

    public List<String> obtainIpListByHost(String host) {
        return listener != null ? listener.obtainIpListByHost(host) : null;
    }

    public void cloudCheck(String bizCode, String url, String value,
                           Function3<Boolean, Boolean, Boolean, Unit> callback) {
        if (listener != null) {
            listener.cloudCheck(bizCode, url, value, callback);
        } else {
            // Without a listener the callback still fires, synchronously, with all three flags
            // false, so callers waiting on it are not left hanging.
            callback.invoke(false, false, false);
        }
    }

    private void checkInit() {
        if (!isInitialized()) {
            throw new IllegalStateException("must initialize DomainListener before");
        }
    }

    private boolean isInitialized() {
        return listener != null;
    }

    public void initUserInfo(String nickName, String openId, String userNickname, String tokenId) {
        // Login needs both the detected library and a non-external channel; otherwise the call
        // does nothing.
        if (hasIjkPlayer && !BookStageHelper.isChannelExternal()) {
            PSVpIJKPlayerUtil.login(nickName, openId, userNickname, tokenId);
        }
    }

    private boolean hasIjkPlayer() {
        // Checks for the library in three steps: the interface class must load, a PSMediaPlayer
        // must construct, and it must expose playSCFile(String, float, int); an exception from any
        // step yields false.
        try {
            Class.forName("tv.danmaku.ijk.media.psplayer.IMediaPlayer");
            PSMediaPlayer psMediaPlayer = new PSMediaPlayer();
            psMediaPlayer.getClass().getMethod("playSCFile", String.class, float.class, int.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
