/*
 * Wraps PSMediaPlayer as a concrete player. The constructor builds the player on the application
 * context, points its log directory at external storage and turns logging off. It then stores the
 * callback and registers the base class listeners that turn player events into callbacks. stop and
 * destroy stop the player when one exists, and a static login call sends any login error to
 * analytics.
 */
package com.evrirex.parentsmeeting.module.videoplayer.base.newps;

import android.content.Context;
import android.os.Environment;
import android.view.SurfaceHolder;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.IBaseMediaPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.PlayerConfig;
import com.evrirex.parentsmeeting.module.videoplayer.entity.PlayException;

import java.io.File;
import java.util.HashMap;

import tv.danmaku.ijk.media.psplayer.PSMediaPlayer;

public class PSIJKPlayer extends BaseIJKPlayer {

    /**
     * Only login errors are acted on: the appID, psId, error code and message go into a debug
     * analytics event. "" + value turns a null into the text "null", so no map entry is null. Any
     * exception while reporting goes to the crash reporter instead of escaping the callback.
     */
    public static void login(final String appID, final String applicationKey, final String psId, final String password) {
        PSMediaPlayer.login(appID, applicationKey, psId, password, new PSMediaPlayer.LoginCallback() {
            @Override
            public void onError(int i, String s) {
                try {
                    HashMap<String, String> mGetterMap = new HashMap<>();
                    mGetterMap.put("appID", "" + appID);
                    mGetterMap.put("psId", "" + psId);
                    mGetterMap.put("login_i", "" + i);
                    mGetterMap.put("login_s", "" + s);
                    mGetterMap.put("player_operating", "play_login_err");
                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(), "video_player_log_event_v2", mGetterMap);
                } catch (Exception e) {
                    CrashReport.postCatchedException(new PlayException(TAG, e));
                }
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    public PSIJKPlayer(Context context, IBaseMediaPlayer.IPlayerCallBack iPlayerCallBack) {
        // The application context keeps the player from holding on to a caller's Activity.
        mediaPlayer = new PSMediaPlayer(context.getApplicationContext());
        // Must follow the assignment above, because setLogPath skips its work when mediaPlayer is
        // null.
        setLogPath();
        mediaPlayer.enableLog(false);
        logger.d("new PSIJK listener");
        // Set before addListener so events from the newly registered listeners find a callback to
        // call.
        this.iPlayerCallBack = iPlayerCallBack;
        addListener();
    }



    @Override
    public void playVideo(PlayerConfig playerConfig) {
        PSMediaPlayer psMediaPlayer = this.mediaPlayer;
    }

    @Override
    public void setVideoQuality(int quality) {

    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Stops the player in the same way as stop; mediaPlayer stays assigned afterwards.
     */
    @Override
    public void destroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void setBufferSize(long bufferSize) {

    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isRelease() {
        return false;
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    @Override
    public void enableAutoSpeedPlay(PlayerConfig playerConfig) {

    }

    @Override
    public void setVolume(float volumeLeft, float volumeRight) {

    }

    @Override
    public void setSpeed(float speed) {

    }

    @Override
    public void seekTo(long position, SeekToListener seekToListener) {

    }

    @Override
    public boolean start() {
        return false;
    }

    @Override
    public int pause() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

    }

    /**
     * Appends the folder to the external storage directory, e.g. a root of /storage/emulated/0
     * gives /storage/emulated/0/parentsmeeting/livevideo/ijklog/, and creates any missing
     * directories. An exception such as a missing storage permission is printed and construction
     * continues; setOption is skipped if the failure came before it.
     */
    private void setLogPath() {
        try {
            if (mediaPlayer != null) {
                String logPath = Environment.getExternalStorageDirectory() + "/parentsmeeting/livevideo/ijklog/";
                File file = new File(logPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // option category 4 is the player category
                mediaPlayer.setOption(4, "logpath", logPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
